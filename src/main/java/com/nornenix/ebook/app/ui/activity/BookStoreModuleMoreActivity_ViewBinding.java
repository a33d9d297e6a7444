/*
 * Binds the pull-to-refresh layout and the list of the category book screen into the activity's
 * fields when constructed, and clears both on unbind. The ids are the same ones named in the
 * activity's @BindView annotations, and the strings given to the lookup are decoded from a local
 * table.
 */
package com.nornenix.ebook.app.ui.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import app.view.ViewUtils;

import com.chanven.lib.cptr.PtrClassicFrameLayout;

import muguayuedu.xsapps.co.R;

/**
 * 分类更多界面
 */
public class BookStoreModuleMoreActivity_ViewBinding implements Unbinder {
    private BookStoreModuleMoreActivity target;

    /**
     * Slices 0–30 and 30–51 are decoded with separate keys in the constructor.
     */
    private static short[] $ = {9067, 9060, 9064, 9057, 9065, 9005, 9002, 9056, 9053, 9081, 9087, 9038, 9057, 9068,
            9086, 9086, 9060, 9070, 9035, 9087, 9068, 9056, 9064, 9025, 9068, 9076, 9058, 9080, 9081, 9002, 5107, 5116,
            5104, 5113, 5105, 5045, 5042, 5112, 5063, 5104, 5110, 5100, 5110, 5113, 5104, 5095, 5059, 5116, 5104, 5090,
            5042};

    // XOR-decodes the slice [start, end) of the table with the given key
    private static String $(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            // Each entry is XORed with the key and narrowed to a char, so the output length always
            // equals end minus start.
            chars[index] = (char) ($[start + index] ^ key);
        }
        return new String(chars);
    }

    @UiThread
    public BookStoreModuleMoreActivity_ViewBinding(BookStoreModuleMoreActivity bookStoreMoreActivity, View view) {
        this.target = bookStoreMoreActivity;
        bookStoreMoreActivity.mPtrClassicFrameLayout = ViewUtils.getView(view, R.id.zt, $(0, 30, 8973), PtrClassicFrameLayout.class);
        bookStoreMoreActivity.mRecyclerView = ViewUtils.getView(view, R.id.a0i, $(30, 51, 5013), RecyclerView.class);
    }

    @Override
    public void unbind() {
        BookStoreModuleMoreActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields makes a repeated unbind throw; setRefreshing in the
        // activity checks mPtrClassicFrameLayout for null, so it tolerates the field being cleared
        // here.
        this.target = null;

        target.mPtrClassicFrameLayout = null;
        target.mRecyclerView = null;
    }
}
