/*
 * Binds TxtDownloadSearchFragment: each of the history list, site pager, indicator and rectangle
 * ad is found by id, type-checked and stored in the fragment. The clear-history button gets a
 * debouncing click listener that calls menuClick. Each lookup passes a description decoded from
 * encodedChars, and Butter Knife's Utils uses it in the exception raised when a view is missing or
 * of the wrong type.
 */
package com.nornenix.ebook.app.ui.fragment;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nornenix.ebook.app.ad.ads.AdViewRectangle;
import com.nornenix.ebook.app.widget.ContentViewPager;

import com.shizhefei.view.indicator.Indicator;

import muguayuedu.xsapps.co.R;

public class TxtDownloadSearchFragment_ViewBinding implements Unbinder {

    /**
     * Read only through decodeString, in five slices with a key each, one per view looked up
     * below.
     */
    private static short[] encodedChars = {8039, 8040, 8036, 8045, 8037, 7969, 7974, 8044, 8019, 8036, 8034, 8056, 8034, 8045, 8036, 8051, 8023, 8040, 8036, 8054, 7974, 6490, 6485, 6489, 6480, 6488, 6428, 6427, 6481, 6506, 6485, 6489, 6475, 6508, 6493, 6491, 6489, 6478, 6427, 7488, 7503, 7491, 7498, 7490, 7430, 7425, 7499, 7535, 7496, 7490, 7503, 7493, 7495, 7506, 7497, 7508, 7425, 8431, 8416, 8428, 8421, 8429, 8361, 8366, 8420, 8392, 8429, 8415, 8416, 8428, 8446, 8411, 8428, 8426, 8445, 8424, 8423, 8430, 8421, 8428, 8366, 1844, 1852, 1837, 1841, 1846, 1853, 1913, 1918, 1844, 1852, 1847, 1836, 1818, 1845, 1840, 1850, 1842, 1918};

    /**
     * Builds the characters of encodedChars[start..end), each XORed with key; for example, the
     * slice 0 to 21 gives 21 characters.
     */
    private static String decodeString(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (encodedChars[start + i] ^ key);
        }
        return new String(chars);
    }

    @UiThread
    public TxtDownloadSearchFragment_ViewBinding(final TxtDownloadSearchFragment txtDownloadSearchFragment, View view) {
        // Each of these lookups throws if the bound view lacks the id or holds another type, so
        // the fields are never left null or mistyped.
        txtDownloadSearchFragment.mRecyclerView = Utils.findRequiredViewAsType(view, R.id.mz, decodeString(0, 21, 7937), RecyclerView.class);
        txtDownloadSearchFragment.mViewPager = Utils.findRequiredViewAsType(view, R.id.n4, decodeString(21, 39, 6460), ContentViewPager.class);
        txtDownloadSearchFragment.mIndicator = Utils.findRequiredViewAsType(view, R.id.m6, decodeString(39, 57, 7462), Indicator.class);
        txtDownloadSearchFragment.mAdViewRectangle = Utils.findRequiredViewAsType(view, R.id.d_, decodeString(57, 81, 8329), AdViewRectangle.class);
        // The clear button is not stored, so it needs no cast; its listener is the only reference
        // kept.
        View findView = Utils.findRequiredView(view, R.id.my, decodeString(81, 99, 1881));
        findView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                txtDownloadSearchFragment.menuClick();
            }
        });
    }

    @Override
    public void unbind() {
    }
}
