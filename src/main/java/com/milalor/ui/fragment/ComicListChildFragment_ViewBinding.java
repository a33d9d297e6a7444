/*
 * Connects ComicListChildFragment's two view fields to views in the given layout and clears them
 * again. The constructor fetches each view by id as its expected type, passing a decoded
 * description string, and keeps the fragment as target. unbind nulls the fields and the target, so
 * a second unbind throws IllegalStateException.
 */
package com.milalor.ui.fragment;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.chanven.lib.cptr.PtrClassicFrameLayout;

import muguayuedu.xsapps.co.R;

public class ComicListChildFragment_ViewBinding implements Unbinder {
    private ComicListChildFragment target;
    /**
     * Character data for the description strings; each is a slice XORed with the key given in the
     * constructor.
     */
    private static short[] encoded = {3936, 3951, 3939, 3946, 3938, 3878, 3873, 3947, 3926, 3954, 3956, 3909, 3946, 3943, 3957, 3957, 3951, 3941, 3904, 3956, 3943, 3947, 3939, 3914, 3943, 3967, 3945, 3955, 3954, 3873, 523, 516, 520, 513, 521, 589, 586, 512, 575, 520, 526, 532, 526, 513, 520, 543, 571, 516, 520, 538, 586};

    @UiThread
    public ComicListChildFragment_ViewBinding(ComicListChildFragment fragment, View source) {
        this.target = fragment;
        fragment.mPtrClassicFrameLayout = Utils.findRequiredViewAsType(source, R.id.zt, decode(0, 30, 3846), PtrClassicFrameLayout.class);
        fragment.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.a0i, decode(30, 51, 621), RecyclerView.class);

    }

    /**
     * XORs encoded[partLength] up to encoded[keyOffset - 1] with decryptKey and returns the
     * resulting characters as a string.
     */
    private static String decode(int partLength, int keyOffset, int decryptKey) {
        char[] chars = new char[keyOffset - partLength];
        for (int i = 0, j = partLength; j < keyOffset; i++, j++)
            chars[i] = (char) (ComicListChildFragment_ViewBinding.encoded[j] ^ decryptKey);
        return new String(chars);
    }

    @Override
    public void unbind() {
        ComicListChildFragment target = this.target;
        // Nulling target marks the binding as cleared, so only the first unbind gets past this
        // check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mPtrClassicFrameLayout = null;
        target.mRecyclerView = null;
    }
}
