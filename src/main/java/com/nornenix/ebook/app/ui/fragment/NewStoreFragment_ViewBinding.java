/*
 * Binds a NewStoreFragment's views from an inflated root view, wires one click handler, and undoes
 * both in unbind. The constructor stores the fragment as target and assigns the refresh layout,
 * recycler view, loading view and top image view by resource id. It keeps the clickable view in
 * view1 so that unbind can detach its listener. Each lookup also passes a string that $ builds
 * from the shared short table. unbind may run only once, because a second call finds target null
 * and throws.
 */
package com.nornenix.ebook.app.ui.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import app.view.ViewUtils;

import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.milalor.ui.widget.PublicLoadingView;

import muguayuedu.xsapps.co.R;

public class NewStoreFragment_ViewBinding implements Unbinder {
    private NewStoreFragment target;
    private View view1;
    /**
     * Each $ call reads a half-open slice of this table and XORs every entry with that call's key.
     * The slices used here are 0–24, 24–45, 45–64, 64–103 and 103–119, so they cover the table end
     * to end.
     */
    private static short[] $ = { 4895, 4880, 4892, 4885, 4893, 4953, 4958,
            4873, 4877, 4875, 4907, 4892, 4895, 4875, 4892, 4874, 4881, 4917,
            4888, 4864, 4886, 4876, 4877, 4958, 7872, 7887, 7875, 7882, 7874,
            7814, 7809, 7883, 7924, 7875, 7877, 7903, 7877, 7882, 7875, 7892,
            7920, 7887, 7875, 7889, 7809, 9361, 9374, 9362, 9371, 9363, 9431,
            9424, 9371, 9368, 9366, 9363, 9374, 9369, 9360, 9377, 9374, 9362,
            9344, 9424, 6629, 6634, 6630, 6639, 6631, 6563, 6564, 6638, 6615,
            6636, 6643, 6613, 6634, 6630, 6644, 6564, 6563, 6626, 6637, 6631,
            6563, 6638, 6630, 6647, 6635, 6636, 6631, 6563, 6564, 6638, 6630,
            6637, 6646, 6592, 6639, 6634, 6624, 6632, 6564, 1183, 1168, 1180,
            1173, 1181, 1241, 1246, 1172, 1197, 1174, 1161, 1199, 1168, 1180,
            1166, 1246 };

    @UiThread
    public NewStoreFragment_ViewBinding(final NewStoreFragment newStoreFragment,
            View view) {
        this.target = newStoreFragment;
        newStoreFragment.ptrRefreshLayout = ViewUtils.getView(view,
                R.id.zt, $(0, 24, 4985),
                PtrClassicFrameLayout.class);
        newStoreFragment.mRecyclerView = ViewUtils.getView(view,
                R.id.ms, $(24, 45, 7846), RecyclerView.class);
        newStoreFragment.loadingView = ViewUtils.getView(view,
                R.id.yk, $(45, 64, 9463),
                PublicLoadingView.class);

        // The view is looked up once with findView and then typed with castView, so mTopView and
        // the click listener share the same instance.
        View view2 = ViewUtils.findView(view, R.id.vc,
                $(64, 103, 6531));
        newStoreFragment.mTopView = ViewUtils.castView(view2, R.id.vc,
                $(103, 119, 1273), ImageView.class);
        // Keeping this reference is what lets unbind remove the listener; otherwise the listener,
        // which captures the fragment, would stay attached to the view.
        this.view1 = view2;
        // The Butter Knife debouncing listener drops rapid repeat clicks, and doClick passes the
        // clicked view on to menuClick.
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View arg0) {
                newStoreFragment.menuClick(arg0);
            }
        });
    }

    // Decodes an XOR-encoded string from the table above.
    private static String $(int i, int i2, int i3) {
        // The result has i2 - i characters; for example, $(0, 24, 4985) yields 24 characters built
        // from entries 0 through 23.
        char[] cArr = new char[i2 - i];
        for (int i4 = 0; i4 < i2 - i; i4++) {
            cArr[i4] = (char) (i3 ^ $[i + i4]);
        }
        return new String(cArr);
    }

    @Override
    public void unbind() {
        NewStoreFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Target is cleared before the fields, so any later unbind call hits the null check and
        // throws instead of clearing twice.
        this.target = null;

        target.ptrRefreshLayout = null;
        target.mRecyclerView = null;
        target.loadingView = null;
        target.mTopView = null;

        // The listener is removed before view1 is dropped, because this is the only place still
        // holding the view.
        this.view1.setOnClickListener(null);
        this.view1 = null;
    }
}
