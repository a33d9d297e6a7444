package com.nornenix.ebook.app.widget;

import android.content.Context;
import android.widget.LinearLayout;

import com.nornenix.ebook.app.bean.StoreBean;

import java.util.List;

/**
 * The rank block of the book store feed: NewStoreAdapter registers one instance as its item type
 * 12 and hands it the rank tabs through bindTopTabs.
 */
public class StoreRankLayout extends LinearLayout {

    public StoreRankLayout(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    /**
     * The block shows only when the feed asks for it and has tabs to show.
     */
    public void bindTopTabs(boolean visible, boolean more, List<StoreBean.TopTabsBean> tabs) {
        setVisibility(visible && tabs != null && !tabs.isEmpty() ? VISIBLE : GONE);
    }
}
