/*
 * Binds a ranking list in which type 1 rows show a comic's cover, name, category, author,
 * description and either a medal image or a score. An optional type 2 row holds one ad view. That
 * ad view exists only when a JSON config is passed; it loads on its first bind and refreshes on
 * later ones. The host passes lifecycle events to it through pauseAd, resumeAd and destroyAd.
 */
package com.milalor.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nornenix.ebook.app.ad.ads.AdViewBangDan;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milalor.data.bean.ComicBean;

import app.image.ImageLoader;
import app.util.AppUtils2;

import muguayuedu.xsapps.co.R;

import org.json.JSONObject;

public class ComicRankAdapter extends BaseMultiItemQuickAdapter<ComicBean, BaseViewHolder> {
    public final Activity activity;
    public final JSONObject rankJson;
    public final boolean showRank;
    /**
     * When true, rows without a medal show their score. When false, scores stay hidden everywhere.
     */
    public final boolean showScoreAll;
    public final String sourceTag;
    public AdViewBangDan rankAdView;

    /**
     * Set to the layout position of the first type-1 row bound while showRank is on, then never
     * changed. That row and the next two get the three medal images. If the first comic sits at
     * position 1, medals go to positions 1, 2 and 3.
     */
    public int selectedPosition = -1;

    public ComicRankAdapter(Activity activity, JSONObject json, boolean showRank, String tag) {
        this(activity, json, showRank, true, tag);
    }

    public ComicRankAdapter(Activity activity, JSONObject json, boolean showRank, boolean showScoreAll, String tag) {
        super(null);
        this.showRank = showRank;
        this.showScoreAll = showScoreAll;
        this.activity = activity;
        this.rankJson = json;
        this.sourceTag = tag;
        addItemType(1, R.layout.c1);

        // The ad type is registered only with a config, so without one a type 2 item has no
        // layout.
        if (json != null) {
            rankAdView = new AdViewBangDan(activity);
            rankAdView.setAutoRefresh(false);
            addItemType(2, rankAdView);
        }
    }

    @Override
    public void convert(BaseViewHolder helper, ComicBean item) {
        int itemViewType = helper.getItemViewType();
        switch (itemViewType) {
            case 1:
                try {
                    ImageLoader.loadImage(item.getImg(), (ImageView) helper.getView(R.id.qc));
                    helper.setText(R.id.qe, item.getName()).setText(R.id.qi, item.getCName()).setText(R.id.qb, item.getAuthor()).setText(R.id.qd, item.getDesc());
                    TextView score = helper.getView(R.id.qh);
                    score.setText(AppUtils2.getFormattedString(R.string.vi, item.getScore()));
                    if (showRank) {
                        ImageView rank = helper.getView(R.id.qf);
                        int position = helper.getLayoutPosition();
                        if (selectedPosition == -1) {
                            selectedPosition = position;
                        }
                        // Medal rows hide the score. Each visibility check avoids calling set when
                        // the state already matches.
                        if (position == selectedPosition) {
                            rank.setImageResource(R.drawable.dz);
                            if (rank.getVisibility() != View.VISIBLE) rank.setVisibility(View.VISIBLE);
                            if (score.getVisibility() != View.GONE) score.setVisibility(View.GONE);
                        } else if (position == (selectedPosition + 1)) {
                            rank.setImageResource(R.drawable.e0);
                            if (rank.getVisibility() != View.VISIBLE) rank.setVisibility(View.VISIBLE);
                            if (score.getVisibility() != View.GONE) score.setVisibility(View.GONE);
                        } else if (position == (selectedPosition + 2)) {
                            rank.setImageResource(R.drawable.e1);
                            if (rank.getVisibility() != View.VISIBLE) rank.setVisibility(View.VISIBLE);
                            if (score.getVisibility() != View.GONE) score.setVisibility(View.GONE);
                        } else {
                            // Past the top three the medal is hidden, and the score shows only
                            // when showScoreAll is true.
                            if (rank.getVisibility() != View.GONE) rank.setVisibility(View.GONE);
                            if (showScoreAll) {
                                if (score.getVisibility() != View.VISIBLE) score.setVisibility(View.VISIBLE);
                            } else {
                                if (score.getVisibility() != View.GONE) score.setVisibility(View.GONE);
                            }
                        }
                    } else {
                        if (showScoreAll) {
                            if (score.getVisibility() != View.VISIBLE) score.setVisibility(View.VISIBLE);
                        } else {
                            if (score.getVisibility() != View.GONE) score.setVisibility(View.GONE);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 2:
                if (rankAdView != null) {
                    // The first bind loads the ad with the config and tag. Later binds only
                    // refresh it.
                    if (!rankAdView.hasActivity()) {
                        rankAdView.loadAds(activity, rankJson, sourceTag);
                    } else {
                        rankAdView.refreshAd();
                    }
                }
                break;
        }
    }

    public void destroyAd() {
        if (this.rankAdView != null) this.rankAdView.destroy();
    }

    public void pauseAd() {
        if (this.rankAdView != null) this.rankAdView.pause();
    }

    public void resumeAd() {
        if (this.rankAdView != null) this.rankAdView.resume();
    }
}
