package com.nornenix.ebook.app.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.nornenix.ebook.app.bean.BookElement;

import org.json.JSONObject;

import app.image.ImageLoader;

import muguayuedu.xsapps.co.R;

/**
 * Rows of the book lists (list cover and title). With an ad config, the entry of type 3 shows
 * one list ad (the same view on every bind, loaded once, then refreshed).
 */
public class BookListAdapter extends ListAdAdapter<BookElement> {

    public BookListAdapter(Activity activity, JSONObject adConfig, String adPosition) {
        super(activity, adConfig, adPosition, 3);
        setDefaultViewTypeLayout(R.layout.book_list_item);
        addItemType(0, R.layout.book_list_item);
        addItemType(1, R.layout.book_list_item);
        addItemType(2, R.layout.book_list_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, BookElement item) {
        if (convertAd(helper)) {
            return;
        }
        helper.setText(R.id.book_list_title, item.getTitle() == null ? "" : item.getTitle());
        if (!TextUtils.isEmpty(item.getCover())) {
            ImageLoader.loadImage(item.getCover(), (ImageView) helper.getView(R.id.book_list_cover));
        }
    }
}
