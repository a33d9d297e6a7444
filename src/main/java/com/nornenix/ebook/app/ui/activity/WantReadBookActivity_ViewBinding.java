/*
 * Binds the views of WantReadBookActivity and wires its click handler, as an Unbinder that can
 * later release them. The constructor looks up each view in the given root by id, stores it into
 * the activity's fields, and attaches a debounced listener to one view that forwards clicks to the
 * activity's menuClick. unbind must run at most once after construction; it clears every field the
 * constructor set and detaches the listener.
 */
package com.nornenix.ebook.app.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import app.view.ViewUtils;
import com.nornenix.ebook.app.widget.marqueeview.MarqueeView;
import com.shizhefei.view.indicator.ScrollIndicatorView;

import muguayuedu.xsapps.co.R;

public class WantReadBookActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; null afterwards marks the bindings as released.
   */
  private WantReadBookActivity target;
  /**
   * Kept so unbind can detach the click listener it attached.
   */
  private View view1;

  /**
   * Builds a string from the slice of encodedChars from index i up to but not including i2,
   * XOR-ing each entry with key i3; for example (0, 20, 4172) yields 20 characters from entries 0
   * to 19.
   */
  private static String decodeString(int i, int i2, int i3) {
    char[] cArr = new char[(i2 - i)];
    int i4 = 0;
    while (i4 < i2 - i) {
      cArr[i4] = (char) (encodedChars[i + i4] ^ i3);
      i4++;
    }
    return new String(cArr);
  }

  private static short[] encodedChars = {4138, 4133, 4137, 4128, 4136, 4204, 4203, 4129, 4097, 4141, 4158, 4157, 4153, 4137, 4137, 4122, 4133, 4137, 4155, 4203, 7960, 7959, 7963, 7954, 7962, 8030, 8025, 7954, 7967, 7949, 7946, 7977, 7963, 7963, 7957, 7984, 7947, 7955, 7964, 7963, 7948, 7978, 7944, 8025, 2767, 2752, 2764, 2757, 2765, 2697, 2702, 2757, 2760, 2778, 2781, 2814, 2764, 2764, 2754, 2809, 2764, 2758, 2777, 2757, 2764, 2813, 2783, 2702, 6399, 6384, 6396, 6389, 6397, 6329, 6334, 6381, 6390, 6381, 6392, 6389, 6345, 6396, 6390, 6377, 6389, 6396, 6349, 6383, 6334, 9755, 9748, 9752, 9745, 9753, 9821, 9818, 9748, 9747, 9753, 9748, 9758, 9756, 9737, 9746, 9743, 9771, 9748, 9752, 9738, 9818, 8895, 8880, 8892, 8885, 8893, 8953, 8958, 8884, 8855, 8888, 8884, 8892, 8860, 8877, 8958, 5758, 5745, 5757, 5748, 5756, 5688, 5695, 5749, 5721, 5741, 5740, 5744, 5751, 5738, 5725, 5740, 5695, 2796, 2788, 2805, 2793, 2798, 2789, 2721, 2726, 2796, 2788, 2799, 2804, 2754, 2797, 2792, 2786, 2794, 2726};

  @UiThread
  public WantReadBookActivity_ViewBinding(final WantReadBookActivity wantReadBookActivity, View view) {
    this.target = wantReadBookActivity;
    // Each lookup passes the root, an id, a description string built from encodedChars, and the
    // expected class, and assigns the typed result directly to the activity field.
    wantReadBookActivity.mMarqueeView = ViewUtils.getView(view, R.id.a8y, decodeString(0, 20, 4172), MarqueeView.class);
    wantReadBookActivity.lastWeekNumberTv = ViewUtils.getView(view, R.id.um, decodeString(20, 44, 8062), TextView.class);
    wantReadBookActivity.lastWeekPeopleTv = ViewUtils.getView(view, R.id.un, decodeString(44, 68, 2729), TextView.class);
    wantReadBookActivity.totalPeopleTv = ViewUtils.getView(view, R.id.a4r, decodeString(68, 89, 6297), TextView.class);
    wantReadBookActivity.indicatorView = ViewUtils.getView(view, R.id.a7y, decodeString(89, 110, 9853), ScrollIndicatorView.class);
    wantReadBookActivity.mNameEt = ViewUtils.getView(view, R.id.a8z, decodeString(110, 125, 8921), EditText.class);
    wantReadBookActivity.mAuthorEt = ViewUtils.getView(view, R.id.a90, decodeString(125, 142, 5656), EditText.class);
    // This view is only found, not cast, because it is used only as a click target and is not
    // stored on the activity.
    View findView = ViewUtils.findView(view, R.id.a8x, decodeString(142, 160, 2689));
    this.view1 = findView;
    // The debouncing listener forwards the click to menuClick, which switches on the view id to
    // choose the action.
    findView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        wantReadBookActivity.menuClick(view);
      }
    });
  }

  @Override
  public void unbind() {
    WantReadBookActivity target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMarqueeView = null;
    target.lastWeekNumberTv = null;
    target.lastWeekPeopleTv = null;
    target.totalPeopleTv = null;
    target.indicatorView = null;
    target.mNameEt = null;
    target.mAuthorEt = null;

    // Removing the listener stops the activity from being reached through the view after
    // unbinding.
    this.view1.setOnClickListener(null);
    this.view1 = null;
  }
}
