/*
 * Binds ShareLogFragment's three text views by resource id and attaches a debounced click listener
 * to a fourth view, which calls menuClick. That view is kept in view1 so unbind can detach the
 * listener after nulling the text-view fields. The strings passed to each lookup are decoded by $
 * from four consecutive slices of the table: 0–17, 17–33, 33–50 and 50–68. Calling unbind a second
 * time throws, because target is already null.
 */
package com.nornenix.ebook.app.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import app.view.ViewUtils;

import muguayuedu.xsapps.co.R;

public class ShareLogFragment_ViewBinding implements Unbinder {
    private ShareLogFragment target;
    private View view1;
    private static short[] $ = { 6890, 6885, 6889, 6880, 6888, 6828, 6827,
            6881, 6856, 6889, 6906, 6885, 6895, 6889, 6872, 6906, 6827, 6193,
            6206, 6194, 6203, 6195, 6263, 6256, 6202, 6145, 6198, 6203, 6178,
            6194, 6147, 6177, 6256, 1767, 1768, 1764, 1773, 1765, 1697, 1702,
            1772, 1735, 1764, 1764, 1765, 1728, 1765, 1749, 1783, 1702, 3501,
            3493, 3508, 3496, 3503, 3492, 3552, 3559, 3501, 3493, 3502, 3509,
            3459, 3500, 3497, 3491, 3499, 3559 };

    @UiThread
    public ShareLogFragment_ViewBinding(final ShareLogFragment shareLogFragment,
            View view) {
        this.target = shareLogFragment;
        // All three text views are required lookups through getView, while the clickable view uses
        // findView and is never stored on the fragment.
        shareLogFragment.mDeviceTv = ViewUtils.getView(view,
                R.id.a2d, $(0, 17, 6796),
                TextView.class);
        shareLogFragment.mValueTv = ViewUtils.getView(view, R.id.a2f,
                $(17, 33, 6231), TextView.class);
        shareLogFragment.mFeedAdTv = ViewUtils.getView(view,
                R.id.a2e, $(33, 50, 1665),
                TextView.class);

        (this.view1 = ViewUtils.findView(view, R.id.a2c, $(50, 68, 3520)))
                .setOnClickListener(new DebouncingOnClickListener() {
                    // The clicked view is ignored, because menuClick takes no arguments.
                    @Override
                    public void doClick(View arg0) {
                        shareLogFragment.menuClick();
                    }
                });
    }

    // Decodes an XOR-encoded string from the table above.
    private static String $(int i, int i2, int i3) {
        // The output length equals the slice length; for example, $(50, 68, 3520) produces 18
        // characters.
        char[] cArr = new char[i2 - i];
        for (int i4 = 0; i4 < i2 - i; i4++) {
            cArr[i4] = (char) (i3 ^ $[i + i4]);
        }
        return new String(cArr);
    }

    @Override
    public void unbind() {
        ShareLogFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes a repeat unbind fail fast instead of touching the fields
        // again.
        this.target = null;

        target.mDeviceTv = null;
        target.mValueTv = null;
        target.mFeedAdTv = null;

        // Detaching the listener drops the captured fragment reference held by the view before
        // view1 is released.
        this.view1.setOnClickListener(null);
        this.view1 = null;
    }
}
