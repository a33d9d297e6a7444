/*
 * Binds the tab indicator and the view pager of a ComicRankListWeekActivity by resource id in the
 * constructor. Either lookup fails with a decoded field description if its view is missing or of
 * the wrong type. unbind clears both fields and the stored target, and it may run only once,
 * because a second call finds target null and throws. No click listeners are attached, so there is
 * nothing else to release.
 */
package com.milalor.ui.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.shizhefei.view.indicator.Indicator;

import muguayuedu.xsapps.co.R;

public class ComicRankListWeekActivity_ViewBinding implements Unbinder {
 private ComicRankListWeekActivity target;
  /**
   * Two consecutive slices, 0–18 and 18–36, each of 18 characters, one for each bound field.
   */
  private static short[] encodedChars = {929, 942, 930, 939, 931, 999, 992, 938, 910, 937, 931, 942, 932, 934, 947, 936, 949, 992, 3641, 3638, 3642, 3635, 3643, 3711, 3704, 3634, 3593, 3638, 3642, 3624, 3599, 3646, 3640, 3642, 3629, 3704};

  private static String decodeString(int offset, int length, int key) {
    char[] chars = new char[length - offset];
    for (int i = 0; i < length - offset; i++) {
      chars[i] = (char) (encodedChars[offset + i] ^ key);
    }
    return new String(chars);
  }

  @UiThread
  public ComicRankListWeekActivity_ViewBinding(final ComicRankListWeekActivity target, View source) {
  this.target = target;
  target.mIndicator = Utils.findRequiredViewAsType(source, R.id.bf, decodeString(0, 18, 967), Indicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.bg, decodeString(18, 36, 3679), ViewPager.class);
  }

 @Override
 public void unbind() {
  // Copied to a local before the field is nulled, so the activity's fields can still be cleared
  // below.
  ComicRankListWeekActivity target = this.target;
  if (target == null) throw new IllegalStateException("Bindings already cleared.");
  this.target = null;

  target.mIndicator = null;
  target.mViewPager = null;
 }
}
