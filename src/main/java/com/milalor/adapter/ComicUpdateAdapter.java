package com.milalor.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.nornenix.ebook.app.adapter.ListAdAdapter;
import com.milalor.data.bean.ComicBean;

import org.json.JSONObject;

import app.image.ImageLoader;

import muguayuedu.xsapps.co.R;

/**
 * Rows of a day of the comic update list (type 1): cover, name, category, author and the latest
 * chapter with its update time, in the rank row's layout without rank and score. With an ad config
 * the fragment's type 2 row shows a list ad loaded with it.
 */
public class ComicUpdateAdapter extends ListAdAdapter<ComicBean> {

    public ComicUpdateAdapter(Activity activity, JSONObject adJson, String source) {
        super(activity, adJson, source, 2);
        addItemType(1, R.layout.c1);
    }

    @Override
    public void convert(BaseViewHolder helper, ComicBean item) {
        if (convertAd(helper))
            return;
        try {
            ImageLoader.loadImage(item.getImg(), (ImageView) helper.getView(R.id.qc));
            helper.setText(R.id.qe, item.getName()).setText(R.id.qi, item.getCName()).setText(R.id.qb, item.getAuthor())
                    .setText(R.id.qd, item.getLastChapter() + " " + (item.getUpdateTime() == null ? "" : item.getUpdateTime()));
            helper.getView(R.id.qf).setVisibility(View.GONE);
            helper.getView(R.id.qh).setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
