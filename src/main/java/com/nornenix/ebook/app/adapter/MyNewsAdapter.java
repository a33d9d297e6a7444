/*
 * Binds news items into rows with title, date, description, editor, an unread dot and an optional
 * picture. Taps on two child views are reported to the adapter's child click listener.
 */
package com.nornenix.ebook.app.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nornenix.ebook.app.bean.InitConfNews;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import app.image.ImageLoader;

import muguayuedu.xsapps.co.R;

public class MyNewsAdapter extends BaseQuickAdapter<InitConfNews, BaseViewHolder> {

    public MyNewsAdapter() {
        super(R.layout.fk);
    }

    @Override
    public void convert(BaseViewHolder helper, InitConfNews item) {
        TextView titleTv = helper.getView(R.id.rw);
        titleTv.setText(item.getTitle());

        // The dot is visible only while isRead is false.
        helper.setVisible(R.id.rt, !item.isRead());
        helper.setText(R.id.rv, item.getDate());

        ImageView videoThunnail = helper.getView(R.id.ru);
        // An empty or null picture sets the view to GONE, so it takes no space; both branches set
        // visibility so a recycled row does not keep the previous state.
        if (!TextUtils.isEmpty(item.getPic())) {
            ImageLoader.loadImageDefaultCallback(item.getPic(), videoThunnail);
            videoThunnail.setVisibility(View.VISIBLE);
        } else {
            videoThunnail.setVisibility(View.GONE);
        }
        helper.setText(R.id.rr, item.getDesc());
        helper.setText(R.id.rp, item.getEditor());
        helper.addOnClickListener(R.id.rs);
        helper.addOnClickListener(R.id.rq);
    }
}
