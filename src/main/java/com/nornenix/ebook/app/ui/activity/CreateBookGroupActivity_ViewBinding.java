/*
 * Binds the activity's RecyclerView field to the view with id bd. findRequiredViewAsType fails if
 * that view is missing or is not a RecyclerView, and puts the decoded 21-character description in
 * its error message. unbind clears nothing, so the field keeps its view after unbinding.
 */
package com.nornenix.ebook.app.ui.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import muguayuedu.xsapps.co.R;

/**
 * 新建分组
 *
 */
public class CreateBookGroupActivity_ViewBinding implements Unbinder {
    //加密存放的字符串数据，由 decode 按区间和密钥还原
    private static short[] ENCODED = {1418, 1413, 1417, 1408, 1416, 1484, 1483, 1409, 1470, 1417, 1423, 1429, 1423, 1408,
            1417, 1438, 1466, 1413, 1417, 1435, 1483};

    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (ENCODED[start + i] ^ key);
        }
        return new String(chars);
    }

    @UiThread
    public CreateBookGroupActivity_ViewBinding(CreateBookGroupActivity target, View view) {
        target.mRecyclerView = Utils.findRequiredViewAsType(view, R.id.bd, decode(0, 21, 1516), RecyclerView.class);
    }

    @Override
    public void unbind() {
    }
}
