/*
 * Binds the fragment's pull-to-refresh layout and recycler view to the layout views with ids zt
 * and ll, the same ids its @BindView fields declare. Each lookup requires a view of the given
 * class and passes a label built by decode. unbind nulls both fields and throws on a second call.
 */
package com.nornenix.ebook.app.ui.fragment;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.chanven.lib.cptr.PtrClassicFrameLayout;

import muguayuedu.xsapps.co.R;

public class BookListChildFragment_ViewBinding implements Unbinder {
    private BookListChildFragment target;
    private static short[] encoded = new short[]{435, 444, 432, 441, 433, 501, 498, 440, 389, 417, 423, 406, 441, 436, 422, 422, 444, 438, 403, 423, 436, 440, 432, 409, 436, 428, 442, 416, 417, 498, 5666, 5677, 5665, 5672, 5664, 5732, 5731, 5673, 5654, 5665, 5671, 5693, 5671, 5672, 5665, 5686, 5650, 5677, 5665, 5683, 5731};

    /**
     * Returns the i2 - i characters made by XORing encoded[i..i2) with i3. The two calls in the
     * constructor use separate slices and keys.
     */
    private static String decode(int i, int i2, int i3) {
        char[] cArr = new char[(i2 - i)];
        for (int i4 = 0; i4 < i2 - i; i4++) {
            cArr[i4] = (char) (i3 ^ encoded[i + i4]);
        }
        return new String(cArr);
    }

    @UiThread
    public BookListChildFragment_ViewBinding(BookListChildFragment bookListChildFragment, View view) {
        this.target = bookListChildFragment;
        // initView uses both views right away, so these lookups must succeed before it runs.
        bookListChildFragment.mPtrClassicFrameLayout = Utils.findRequiredViewAsType(view, R.id.zt, decode(0, 30, 469), PtrClassicFrameLayout.class);
        bookListChildFragment.mRecyclerView = Utils.findRequiredViewAsType(view, R.id.ll, decode(30, 51, 5700), RecyclerView.class);
    }

    @Override
    public void unbind() {
        BookListChildFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Target is cleared first, so a repeated unbind fails fast with an exception.
        this.target = null;

        target.mPtrClassicFrameLayout = null;
        target.mRecyclerView = null;
    }
}
