/*
 * Binds the book-list detail screen's two views, a RecyclerView and a PublicLoadingView, onto the
 * activity's fields by looking each one up by resource id in the given source view, along with the
 * expected class and a string label. unbind does nothing, so the fields keep their view references
 * after unbinding.
 */
package com.nornenix.ebook.app.ui.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import app.view.ViewUtils;

import com.milalor.ui.widget.PublicLoadingView;

import muguayuedu.xsapps.co.R;

public class BookListDetailActivity_ViewBinding implements Unbinder {
    private static short[] STRINGS = {8945, 8958, 8946, 8955, 8947, 8887, 8880, 8954, 8901, 8946, 8948, 8942, 8948,
            8955, 8946, 8933, 8897, 8958, 8946, 8928, 8880, 3323, 3316, 3320, 3313, 3321, 3261, 3258, 3312, 3277, 3304,
            3327, 3313, 3316, 3326, 3281, 3314, 3324, 3321, 3316, 3315, 3322, 3275, 3316, 3320, 3306, 3258};

    // Decodes an XOR-masked string from the table.
    private static String decode(int start, int end, int key) {
        // The result has exactly end - start characters, and each one is the table entry XORed
        // with key and narrowed to a char.
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (STRINGS[start + index] ^ key);
        }
        return new String(chars);
    }

    @UiThread
    public BookListDetailActivity_ViewBinding(BookListDetailActivity target, View source) {
        // The range 0 to 21 and the range 21 to 47 together cover the whole table, and each range
        // has its own key.
        target.mRecyclerView = ViewUtils.getView(source, R.id.a0i, decode(0, 21, 8855), RecyclerView.class);
        target.mPublicLoadingView = ViewUtils.getView(source, R.id.yk, decode(21, 47, 3229), PublicLoadingView.class);
    }

    @Override // butterknife.Unbinder
    public void unbind() {
    }
}
