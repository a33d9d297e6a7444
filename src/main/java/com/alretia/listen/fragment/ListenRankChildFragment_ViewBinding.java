/*
 * Fills ListenRankChildFragment's pull-to-refresh frame and result list fields from the inflated
 * view by id, passing ViewUtils.getView a decoded string and the expected class for each.
 */
package com.alretia.listen.fragment;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import app.view.ViewUtils;

import com.chanven.lib.cptr.PtrClassicFrameLayout;

import muguayuedu.xsapps.co.R;

/**
 * All assignments happen in the constructor, so the target's fields are set as soon as the binding
 * object is created.
 */
public class ListenRankChildFragment_ViewBinding implements Unbinder {

    @UiThread
    public ListenRankChildFragment_ViewBinding(ListenRankChildFragment target, View source) {
        target.mPtrClassicFrameLayout = ViewUtils.getView(source, R.id.zt, decodeString(0, 30, 6088),
                PtrClassicFrameLayout.class);
        target.mRecyclerView = ViewUtils.getView(source, R.id.a0i, decodeString(30, 51, 9806),
                RecyclerView.class);
    }

    @Override
    public void unbind() {

    }

    /**
     * Returns the characters of encodedChars[start..end), each XOR-ed with key; the two calls use
     * slices 0 to 30 and 30 to 51 with different keys.
     */
    private static String decodeString(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; ++i) {
            chars[i] = (char) (encodedChars[start + i] ^ key);
        }
        return new String(chars);
    }

    /**
     * The two decodeString calls read entries 0 to 50 between them.
     */
    private static short[] encodedChars = new short[] { (short) 6062, (short) 6049, (short) 6061,
            (short) 6052, (short) 6060, (short) 6120, (short) 6127, (short) 6053, (short) 6040,
            (short) 6076, (short) 6074, (short) 6027, (short) 6052, (short) 6057, (short) 6075,
            (short) 6075, (short) 6049, (short) 6059, (short) 6030, (short) 6074, (short) 6057,
            (short) 6053, (short) 6061, (short) 6020, (short) 6057, (short) 6065, (short) 6055,
            (short) 6077, (short) 6076, (short) 6127, (short) 9768, (short) 9767, (short) 9771,
            (short) 9762, (short) 9770, (short) 9838, (short) 9833, (short) 9763, (short) 9756,
            (short) 9771, (short) 9773, (short) 9783, (short) 9773, (short) 9762, (short) 9771,
            (short) 9788, (short) 9752, (short) 9767, (short) 9771, (short) 9785, (short) 9833
    };
}
