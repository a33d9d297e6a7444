/*
 * Lists chapter sources one line per row. Each line shows a 1-based position joined to a
 * one-character suffix from decode, together with the site name, through a formatted string
 * resource.
 */
package com.nornenix.ebook.app.adapter;

import com.nornenix.ebook.app.bean.ChapterSource;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import app.util.AppUtils2;

import muguayuedu.xsapps.co.R;

public class ChapterSourceAdapter extends BaseQuickAdapter<ChapterSource, BaseViewHolder> {

    private static short[] CODES = {5208};
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int j = 0; j < end - start; j++) {
            chars[j] = (char) (CODES[start + j] ^ key);
        }
        return new String(chars);
    }

    public ChapterSourceAdapter() {
        super(R.layout.f_);
    }

    @Override
    public void convert(BaseViewHolder helper, ChapterSource item) {
        // getLayoutPosition is 0-based, so the first row shows 1; the number and suffix are joined
        // into one format argument, and the web name is the second.
        helper.setText(R.id.tz, AppUtils2.getFormattedString(R.string.ak, (helper.getLayoutPosition() + 1) + decode(0,1,5238), item.getWebName()));
    }
}
