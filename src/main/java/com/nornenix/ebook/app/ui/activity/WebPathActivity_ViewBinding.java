/*
 * Connects a WebPathActivity to its inflated layout. An EditText and a ProgressBarWebView are
 * looked up by id into the target's fields, and two ImageViews are found, cast and stored. Four
 * views get debounced click listeners that each pass the clicked view to target.menuClick. The
 * description string passed with every lookup is rebuilt on each call by $(), which XORs a slice
 * of the short table with a key. unbind clears nothing, so the fields set here stay set.
 */
package com.nornenix.ebook.app.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import app.view.ViewUtils;

import com.nornenix.ebook.app.widget.browse.ProgressBarWebView;

import muguayuedu.xsapps.co.R;

public class WebPathActivity_ViewBinding implements Unbinder {
    /**
     * Every string argument is a contiguous slice of this table paired with its own key; changing
     * an entry changes the text produced for that slice.
     */
    private static short[] $ = {9220, 9227, 9223, 9230, 9222, 9282, 9285, 9231, 9271, 9232, 9230, 9255, 9270, 9285, 832,
            847, 835, 842, 834, 774, 769, 843, 881, 835, 836, 880, 847, 835, 849, 769, 6753, 6766, 6754, 6763, 6755,
            6695, 6688, 6762, 6720, 6760, 6725, 6758, 6756, 6764, 6737, 6766, 6754, 6768, 6688, 6695, 6758, 6761, 6755,
            6695, 6762, 6754, 6771, 6767, 6760, 6755, 6695, 6688, 6762, 6754, 6761, 6770, 6724, 6763, 6766, 6756, 6764,
            6688, 4098, 4109, 4097, 4104, 4096, 4164, 4163, 4105, 4131, 4107, 4134, 4101, 4103, 4111, 4146, 4109, 4097,
            4115, 4163, 9350, 9353, 9349, 9356, 9348, 9408, 9415, 9357, 9383, 9359, 9382, 9359, 9362, 9367, 9345, 9362,
            9348, 9398, 9353, 9349, 9367, 9415, 9408, 9345, 9358, 9348, 9408, 9357, 9349, 9364, 9352, 9359, 9348, 9408,
            9415, 9357, 9349, 9358, 9365, 9379, 9356, 9353, 9347, 9355, 9415, 3203, 3212, 3200, 3209, 3201, 3269, 3266,
            3208, 3234, 3210, 3235, 3210, 3223, 3218, 3204, 3223, 3201, 3251, 3212, 3200, 3218, 3266, 9889, 9897, 9912,
            9892, 9891, 9896, 9964, 9963, 9889, 9897, 9890, 9913, 9871, 9888, 9893, 9903, 9895, 9963};

    @UiThread
    public WebPathActivity_ViewBinding(final WebPathActivity target, View source) {
        target.mUrlET = ViewUtils.getView(source, R.id.a1b, $(0, 14, 9314), EditText.class);
        target.mWebView = ViewUtils.getView(source, R.id.cs, $(14, 30, 806), ProgressBarWebView.class);
        // The found view is kept in a local so the same instance is both cast into mGoBackView and
        // given its click listener.
        View view = ViewUtils.findView(source, R.id.a91, $(30, 72, 6663));
        target.mGoBackView = ViewUtils.castView(view, R.id.a91, $(72, 91, 4196), ImageView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.menuClick(p0);
            }
        });
        view = ViewUtils.findView(source, R.id.a94, $(91, 136, 9440));
        target.mGoForwardView = ViewUtils.castView(view, R.id.a94, $(136, 158, 3301), ImageView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.menuClick(p0);
            }
        });
        // This view gets only a click listener; no target field holds it.
        view = ViewUtils.findView(source, R.id.a7i, $(158, 176, 9932));
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.menuClick(p0);
            }
        });
        // Uses the same slice and key as the previous lookup, so both lookups pass identical
        // description text.
        view = ViewUtils.findView(source, R.id.a95, $(158, 176, 9932));
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.menuClick(p0);
            }
        });
    }

    /**
     * Builds end - start chars, each the table entry at start + i XOR key, cut to 16 bits; for
     * $(0, 14, 9314) that is 14 chars from entries 0 through 13. end must not exceed the table
     * length.
     */
    private static String $(int start, int end, int key) {
        char[] data = new char[end - start];
        for (int i = 0; i < end - start; i++)
            data[i] = (char) ($[start + i] ^ key);
        return new String(data);
    }

    public void unbind() {
    }
}
