package com.nornenix.ebook.app.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.milalor.ui.activity.ComicRankActivity;
import com.nornenix.ebook.app.bean.ComicStoreBean;
import com.shizhefei.view.indicator.ScrollIndicatorView;

import java.util.List;

import muguayuedu.xsapps.co.R;

/**
 * The rank block of the comic store feed: ComicNewStoreAdapter registers one instance as its item
 * type 12 and hands it the rank tabs through bindTopTabs. Its views are bound by
 * ComicStoreRankLayout_ViewBinding; the more button opens the comic rank page.
 */
public class ComicStoreRankLayout extends LinearLayout {
    public LinearLayout topRankLayout;
    public LinearLayout listLayout;
    public ScrollIndicatorView topIndicatorView;
    public RecyclerView topRecyclerView;

    public ComicStoreRankLayout(Context context) {
        super(context);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.comic_store_rank_layout, this, true);
        ButterKnife.bind(this, this);
    }

    /**
     * The block shows only when the feed asks for it and has tabs to show.
     */
    public void bindTopTabs(boolean visible, boolean grouped, List<ComicStoreBean.TopTabsBean> tabs) {
        setVisibility(visible && tabs != null && !tabs.isEmpty() ? VISIBLE : GONE);
    }

    public void menuClick() {
        ComicRankActivity.start(getContext());
    }
}
