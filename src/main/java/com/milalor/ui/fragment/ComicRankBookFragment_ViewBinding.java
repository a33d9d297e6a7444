/*
 * Connects ComicRankBookFragment to its layout. The constructor fills its refresh layout and its
 * recycler by id, and unbind nulls both. No click listeners are set here, so only the target is
 * kept, and a second unbind throws.
 */
package com.milalor.ui.fragment;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.chanven.lib.cptr.PtrClassicFrameLayout;

import muguayuedu.xsapps.co.R;

public class ComicRankBookFragment_ViewBinding implements Unbinder {
    private com.milalor.ui.fragment.ComicRankBookFragment target;
    @UiThread
    public ComicRankBookFragment_ViewBinding(com.milalor.ui.fragment.ComicRankBookFragment target, View source) {
        this.target = target;
        target.mPtrClassicFrameLayout = Utils.findRequiredViewAsType(source, R.id.zt, decodeString(0, 30, 4188), PtrClassicFrameLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.a0i, decodeString(30, 51, 8558), RecyclerView.class);
    }

    /**
     * Builds each char by XOR-ing one table entry from [i, i2) with key i3; the results are the
     * missing-view descriptions passed to Utils.
     */
    private static String decodeString(int i, int i2, int i3) {
        char[] tem = new char[i2 - i];
        for (int i4 = 0; i4 < i2 - i; i4++) {
            tem[i4] = (char) (encodedStrings[i + i4] ^ i3);
        }
        return new String(tem);
    }

    private static short encodedStrings[] = {4154, 4149, 4153, 4144, 4152, 4220, 4219, 4145, 4108, 4136, 4142, 4127, 4144, 4157, 4143, 4143, 4149, 4159, 4122, 4142, 4157, 4145, 4153, 4112, 4157, 4133, 4147, 4137, 4136, 4219, 8456, 8455, 8459, 8450, 8458, 8526, 8521, 8451, 8508, 8459, 8461, 8471, 8461, 8450, 8459, 8476, 8504, 8455, 8459, 8473, 8521};

    @Override
    public void unbind() {
        com.milalor.ui.fragment.ComicRankBookFragment target = this.target;
        // A null target means unbind already ran once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mPtrClassicFrameLayout = null;
        target.mRecyclerView = null;
    }
}
