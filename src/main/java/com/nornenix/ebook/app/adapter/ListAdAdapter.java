package com.nornenix.ebook.app.adapter;

import android.app.Activity;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.nornenix.ebook.app.ad.ads.AdViewBangDan;

import org.json.JSONObject;

/**
 * Base for the list adapters with one list ad: with an ad config, the rows of the ad type show the
 * same view on every bind, loaded once with the config and ad source, then refreshed.
 */
public abstract class ListAdAdapter<T extends MultiItemEntity> extends BaseMultiItemQuickAdapter<T, BaseViewHolder> {
    public final Activity activity;
    public final JSONObject adJson;
    public final String adSource;
    public final int adType;
    public AdViewBangDan adView;

    protected ListAdAdapter(Activity activity, JSONObject adJson, String adSource, int adType) {
        super(null);
        this.activity = activity;
        this.adJson = adJson;
        this.adSource = adSource;
        this.adType = adType;
        if (adJson != null) {
            adView = new AdViewBangDan(activity);
            adView.setAutoRefresh(false);
            addItemType(adType, adView);
        }
    }

    /** Binds the row if it is the ad row; says whether it was. */
    protected boolean convertAd(BaseViewHolder helper) {
        if (helper.getItemViewType() != adType) {
            return false;
        }
        if (adView != null && !adView.hasActivity()) {
            adView.loadAds(activity, adJson, adSource);
        } else if (adView != null) {
            adView.refreshAd();
        }
        return true;
    }

    public void pause() {
        if (adView != null) {
            adView.pause();
        }
    }

    public void resume() {
        if (adView != null) {
            adView.resume();
        }
    }

    public void release() {
        if (adView != null) {
            adView.destroy();
        }
    }
}
