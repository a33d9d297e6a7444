/*
 * Binds BookMyListFragment's pager, indicator and loading view by id and wires the view with id w3
 * to menuClick. Each typed lookup passes the id, a decoded text and the expected class to
 * ViewUtils. unbind does nothing, so the fields and the click listener remain attached after
 * unbinding.
 */
package com.nornenix.ebook.app.ui.fragment;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import app.view.ViewUtils;

import com.milalor.ui.widget.PublicLoadingView;

import com.shizhefei.view.indicator.Indicator;

import muguayuedu.xsapps.co.R;

public class BookMyListFragment_ViewBinding implements Unbinder {

    private static short[] $ = {9440, 9455, 9443, 9450, 9442, 9382, 9377, 9451, 9424, 9455, 9443, 9457, 9430, 9447,
            9441, 9443, 9460, 9377, 7777, 7790, 7778, 7787, 7779, 7719, 7712, 7786, 7758, 7785, 7779, 7790, 7780, 7782,
            7795, 7784, 7797, 7712, 419, 428, 416, 425, 417, 485, 482, 424, 405, 432, 423, 425, 428, 422, 393, 426, 420,
            417, 428, 427, 418, 403, 428, 416, 434, 482, 4789, 4797, 4780, 4784, 4791, 4796, 4856, 4863, 4789, 4797,
            4790, 4781, 4763, 4788, 4785, 4795, 4787, 4863};

    // Decodes an XOR-masked string from the table above.
    private static String $(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) ($[start + i] ^ key);
        }
        return new String(chars);
    }

    @UiThread
    public BookMyListFragment_ViewBinding(final BookMyListFragment t, View source) {
        t.mViewPager = ViewUtils.getView(source, R.id.c3, $(0, 18, 9350), ViewPager.class);
        t.mIndicator = ViewUtils.getView(source, R.id.c1, $(18, 36, 7687), Indicator.class);
        t.mPublicLoadingView = ViewUtils.getView(source, R.id.c2, $(36, 62, 453), PublicLoadingView.class);
        View view3;
        // findView is used here because only a listener is attached and no field is stored.
        view3 = ViewUtils.findView(source, R.id.w3, $(62, 80, 4824));
        // DebouncingOnClickListener drops taps that follow too closely, so a quick double tap
        // calls menuClick only once. t is final so the anonymous listener can capture it.
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                t.menuClick();
            }
        });
    }

    @Override
    public void unbind() {
    }
}
