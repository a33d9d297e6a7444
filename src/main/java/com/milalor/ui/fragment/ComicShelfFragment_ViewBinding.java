/*
 * Binds the refresh layout and list of a ComicShelfFragment by looking up views R.id.mp and
 * R.id.mq in a source view and storing them in the fragment's public fields. Each lookup passes a
 * description string and the expected class to ViewUtils.getView. unbind does nothing, so the
 * fields keep their views afterwards.
 */
package com.milalor.ui.fragment;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import app.view.ViewUtils;

import com.chanven.lib.cptr.PtrClassicFrameLayout;

import muguayuedu.xsapps.co.R;

public class ComicShelfFragment_ViewBinding implements Unbinder {


    /**
     * Character table for decode; each slice gives the description string for one view lookup.
     */
    private static short[] encoded = {878, 865, 877, 868, 876, 808, 815, 869, 856, 892, 890, 843, 868, 873, 891, 891, 865, 875, 846, 890, 873, 869, 877, 836, 873, 881, 871, 893, 892, 815, 3387, 3380, 3384, 3377, 3385, 3453, 3450, 3376, 3343, 3384, 3390, 3364, 3390, 3377, 3384, 3375, 3339, 3380, 3384, 3370, 3450};

    // XOR-decodes the slice [start, end) of the encoded table with the given key.
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; ++index)
            chars[index] = (char)(encoded[start + index] ^ key);
        return new String(chars);
    }

    /**
     * Must run on the UI thread, as annotated, and writes straight into the target's fields, so
     * those fields must be accessible from this package.
     */
    @UiThread
    public ComicShelfFragment_ViewBinding(ComicShelfFragment target, View source) {
        target.mPtrClassicFrameLayout = ViewUtils.getView(source, R.id.mp, decode(0, 30, 776), PtrClassicFrameLayout.class);
        target.mRecyclerView = ViewUtils.getView(source, R.id.mq, decode(30, 51, 3421), RecyclerView.class);
    }

    @Override
    public void unbind() {
    }
}
