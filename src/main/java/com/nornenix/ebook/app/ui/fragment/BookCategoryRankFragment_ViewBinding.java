/*
 * Binds the fragment's refresh frame and list from the inflated view. findRequiredViewAsType
 * throws if either view is missing or of the wrong type, using the description string in its
 * message. unbind leaves both fields set.
 */
package com.nornenix.ebook.app.ui.fragment;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.chanven.lib.cptr.PtrClassicFrameLayout;

import muguayuedu.xsapps.co.R;

public class BookCategoryRankFragment_ViewBinding implements Unbinder {

    @UiThread
    public BookCategoryRankFragment_ViewBinding(BookCategoryRankFragment target, View source) {
        target.mPtrClassicFrameLayout = Utils.findRequiredViewAsType(source, R.id.zt, decrypt(0, 30, 205), PtrClassicFrameLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.a0i, decrypt(30, 51, 8615), RecyclerView.class);
    }

    @Override
    public void unbind() {
    }
    private static short[] decrypt2 = new short[]{171, 164, 168, 161, 169, 237, 234, 160, 157, 185, 191,
            142, 161, 172, 190, 190, 164, 174, 139, 191, 172, 160, 168, 129,
            172, 180, 162, 184, 185, 234, 8641, 8654, 8642, 8651, 8643, 8583,
            8576, 8650, 8693, 8642, 8644, 8670, 8644, 8651, 8642,
            8661, 8689, 8654, 8642, 8656, 8576};

    /**
     * Rebuilds each description by XORing a slice of the table with num, one char per entry.
     */
    private static String decrypt(int start, int end, int num) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (decrypt2[start + i] ^ num);
        }
        return new String(chars);
    }
}
