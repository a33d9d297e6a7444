/*
 * Binds one same-author book to a row: it loads the cover image and sets the name, plus the author
 * and the latest chapter each inserted into a string resource. Any exception while binding is
 * printed, and the views set before the failure keep their new values.
 */
package com.milalor.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milalor.data.bean.ComicBean;

import app.image.ImageLoader;
import app.util.AppUtils2;

import muguayuedu.xsapps.co.R;

public class ComicAuthorAdapter extends BaseQuickAdapter<ComicBean.SameUserBooksNameBean, BaseViewHolder> {

    public ComicAuthorAdapter() {
        // All rows share the single R.layout.gn layout.
        super(R.layout.gn);
    }

    @Override
    public void convert(BaseViewHolder helper, ComicBean.SameUserBooksNameBean item) {
        try{
            ImageLoader.loadImagePlaceholder(item.getImg(), (ImageView) helper.getView(R.id.sx));
            helper.setText(R.id.tb,item.getName());
            helper.setText(R.id.tp, AppUtils2.getFormattedString(R.string.vf,item.getAuthor()));
            helper.setText(R.id.tk,AppUtils2.getFormattedString(R.string.vg,item.getLastChapter()));
        }catch(Exception exception){
            exception.printStackTrace();
        }
    }
}
