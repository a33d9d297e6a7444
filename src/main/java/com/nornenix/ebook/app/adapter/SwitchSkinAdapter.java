/*
 * Lists skins, painting each row with the skin's background colour. A row is marked when its
 * position matches the position saved in preferences under getSkinPositionKey.
 */
package com.nornenix.ebook.app.adapter;

import android.graphics.Color;

import com.nornenix.ebook.app.bean.SkinModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import app.util.PrefsHelper;

import java.util.List;

import muguayuedu.xsapps.co.R;

public class SwitchSkinAdapter extends BaseQuickAdapter<SkinModel, BaseViewHolder> {
    private static short[] encodedChars = {9904, 9889, 9889, 9902, 9890, 9914, 9912, 9919, 9902, 9890, 9893, 9896, 9917, 9908, 9902, 9914, 9908, 9896};


    // Decodes an XOR-obfuscated slice of encodedChars.
    private static String decode(int start, int end, int key) {
        char[] result = new char[(end - start)];
        for (int i = 0; i < end - start; i++) {
            result[i] = (char) (encodedChars[i + start] ^ key);
        }
        return new String(result);
    }

    /** The preference key that holds the position of the chosen skin. */
    public static String getSkinPositionKey() {
        // convert reads the preference with this same key, so storing a new position under it
        // moves the mark on the next bind.
        return decode(0, 18, 9969);
    }

    public SwitchSkinAdapter(List<SkinModel> list) {
        super(R.layout.gt, list);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, SkinModel item) {
        // Color.parseColor throws IllegalArgumentException for a colour string it cannot parse,
        // and that would fail this bind.
        baseViewHolder.setBackgroundColor(R.id.tw, Color.parseColor(item.getBgColor()));
        baseViewHolder.setText(R.id.ty, item.getTitle());
        // Compares the layout position with the saved int, which defaults to 0, so with nothing
        // saved the first row is marked.
        baseViewHolder.setVisible(R.id.tx, baseViewHolder.getLayoutPosition() == PrefsHelper.getInt(decode(0, 18, 9969), 0));
    }

}
