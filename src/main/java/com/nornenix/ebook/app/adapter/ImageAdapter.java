/*
 * Shows a list of image sources in a grid of cells. One fixed string from decode acts as a marker
 * that shows a local drawable instead of loading anything. All other entries load through
 * ImageLoader in full or placeholder mode, chosen once at construction.
 */
package com.nornenix.ebook.app.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import app.image.ImageLoader;

import java.util.List;

import muguayuedu.xsapps.co.R;

public class ImageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private static short[] CODES = {3640, 3643, 3639, 3637, 3640, 3616, 3645, 3643, 3642, 3694, 3707, 3707};
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int j = 0; j < end - start; j++) {
            chars[j] = (char) (CODES[start + j] ^ key);
        }
        return new String(chars);
    }

    /**
     * Fixed per adapter: true routes items to loadImage and false to loadImagePlaceholder.
     */
    public final boolean highQuality;

    public ImageAdapter(List<String> strings, boolean highQuality) {
        super(R.layout.f7, strings);
        this.highQuality = highQuality;
    }

    @Override
    public void convert(BaseViewHolder helper, String item) {
        try{
            ImageView imgView = helper.getView(R.id.sx);
            // Calling equals on the decoded constant means a null item does not throw here; it
            // falls through to the loader branch instead.
            if (decode(0,12,3668).equals(item)) {
                imgView.setTag(item);
                imgView.setImageResource(R.drawable.ew);
            } else {
                if (highQuality) {
                    ImageLoader.loadImage(item, imgView);
                } else {
                    ImageLoader.loadImagePlaceholder(item, imgView);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
