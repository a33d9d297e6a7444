/*
 * Binds UserServiceWebviewActivity's single loading view from id ml, using a description decoded
 * from range 0–19 of its own table; unbind does nothing.
 */
package com.nornenix.ebook.app.ui.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.milalor.ui.widget.PublicLoadingView;

import muguayuedu.xsapps.co.R;

public class UserServiceWebviewActivity_ViewBinding implements Unbinder {
    private static short[] encodedStrings = {10015, 10000, 10012, 10005, 10013, 10073, 10078, 10005, 10006, 10008, 10013, 10000,
            10007, 10014, 10031, 10000, 10012, 9998, 10078};

    // 按区间和密钥还原加密字符串
    private static String decodeString(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (encodedStrings[start + i] ^ key);
        }
        return new String(chars);
    }

    @UiThread
    public UserServiceWebviewActivity_ViewBinding(UserServiceWebviewActivity target, View source) {
        // ButterKnife throws if ml is missing or is not a PublicLoadingView, and the decoded
        // description appears in that error.
        target.loadingView = Utils.findRequiredViewAsType(source, R.id.ml, decodeString(0, 19, 10105), PublicLoadingView.class);
    }

    @Override
    public void unbind() {
    }
}
