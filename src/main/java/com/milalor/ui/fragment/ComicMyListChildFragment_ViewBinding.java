/*
 * Fills ComicMyListChildFragment's loading view and recycler view from the inflated layout, using
 * the same ids as its @BindView fields. Each view is cast to its class, and a description string
 * from decodeString is passed with the id; unbind does nothing.
 */
package com.milalor.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import app.view.ViewUtils;

import com.milalor.ui.widget.PublicLoadingView;

import muguayuedu.xsapps.co.R;

public class ComicMyListChildFragment_ViewBinding implements Unbinder {
    private static short[] encodedChars = {2827,2820,2824,2817,2825,2893,2890,2816,2877,2840,2831,2817,2820,2830,2849,2818,2828,2825,2820,2819,2826,2875,2820,2824,2842,2890,10010,10005,10009,10000,10008,10076,10075,10001,10030,10009,10015,9989,10015,10000,10009,9998,10026,10005,10009,9995,10075};
    /**
     * Each char is one short from [start, end) XORed with key.
     */
    private static String decodeString(int start,int end,int key){
        char[] arr = new char[end-start];
        for (int i = 0; i < end-start; i++){
            arr[i] = (char) (encodedChars[start+i] ^ key);
        }
        return new String(arr);
    }
    @UiThread
    public ComicMyListChildFragment_ViewBinding(ComicMyListChildFragment fragment, View source) {
        // Must run before the fragment's initView, which calls methods on mRecyclerView.
        fragment.mPublicLoadingView = ViewUtils.getView(source, R.id.lx, decodeString(0,26,2925), PublicLoadingView.class);
        fragment.mRecyclerView = ViewUtils.getView(source, R.id.ly, decodeString(26,47,10108), RecyclerView.class);
    }

    /**
     * Leaves both fields set.
     */
    @CallSuper
    public void unbind() {
    }
}
