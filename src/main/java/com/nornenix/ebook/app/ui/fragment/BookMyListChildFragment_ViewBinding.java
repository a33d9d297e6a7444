/*
 * Binds the two views of BookMyListChildFragment by id. The constructor looks each one up in the
 * inflated layout and assigns it to the fragment's public field.
 */
package com.nornenix.ebook.app.ui.fragment;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import app.view.ViewUtils;

import com.milalor.ui.widget.PublicLoadingView;

import muguayuedu.xsapps.co.R;

public class BookMyListChildFragment_ViewBinding implements Unbinder {

    private static short[] $ = {2473, 2470, 2474, 2467, 2475, 2543, 2536, 2466, 2463, 2490, 2477, 2467, 2470, 2476,
            2435, 2464, 2478, 2475, 2470, 2465, 2472, 2457, 2470, 2474, 2488, 2536, 6629, 6634, 6630, 6639, 6631, 6563,
            6564, 6638, 6609, 6630, 6624, 6650, 6624, 6639, 6630, 6641, 6613, 6634, 6630, 6644, 6564};

    // Decodes an XOR-masked string from the table above.
    private static String $(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) ($[start + i] ^ key);
        }
        return new String(chars);
    }

    @UiThread
    public BookMyListChildFragment_ViewBinding(BookMyListChildFragment t, View source) {
        // ViewUtils.getView takes the id, a decoded text and the expected class. The fields must
        // stay public so this class can set them, and unbind is empty, so they keep their views
        // after unbinding.
        t.mPublicLoadingView = ViewUtils.getView(source, R.id.lm, $(0, 26, 2511), PublicLoadingView.class);
        t.mRecyclerView = ViewUtils.getView(source, R.id.ln, $(26, 47, 6531), RecyclerView.class);
    }

    @Override
    public void unbind() {
    }
}
