package com.nornenix.ebook.app.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nornenix.ebook.app.ad.ads.AdViewBangDan;
import com.nornenix.ebook.app.bean.BookElement;

import org.json.JSONObject;

import app.image.ImageLoader;

import muguayuedu.xsapps.co.R;

/**
 * Rows of the book lists (list cover and title). With an ad config, the entry of type 3 shows
 * one list ad (the same view on every bind, loaded once, then refreshed).
 */
public class BookListAdapter extends BaseMultiItemQuickAdapter<BookElement, BaseViewHolder> {
    public final Activity activity;
    public final JSONObject adConfig;
    public final String adPosition;
    public AdViewBangDan bangDanAd;

    public BookListAdapter(Activity activity, JSONObject adConfig, String adPosition) {
        super(null);
        this.activity = activity;
        this.adConfig = adConfig;
        this.adPosition = adPosition;
        setDefaultViewTypeLayout(R.layout.book_list_item);
        addItemType(0, R.layout.book_list_item);
        addItemType(1, R.layout.book_list_item);
        if (adConfig != null) {
            bangDanAd = new AdViewBangDan(activity);
            bangDanAd.setAutoRefresh(false);
            addItemType(3, bangDanAd);
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, BookElement item) {
        if (helper.getItemViewType() == 3) {
            if (bangDanAd != null) {
                if (!bangDanAd.hasActivity()) {
                    bangDanAd.loadAds(activity, adConfig, adPosition);
                } else {
                    bangDanAd.refreshAd();
                }
            }
            return;
        }
        helper.setText(R.id.book_list_title, item.getTitle() == null ? "" : item.getTitle());
        if (!TextUtils.isEmpty(item.getCover())) {
            ImageLoader.loadImage(item.getCover(), (ImageView) helper.getView(R.id.book_list_cover));
        }
    }

    public void pause() {
        if (bangDanAd != null) {
            bangDanAd.pause();
        }
    }

    public void resume() {
        if (bangDanAd != null) {
            bangDanAd.resume();
        }
    }

    public void release() {
        if (bangDanAd != null) {
            bangDanAd.destroy();
        }
    }
}
