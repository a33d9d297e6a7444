/*
 * Assigns RankBookFragment's refresh layout and RecyclerView by resource id when constructed, and
 * clears them in unbind. No listeners are attached, so unbind only nulls the two fields. A second
 * unbind throws because target is already null.
 */
package com.nornenix.ebook.app.ui.fragment;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import app.view.ViewUtils;

import com.chanven.lib.cptr.PtrClassicFrameLayout;

import muguayuedu.xsapps.co.R;

public class RankBookFragment_ViewBinding implements Unbinder {
    private RankBookFragment target;
    /**
     * Two slices are used, 0–30 and 30–51, one for each bound view.
     */
    private static short[] $ = { 3909, 3914, 3910, 3919, 3911, 3843, 3844,
            3918, 3955, 3927, 3921, 3936, 3919, 3906, 3920, 3920, 3914, 3904,
            3941, 3921, 3906, 3918, 3910, 3951, 3906, 3930, 3916, 3926, 3927,
            3844, 6248, 6247, 6251, 6242, 6250, 6190, 6185, 6243, 6236, 6251,
            6253, 6263, 6253, 6242, 6251, 6268, 6232, 6247, 6251, 6265, 6185 };

    @UiThread
    public RankBookFragment_ViewBinding(final RankBookFragment rankBookFragment,
            View view) {
        this.target = rankBookFragment;
        // These ids, R.id.zt and R.id.a0i, match the BindView annotations on the fragment's
        // fields, and both fields must be set before initView uses them.
        rankBookFragment.mPtrClassicFrameLayout = ViewUtils.getView(view,
                R.id.zt, $(0, 30, 3875),
                PtrClassicFrameLayout.class);
        rankBookFragment.mRecyclerView = ViewUtils.getView(view,
                R.id.a0i, $(30, 51, 6158), RecyclerView.class);
    }

    // Decodes an XOR-encoded string from the table above.
    private static String $(int i, int i2, int i3) {
        // Builds a string of i2 - i characters by XORing each table entry in the slice with key
        // i3.
        char[] cArr = new char[i2 - i];
        for (int i4 = 0; i4 < i2 - i; i4++) {
            cArr[i4] = (char) (i3 ^ $[i + i4]);
        }
        return new String(cArr);
    }

    @Override
    public void unbind() {
        RankBookFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Target is nulled before the fields, so the null check above rejects any repeat call.
        this.target = null;

        target.mPtrClassicFrameLayout = null;
        target.mRecyclerView = null;
    }
}
