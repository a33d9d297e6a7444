/*
 * Binds the single list view of ComicFootprintFragment from an inflated layout and releases it.
 * The constructor assigns the required RecyclerView to the fragment's field. unbind clears the
 * fragment reference, then nulls the field, and throws IllegalStateException if it is called
 * again.
 */
package com.milalor.ui.fragment;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import muguayuedu.xsapps.co.R;

public class ComicFootprintFragment_ViewBinding implements Unbinder {
  private ComicFootprintFragment target;
  /**
   * The whole 21-entry table decodes into the one view description used below.
   */
  private static short[] ENCODED = {7359, 7344, 7356, 7349, 7357, 7417, 7422, 7348, 7307, 7356, 7354, 7328, 7354, 7349,
          7356, 7339, 7311, 7344, 7356, 7342, 7422};

  @UiThread
  public ComicFootprintFragment_ViewBinding(ComicFootprintFragment target, View source) {
    this.target = target;
    // Butter Knife throws if the id is missing or the view is not a RecyclerView; the decoded text
    // is the description used in that message.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.w4, decode(0, 21, 7385), RecyclerView.class);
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
    ComicFootprintFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first makes any later unbind call hit the null check above.
    this.target = null;

    target.mRecyclerView = null;
  }
}
