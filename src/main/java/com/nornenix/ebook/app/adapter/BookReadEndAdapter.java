/*
 * Shows books as cells with a cover and a title, coloring titles by a day or night theme fixed at
 * construction. The constructor parses only the color for the chosen mode, and convert applies
 * that one color on every bind.
 */
package com.nornenix.ebook.app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.widget.ImageView;
import android.widget.TextView;

import com.nornenix.ebook.app.bean.Book;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import app.image.ImageLoader;

import muguayuedu.xsapps.co.R;

public class BookReadEndAdapter extends BaseQuickAdapter<Book, BaseViewHolder> {

    private static short[] CODES = {1068, 1078, 1078, 1078, 1078, 1078, 1078, 7430, 7446, 7446, 7446, 7446, 7446, 7446};
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int j = 0; j < end - start; j++) {
            chars[j] = (char) (CODES[start + j] ^ key);
        }
        return new String(chars);
    }

    /**
     * nightMode decides which of the two color fields below is set; the other stays zero and is
     * never read.
     */
    public final boolean nightMode;
    public int nightColor;
    public int dayColor;

    public BookReadEndAdapter(Context context, boolean nightMode) {
        super(R.layout.gl);
        this.nightMode = nightMode;
        if (nightMode){
            // Color.parseColor throws IllegalArgumentException on a string it cannot parse, which
            // would fail construction of the adapter.
            nightColor = Color.parseColor(decode(0,7,1039));
        } else {
            dayColor = Color.parseColor(decode(7,14,7461));
        }
    }

    @Override
    public void convert(BaseViewHolder helper, Book item) {
        try {
            // 封面
            ImageView cover = helper.getView(R.id.sw);
            ImageLoader.loadImage(item.getImg(), cover);
            // 书名
            TextView title = helper.getView(R.id.t6);
            // The null check lets layouts without a title view bind; the cover load above has no
            // such check, and an exception there skips the title through the catch.
            if (title != null) {
                title.setText(item.getName());
                if(nightMode) {
                    title.setTextColor(nightColor);
                }else {
                    title.setTextColor(dayColor);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
