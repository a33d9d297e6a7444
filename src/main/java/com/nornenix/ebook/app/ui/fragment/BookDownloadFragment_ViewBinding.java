/*
 * Binds a fragment's loading view and list view to the views of an inflated layout, then clears
 * them again. The constructor fills both fields with Utils.findRequiredViewAsType, passing each
 * view id, the expected class and a label string built by decode. unbind drops the stored target
 * and nulls both fields. A second call throws, because the target is already null.
 */
package com.nornenix.ebook.app.ui.fragment;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.milalor.ui.widget.PublicLoadingView;

import muguayuedu.xsapps.co.R;

public class BookDownloadFragment_ViewBinding implements Unbinder {
    private BookDownloadFragment target;
    private static short[] encoded = new short[]{6231, 6232, 6228, 6237, 6229, 6161, 6166, 6236, 6269, 6238, 6224, 6229, 6232, 6239, 6230, 6247, 6232, 6228, 6214, 6166, 2242, 2253, 2241, 2248, 2240, 2180, 2179, 2249, 2294, 2241, 2247, 2269, 2247, 2248, 2241, 2262, 2290, 2253, 2241, 2259, 2179};

    /**
     * Builds a string of length i2 - i by XORing each short in encoded[i..i2) with key i3. i must
     * not exceed i2, and i2 must lie within the array.
     */
    private static String decode(int i, int i2, int i3) {
        char[] cArr = new char[(i2 - i)];
        for (int i4 = 0; i4 < i2 - i; i4++) {
            cArr[i4] = (char) (i3 ^ encoded[i + i4]);
        }
        return new String(cArr);
    }

    @UiThread
    public BookDownloadFragment_ViewBinding(BookDownloadFragment bookDownloadFragment, View view) {
        this.target = bookDownloadFragment;
        bookDownloadFragment.mLoadingView = Utils.findRequiredViewAsType(view, R.id.yk, decode(0, 20, 6193), PublicLoadingView.class);
        bookDownloadFragment.mRecyclerView = Utils.findRequiredViewAsType(view, R.id.eq, decode(20, 41, 2212), RecyclerView.class);
    }

    @Override
    public void unbind() {
        BookDownloadFragment target = this.target;
        // Clearing target before nulling the fields makes a repeated unbind throw instead of
        // silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLoadingView = null;
        target.mRecyclerView = null;
    }
}
