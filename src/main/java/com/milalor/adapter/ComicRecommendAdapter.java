/*
 * Binds same-category recommendations into one fixed layout, with the cover in sw and the name in
 * t6.
 */
package com.milalor.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milalor.data.bean.ComicBean;

import app.image.ImageLoader;

import muguayuedu.xsapps.co.R;

public class ComicRecommendAdapter extends BaseQuickAdapter<ComicBean.SameCategoryBooksNameBean, BaseViewHolder> {
    public ComicRecommendAdapter() {
        super(R.layout.gm);
    }

    @Override
    public void convert(BaseViewHolder helper, ComicBean.SameCategoryBooksNameBean item) {
        // Any failure here is printed, and the row is left partly filled.
        try {
            ImageLoader.loadImage(item.getImg(), (ImageView) helper.getView(R.id.sw));
            helper.setText(R.id.t6, item.getName());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
