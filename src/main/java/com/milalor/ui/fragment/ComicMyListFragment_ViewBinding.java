/*
 * Connects ComicMyListFragment to its layout. The constructor fills the pager, indicator and
 * loading view by id and sends clicks on R.id.w3 to menuClick. unbind clears those fields and
 * detaches the listener, and may be called only once.
 */
package com.milalor.ui.fragment;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.shizhefei.view.indicator.Indicator;
import com.milalor.ui.widget.PublicLoadingView;

import muguayuedu.xsapps.co.R;

/**
 * Holds the target and the clicked view so that unbind can undo exactly what the constructor set.
 */
public class ComicMyListFragment_ViewBinding implements Unbinder {
    private ComicMyListFragment target;
    private View view1;
    @UiThread
    public ComicMyListFragment_ViewBinding(final ComicMyListFragment target, View source) {
        this.target = target;
        // The decoded text is the description ButterKnife puts in its exception when the id is
        // missing or the view is of the wrong type.
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.c3, decodeString(0, 18, 2394), ViewPager.class);
        target.mIndicator = Utils.findRequiredViewAsType(source, R.id.c1, decodeString(18, 36, 2672), Indicator.class);
        target.mPublicLoadingView = Utils.findRequiredViewAsType(source, R.id.c2, decodeString(36, 62, 7835), PublicLoadingView.class);
        View view = Utils.findRequiredView(source, R.id.w3, decodeString(62, 80, 548));
        this.view1 = view;
        // DebouncingOnClickListener drops clicks that come too close together, so menuClick cannot
        // start the activity twice from a double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.menuClick();
            }
        });
    }

    /**
     * Same XOR slice scheme as the fragment's decoder, over this class's own table.
     */
    private static String decodeString(int i, int i2, int i3) {
        char[] tem = new char[i2 - i];
        for (int i4 = 0; i4 < i2 - i; i4++) {
            tem[i4] = (char) (encodedStrings[i + i4] ^ i3);
        }
        return new String(tem);
    }

    private static short encodedStrings[] = {2364, 2355, 2367, 2358, 2366, 2426, 2429, 2359, 2316, 2355, 2367, 2349, 2314, 2363, 2365, 2367, 2344, 2429, 2582, 2585, 2581, 2588, 2580, 2640, 2647, 2589, 2617, 2590, 2580, 2585, 2579, 2577, 2564, 2591, 2562, 2647, 7933, 7922, 7934, 7927, 7935, 7867, 7868, 7926, 7883, 7918, 7929, 7927, 7922, 7928, 7895, 7924, 7930, 7935, 7922, 7925, 7932, 7885, 7922, 7934, 7916, 7868, 585, 577, 592, 588, 587, 576, 516, 515, 585, 577, 586, 593, 615, 584, 589, 583, 591, 515};

    @Override
    public void unbind() {
        ComicMyListFragment target = this.target;
        // A null target means unbind already ran, so a second call throws instead of touching
        // cleared fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewPager = null;
        target.mIndicator = null;
        target.mPublicLoadingView = null;

        // Detaching the listener drops the anonymous class's reference to the fragment.
        this.view1.setOnClickListener(null);
        this.view1 = null;
    }
}
