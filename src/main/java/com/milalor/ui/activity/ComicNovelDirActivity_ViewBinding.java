/*
 * Wires a ComicNovelDirActivity to views found under a source view. The constructor looks up the
 * required loading view, title text, sort image and section list by resource id and stores them in
 * the activity's fields. It also attaches debouncing click listeners to the sort view and one more
 * view, and both listeners call the activity's menuClick. Each lookup passes a description string
 * built by decodeString, which is used in the error when a view is missing or of the wrong type.
 * unbind undoes this once: it nulls the fields and detaches both listeners, and a second call
 * throws.
 */
package com.milalor.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nornenix.ebook.app.widget.pinnedheaderlistview.SectionPinListView;
import com.milalor.ui.widget.PublicLoadingView;

import muguayuedu.xsapps.co.R;

/**
 * 章节列表Activity
 */

public class ComicNovelDirActivity_ViewBinding implements Unbinder {
 private ComicNovelDirActivity target;
 private View view1;
 private View view2;
  /**
   * Character table read by decodeString. The slices used here (0–20, 20–42, 42–85, 85–105,
   * 105–125, 125–143) follow one another without overlap.
   */
  private static short[] encodedChars = {2127, 2112, 2124, 2117, 2125, 2057, 2062, 2116, 2149, 2118, 2120, 2125, 2112, 2119, 2126, 2175, 2112, 2124, 2142, 2062, 5647, 5632, 5644, 5637, 5645, 5705, 5710, 5636, 5677, 5632, 5659, 5693, 5632, 5661, 5637, 5644, 5693, 5695, 5632, 5644, 5662, 5710, 6802, 6813, 6801, 6808, 6800, 6868, 6867, 6809, 6832, 6813, 6790, 6823, 6811, 6790, 6784, 6818, 6813, 6801, 6787, 6867, 6868, 6805, 6810, 6800, 6868, 6809, 6801, 6784, 6812, 6811, 6800, 6868, 6867, 6809, 6801, 6810, 6785, 6839, 6808, 6813, 6807, 6815, 6867, 5997, 5986, 5998, 5991, 5999, 5931, 5932, 5990, 5967, 5986, 6009, 5976, 5988, 6009, 6015, 5981, 5986, 5998, 6012, 5932, 5401, 5398, 5402, 5395, 5403, 5471, 5464, 5394, 5435, 5398, 5389, 5427, 5398, 5388, 5387, 5417, 5398, 5402, 5384, 5464, 2531, 2539, 2554, 2534, 2529, 2538, 2478, 2473, 2531, 2539, 2528, 2555, 2509, 2530, 2535, 2541, 2533, 2473};

  /**
   * Builds a string of length - offset characters, so the second argument is an end index, not a
   * count. Each char is encodedChars[offset + i] XOR key; for example, decodeString(20, 42, 5737)
   * reads the 22 entries at indexes 20 to 41. An end below offset gives a negative array size and
   * throws.
   */
  private static String decodeString(int offset, int length, int key) {
    char[] chars = new char[length - offset];
    for (int i = 0; i < length - offset; i++) {
      chars[i] = (char) (encodedChars[offset + i] ^ key);
    }
    return new String(chars);
  }

  @UiThread
  public ComicNovelDirActivity_ViewBinding(final ComicNovelDirActivity target, View source) {
  this.target = target;
  target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.yk, decodeString(0, 20, 2089), PublicLoadingView.class);
    target.mDirTitleTView = Utils.findRequiredViewAsType(source, R.id.wz, decodeString(20, 42, 5737), TextView.class);
    View view;
    // Looked up as a plain View and cast separately, so the same object can be kept in view1 for
    // unbind to clear its listener.
    view = Utils.findRequiredView(source, R.id.wu, decodeString(42, 85, 6900));
    target.mDirSortView = Utils.castView(view, R.id.wu, decodeString(85, 105, 5899), ImageView.class);
    // Kept so unbind can remove the listener; unbind only nulls the activity field and does not
    // detach anything through it.
    this.view1 = view;
    // ButterKnife's debouncing listener ignores clicks that arrive before the previous one has
    // been handled, so a quick double tap reaches menuClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.menuClick(view);
      }
    });
    target.mDirListView = Utils.findRequiredViewAsType(source, R.id.ia, decodeString(105, 125, 5503), SectionPinListView.class);
    // This second clickable view has no activity field; only view2 holds it, and menuClick must
    // tell the two views apart by the View it receives.
    view = Utils.findRequiredView(source, R.id.wv, decodeString(125, 143, 2446));
    this.view2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.menuClick(view);
      }
    });
  }

 @Override
 public void unbind() {
  ComicNovelDirActivity target = this.target;
  // target is nulled right after this check, so a repeated unbind finds null and throws instead of
  // running again.
  if (target == null) throw new IllegalStateException("Bindings already cleared.");
  this.target = null;

  target.mLoadingView = null;
  target.mDirTitleTView = null;
  target.mDirSortView = null;
  target.mDirListView = null;

  // Listeners are removed because each anonymous listener captures the activity through target.
  this.view1.setOnClickListener(null);
  this.view1 = null;
  this.view2.setOnClickListener(null);
  this.view2 = null;
 }
}
