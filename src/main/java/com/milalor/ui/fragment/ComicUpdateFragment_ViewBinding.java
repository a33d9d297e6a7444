/*
 * Binds the refresh layout and list of a ComicUpdateFragment by looking up views R.id.zt and
 * R.id.ij in a source view and storing them in its public fields. These ids match the fragment's
 * @BindView annotations. unbind does nothing, so the fields keep their views after unbinding.
 */
package com.milalor.ui.fragment;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import app.view.ViewUtils;

import com.chanven.lib.cptr.PtrClassicFrameLayout;

import muguayuedu.xsapps.co.R;

public class ComicUpdateFragment_ViewBinding implements Unbinder {

    /**
     * Character table for decode; the two slices give the description strings passed with each
     * view lookup.
     */
    private static short[] encoded = {5467, 5460, 5464, 5457, 5465, 5405, 5402, 5456, 5485, 5449, 5455, 5502, 5457, 5468, 5454, 5454, 5460, 5470, 5499, 5455, 5468, 5456, 5464, 5489, 5468, 5444, 5458, 5448, 5449, 5402, 9371, 9364, 9368, 9361, 9369, 9437, 9434, 9360, 9391, 9368, 9374, 9348, 9374, 9361, 9368, 9359, 9387, 9364, 9368, 9354, 9434};

    // XOR-decodes the slice [start, end) of the encoded table with the given key.
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; ++index)
            chars[index] = (char) (encoded[start + index] ^ key);
        return new String(chars);
    }

    /**
     * Must run on the UI thread, as annotated, before the fragment's initView touches either
     * field, since initView uses both without null checks.
     */
    @UiThread
    public ComicUpdateFragment_ViewBinding(ComicUpdateFragment target, View source) {
        target.mPtrClassicFrameLayout = ViewUtils.getView(source, R.id.zt, decode(0, 30, 5437), PtrClassicFrameLayout.class);
        target.mRecyclerView = ViewUtils.getView(source, R.id.ij, decode(30, 51, 9469), RecyclerView.class);
    }

    @Override
    public void unbind() {
    }
}
