package com.milalor.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milalor.data.bean.ComicBean;
import com.nornenix.ebook.app.ad.ads.AdViewBangDan;

import org.json.JSONObject;

import app.image.ImageLoader;

import muguayuedu.xsapps.co.R;

/**
 * Rows of a day of the comic update list (type 1): cover, name, category, author and the latest
 * chapter with its update time, in the rank row's layout without rank and score. With an ad config
 * the fragment's type 2 row shows a list ad loaded with it.
 */
public class ComicUpdateAdapter extends BaseMultiItemQuickAdapter<ComicBean, BaseViewHolder> {
    public final Activity activity;
    public final JSONObject adJson;
    public final String source;
    public AdViewBangDan adView;

    public ComicUpdateAdapter(Activity activity, JSONObject adJson, String source) {
        super(null);
        this.activity = activity;
        this.adJson = adJson;
        this.source = source;
        addItemType(1, R.layout.c1);
        if (adJson != null) {
            adView = new AdViewBangDan(activity);
            adView.setAutoRefresh(false);
            addItemType(2, adView);
        }
    }

    @Override
    public void convert(BaseViewHolder helper, ComicBean item) {
        if (helper.getItemViewType() == 2) {
            if (adView != null) {
                if (!adView.hasActivity())
                    adView.loadAds(activity, adJson, source);
                else
                    adView.refreshAd();
            }
            return;
        }
        try {
            ImageLoader.loadImage(item.getImg(), (ImageView) helper.getView(R.id.qc));
            helper.setText(R.id.qe, item.getName()).setText(R.id.qi, item.getCName()).setText(R.id.qb, item.getAuthor())
                    .setText(R.id.qd, item.getLastChapter() + " " + (item.getUpdateTime() == null ? "" : item.getUpdateTime()));
            helper.getView(R.id.qf).setVisibility(View.GONE);
            helper.getView(R.id.qh).setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
