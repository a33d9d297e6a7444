/*
 * Connects the two views of ComicCategoryFragment to an inflated layout and later releases them.
 * The constructor looks up the required views by id and stores them in the fragment's public
 * fields. unbind clears the stored fragment first and then nulls those fields, so a second call
 * throws IllegalStateException.
 */
package com.milalor.ui.fragment;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.chanven.lib.cptr.PtrClassicFrameLayout;

import muguayuedu.xsapps.co.R;

public class ComicCategoryFragment_ViewBinding implements Unbinder {
  private ComicCategoryFragment target;
  /**
   * Source of the view descriptions passed to the lookups: slice 0 to 30 for the refresh layout
   * and slice 30 to 51 for the list.
   */
  private static short[] ENCODED = {6847, 6832, 6844, 6837, 6845, 6905, 6910, 6836, 6793, 6829, 6827, 6810, 6837, 6840,
          6826, 6826, 6832, 6842, 6815, 6827, 6840, 6836, 6844, 6805, 6840, 6816, 6838, 6828, 6829, 6910, 8934, 8937,
          8933, 8940, 8932, 8864, 8871, 8941, 8914, 8933, 8931, 8953, 8931, 8940, 8933, 8946, 8918, 8937, 8933, 8951,
          8871};

  @UiThread
  public ComicCategoryFragment_ViewBinding(ComicCategoryFragment target, View source) {
    this.target = target;
    // Butter Knife throws if the id is missing or the view has the wrong type; the decoded text is
    // the description it uses in that error.
    target.mPtrClassicFrameLayout = Utils.findRequiredViewAsType(source, R.id.zt, decode(0, 30, 6873), PtrClassicFrameLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.a0i, decode(30, 51, 8832), RecyclerView.class);
  }

  // XOR-decodes the chars ENCODED[start, end) with the given key.
  private static String decode(int start, int end, int key) {
    char[] chars = new char[end - start];
    for (int i = 0; i < end - start; i++) {
      chars[i] = (char)(ENCODED[start + i] ^ key);
    }
    return new String(chars);
  }

  @Override
  public void unbind() {
    ComicCategoryFragment target = this.target;
    // Clearing the reference before nulling the fields makes any repeated unbind fail fast instead
    // of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPtrClassicFrameLayout = null;
    target.mRecyclerView = null;
  }
}
