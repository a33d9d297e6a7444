/*
 * Binds the toolbar and title text of a HeaderView from a source view hierarchy, and clears both
 * again in unbind. The constructor looks up each view by resource id through ViewUtils.getView,
 * passing a string built by decodeXor and the expected class. unbind works once; a second call
 * finds the target already null and throws.
 */
package com.nornenix.ebook.app.widget;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import app.view.ViewUtils;

import muguayuedu.xsapps.co.R;

public class HeaderView_ViewBinding implements Unbinder {
  private HeaderView target;

  @UiThread
  public HeaderView_ViewBinding(HeaderView target, View source) {
    this.target = target;
    target.mToolbar = ViewUtils.getView(source, R.id.c_, decodeXor(0,16,9378), Toolbar.class);
    target.mTitleTxt = ViewUtils.getView(source, R.id.c9, decodeXor(16,33,9362), TextView.class);
  }

  /**
   * Table read by decodeXor; each call reads one slice, from index start up to but not including
   * end.
   */
  private static short[] xorKeys = new short[] {9412,9419,9415,9422,9414,9346,9349,9423,9462,9421,9421,9422,9408,9411,9424,9349,9460,9467,9463,9470,9462,9394,9397,9471,9414,9467,9446,9470,9463,9414,9450,9446,9397};

  /**
   * Returns end - start chars, each a table entry XOR-ed with key and cut to a 16-bit char.
   */
  private static String decodeXor(int start, int end, int key) {
    char[] buf = new char[end - start];
    for (int i = 0; i < end - start; i++) {
      buf[i] = (char) (xorKeys[start + i] ^ key);
    }
    return new String(buf);
  }

  @Override
  public void unbind() {
    HeaderView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mTitleTxt = null;
  }
}
