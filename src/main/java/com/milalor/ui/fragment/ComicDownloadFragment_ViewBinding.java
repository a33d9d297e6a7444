/*
 * Connects ComicDownloadFragment's loading view and list to an inflated layout and releases them.
 * The constructor fetches both required views by id and writes them into the fragment's fields.
 * unbind drops the fragment reference, then nulls the fields, and a second call throws
 * IllegalStateException.
 */
package com.milalor.ui.fragment;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.milalor.ui.widget.PublicLoadingView;

import muguayuedu.xsapps.co.R;

public class ComicDownloadFragment_ViewBinding implements Unbinder {
  private ComicDownloadFragment target;
  /**
   * View descriptions for the lookups: slice 0 to 20 for the loading view and slice 20 to 41 for
   * the list.
   */
  private static short[] ENCODED = {3628, 3619, 3631, 3622, 3630, 3690, 3693, 3623, 3590, 3621, 3627, 3630, 3619, 3620,
          3629, 3612, 3619, 3631, 3645, 3693, 9814, 9817, 9813, 9820, 9812, 9744, 9751, 9821, 9826, 9813, 9811, 9801,
          9811, 9820, 9813, 9794, 9830, 9817, 9813, 9799, 9751};

  @UiThread
  public ComicDownloadFragment_ViewBinding(ComicDownloadFragment target, View source) {
    this.target = target;
    // A missing id or wrong view type makes Butter Knife throw, and the decoded description
    // appears in that error.
    target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.yk, decode(0, 20, 3658), PublicLoadingView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.eq, decode(20, 41, 9776), RecyclerView.class);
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
    ComicDownloadFragment target = this.target;
    // A null target means unbind already ran, so a repeated call is reported instead of ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLoadingView = null;
    target.mRecyclerView = null;
  }
}
