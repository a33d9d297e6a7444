/*
 * Connects ComicNewStoreFragment to its layout. The constructor fills the refresh layout, the
 * recycler, the loading view and the top image by id. unbind nulls those fields, detaches the
 * click listener and throws if called a second time.
 */
package com.milalor.ui.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.milalor.ui.widget.PublicLoadingView;

import muguayuedu.xsapps.co.R;

/**
 * Keeps the target and the clickable view so that unbind can clear the fields and the listener.
 */
public class ComicNewStoreFragment_ViewBinding implements Unbinder {
    private ComicNewStoreFragment target;
    private View view1;
    /**
     * Must run on the main thread, because it looks up and changes views.
     */
    @UiThread
    public ComicNewStoreFragment_ViewBinding(final ComicNewStoreFragment target, View source) {
        this.target = target;
        target.ptrRefreshLayout = Utils.findRequiredViewAsType(source, R.id.zt, decodeString(0, 24, 7438), PtrClassicFrameLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.ms, decodeString(24, 45, 1071), RecyclerView.class);
        target.loadingView = Utils.findRequiredViewAsType(source, R.id.yk, decodeString(45, 64, 6295), PublicLoadingView.class);
        // R.id.vc is looked up once. The same view is cast to ImageView for mTopView and gets the
        // click listener, so the field and the click target are one object.
        View view = Utils.findRequiredView(source, R.id.vc, decodeString(64, 103, 8903));
        target.mTopView = Utils.castView(view, R.id.vc, decodeString(103, 119, 1083), ImageView.class);
        this.view1 = view;
        // Debounced, and passes the clicked view on to menuClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.menuClick(p0);
            }
        });
    }

    /**
     * Builds each char by XOR-ing one table entry from [i, i2) with key i3.
     */
    private static String decodeString(int i, int i2, int i3) {
        char[] tem = new char[i2 - i];
        for (int i4 = 0; i4 < i2 - i; i4++) {
            tem[i4] = (char) (encodedStrings[i + i4] ^ i3);
        }
        return new String(tem);
    }

    private static short encodedStrings[] = {7528, 7527, 7531, 7522, 7530, 7470, 7465, 7550, 7546, 7548, 7516, 7531, 7528, 7548, 7531, 7549, 7526, 7490, 7535, 7543, 7521, 7547, 7546, 7465, 1097, 1094, 1098, 1091, 1099, 1039, 1032, 1090, 1149, 1098, 1100, 1110, 1100, 1091, 1098, 1117, 1145, 1094, 1098, 1112, 1032, 6385, 6398, 6386, 6395, 6387, 6327, 6320, 6395, 6392, 6390, 6387, 6398, 6393, 6384, 6337, 6398, 6386, 6368, 6320, 8865, 8878, 8866, 8875, 8867, 8935, 8928, 8874, 8851, 8872, 8887, 8849, 8878, 8866, 8880, 8928, 8935, 8870, 8873, 8867, 8935, 8874, 8866, 8883, 8879, 8872, 8867, 8935, 8928, 8874, 8866, 8873, 8882, 8836, 8875, 8878, 8868, 8876, 8928, 1117, 1106, 1118, 1111, 1119, 1051, 1052, 1110, 1135, 1108, 1099, 1133, 1106, 1118, 1100, 1052};

    @Override
    public void unbind() {
        ComicNewStoreFragment target = this.target;
        // A second unbind finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ptrRefreshLayout = null;
        target.mRecyclerView = null;
        target.loadingView = null;
        target.mTopView = null;

        // view1 is the same view as mTopView, so this removes the only listener the constructor
        // added.
        this.view1.setOnClickListener(null);
        this.view1 = null;
    }
}
