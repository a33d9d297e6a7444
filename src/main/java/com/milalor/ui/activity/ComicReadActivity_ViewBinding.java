/*
 * Binds the reading screen of a ComicReadActivity. The constructor fills twelve activity fields
 * with required views found under source: the menu, title, loading and night views, the pager and
 * zoomable list, the drawer, the chapter-list views and a banner. It also hooks three clickable
 * views to the activity's menuClick through debouncing listeners. Every lookup fails with a
 * decoded description if its view is absent or of the wrong type, so the layout must contain all
 * of them. unbind reverses this once by nulling the twelve fields, removing the three listeners
 * and dropping the stored views; calling it again throws.
 */
package com.milalor.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nornenix.ebook.app.ad.ads.AdViewBanner;
import com.nornenix.ebook.app.widget.pinnedheaderlistview.SectionPinListView;
import com.milalor.ui.widget.ComicLoadingView;
import com.milalor.ui.widget.ComicPageTitleView;
import com.milalor.ui.widget.ComicReadMenuView;
import com.milalor.ui.widget.ComicReaderViewpager;
import com.milalor.ui.widget.ZoomRecyclerView;

import muguayuedu.xsapps.co.R;

/**
 * 阅读界面
 */

public class ComicReadActivity_ViewBinding implements Unbinder {
 private ComicReadActivity target;
 /**
  * view1, view2 and view3 keep the clickable views so unbind can detach their listeners; only
  * view1 is also stored in an activity field.
  */
 private View view1;
 private View view2;
 private View view3;
  /**
   * Slices follow one another, one per lookup, from 0–17 up to 262–283; slice 283–301 holds the
   * description shared by the last two clickable views.
   */
  private static short[] encodedChars = {1118, 1105, 1117, 1108, 1116, 1048, 1055, 1109, 1141, 1117, 1110, 1101, 1134, 1105, 1117, 1103, 1055, 7037, 7026, 7038, 7031, 7039, 6971, 6972, 7030, 6991, 7026, 7023, 7031, 7038, 6991, 6989, 7026, 7038, 7020, 6972, 9777, 9790, 9778, 9787, 9779, 9847, 9840, 9786, 9755, 9784, 9782, 9779, 9790, 9785, 9776, 9729, 9790, 9778, 9760, 9840, 6354, 6365, 6353, 6360, 6352, 6292, 6291, 6361, 6394, 6365, 6355, 6364, 6336, 6370, 6365, 6353, 6339, 6291, 4950, 4953, 4949, 4956, 4948, 4880, 4887, 4957, 4966, 4953, 4949, 4935, 4960, 4945, 4951, 4949, 4930, 4887, 8310, 8313, 8309, 8316, 8308, 8240, 8247, 8317, 8258, 8309, 8307, 8297, 8307, 8316, 8309, 8290, 8262, 8313, 8309, 8295, 8247, 2273, 2286, 2274, 2283, 2275, 2215, 2208, 2282, 2243, 2293, 2278, 2288, 2274, 2293, 2251, 2278, 2302, 2280, 2290, 2291, 2208, 10078, 10065, 10077, 10068, 10076, 10008, 10015, 10069, 10108, 10065, 10058, 10100, 10071, 10073, 10076, 10065, 10070, 10079, 10094, 10065, 10077, 10063, 10015, 6689, 6702, 6690, 6699, 6691, 6759, 6752, 6698, 6659, 6702, 6709, 6675, 6702, 6707, 6699, 6690, 6675, 6673, 6702, 6690, 6704, 6752, 5471, 5456, 5468, 5461, 5469, 5401, 5406, 5460, 5501, 5456, 5451, 5482, 5462, 5451, 5453, 5487, 5456, 5468, 5454, 5406, 5401, 5464, 5463, 5469, 5401, 5460, 5468, 5453, 5457, 5462, 5469, 5401, 5406, 5460, 5468, 5463, 5452, 5498, 5461, 5456, 5466, 5458, 5406, 6796, 6787, 6799, 6790, 6798, 6858, 6861, 6791, 6830, 6787, 6808, 6841, 6789, 6808, 6814, 6844, 6787, 6799, 6813, 6861, 3578, 3573, 3577, 3568, 3576, 3516, 3515, 3569, 3544, 3573, 3566, 3536, 3573, 3567, 3560, 3530, 3573, 3577, 3563, 3515, 6582, 6585, 6581, 6588, 6580, 6640, 6647, 6589, 6545, 6580, 6534, 6585, 6581, 6567, 6546, 6577, 6590, 6590, 6581, 6562, 6647, 8206, 8198, 8215, 8203, 8204, 8199, 8259, 8260, 8206, 8198, 8205, 8214, 8224, 8207, 8202, 8192, 8200, 8260};

  /**
   * The second argument is an end index, not a count; for example, decodeString(179, 222, 5433)
   * reads 43 entries and XORs each with 5433.
   */
  private static String decodeString(int offset, int length, int key) {
    char[] chars = new char[length - offset];
    for (int i = 0; i < length - offset; i++) {
      chars[i] = (char) (encodedChars[offset + i] ^ key);
    }
    return new String(chars);
  }

  @UiThread
  public ComicReadActivity_ViewBinding(final ComicReadActivity target, View source) {
  this.target = target;
  target.mMenuView = Utils.findRequiredViewAsType(source, R.id.yr, decodeString(0, 17, 1080), ComicReadMenuView.class);
    target.mTitleTView = Utils.findRequiredViewAsType(source, R.id.yw, decodeString(17, 36, 6939), ComicPageTitleView.class);
    target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.uw, decodeString(36, 56, 9815), ComicLoadingView.class);
    // mNightView and mDirLoadingView are bound as plain View with no type check, unlike the other
    // fields.
    target.mNightView = Utils.findRequiredView(source, R.id.i_, decodeString(56, 74, 6324));
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.z1, decodeString(74, 92, 4912), ComicReaderViewpager.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.yz, decodeString(92, 113, 8208), ZoomRecyclerView.class);
    target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.dr, decodeString(113, 134, 2183), DrawerLayout.class);
    target.mDirLoadingView = Utils.findRequiredView(source, R.id.kb, decodeString(134, 157, 10040));
    target.mDirTitleTView = Utils.findRequiredViewAsType(source, R.id.wz, decodeString(157, 179, 6727), TextView.class);
    View view;
    // Looked up as a plain View first, so the same object can be cast into mDirSortView and also
    // kept as view1 for unbind.
    view = Utils.findRequiredView(source, R.id.wu, decodeString(179, 222, 5433));
    target.mDirSortView = Utils.castView(view, R.id.wu, decodeString(222, 242, 6890), ImageView.class);
    this.view1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.menuClick(view);
      }
    });
    target.mDirListView = Utils.findRequiredViewAsType(source, R.id.ia, decodeString(242, 262, 3484), SectionPinListView.class);
    target.mAdViewBanner = Utils.findRequiredViewAsType(source, R.id.d7, decodeString(262, 283, 6608), AdViewBanner.class);
    // Decoded once and reused for both lookups below, so a missing-view error for either one
    // carries the same description.
    String resIdName = decodeString(283, 301, 8291);
    view = Utils.findRequiredView(source, R.id.wv, resIdName);
    this.view2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.menuClick(view);
      }
    });
    // R.id.ka is a third view routed to the same menuClick; the activity must tell the three
    // sources apart by the View argument.
    view = Utils.findRequiredView(source, R.id.ka, resIdName);
    this.view3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.menuClick(view);
      }
    });
  }

 @Override
 public void unbind() {
  ComicReadActivity target = this.target;
  // target is cleared right after this check, which makes a second unbind throw instead of
  // silently running again.
  if (target == null) throw new IllegalStateException("Bindings already cleared.");
  this.target = null;

  target.mMenuView = null;
  target.mTitleTView = null;
  target.mLoadingView = null;
  target.mNightView = null;
  target.mViewPager = null;
  target.mRecyclerView = null;
  target.mDrawerLayout = null;
  target.mDirLoadingView = null;
  target.mDirTitleTView = null;
  target.mDirSortView = null;
  target.mDirListView = null;
  target.mAdViewBanner = null;

  // Listeners are removed before the references are dropped, since each anonymous listener holds
  // the activity through target.
  this.view1.setOnClickListener(null);
  this.view1 = null;
  this.view2.setOnClickListener(null);
  this.view2 = null;
  this.view3.setOnClickListener(null);
  this.view3 = null;
 }
}
