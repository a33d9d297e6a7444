/*
 * Connects the fragment's RecyclerView to the view with id a0q when it is constructed, and clears
 * that field again in unbind.
 */
package com.alretia.videoplayer.ui.fragment;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import app.view.ViewUtils;

import muguayuedu.xsapps.co.R;

public class SameThHistoryTotalFragment_ViewBinding implements Unbinder {
    private SameThHistoryTotalFragment target;
    private static short[] encoded = {7372, 7363, 7375, 7366, 7374, 7306, 7309, 7367, 7416, 7375, 7369, 7379, 7369, 7366,
            7375, 7384, 7420, 7363, 7375, 7389, 7309};

    // Rebuilds a string by XOR-ing a slice of the encoded table with the given key.
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encoded[start + index] ^ key);
        }
        return new String(chars);
    }

    @UiThread
    public SameThHistoryTotalFragment_ViewBinding(SameThHistoryTotalFragment sameThHistoryTotalFragment, View view) {
        this.target = sameThHistoryTotalFragment;
        // The decoded text is passed to ViewUtils.getView together with the id and the expected
        // RecyclerView class.
        sameThHistoryTotalFragment.mRecyclerView = ViewUtils.getView(view, R.id.a0q, decode(0, 21, 7338), RecyclerView.class);
    }

    @Override
    public void unbind() {
        SameThHistoryTotalFragment target = this.target;
        // Because target is cleared on the first call, any second unbind throws here instead of
        // touching the fragment again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Once this field is cleared, the fragment holds no reference to the old view.
        target.mRecyclerView = null;
    }
}
