/*
 * Binds the pager, the indicator and the time label of the fragment by resource id, passing a
 * decoded description with each lookup. The label also gets a debouncing click listener that calls
 * menuClick. unbind clears the fields, detaches that listener and forgets the target, so a second
 * unbind throws IllegalStateException.
 */
package com.nornenix.ebook.app.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import app.view.ViewUtils;

import butterknife.Unbinder;

import com.shizhefei.view.indicator.Indicator;

import muguayuedu.xsapps.co.R;

public class BookStoreRankFragment_ViewBinding implements Unbinder {
    private BookStoreRankFragment target;
    private View view1;

    private static short[] encoded = {9251, 9260, 9248, 9257, 9249, 9317, 9314, 9256, 9235, 9260, 9248, 9266, 9237, 9252, 9250, 9248, 9271, 9314, 3553, 3566, 3554, 3563, 3555, 3495, 3488, 3562, 3534, 3561, 3555, 3566, 3556, 3558, 3571, 3560, 3573, 3488, 9139, 9148, 9136, 9145, 9137, 9205, 9202, 9121, 9148, 9144, 9136, 9098, 9142, 9149, 9146, 9146, 9126, 9136, 9202, 9205, 9140, 9147, 9137, 9205, 9144, 9136, 9121, 9149, 9146, 9137, 9205, 9202, 9144, 9136, 9147, 9120, 9110, 9145, 9148, 9142, 9150, 9202, 9117, 9106, 9118, 9111, 9119, 9179, 9180, 9103, 9106, 9110, 9118, 9124, 9112, 9107, 9108, 9108, 9096, 9118, 9180};

    /**
     * XORs each element of encoded[start, end) with key to build the description string passed
     * with each view lookup.
     */
    private static String decode(int start, int end, int key) {
        char[] chars = new char[(end - start)];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (encoded[start + i] ^ key);
        }
        return new String(chars);
    }

    @UiThread
    public BookStoreRankFragment_ViewBinding(final BookStoreRankFragment target, View source) {
        this.target = target;
        target.mViewPager = ViewUtils.getView(source, R.id.lg, decode(0, 18, 9285), ViewPager.class);
        target.mIndicator = ViewUtils.getView(source, R.id.lf, decode(18, 36, 3463), Indicator.class);
        // The label is found first and then cast, so the same view can both fill time_choose and
        // receive the click listener.
        View view = ViewUtils.findView(source, R.id.a4l, decode(36, 78, 9173));
        target.time_choose = ViewUtils.castView(view, R.id.a4l, decode(78, 97, 9211), TextView.class);
        // Keeps the clicked view so unbind can remove its listener after the target's fields are
        // cleared.
        this.view1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.menuClick();
            }

        });
    }

    @Override
    public void unbind() {
        BookStoreRankFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewPager = null;
        target.mIndicator = null;
        target.time_choose = null;

        // Detaching the listener stops later clicks from calling menuClick on a fragment whose
        // views are unbound.
        this.view1.setOnClickListener(null);
        this.view1 = null;
    }
}
