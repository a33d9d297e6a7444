/*
 * Wires ListenRankFragment's pager, tab indicator and label view from the inflated layout and
 * routes clicks on the label to menuClick. Each lookup passes ViewUtils a decoded string along
 * with the id.
 */
package com.alretia.listen.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import app.view.ViewUtils;

import com.shizhefei.view.indicator.Indicator;

import muguayuedu.xsapps.co.R;

public class ListenRankFragment_ViewBinding implements Unbinder {
    @UiThread
    public ListenRankFragment_ViewBinding(final ListenRankFragment target, View source) {
        target.mViewPager = ViewUtils.getView(source, R.id.mj, decodeString(0, 18, 7960), ViewPager.class);
        target.mIndicator = ViewUtils.getView(source, R.id.mi, decodeString(18, 36, 3014),
                Indicator.class);
        // The label is found first as a plain View so that the same view can take the click
        // listener after it is cast to TextView for the field.
        View view = ViewUtils.findView(source, R.id.a4l, decodeString(36, 78, 6551));
        target.time_choose = ViewUtils.castView(view, R.id.a4l, decodeString(78, 97, 6363),
                TextView.class);
        // DebouncingOnClickListener drops a click that comes too soon after the previous one, so a
        // quick double tap opens the sort menu once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.menuClick();
            }
        });
    }

    @Override
    public void unbind() {

    }

    /**
     * Returns encodedChars[start..end) with each entry XOR-ed with key; the four calls use slices
     * ending at 18, 36, 78 and 97, each with its own key.
     */
    private static String decodeString(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; ++i) {
            chars[i] = (char) (encodedChars[start + i] ^ key);
        }
        return new String(chars);
    }

    private static short[] encodedChars = new short[] { 8062, 8049, 8061, 8052, 8060, 7992, 7999, 8053, 8014,
            8049, 8061, 8047, 8008, 8057, 8063, 8061, 8042, 7999, 2976, 2991, 2979, 2986, 2978, 3046, 3041,
            2987, 2959, 2984, 2978, 2991, 2981, 2983, 2994, 2985, 2996, 3041, 6641, 6654, 6642, 6651, 6643,
            6583, 6576, 6627, 6654, 6650, 6642, 6600, 6644, 6655, 6648, 6648, 6628, 6642, 6576, 6583, 6646,
            6649, 6643, 6583, 6650, 6642, 6627, 6655, 6648, 6643, 6583, 6576, 6650, 6642, 6649, 6626, 6612,
            6651, 6654, 6644, 6652, 6576, 6333, 6322, 6334, 6327, 6335, 6395, 6396, 6319, 6322, 6326, 6334,
            6276, 6328, 6323, 6324, 6324, 6312, 6334, 6396
    };
}
