/*
 * Binds SelectFileActivity's views. The constructor looks up three required views inside the given
 * root, stores them in the activity's fields, and attaches a debounced click handler to the import
 * view that calls menuClick. Every description string handed to ButterKnife's Utils, which it uses
 * when a view is missing or has the wrong type, is decoded from one shared table, with its own
 * slice and key for each call.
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

public class SelectFileActivity_ViewBinding implements Unbinder {

    /**
     * Holds four slices, 0–41, 41–59, 59–77 and 77–95, each decoded with its own key in the
     * constructor.
     */
    private static short[] encoded = {3990, 3993, 3989, 3996, 3988, 4048, 4055, 3997, 4025, 3997, 3968, 3999, 3970,
            3972, 4004, 3976, 3972, 4055, 4048, 3985, 3998, 3988, 4048, 3997, 3989, 3972, 3992, 3999, 3988, 4048, 4055,
            3997, 3989, 3998, 3973, 4019, 3996, 3993, 3987, 3995, 4055, 2652, 2643, 2655, 2646, 2654, 2586, 2589, 2647,
            2675, 2647, 2634, 2645, 2632, 2638, 2670, 2626, 2638, 2589, 5323, 5316, 5320, 5313, 5321, 5261, 5258, 5312,
            5371, 5316, 5320, 5338, 5373, 5324, 5322, 5320, 5343, 5258, 7361, 7374, 7362, 7371, 7363, 7303, 7296, 7370,
            7406, 7369, 7363, 7374, 7364, 7366, 7379, 7368, 7381, 7296};

    /** Decodes an XOR-encoded slice of the string table. */
    private static String decodeString(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encoded[start + index] ^ key);
        }
        return new String(chars);
    }

    @UiThread
    public SelectFileActivity_ViewBinding(final SelectFileActivity target, View view) {
        // The import view is looked up first, because the click listener below is attached to that
        // same view instance.
        View findRequiredView = Utils.findRequiredView(view, R.id.a0x, decodeString(0, 41, 4080));
        target.mImportTxt = Utils.castView(findRequiredView, R.id.a0x, decodeString(41, 59, 2618), TextView.class);
        // The debouncing listener ignores rapid repeat clicks, so menuClick does not run twice for
        // one quick double tap.
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.menuClick();
            }
        });
        target.mViewPager = Utils.findRequiredViewAsType(view, R.id.a0z, decodeString(59, 77, 5293), ViewPager.class);
        target.mIndicator = Utils.findRequiredViewAsType(view, R.id.a0y, decodeString(77, 95, 7335), Indicator.class);
    }

    /**
     * Clears nothing and removes no listener, so the activity's fields keep their views after
     * unbinding.
     */
    @Override // butterknife.Unbinder
    public void unbind() {
    }
}
