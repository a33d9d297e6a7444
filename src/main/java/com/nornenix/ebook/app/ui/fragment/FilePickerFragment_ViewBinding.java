/*
 * Wires the views of FilePickerFragment from the inflated layout. The path text and the list are
 * looked up by id. The back view is found once, cast to TextView for mTvBack and given a click
 * listener that calls menuClick.
 */
package com.nornenix.ebook.app.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import app.view.ViewUtils;

import muguayuedu.xsapps.co.R;

public class FilePickerFragment_ViewBinding implements Unbinder {
    /**
     * Holds the description strings passed with each view lookup.
     */
    private static short[] ENCODED = {1995, 1988, 1992, 1985, 1993, 1933, 1930, 1984, 2041, 2011, 2045, 1996, 2009, 1989,
            1930, 9383, 9384, 9380, 9389, 9381, 9441, 9446, 9388, 9365, 9399, 9347, 9376, 9378, 9386, 9446, 9441, 9376,
            9391, 9381, 9441, 9388, 9380, 9397, 9385, 9390, 9381, 9441, 9446, 9388, 9380, 9391, 9396, 9346, 9389, 9384,
            9378, 9386, 9446, 8474, 8469, 8473, 8464, 8472, 8540, 8539, 8465, 8488, 8458, 8510, 8477, 8479, 8471, 8539,
            2429, 2418, 2430, 2423, 2431, 2363, 2364, 2422, 2377, 2430, 2424, 2402, 2424, 2423, 2430, 2409, 2381, 2418,
            2430, 2412, 2364};

    // XOR-decodes a slice of ENCODED with the given key
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (ENCODED[start + i] ^ key);
        }
        return new String(chars);
    }

    @UiThread
    public FilePickerFragment_ViewBinding(final FilePickerFragment target, View source) {
        target.mTvPath = ViewUtils.getView(source, R.id.a7a, decode(0, 15, 1965), TextView.class);
        // The back view is fetched as a plain View first, because the same instance is both cast
        // into the field and given the listener.
        View view = ViewUtils.findView(source, R.id.a70, decode(15, 53, 9409));
        target.mTvBack = ViewUtils.castView(view, R.id.a70, decode(53, 68, 8572), TextView.class);
        // DebouncingOnClickListener ignores clicks that follow too closely on a handled one, so
        // one burst of taps does not call goUp several times.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.menuClick();
            }
        });
        target.mRecyclerView = ViewUtils.getView(source, R.id.a0i, decode(68, 89, 2331), RecyclerView.class);

    }

    @Override
    public void unbind() {
    }
}
