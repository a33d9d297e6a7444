/*
 * Binds the timer label and the loading spinner of a MessageTimerView by resource id through
 * ViewUtils.getView, and nulls both in unbind. The constructor sets the fields MessageTimerView
 * reads in initViews. unbind may run only once; a second call throws because the target is already
 * cleared.
 */
package com.nornenix.ebook.app.widget;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import app.view.ViewUtils;

import muguayuedu.xsapps.co.R;

public class MessageTimerView_ViewBinding implements Unbinder {
  private MessageTimerView target;

  @UiThread
  public MessageTimerView_ViewBinding(MessageTimerView target, View source) {
    this.target = target;
    target.mTimerView = ViewUtils.getView(source, R.id.a4m, decodeXor(0,18,639), TextView.class);
    target.mLoadingView = ViewUtils.getView(source, R.id.uz, decodeXor(18,38,1968), ProgressBar.class);
  }

  /**
   * Table read by decodeXor; each call takes the slice from start up to end.
   */
  private static short[] xorKeys = new short[] {537,534,538,531,539,607,600,530,555,534,530,538,525,553,534,538,520,600,2006,2009,2005,2012,2004,1936,1943,2013,2044,2015,2001,2004,2009,2014,2007,2022,2009,2005,1991,1943};

  /**
   * Returns end - start chars, each a table entry XOR-ed with key.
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
    MessageTimerView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTimerView = null;
    target.mLoadingView = null;
  }
}
