/*
 * Binds ImportFileActivity's import text view, pager and indicator from the inflated layout by ID.
 * Clicks on the text view are routed to menuClick through a debouncing listener. Each lookup
 * passes a decoded description that ButterKnife's Utils uses in its error when a view is missing
 * or has the wrong type.
 */
package com.nornenix.ebook.app.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.shizhefei.view.indicator.Indicator;

import muguayuedu.xsapps.co.R;

public class ImportFileActivity_ViewBinding implements Unbinder {
    /**
     * Each decode call below reads its own contiguous slice of this table with its own key.
     */
    private static short[] encoded = {7864, 7863, 7867, 7858, 7866, 7934, 7929, 7859, 7831, 7859, 7854, 7857, 7852, 7850,
            7818, 7846, 7850, 7929, 7934, 7871, 7856, 7866, 7934, 7859, 7867, 7850, 7862, 7857, 7866, 7934, 7929, 7859,
            7867, 7856, 7851, 7837, 7858, 7863, 7869, 7861, 7929, 5081, 5078, 5082, 5075, 5083, 5023, 5016, 5074, 5110,
            5074, 5071, 5072, 5069, 5067, 5099, 5063, 5067, 5016, 1864, 1863, 1867, 1858, 1866, 1806, 1801, 1859, 1912,
            1863, 1867, 1881, 1918, 1871, 1865, 1867, 1884, 1801, 9818, 9813, 9817, 9808, 9816, 9756, 9755, 9809, 9845,
            9810, 9816, 9813, 9823, 9821, 9800, 9811, 9806, 9755};

    // 按区间取出编码数据，逐个与密钥异或还原字符串
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (encoded[start + i] ^ key);
        }
        return new String(chars);
    }

    @UiThread
    public ImportFileActivity_ViewBinding(ImportFileActivity target, View source) {
        // The same view is used both as mImportTxt and as the click source, so it must exist
        // before the listener is set.
        View view = Utils.findRequiredView(source, R.id.a0x, decode(0, 41, 7902));
        target.mImportTxt = Utils.castView(view, R.id.a0x, decode(41, 59, 5055), TextView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.menuClick();
            }
        });
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.a0z, decode(59, 77, 1838), ViewPager.class);
        target.mIndicator = Utils.findRequiredViewAsType(source, R.id.a0y, decode(77, 95, 9788), Indicator.class);
    }

    /**
     * Nothing is cleared here, so the bound fields and the click listener stay set after unbind.
     */
    @Override
    public void unbind() {
    }
}
