/*
 * Binds comic categories in a list with two view types. Type 1 rows show a cover, name and count,
 * and type 2 rows show only a label image. Both types choose their drawables by the item's isMan
 * flag.
 */
package com.nornenix.ebook.app.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milalor.data.bean.ComicCategory;

import app.image.ImageLoader;
import app.util.AppUtils2;

import muguayuedu.xsapps.co.R;

public class ComicParentCategoryAdapter extends BaseMultiItemQuickAdapter<ComicCategory, BaseViewHolder> {

    public ComicParentCategoryAdapter() {
        super(null);
        addItemType(1, R.layout.c0);
        addItemType(2, R.layout.g6);
    }

    @Override
    public void convert(BaseViewHolder helper, ComicCategory item) {
        switch (helper.getItemViewType()){
            case 1:
                try {
                    ImageView bookCoverView = helper.getView(R.id.q_);
                    // isMan picks which of two drawables the loader is given as the placeholder
                    // for the cover.
                    int defaultCover = item.isMan() ? R.drawable.di : R.drawable.dh;
                    ImageLoader.loadImageWithPlaceholderFlag(item.getImage(), bookCoverView, defaultCover, false);
                    helper.setText(R.id.qa, item.getName());
                    helper.setText(R.id.q9, AppUtils2.getFormattedString(R.string.mj, item.getCount()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // This case has no try block, so an exception here propagates out of convert; item
            // types other than 1 and 2 get no binding at all.
            case 2:
                ImageView label = helper.getView(R.id.u6);
                label.setImageResource(item.isMan() ? R.drawable.dk : R.drawable.dj);
                break;
        }
    }
}
