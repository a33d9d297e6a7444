package com.milalor.adapter;

import android.app.Activity;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.nornenix.ebook.app.adapter.ListAdAdapter;
import com.milalor.data.bean.ComicElement;

import org.json.JSONObject;

import app.image.ImageLoader;

import muguayuedu.xsapps.co.R;

/**
 * Rows of the comic list tabs and of the user's own lists: a list's cover and title (types 1
 * and 2, which the list presenter sets; 0 for rows it leaves unset).
 * With an ad config the list fragment adds an element of type 3, which shows a list ad loaded
 * with that config and ad type.
 */
public class ComicListAdapter extends ListAdAdapter<ComicElement> {

    public ComicListAdapter(Activity activity, JSONObject adJson, String adType) {
        super(activity, adJson, adType, 3);
        addItemType(1, R.layout.comic_list_row);
        addItemType(2, R.layout.comic_list_row);
        addItemType(0, R.layout.comic_list_row);
    }

    @Override
    public void convert(BaseViewHolder helper, ComicElement item) {
        if (convertAd(helper))
            return;
        try {
            ImageLoader.loadImage(item.getCover(), (ImageView) helper.getView(R.id.comic_list_row_cover));
            helper.setText(R.id.comic_list_row_title, item.getTitle());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void destroy() {
        release();
    }
}
