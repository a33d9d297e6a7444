/*
 * Binds TxtDownloadFragment: each required view is looked up by id, cast where a field needs a
 * type, and stored in the fragment's fields. The search box, pager and indicator become fields.
 * The clear button becomes a field and also gets a click handler. Two other ids only get click
 * handlers. Every handler is a debouncing listener that calls menuClick. The string arguments are
 * descriptions decoded from encodedChars, which Butter Knife's Utils places in the exception it
 * throws when a view is missing or has the wrong type.
 */
package com.nornenix.ebook.app.ui.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.shizhefei.view.indicator.Indicator;

import muguayuedu.xsapps.co.R;

public class TxtDownloadFragment_ViewBinding implements Unbinder {

    /**
     * Read only through decodeString; each call below takes one slice with its own key.
     */
    private static short[] encodedChars = {8455, 8456, 8452, 8461, 8453, 8513, 8518, 8460, 8498, 8452, 8448, 8467, 8450, 8457, 8484, 8501, 8518, 5516, 5507, 5519, 5510, 5518, 5578, 5581, 5511, 5545, 5510, 5509, 5529, 5519, 5542, 5515, 5523, 5509, 5535, 5534, 5581, 5578, 5515, 5508, 5518, 5578, 5511, 5519, 5534, 5506, 5509, 5518, 5578, 5581, 5511, 5519, 5508, 5535, 5545, 5510, 5507, 5513, 5505, 5581, 2662, 2665, 2661, 2668, 2660, 2592, 2599, 2669, 2627, 2668, 2671, 2675, 2661, 2636, 2657, 2681, 2671, 2677, 2676, 2599, 6879, 6864, 6876, 6869, 6877, 6809, 6814, 6868, 6895, 6864, 6876, 6862, 6889, 6872, 6878, 6876, 6859, 6814, 2557, 2546, 2558, 2551, 2559, 2491, 2492, 2550, 2514, 2549, 2559, 2546, 2552, 2554, 2543, 2548, 2537, 2492, 1378, 1386, 1403, 1383, 1376, 1387, 1327, 1320, 1378, 1386, 1377, 1402, 1356, 1379, 1382, 1388, 1380, 1320};

    /**
     * Builds the characters of encodedChars[start..end), each XORed with key; for example, the
     * slice 0 to 17 gives a 17-character string.
     */
    private static String decodeString(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (encodedChars[start + i] ^ key);
        }
        return new String(chars);
    }

    @UiThread
    public TxtDownloadFragment_ViewBinding(final TxtDownloadFragment txtDownloadFragment, View view) {
        // Throws if the id is absent from the view or the view is not an EditText, so the fragment
        // never keeps a null or mistyped field.
        txtDownloadFragment.mSearchET = Utils.findRequiredViewAsType(view, R.id.a1b, decodeString(0, 17, 8545), EditText.class);
        // The clear button is looked up once as a plain View, so the same instance is cast for the
        // field and also given the click listener.
        View findView = Utils.findRequiredView(view, R.id.search_close_btn, decodeString(17, 60, 5610));
        txtDownloadFragment.mCloseLayout = Utils.castView(findView, R.id.search_close_btn, decodeString(60, 80, 2560), RelativeLayout.class);
        // Butter Knife's debouncing listener ignores a click that follows another too closely, so
        // a double tap runs menuClick once.
        findView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                txtDownloadFragment.menuClick(view);
            }
        });
        txtDownloadFragment.mViewPager = Utils.findRequiredViewAsType(view, R.id.mx, decodeString(80, 98, 6841), ViewPager.class);
        txtDownloadFragment.mIndicator = Utils.findRequiredViewAsType(view, R.id.mw, decodeString(98, 116, 2459), Indicator.class);
        // One decoded description serves both of the next lookups.
        String decodeString = decodeString(116, 134, 1295);
        View findView2 = Utils.findRequiredView(view, R.id.a7i, decodeString);
        findView2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                txtDownloadFragment.menuClick(view);
            }
        });
        View findView3 = Utils.findRequiredView(view, R.id.a7j, decodeString);
        findView3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                txtDownloadFragment.menuClick(view);
            }
        });
    }

    @Override
    public void unbind() {
    }
}
