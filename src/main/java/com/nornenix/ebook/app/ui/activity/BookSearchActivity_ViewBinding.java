/*
 * Binds the two views of the search screen, a view pager and a scroll indicator, into fields of
 * the target activity when it is constructed, and clears them again on unbind. The strings passed
 * to the view lookup are rebuilt at run time from a short local table by the decoder below.
 */
package com.nornenix.ebook.app.ui.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import app.view.ViewUtils;

import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.viewpager.SViewPager;

import muguayuedu.xsapps.co.R;

/**
 * 搜索
 */
public class BookSearchActivity_ViewBinding implements Unbinder {
    private BookSearchActivity target;

    /**
     * Encoded characters; the constructor decodes slices 0–18 and 18–40, each with its own key.
     */
    private static short[] $ = {547, 556, 544, 553, 545, 613, 610, 552, 531, 556, 544, 562, 533, 548, 546, 544, 567,
            610, 4683, 4676, 4680, 4673, 4681, 4621, 4618, 4672, 4708, 4675, 4681, 4676, 4686, 4684, 4697, 4674, 4703,
            4731, 4676, 4680, 4698, 4618};

    // XOR-decodes the slice [start, end) of the table with the given key
    private static String $(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            // Each short is XORed with the key and narrowed to a 16-bit char, so a slice of n
            // entries yields a string of n characters.
            chars[index] = (char) ($[start + index] ^ key);
        }
        return new String(chars);
    }

    @UiThread
    public BookSearchActivity_ViewBinding(BookSearchActivity target, View source) {
        this.target = target;
        target.mViewPager = ViewUtils.getView(source, R.id.cj, $(0, 18, 581), SViewPager.class);
        target.mIndicatorView = ViewUtils.getView(source, R.id.ci, $(18, 40, 4653), ScrollIndicatorView.class);
    }

    @Override
    public void unbind() {
        BookSearchActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target before the fields makes a second unbind throw instead of touching a
        // released activity.
        this.target = null;

        target.mViewPager = null;
        target.mIndicatorView = null;
    }
}
