/*
 * Lists hot search terms with a 1-based rank number beside each term.
 */
package com.nornenix.ebook.app.adapter;

import android.widget.TextView;

import com.nornenix.ebook.app.bean.SearchStr;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import app.util.AppUtils2;

import muguayuedu.xsapps.co.R;

public class HotSearchAdapter extends BaseQuickAdapter<SearchStr, BaseViewHolder> {

    public HotSearchAdapter() {
        super(R.layout.gp);
    }

    @Override
    public void convert(BaseViewHolder helper, SearchStr item) {
        TextView posTv = helper.getView(R.id.tr);
        posTv.setText(String.valueOf(helper.getLayoutPosition() + 1));
        // Positions 0 to 2, shown as ranks 1 to 3, get the highlight color; every other row has
        // its color set explicitly so a recycled view does not keep the highlight.
        if (helper.getLayoutPosition() < 3) {
            posTv.setTextColor(AppUtils2.getColorValue(R.color.color_F7B11B));
        } else {
            posTv.setTextColor(AppUtils2.getColorValue(R.color.color_666666));
        }
        helper.setText(R.id.ts, item.getStr());
    }
}
