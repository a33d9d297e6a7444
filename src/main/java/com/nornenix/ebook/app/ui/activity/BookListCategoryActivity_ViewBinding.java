/*
 * Connects the category list screen's pager and tab indicator to BookListCategoryActivity's
 * fields, using the same ids its @BindView annotations name, R.id.bg and R.id.bf. There are no
 * click listeners, so unbind only clears target and the two fields. unbind throws if it is called
 * a second time.
 */
package com.nornenix.ebook.app.ui.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.shizhefei.view.indicator.Indicator;

import muguayuedu.xsapps.co.R;

import app.view.ViewUtils;

public class BookListCategoryActivity_ViewBinding implements Unbinder {
    private BookListCategoryActivity target;
    /**
     * Two description strings, at entries 0 to 17 and 18 to 35, decoded with keys 1115 and 10014.
     */
    private static short[] encodedStrings = {1085, 1074, 1086, 1079, 1087, 1147, 1148, 1078, 1037, 1074, 1086, 1068, 1035, 1082,
            1084, 1086, 1065, 1148, 10104, 10103, 10107, 10098, 10106, 10046, 10041, 10099, 10071, 10096, 10106, 10103,
            10109, 10111, 10090, 10097, 10092, 10041};

    // Decodes a string stored XOR-masked in the array.
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encodedStrings[start + index] ^ key);
        }
        return new String(chars);
    }

    @UiThread
    public BookListCategoryActivity_ViewBinding(BookListCategoryActivity target, View source) {
        this.target = target;
        target.mViewPager = ViewUtils.getView(source, R.id.bg, decode(0, 18, 1115), ViewPager.class);
        target.mIndicator = ViewUtils.getView(source, R.id.bf, decode(18, 36, 10014), Indicator.class);
    }

    @Override
    public void unbind() {
        BookListCategoryActivity target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the activity holds no pager or indicator reference, so code reading them
        // after unbind gets null.
        target.mViewPager = null;
        target.mIndicator = null;
    }
}
