/*
 * Shows search-history keywords, each row a fixed icon beside the keyword text.
 */
package com.nornenix.ebook.app.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import muguayuedu.xsapps.co.R;

public class HistoryKeyAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public HistoryKeyAdapter() {
        super(R.layout.gu);
    }

    @Override
    public void convert(BaseViewHolder helper, String item) {
        ImageView backIconIv = helper.getView(R.id.tq);
        // The icon is set from a literal resource id rather than an R constant, so it depends on
        // this build's generated resource table.
        backIconIv.setImageResource(2131231075);
        helper.setText(R.id.ts, item);
    }
}
