/*
 * Binds category entries into a multi-type list. View types 1 and 2 share one layout, but only
 * type 1 rows get a cover, name and formatted count. Type 2 rows are left as inflated.
 */
package com.nornenix.ebook.app.adapter;

import android.widget.ImageView;

import com.nornenix.ebook.app.bean.Classify;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import app.image.ImageLoader;
import app.util.AppUtils2;

import muguayuedu.xsapps.co.R;

public class BookParentCategoryAdapter extends BaseMultiItemQuickAdapter<Classify, BaseViewHolder> {

    public BookParentCategoryAdapter() {
        // Starts with no data; items arrive later, and each item's type picks one of the layouts
        // registered below.
        super(null);
        addItemType(1, R.layout.g7);
        addItemType(2, R.layout.g7);
    }

    @Override
    public void convert(BaseViewHolder helper, Classify item) {
        if (helper.getItemViewType() == 1) {
            try {
                ImageView bookCoverView = helper.getView(R.id.q_);
                ImageLoader.loadImageWithPlaceholder(item.getImage(), bookCoverView, R.drawable.d7, false);
                helper.setText(R.id.qa, item.getName());
                // The count goes into a formatted string resource; a failure anywhere in this
                // block is logged and can leave the row partly bound.
                helper.setText(R.id.q9, AppUtils2.getFormattedString(R.string.mj, item.getCount()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
