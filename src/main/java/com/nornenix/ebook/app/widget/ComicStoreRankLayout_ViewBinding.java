/*
 * Copies views from an inflated view tree into fields of a ComicStoreRankLayout and makes one more
 * view call the layout's menuClick on a debounced tap. The constructor does all the binding.
 * unbind clears the same four fields and the click listener. unbind may run only once, because a
 * second call finds target null and throws. Each lookup passes ViewUtils a string built at run
 * time by decode.
 */
package com.nornenix.ebook.app.widget;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import app.view.ViewUtils;

import com.shizhefei.view.indicator.ScrollIndicatorView;

import muguayuedu.xsapps.co.R;

public class ComicStoreRankLayout_ViewBinding implements Unbinder
{
  private ComicStoreRankLayout target;
  /**
   * Kept so unbind can detach the listener from the same view it was set on.
   */
  private View view1;
  @UiThread
  public ComicStoreRankLayout_ViewBinding(final ComicStoreRankLayout target, View paramView)
  {
    this.target = target;
    // Each decode call reads its own consecutive slice of encodedChars (0–21, 21–39, 39–63, 63–86,
    // 86–104), so the slices and the array must change together.
    target.topRankLayout = ViewUtils.getView(paramView, R.id.a39, decode(0, 21, 10192), LinearLayout.class);
    target.listLayout = ViewUtils.getView(paramView, R.id.a30, decode(21, 39, 6456), LinearLayout.class);
    target.topIndicatorView = ViewUtils.getView(paramView, R.id.a37, decode(39, 63, 3256), ScrollIndicatorView.class);
    target.topRecyclerView = ViewUtils.getView(paramView, R.id.a3_, decode(63, 86, 6044), RecyclerView.class);
    (this.view1 = ViewUtils.findView(paramView, R.id.a3b, decode(86, 104, 9248))).setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View paramView)
      {
        target.menuClick();
      }
    });
  }

  private static short[] encodedChars = {10166, 10169, 10165, 10172, 10164, 10224, 10231, 10148, 10175, 10144, 10114, 10161, 10174, 10171, 10140, 10161, 10153, 10175, 10149, 10148, 10231, 6494, 6481, 6493, 6484, 6492, 6424, 6431, 6484, 6481, 6475, 6476, 6516, 6489, 6465, 6487, 6477, 6476, 6431, 3294, 3281, 3293, 3284, 3292, 3224, 3231, 3276, 3287, 3272, 3313, 3286, 3292, 3281, 3291, 3289, 3276, 3287, 3274, 3310, 3281, 3293, 3279, 3231, 6138, 6133, 6137, 6128, 6136, 6076, 6075, 6120, 6131, 6124, 6094, 6137, 6143, 6117, 6143, 6128, 6137, 6126, 6090, 6133, 6137, 6123, 6075, 9293, 9285, 9300, 9288, 9295, 9284, 9216, 9223, 9293, 9285, 9294, 9301, 9315, 9292, 9289, 9283, 9291, 9223};

  private static String decode(int paramInt1, int paramInt2, int paramInt3)
  {
    // The result length is end minus start, so decode(21, 39, key) yields 18 chars; start must not
    // exceed end, nor end the array length.
    char[] tempChars = new char[paramInt2 - paramInt1];

    for (int i = 0; i < paramInt2 - paramInt1; i++)
      tempChars[i] = (char)(encodedChars[(paramInt1 + i)] ^ paramInt3);
    return new String(tempChars);
  }

  @Override
  public void unbind() {
    ComicStoreRankLayout target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topRankLayout = null;
    target.listLayout = null;
    target.topIndicatorView = null;
    target.topRecyclerView = null;

    this.view1.setOnClickListener(null);
    this.view1 = null;
  }
}
