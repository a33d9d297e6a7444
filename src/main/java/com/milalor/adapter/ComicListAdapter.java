package com.milalor.adapter;

import android.app.Activity;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milalor.data.bean.ComicElement;
import com.nornenix.ebook.app.ad.ads.AdViewBangDan;

import org.json.JSONObject;

import app.image.ImageLoader;

import muguayuedu.xsapps.co.R;

/**
 * Rows of the comic list tabs and of the user's own lists: a list's cover and title (types 1
 * and 2, which the list presenter sets; 0 for rows it leaves unset).
 * With an ad config the list fragment adds an element of type 3, which shows a list ad loaded
 * with that config and ad type.
 */
public class ComicListAdapter extends BaseMultiItemQuickAdapter<ComicElement, BaseViewHolder> {
    public final Activity activity;
    public final JSONObject adJson;
    public final String adType;
    public AdViewBangDan adView;

    public ComicListAdapter(Activity activity, JSONObject adJson, String adType) {
        super(null);
        this.activity = activity;
        this.adJson = adJson;
        this.adType = adType;
        addItemType(1, R.layout.comic_list_row);
        addItemType(2, R.layout.comic_list_row);
        addItemType(0, R.layout.comic_list_row);
        if (adJson != null) {
            adView = new AdViewBangDan(activity);
            adView.setAutoRefresh(false);
            addItemType(3, adView);
        }
    }

    @Override
    public void convert(BaseViewHolder helper, ComicElement item) {
        if (helper.getItemViewType() == 3) {
            if (adView != null) {
                if (!adView.hasActivity())
                    adView.loadAds(activity, adJson, adType);
                else
                    adView.refreshAd();
            }
            return;
        }
        try {
            ImageLoader.loadImage(item.getCover(), (ImageView) helper.getView(R.id.comic_list_row_cover));
            helper.setText(R.id.comic_list_row_title, item.getTitle());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void pause() {
        if (adView != null)
            adView.pause();
    }

    public void resume() {
        if (adView != null)
            adView.resume();
    }

    public void destroy() {
        if (adView != null)
            adView.destroy();
    }
}
