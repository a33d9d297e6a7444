/*
 * Connects ComicListFragment's four view fields to its layout and routes the menu button's clicks
 * to menuClick. Each view is fetched by id with a decoded description string, and the button is
 * kept in view1 so unbind can remove its listener. unbind nulls every field, detaches the listener
 * and clears target, so a second call throws IllegalStateException.
 */
package com.milalor.ui.fragment;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.shizhefei.view.indicator.ScrollIndicatorView;

import muguayuedu.xsapps.co.R;

public class ComicListFragment_ViewBinding implements Unbinder {
    private ComicListFragment target;
    /**
     * The menu button, kept only so unbind can detach the click listener set in the constructor.
     */
    private View view1;
    /**
     * Character data for the description strings, sliced and XORed with the keys given in the
     * constructor.
     */
    private static short[] encoded = {8475, 8468, 8472, 8465, 8473, 8541, 8538, 8464, 8500, 8467, 8473, 8468, 8478, 8476, 8457, 8466, 8463, 8538, 6004, 6011, 6007, 6014, 6006, 5938, 5941, 6015, 5956, 6011, 6007, 5989, 5954, 6003, 6005, 6007, 5984, 5941, 4699, 4692, 4696, 4689, 4697, 4637, 4634, 4688, 4718, 4696, 4677, 4724, 4715, 4692, 4696, 4682, 4634, 424, 423, 427, 418, 426, 494, 489, 419, 386, 417, 431, 426, 423, 416, 425, 408, 423, 427, 441, 489, 4787, 4795, 4778, 4790, 4785, 4794, 4862, 4857, 4787, 4795, 4784, 4779, 4765, 4786, 4791, 4797, 4789, 4857};

    @UiThread
    public ComicListFragment_ViewBinding(final ComicListFragment fragment, View source) {
        this.target = fragment;
        fragment.mIndicator = Utils.findRequiredViewAsType(source, R.id.ls, decode(0, 18, 8573), ScrollIndicatorView.class);
        fragment.mViewPager = Utils.findRequiredViewAsType(source, R.id.lu, decode(18, 36, 5906), ViewPager.class);
        fragment.mSexIView = Utils.findRequiredViewAsType(source, R.id.lv, decode(36, 53, 4669), ScrollIndicatorView.class);
        // mLoadingView is fetched as a plain View, so no type check applies to it.
        fragment.mLoadingView = Utils.findRequiredView(source, R.id.bx, decode(53, 73, 462));

        (this.view1 = Utils.findRequiredView(source, R.id.m0, decode(73, 91, 4830))).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // DebouncingOnClickListener drops clicks that follow too closely on a previous
                // one, so menuClick is not run twice for a quick double tap.
                fragment.menuClick(v);
            }
        });
    }

    /**
     * XORs encoded[partLength] up to encoded[keyOffset - 1] with decryptKey and returns the
     * resulting characters as a string.
     */
    private static String decode(int partLength, int keyOffset, int decryptKey) {
        char[] chars = new char[keyOffset - partLength];
        for (int i = 0, j = partLength; j < keyOffset; i++, j++)
            chars[i] = (char) (ComicListFragment_ViewBinding.encoded[j] ^ decryptKey);
        return new String(chars);
    }

    @Override
    public void unbind() {
        ComicListFragment target = this.target;
        // target is cleared below, so only the first unbind gets past this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIndicator = null;
        target.mViewPager = null;
        target.mSexIView = null;
        target.mLoadingView = null;

        // Removing the listener stops later clicks from reaching the fragment after unbinding.
        this.view1.setOnClickListener(null);
        this.view1 = null;
    }
}
