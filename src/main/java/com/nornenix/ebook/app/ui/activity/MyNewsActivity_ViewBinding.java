/*
 * Binds MyNewsActivity's pull-to-refresh layout, recycler view and loading view from a root view
 * by resource ID, and nulls those three fields on unbind. The binding keeps the activity reference
 * only until unbind, so the activity's views and the binder's link to it are released together.
 */
package com.nornenix.ebook.app.ui.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import app.view.ViewUtils;

import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.milalor.ui.widget.PublicLoadingView;

import muguayuedu.xsapps.co.R;

public class MyNewsActivity_ViewBinding implements Unbinder {
    private MyNewsActivity target;

    private static short[] encodedChars = { 827, 820, 824, 817, 825, 893, 890, 816, 781, 809, 815, 798, 817, 828, 814, 814, 820, 830, 795, 815, 828, 816, 824, 785, 828, 804, 818, 808, 809, 890, 6474, 6469, 6473, 6464, 6472, 6412, 6411, 6465, 6526, 6473, 6479, 6485, 6479, 6464, 6473, 6494, 6522, 6469, 6473, 6491, 6411, 6086, 6089, 6085, 6092, 6084, 6016, 6023, 6093, 6124, 6095, 6081, 6084, 6089, 6094, 6087, 6134, 6089, 6085, 6103, 6023  };
    private static String decodeString(int i, int i2, int i3) { char[] buf = new char[i2 - i]; for (int i4 = 0; i4 < i2 - i; i4++) { buf[i4] = (char)(encodedChars[i + i4] ^ i3); } return new String(buf); } 


    @UiThread
    public MyNewsActivity_ViewBinding(MyNewsActivity target, View source) {
        this.target = target;
        // The three labels come from consecutive table slices, 0 to 30, 30 to 51 and 51 to 71,
        // each XORed with its own key; together they cover all 71 entries.
        target.mPtrClassicFrameLayout = ViewUtils.getView(source, R.id.zt, decodeString(0,30, 861), PtrClassicFrameLayout.class);
        target.mRecyclerView = ViewUtils.getView(source, R.id.a0i, decodeString(30,51, 6444), RecyclerView.class);
        target.mLoadingView = ViewUtils.getView(source, R.id.yj, decodeString( 51,71, 6048), PublicLoadingView.class);
    }

    @Override
    public void unbind() {
        MyNewsActivity target = this.target;
        // A second unbind finds the target already null and throws IllegalStateException instead
        // of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mPtrClassicFrameLayout = null;
        target.mRecyclerView = null;
        target.mLoadingView = null;
    }
}
