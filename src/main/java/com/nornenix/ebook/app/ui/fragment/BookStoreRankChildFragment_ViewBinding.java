/*
 * Binds the loading view, the pull-to-refresh layout and the book list from the fragment's root
 * view into the target's fields by resource id, passing a decoded description with each lookup.
 * unbind clears those fields and forgets the target, so a second unbind throws
 * IllegalStateException.
 */
package com.nornenix.ebook.app.ui.fragment;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import app.view.ViewUtils;

import butterknife.Unbinder;

import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.milalor.ui.widget.PublicLoadingView;

import muguayuedu.xsapps.co.R;

public class BookStoreRankChildFragment_ViewBinding implements Unbinder {
    private BookStoreRankChildFragment target;

    private static short[] encoded = {389, 394, 390, 399, 391, 451, 452, 398, 431, 396, 386, 391, 394, 397, 388, 437, 394, 390, 404, 452, 10024, 10023, 10027, 10018, 10026, 10094, 10089, 10019, 10014, 10042, 10044, 9997, 10018, 10031, 10045, 10045, 10023, 10029, 9992, 10044, 10031, 10019, 10027, 9986, 10031, 10039, 10017, 10043, 10042, 10089, 1378, 1389, 1377, 1384, 1376, 1316, 1315, 1385, 1366, 1377, 1383, 1405, 1383, 1384, 1377, 1398, 1362, 1389, 1377, 1395, 1315};

    /**
     * XORs each element of encoded[start, end) with key to build the description string passed
     * with each view lookup.
     */
    private static String decode(int start, int end, int key) {
        char[] chars = new char[(end - start)];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (encoded[start + i] ^ key);
        }
        return new String(chars);
    }

    @UiThread
    public BookStoreRankChildFragment_ViewBinding(BookStoreRankChildFragment target, View source) {
        this.target = target;
        target.mLoadingView = ViewUtils.getView(source, R.id.mk, decode(0, 20, 483), PublicLoadingView.class);
        target.mPtrClassicFrameLayout = ViewUtils.getView(source, R.id.zt, decode(20, 50, 10062), PtrClassicFrameLayout.class);
        target.mRecyclerView = ViewUtils.getView(source, R.id.a0i, decode(50, 71, 1284), RecyclerView.class);
    }

    @Override
    public void unbind() {
        // The target is nulled before the fields are cleared, so only the first unbind succeeds.
        BookStoreRankChildFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLoadingView = null;
        target.mPtrClassicFrameLayout = null;
        target.mRecyclerView = null;
    }
}
