/*
 * Shows each same-category book as a cover and a name in layout gm, printing any exception raised
 * while binding.
 */
package com.nornenix.ebook.app.adapter;

import android.widget.ImageView;

import com.nornenix.ebook.app.bean.Book;
import app.image.ImageLoader;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import muguayuedu.xsapps.co.R;

public class RecommendAdapter extends BaseQuickAdapter<Book.SameCategoryBooksNameBean, BaseViewHolder> {
    public RecommendAdapter() {
        super(R.layout.gm);

    }

    @Override
    public void convert(BaseViewHolder helper, Book.SameCategoryBooksNameBean item) {
        try {
            ImageView ivCover = helper.getView(R.id.sw);
            // Covers always load through loadImage, never through the placeholder call that
            // NewStoreAdapter uses for non-novel books.
            ImageLoader.loadImage(item.getImg(), ivCover);
            helper.setText(R.id.t6,item.getName());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
