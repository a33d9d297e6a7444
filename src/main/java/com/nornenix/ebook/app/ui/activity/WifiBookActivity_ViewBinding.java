/*
 * Connects a WifiBookActivity to its layout. The constructor looks up three TextViews by id,
 * stores them in the activity's fields, and makes the address view call the activity's menuClick
 * when clicked. unbind undoes each of these steps and may run only once per binding.
 */
package com.nornenix.ebook.app.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import muguayuedu.xsapps.co.R;

public class WifiBookActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null value afterwards marks this binding as released.
     */
    private WifiBookActivity target;
    /**
     * Kept so that unbind can detach the click listener installed on it.
     */
    private View view1;
    private static short[] encoded = {6953, 6950, 6954, 6947, 6955, 7023, 7016, 6946, 6936, 6950, 6953, 6950, 6913, 6958, 6946, 6954, 6939, 6967, 6971, 6937, 6950, 6954, 6968, 7016, 8039, 8040, 8036, 8045, 8037, 7969, 7974, 8044, 8018, 8053, 8032, 8053, 8036, 8021, 8036, 8057, 8053, 8023, 8040, 8036, 8054, 7974, 1790, 1777, 1789, 1780, 1788, 1720, 1727, 1781, 1753, 1788, 1770, 1789, 1771, 1771, 1740, 1760, 1772, 1742, 1777, 1789, 1775, 1727, 1720, 1785, 1782, 1788, 1720, 1781, 1789, 1772, 1776, 1783, 1788, 1720, 1727, 1781, 1789, 1782, 1773, 1755, 1780, 1777, 1787, 1779, 1727, 5188, 5195, 5191, 5198, 5190, 5122, 5125, 5199, 5219, 5190, 5200, 5191, 5201, 5201, 5238, 5210, 5206, 5236, 5195, 5191, 5205, 5125};

    /**
     * Builds a string of end minus start characters, each being the table entry at that offset
     * XORed with key. The results are passed as the description argument of the ButterKnife lookup
     * helpers.
     */
    private static String decode(int start, int end, int key) {
        char[] chars = new char[(end - start)];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encoded[start + index] ^ key);
        }
        return new String(chars);
    }

    @UiThread
    public WifiBookActivity_ViewBinding(final WifiBookActivity wifiBookActivity, View view) {
        this.target = wifiBookActivity;
        wifiBookActivity.mWifiNameTxtView = Utils.findRequiredViewAsType(view, R.id.a9i, decode(0, 24, 6991), TextView.class);
        wifiBookActivity.mStateTextView = Utils.findRequiredViewAsType(view, R.id.a9j, decode(24, 46, 7937), TextView.class);
        // The address view is first looked up as a plain View, so the same reference can be cast
        // into the field and also kept for the click listener.
        View findViewById = Utils.findRequiredView(view, R.id.a9h, decode(46, 91, 1688));
        wifiBookActivity.mAdressTxtView = Utils.castView(findViewById, R.id.a9h, decode(91, 113, 5154), TextView.class);
        this.view1 = findViewById;
        findViewById.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                wifiBookActivity.menuClick();
            }
        });
    }

    @Override
    public void unbind() {
        WifiBookActivity target = this.target;
        // A second call fails here rather than touching fields that are already nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mWifiNameTxtView = null;
        target.mStateTextView = null;
        target.mAdressTxtView = null;

        this.view1.setOnClickListener(null);
        this.view1 = null;
    }
}
