/*
 * Shows the comics listed when a reading is finished, each as a cover and a name. The name color
 * for day or night mode is chosen once, when the adapter is built.
 */
package com.milalor.adapter;

import android.content.Context;
import android.graphics.Color;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milalor.data.bean.ComicBean;

import app.image.ImageLoader;

import muguayuedu.xsapps.co.R;

/**
 * 漫画阅读完成列表
 */
public class ComicReadEndAdapter extends BaseQuickAdapter<ComicBean, BaseViewHolder> {
    /**
     * Holds the two color texts rebuilt by $: range 0-7 for night mode and 7-14 for day mode.
     */
    private static short[] $ = {5431, 5421, 5421, 5421, 5421, 5421, 5421, 3028, 3012, 3012, 3012, 3012, 3012, 3012};
    public int dayTextColor;
    public int nightTextColor;
    public final boolean nightMode;

    private static String $(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) ($[start + index] ^ key);
        }
        return new String(chars);
    }

    public ComicReadEndAdapter(Context context, boolean nightMode) {
        super(R.layout.gl);
        this.nightMode = nightMode;
        // Only the color for the current mode is parsed, and the other stays 0. convert reads only
        // the matching color, so the unparsed one is never used.
        if (this.nightMode) {
            nightTextColor = Color.parseColor($(0, 7, 5396));
        } else {
            dayTextColor = Color.parseColor($(7, 14, 3063));
        }
    }

    @Override
    public void convert(BaseViewHolder helper, ComicBean item) {
        try {
            ImageView image = helper.getView(R.id.sw);
            ImageLoader.loadImage(item.getImg(), image);
            TextView temp = helper.getView(R.id.t6);
            // The name view is optional in the layout, so the cover still loads when it is absent.
            if (temp != null) {
                temp.setText(item.getName());
                if (nightMode) {
                    temp.setTextColor(nightTextColor);
                } else {
                    temp.setTextColor(dayTextColor);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
