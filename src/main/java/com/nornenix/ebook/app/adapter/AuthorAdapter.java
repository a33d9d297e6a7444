/*
 * Binds each same-author book entry to a row: its cover image is loaded from the entry's image
 * value, then its name, author and latest chapter are set as text.
 */
package com.nornenix.ebook.app.adapter;

import android.widget.ImageView;

import com.nornenix.ebook.app.bean.Book;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import app.image.ImageLoader;

import muguayuedu.xsapps.co.R;

public class AuthorAdapter extends BaseQuickAdapter<Book.SameUserBooksNameBean, BaseViewHolder> {

    public AuthorAdapter() {
        super(R.layout.gn);
    }

    @Override
    public void convert(BaseViewHolder holder, Book.SameUserBooksNameBean item) {
        // An exception while binding one row is printed and leaves that row as it was, so one bad
        // item does not stop the list.
        try {
            ImageLoader.loadImage(item.getImg(), (ImageView) holder.getView(R.id.sx));
            holder.setText(R.id.tb, item.getName())
                    .setText(R.id.tp, item.getAuthor())
                    .setText(R.id.tk, item.getLastChapter());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
