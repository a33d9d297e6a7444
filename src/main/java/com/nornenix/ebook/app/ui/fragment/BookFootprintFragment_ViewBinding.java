/*
 * Binds the footprint fragment's single list view from an inflated layout by id and type, with a
 * label built by decode. unbind nulls it and throws if the bindings were already cleared.
 */
package com.nornenix.ebook.app.ui.fragment;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import muguayuedu.xsapps.co.R;

public class BookFootprintFragment_ViewBinding implements Unbinder {
    private BookFootprintFragment target;
    private static short[] encoded = new short[]{1604, 1611, 1607, 1614, 1606, 1538, 1541, 1615, 1648, 1607, 1601, 1627, 1601, 1614, 1607, 1616, 1652, 1611, 1607, 1621, 1541};

    /**
     * XORs each short in encoded[i..i2) with i3 to produce a string of length i2 - i.
     */
    private static String decode(int i, int i2, int i3) {
        char[] cArr = new char[(i2 - i)];
        for (int i4 = 0; i4 < i2 - i; i4++) {
            cArr[i4] = (char) (i3 ^ encoded[i + i4]);
        }
        return new String(cArr);
    }

    @UiThread
    public BookFootprintFragment_ViewBinding(BookFootprintFragment bookFootprintFragment, View view) {
        this.target = bookFootprintFragment;
        bookFootprintFragment.mRecyclerView = Utils.findRequiredViewAsType(view, R.id.w4, decode(0, 21, 1570), RecyclerView.class);
    }

    @Override
    public void unbind() {
        BookFootprintFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Target is dropped first, so only the first unbind call succeeds.
        this.target = null;

        target.mRecyclerView = null;
    }
}
