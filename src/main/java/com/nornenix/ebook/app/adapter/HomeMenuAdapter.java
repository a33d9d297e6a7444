/*
 * Binds home menu entries with an icon, a title and a new marker whose visibility comes from a
 * stored version check.
 */
package com.nornenix.ebook.app.adapter;

import android.widget.ImageView;

import com.nornenix.ebook.app.bean.HomenavmenuBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import app.image.ImageLoader;
import app.reader.cache.ChapterCache;

import java.util.List;

import muguayuedu.xsapps.co.R;

public class HomeMenuAdapter extends BaseQuickAdapter<HomenavmenuBean, BaseViewHolder> {

    public HomeMenuAdapter(List<HomenavmenuBean> data) {
        super(R.layout.fh, data);
    }

    @Override
    public void convert(BaseViewHolder helper, HomenavmenuBean item) {
        try {
            ImageView imgView = helper.getView(R.id.ra);
            int placeholder = 0;
            ImageLoader.loadImageWithPlaceholder(item.getIcon(), imgView, placeholder, false);

            helper.setText(R.id.rb, item.getMenu());

            // The marker's visibility comes from ChapterCache.isIntAboveForKey on the item id and
            // version; an exception anywhere in this block is logged and leaves later views
            // unbound.
            boolean isNew = ChapterCache.isIntAboveForKey(item.getId(), item.getVer());
            helper.setVisible(R.id.rd, isNew);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
