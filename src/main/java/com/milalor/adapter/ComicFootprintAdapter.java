/*
 * Shows footprint rows, and optionally one kind of ad row, in a multi-type list. Type 1 rows are
 * filled from ComicFootprint fields. Type 2 rows use a single ad view that is created only when
 * the constructor is given showAd. Binding a type 2 row loads ads on first use and refreshes them
 * after that. The host must forward its pause, resume and destroy events to the matching methods,
 * which do nothing when there is no ad view.
 */
package com.milalor.adapter;

import android.app.Activity;
import android.widget.ImageView;

import com.nornenix.ebook.app.ad.ads.AdViewBangDan;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milalor.data.bean.ComicFootprint;

import app.config.RemoteConfig;
import app.image.ImageLoader;

import muguayuedu.xsapps.co.R;

public class ComicFootprintAdapter extends BaseMultiItemQuickAdapter<ComicFootprint, BaseViewHolder> {
    /**
     * Encoded characters for the separator placed between category and author; decodeString(0, 5,
     * ...) uses all five entries.
     */
    private static short[] encodedData = {6338, 6338, 6302, 6338, 6338};

    // XOR-decodes the slice encodedData[start, end) with the given key.
    private static String decodeString(int start, int end, int key) {
        char[] chars = new char[(end - start)];
        for (int i = 0; i < (end - start); i++) {
            chars[i] = (char) (key ^ ((int) encodedData[(start + i)]));
        }
        return new String(chars);
    }
    public final Activity activity;
    /**
     * Stays null when showAd is false, and every use checks for null first.
     */
    public AdViewBangDan adView;
    /**
     * Passed to loadAds along with the remote placement configuration.
     */
    public final String source;


    public ComicFootprintAdapter(Activity activity, boolean showAd, String source) {
        // The null argument starts the adapter with no items; data is supplied later.
        super(null);
        this.activity = activity;
        this.source = source;
        addItemType(1, R.layout.gn);
        if (showAd) {
            AdViewBangDan adView = new AdViewBangDan(activity);
            this.adView = adView;
            // The same AdViewBangDan instance is registered for item type 2, so every type 2 row
            // shows this one view.
            addItemType(2, adView);
        }
    }

    @Override
    public void convert(BaseViewHolder helper, ComicFootprint item) {
        int viewType = helper.getItemViewType();
        if (viewType != 1) {
            if (viewType == 2 && this.adView != null) {
                // When hasActivity is false, ads are loaded with the activity, the remote
                // placement configuration and the source; otherwise the existing ad is only
                // refreshed.
                if (!this.adView.hasActivity())
                    this.adView.loadAds(this.activity, RemoteConfig.getInstance().getPlacementConfig(), this.source);
                else {
                    this.adView.refreshAd();
                }
            }
        } else {

                ImageLoader.loadImagePlaceholder(item.getIcon(), (ImageView) helper.getView(R.id.sx));
                helper.setText(R.id.tb, item.getName());
                helper.setText(R.id.tp, item.getCategory() + decodeString(0,5,0x18e2) + item.getAuthor());

                helper.setText(R.id.tk, item.getContent());
        }
    }

    public void onPause() {
        if (this.adView != null) {
            adView.pause();
        }
    }

    public void onResume() {
        if (this.adView != null) {
            adView.resume();
        }
    }

    public void onDestroy() {
        if (this.adView != null) {
            adView.destroy();
        }
    }

}
