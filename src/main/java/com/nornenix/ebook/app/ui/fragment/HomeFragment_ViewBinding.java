/*
 * Binds views from a fragment's layout into fields of a HomeFragment and wires click handling, and
 * later undoes both. The constructor looks up seven views by id and stores them in the target's
 * fields. Three of those views get debounced click listeners that all call the target's menuClick.
 * The binding keeps the target and those three views so that unbind, which may be called only once
 * after construction, can null the target's fields and detach the listeners.
 */
package com.nornenix.ebook.app.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import app.view.ViewUtils;

import com.nornenix.ebook.app.widget.TitleIndicatorView;
import com.nornenix.ebook.app.widget.TopMsgView;
import com.shizhefei.view.viewpager.SViewPager;

import muguayuedu.xsapps.co.R;

public class HomeFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which later uses this to detect a second unbind.
     */
    private HomeFragment target;
    /**
     * Kept only so unbind can remove the click listener from this view.
     */
    private View view1;
    private View view2;
    private View view3;
    /**
     * Character data read by $ in slices, each slice with its own XOR key; the constructor's calls
     * take consecutive, non-overlapping ranges from 0 up to 291.
     */
    private static short[] $ = {6458, 6453, 6457, 6448, 6456, 6524, 6523, 6449, 6415, 6452, 6457, 6448, 6458, 6417, 6451, 6446, 6457, 6421, 6410, 6453, 6457, 6443, 6523, 6524, 6461, 6450, 6456, 6524, 6449, 6457, 6440, 6452, 6451, 6456, 6524, 6523, 6449, 6457, 6450, 6441, 6431, 6448, 6453, 6463, 6455, 6523, 5994, 5989, 5993, 5984, 5992, 5932, 5931, 5985, 5983, 5988, 5993, 5984, 5994, 5953, 5987, 6014, 5993, 5957, 5978, 5989, 5993, 6011, 5931, 8399, 8384, 8396, 8389, 8397, 8329, 8334, 8388, 8442, 8385, 8396, 8389, 8399, 8442, 8396, 8392, 8411, 8394, 8385, 8416, 8415, 8334, 8329, 8392, 8391, 8397, 8329, 8388, 8396, 8413, 8385, 8390, 8397, 8329, 8334, 8388, 8396, 8391, 8412, 8426, 8389, 8384, 8394, 8386, 8334, 284, 275, 287, 278, 286, 346, 349, 279, 297, 274, 287, 278, 284, 297, 287, 283, 264, 281, 274, 307, 268, 349, 8960, 8975, 8963, 8970, 8962, 9030, 9025, 8971, 8995, 8962, 8975, 8978, 8992, 8975, 8968, 8975, 8981, 8974, 9010, 9008, 8975, 8963, 8977, 9025, 9030, 8967, 8968, 8962, 9030, 8971, 8963, 8978, 8974, 8969, 8962, 9030, 9025, 8971, 8963, 8968, 8979, 8997, 8970, 8975, 8965, 8973, 9025, 1495, 1496, 1492, 1501, 1493, 1425, 1430, 1500, 1524, 1493, 1496, 1477, 1527, 1496, 1503, 1496, 1474, 1497, 1509, 1511, 1496, 1492, 1478, 1430, 5223, 5224, 5220, 5229, 5221, 5153, 5158, 5228, 5207, 5224, 5220, 5238, 5201, 5216, 5222, 5220, 5235, 5158, 1447, 1448, 1444, 1453, 1445, 1505, 1510, 1452, 1429, 1448, 1461, 1453, 1444, 1416, 1455, 1445, 1448, 1442, 1440, 1461, 1454, 1459, 1431, 1448, 1444, 1462, 1510, 3742, 3729, 3741, 3732, 3740, 3800, 3807, 3733, 3756, 3735, 3720, 3765, 3723, 3743, 3758, 3729, 3741, 3727, 3807, 7464, 7463, 7467, 7458, 7466, 7534, 7529, 7459, 7450, 7457, 7486, 7439, 7466, 7426, 7471, 7479, 7457, 7483, 7482, 7529};

    // Decodes the slice [i, i2) of the table by XOR with the key i3.
    private static String $(int i, int i2, int i3) {
        // Result length is i2 - i, so $(0, 46, 6492) yields a 46-character string; i2 below i
        // would give a negative array size and throw.
        char[] cArr = new char[i2 - i];
        for (int i4 = 0; i4 < i2 - i; i4++) {
            cArr[i4] = (char) ($[i + i4] ^ i3);
        }
        return new String(cArr);
    }

    @UiThread
    public HomeFragment_ViewBinding(final HomeFragment target, View source) {
        this.target = target;
        View view = ViewUtils.findView(source, R.id.g6, $(0, 46, 6492));
        // The same found view is cast to ImageView for the field and also kept in view1, so one
        // lookup serves both uses.
        target.mShelfMoreIView = ViewUtils.castView(view, R.id.g6, $(46, 69, 5900), ImageView.class);
        this.view1 = view;
        // DebouncingOnClickListener ignores a click that arrives while an earlier one is still
        // pending, then passes accepted clicks to doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All three listeners call the same menuClick, so that method must tell the
                // sources apart by the view passed in.
                target.menuClick(v);
            }
        });
        // This local shadows the field of the same name, which is why the next assignment needs
        // this.view2.
        View view2 = ViewUtils.findView(source, R.id.m3, $(69, 114, 8361));
        target.mShelfSearchIv = ViewUtils.castView(view2, R.id.m3, $(114, 136, 378), ImageView.class);
        this.view2 = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.menuClick(v);
            }
        });
        View view3 = ViewUtils.findView(source, R.id.g5, $(136, 183, 9062));
        target.mEditFinishTView = ViewUtils.castView(view3, R.id.g5, $(183, 207, 1457), TextView.class);
        this.view3 = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.menuClick(v);
            }
        });
        // These four views are fetched with getView and get no listener, so no reference to them
        // is kept for unbind.
        target.mViewPager = ViewUtils.getView(source, R.id.m5, $(207, 225, 5121), SViewPager.class);
        target.mTitleIndicatorView = ViewUtils.getView(source, R.id.a4p, $(225, 252, 1473), TitleIndicatorView.class);
        target.mTopMsgView = ViewUtils.getView(source, R.id.oe, $(252, 271, 3832), TopMsgView.class);
        target.mTopAdLayout = ViewUtils.getView(source, R.id.dg, $(271, 291, 7502), LinearLayout.class);
    }

    @Override
    public void unbind() {
        HomeFragment target = this.target;
        // A second call to unbind fails here instead of dereferencing the nulled view fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mShelfMoreIView = null;
        target.mShelfSearchIv = null;
        target.mEditFinishTView = null;
        target.mViewPager = null;
        target.mTitleIndicatorView = null;
        target.mTopMsgView = null;
        target.mTopAdLayout = null;

        // The anonymous listeners hold the fragment, so detaching them stops the views from
        // keeping it reachable.
        this.view1.setOnClickListener(null);
        this.view1 = null;
        this.view2.setOnClickListener(null);
        this.view2 = null;
        this.view3.setOnClickListener(null);
        this.view3 = null;
    }
}
