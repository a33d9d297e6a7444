/*
 * Lists books in type-1 rows and, when an ad config is given, shows one shared ad view for type-2
 * items. Each item's own type picks its layout. Type-1 rows show cover, name, category with
 * author, description, an optional score and, with showRank, a medal on layout positions 1 to 3.
 * The ad view is created once in the constructor: the first bind without an activity loads ads,
 * and later binds refresh them.
 */
package com.nornenix.ebook.app.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nornenix.ebook.app.ad.ads.AdViewBangDan;
import com.nornenix.ebook.app.bean.Book;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import app.image.ImageLoader;
import app.util.AppUtils2;

import muguayuedu.xsapps.co.R;

import org.json.JSONObject;

public class BookCategoryAdapter extends BaseMultiItemQuickAdapter<Book, BaseViewHolder> {

    private static short[] xorTable = {8311, 8311, 8235, 8311, 8311};

    /**
     * Builds a string by XORing each table entry in [start, end) with key.
     */
    private static String decodeString(int start, int end, int key) {
        char[] decoded = new char[end - start];
        for (int i = 0; i < end - start; i ++) {
            decoded[i] = (char) (xorTable[start + i] ^ key);
        }
        return new String(decoded);
    }

    public BookCategoryAdapter(Activity activity, JSONObject adConfig, String adPosition) {
        // showRank defaults to false.
        this(activity, adConfig, false, adPosition);
    }

    public BookCategoryAdapter(Activity activity, JSONObject adConfig, boolean showRank, String adPosition) {
        // Starts with no data; items are supplied later through the adapter's data methods.
        super(null);
        this.showRank = showRank;
        this.activity = activity;
        this.adConfig = adConfig;
        this.adPosition = adPosition;
        addItemType(1, R.layout.gn);
        // Without a config no type-2 layout is registered and bangDanAd stays null, so every ad
        // call here does nothing. Auto-refresh is off, so the ad only changes when a type-2 row is
        // bound.
        if (adConfig != null) {
            bangDanAd = new AdViewBangDan(activity);
            bangDanAd.setAutoRefresh(false);
            addItemType(2, bangDanAd);
        }
    }

    /**
     * Same as the four-argument constructor, except that gridLayout picks the book row layout.
     */
    public BookCategoryAdapter(Activity activity, JSONObject adConfig, boolean showRank, boolean gridLayout, String adPosition) {
        super(null);
        this.showRank = showRank;
        this.activity = activity;
        this.adConfig = adConfig;
        this.adPosition = adPosition;
        addItemType(1, gridLayout ? R.layout.go : R.layout.gn);
        if (adConfig != null) {
            bangDanAd = new AdViewBangDan(activity);
            bangDanAd.setAutoRefresh(false);
            addItemType(2, bangDanAd);
        }
    }

    @Override
    public void convert(BaseViewHolder helper, Book item) {
        switch (helper.getItemViewType()) {
            case 1:
                try {
                    ImageLoader.loadImage(item.getImg(), (ImageView) helper.getView(R.id.sx));
                    // The separator between category and author comes from the table.
                    helper.setText(R.id.tb, item.getName())
                            .setText(R.id.tp, item.getCName() + decodeString(0, 5, 8279) + item.getAuthor())
                            .setText(R.id.tk, item.getDesc());
                    TextView tvRating = helper.getView(R.id.ti);
                    // Only a score of exactly 0 hides the rating; any other value, negative
                    // included, is formatted through the string resource.
                    if (item.getScore() != 0) {
                        tvRating.setText(AppUtils2.getFormattedString(R.string.vi, item.getScore()));
                        tvRating.setVisibility(View.VISIBLE);
                    } else {
                        tvRating.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Medals go by layout position: positions 1, 2 and 3 get the three images, and
                // position 0 and everything after 3 are hidden. Visibility is set in both
                // directions because a recycled row may still show an old medal.
                if (showRank) {
                    ImageView view = (ImageView) helper.getView(R.id.pu);
                    int position = helper.getLayoutPosition();
                    if (position == 1) {
                        view.setImageResource(R.drawable.ic);
                        if (view.getVisibility() != View.VISIBLE) {
                            view.setVisibility(View.VISIBLE);
                        }
                    } else if (position == 2) {
                        view.setImageResource(R.drawable.ie);
                        if (view.getVisibility() != View.VISIBLE) {
                            view.setVisibility(View.VISIBLE);
                        }
                    } else if (position == 3) {
                        view.setImageResource(R.drawable.id);
                        if (view.getVisibility() != View.VISIBLE) {
                            view.setVisibility(View.VISIBLE);
                        }
                    } else {
                        if (view.getVisibility() != View.GONE) {
                            view.setVisibility(View.GONE);
                        }
                    }
                }
                break;
            case 2:
                if (bangDanAd != null) {
                    // Loads on a bind where the ad view reports no activity; otherwise the same
                    // view is refreshed.
                    if (!bangDanAd.hasActivity()) {
                        bangDanAd.loadAds(activity, adConfig, adPosition);
                    } else {
                        bangDanAd.refreshAd();
                    }
                }
                break;
        }
    }

    public void releaseAd() {
        // The field still refers to the destroyed view afterwards.
        if (bangDanAd != null) {
            bangDanAd.destroy();
        }
    }

    public void pauseAd() {
        if (bangDanAd != null) {
            bangDanAd.pause();
        }
    }

    public void resumeAd() {
        if (bangDanAd != null) {
            bangDanAd.resume();
        }
    }

    public final boolean showRank;

    public AdViewBangDan bangDanAd;

    public final Activity activity;

    public final JSONObject adConfig;

    public final String adPosition;
}
