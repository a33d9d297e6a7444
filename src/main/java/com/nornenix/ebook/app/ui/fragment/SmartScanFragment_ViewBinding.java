/*
 * Connects SmartScanFragment's bound fields to views found under a source view and attaches the
 * click handler that starts a scan. unbind reverses this. The constructor needs the inflated
 * fragment view. unbind may run only once, because the second call finds target cleared and throws
 * IllegalStateException.
 */
package com.nornenix.ebook.app.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import app.view.ViewUtils;

import muguayuedu.xsapps.co.R;

public class SmartScanFragment_ViewBinding implements Unbinder {
    /**
     * Characters for the texts passed to ViewUtils with each id. Each is an XORed slice decoded
     * with its own key.
     */
    private static short[] encoded = {9459, 9468, 9456, 9465, 9457, 9397, 9394, 9464, 9414, 9456, 9460, 9447, 9462, 9469,
            9433, 9460, 9452, 9466, 9440, 9441, 9394, 9397, 9460, 9467, 9457, 9397, 9464, 9456, 9441, 9469, 9466, 9457,
            9397, 9394, 9464, 9456, 9467, 9440, 9430, 9465, 9468, 9462, 9470, 9394, 6104, 6103, 6107, 6098, 6106, 6046,
            6041, 6099, 6125, 6107, 6111, 6092, 6109, 6102, 6130, 6111, 6087, 6097, 6091, 6090, 6041, 1390, 1377, 1389,
            1380, 1388, 1320, 1327, 1381, 1357, 1381, 1400, 1404, 1393, 1374, 1377, 1389, 1407, 1327, 9737, 9734, 9738,
            9731, 9739, 9807, 9800, 9730, 9789, 9738, 9740, 9750, 9740, 9731, 9738, 9757, 9785, 9734, 9738, 9752, 9800};
    private SmartScanFragment target;
    /**
     * Kept so unbind can detach the click listener it set.
     */
    private View searchLayoutView;

    /**
     * Built on ButterKnife's DebouncingOnClickListener, which suppresses rapid repeat clicks, so a
     * double tap does not launch two scans.
     */
    class MenuClickListener extends DebouncingOnClickListener {
        MenuClickListener() {
        }

        @Override
        public void doClick(View v) {
            SmartScanFragment_ViewBinding.this.target.menuClick();
        }
    }

    /**
     * Same XOR slice decoder as the fragment: range [start, end) with one key.
     */
    private static String decode(short[] data, int start, int end, int key) {
        char[] chars = new char[(end - start)];
        int index = 0;
        while (index < end - start) {
            chars[index] = (char) (data[start + index] ^ key);
            index++;
        }
        return new String(chars);
    }

    @UiThread
    public SmartScanFragment_ViewBinding(SmartScanFragment target, View source) {
        this.target = target;
        // The search layout is found first, then cast to LinearLayout. The untyped view is kept
        // for the listener.
        View view = ViewUtils.findView(source, R.id.a0u, decode(encoded, 0, 44, 9365));
        target.mSearchLayout = ViewUtils.castView(view, R.id.a0u, decode(encoded, 44, 65, 6078), LinearLayout.class);
        this.searchLayoutView = view;
        // A click on the search layout calls menuClick on the fragment.
        view.setOnClickListener(new MenuClickListener());
        // The empty view stays a plain View, so no cast is needed.
        target.mEmptyView = ViewUtils.findView(source, R.id.kp, decode(encoded, 65, 83, 1288));
        target.mRecyclerView = ViewUtils.getView(source, R.id.a0i, decode(encoded, 83, 104, 9839), RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SmartScanFragment target = this.target;
        if (target != null) {
            this.target = null;
            target.mSearchLayout = null;
            target.mEmptyView = null;
            target.mRecyclerView = null;
            // The listener is detached before the reference is dropped, so the view no longer
            // points back into this binding.
            this.searchLayoutView.setOnClickListener(null);
            this.searchLayoutView = null;
            return;
        }
        throw new IllegalStateException();
    }
}
