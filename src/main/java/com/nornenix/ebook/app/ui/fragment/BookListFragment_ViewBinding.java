/*
 * Binds the host fragment's three views by id and routes clicks on the menu view to menuClick;
 * unbind clears all of it. The constructor must run before the fragment touches its view fields,
 * and unbind may run only once.
 */
package com.nornenix.ebook.app.ui.fragment;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import app.view.ViewUtils;

import com.shizhefei.view.indicator.ScrollIndicatorView;

import com.shizhefei.view.indicator.Indicator;

import muguayuedu.xsapps.co.R;

public class BookListFragment_ViewBinding implements Unbinder {
    /**
     * The fragment being bound; unbind sets it to null to mark the bindings as cleared.
     */
    private BookListFragment target;
    /**
     * The menu view is kept so that unbind can remove its click listener.
     */
    private View view1;

    private static short[] encodedChars = {1349, 1354, 1350, 1359, 1351, 1283, 1284, 1358, 1392, 1350, 1371, 1386, 1357, 1351, 
1354, 1344, 1346, 1367, 1356, 1361, 1284, 10025, 10022, 10026, 10019, 10027, 10095, 10088, 10018, 9990, 
10017, 10027, 10022, 10028, 10030, 10043, 10016, 10045, 10088, 8460, 8451, 8463, 8454, 8462, 8522, 8525, 
8455, 8508, 8451, 8463, 8477, 8506, 8459, 8461, 8463, 8472, 8525, 8573, 8565, 8548, 8568, 8575, 8564, 8496, 
8503, 8573, 8565, 8574, 8549, 8531, 8572, 8569, 8563, 8571, 8503};

    // XORs the table entries in [start, end) with key to rebuild a string
    private static String decodeString(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int j = 0; j < end - start; j++) {
            chars[j] = (char) (encodedChars[start + j] ^ key);
        }
        return new String(chars);
    }

    @UiThread
    public BookListFragment_ViewBinding(final BookListFragment target, View source) {
        this.target = target;
        // Each lookup takes the view id, the expected class and a string rebuilt from its own
        // slice of the table with its own key.
        target.mSexIndicator = ViewUtils.getView(source, R.id.lt, decodeString(0, 21, 1315), ScrollIndicatorView.class);
        target.mIndicator = ViewUtils.getView(source, R.id.ls, decodeString(21, 39, 10063), Indicator.class);
        target.mViewPager = ViewUtils.getView(source, R.id.lu, decodeString(39, 57, 8554), ViewPager.class);

        View view;
        view = ViewUtils.findView(source, R.id.m0, decodeString(57, 75, 8464));
        this.view1 = view;
        // The debouncing listener ignores rapid repeat taps before calling menuClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.menuClick(view);
            }
        });
    }

    @Override
    public void unbind() {
        BookListFragment target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSexIndicator = null;
        target.mIndicator = null;
        target.mViewPager = null;

        // Removing the listener drops the view's reference to the fragment, which the anonymous
        // listener holds through target.
        this.view1.setOnClickListener(null);
        this.view1 = null;
    }
}
