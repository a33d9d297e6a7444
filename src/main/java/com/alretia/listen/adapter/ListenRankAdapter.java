/*
 * Binds one ListenDetail to each row of a rank list: the cover image goes to an image view, and
 * the name, category plus author, description and a score line go to text views. The score view
 * gets formatted text and is made visible only when a score string is present. Otherwise it is
 * hidden, so a recycled row does not keep an old score.
 */
package com.alretia.listen.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alretia.listen.bean.ListenDetail;

import app.image.ImageLoader;
import app.util.AppUtils2;

import muguayuedu.xsapps.co.R;

public class ListenRankAdapter extends BaseQuickAdapter<ListenDetail, BaseViewHolder> {

    public ListenRankAdapter(Activity activity) {
        super(R.layout.gn, null);
    }

    @Override
    public void convert(BaseViewHolder helper, ListenDetail item) {
        // Any exception while binding is printed and swallowed, which can leave the row partly
        // filled instead of breaking the list.
        try {
            ImageLoader.loadImageDefaultCallback(item.getImg(), (ImageView) helper.getView(R.id.sx));
            helper.setText(R.id.tb, item.getName());
            helper.setText(R.id.tp, item.getCName() + decodeString(0, 5, 1006) + item.getAuthor());
            helper.setText(R.id.tk, item.getDesc());
            TextView listen_rank_hot = (TextView) helper.getView(R.id.ti);
            if (!TextUtils.isEmpty(item.getScore())) {
                listen_rank_hot.setText(AppUtils2.getFormattedString(R.string.vi, item.getScore()));
                listen_rank_hot.setVisibility(View.VISIBLE);
            } else {
                listen_rank_hot.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a string by XOR-ing each short in encodedChars from start up to end (exclusive) with
     * key; end minus start gives its length.
     */
    private static String decodeString(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; ++i) {
            chars[i] = (char) (encodedChars[start + i] ^ key);
        }
        return new String(chars);
    }

    private static short[] encodedChars = new short[] { 974, 974, 914, 974, 974 };
}
