/*
 * Binds the RecyclerView of DownloadTxtListFragment from the inflated layout: the constructor
 * looks the view up by resource id through ViewUtils.getView, with a decoded description and the
 * expected RecyclerView class.
 */
package com.nornenix.ebook.app.ui.fragment;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import app.view.ViewUtils;

import muguayuedu.xsapps.co.R;

public class DownloadTxtListFragment_ViewBinding implements Unbinder {
    /**
     * Holds the description string passed with the view lookup.
     */
    private static short[] ENCODED = {4425, 4422, 4426, 4419, 4427, 4367, 4360, 4418, 4477, 4426, 4428, 4438, 4428, 4419,
            4426, 4445, 4473, 4422, 4426, 4440, 4360};

    // XOR-decodes a slice of ENCODED with the given key
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (ENCODED[start + i] ^ key);
        }
        return new String(chars);
    }

    @UiThread
    public DownloadTxtListFragment_ViewBinding(DownloadTxtListFragment target, View source) {
        target.mRecyclerView = ViewUtils.getView(source, R.id.lz, decode(0, 21, 4399), RecyclerView.class);
    }

    /**
     * Nothing is released here, so the field keeps its view after unbind.
     */
    @Override
    public void unbind() {
    }
}
