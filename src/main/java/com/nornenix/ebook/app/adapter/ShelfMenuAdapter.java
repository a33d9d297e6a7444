/*
 * Binds each shelf menu entry to a row holding its title and either an on/off switch (for switch
 * entries) or an icon taken from the entry's resource id.
 */
package com.nornenix.ebook.app.adapter;

import android.view.View;
import android.widget.ImageView;

import com.nornenix.ebook.app.bean.BookMenuItem;
import com.nornenix.ebook.app.widget.SwitchButton;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import muguayuedu.xsapps.co.R;

public class ShelfMenuAdapter extends BaseQuickAdapter<BookMenuItem, BaseViewHolder> {
    public ShelfMenuAdapter(List<BookMenuItem> list) {
        super(R.layout.fi, list);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, BookMenuItem item) {
        SwitchButton switchButton = (SwitchButton) baseViewHolder.getView(R.id.tu);
        // The tag is the row's layout position as text, for example "2" for the third row.
        switchButton.setTag(String.valueOf(baseViewHolder.getLayoutPosition()));
        // Touch is turned off on the switch, and its checked state is set from the item at every
        // bind, so after a bind it shows item.isCheck().
        switchButton.setTouchEnable(false);
        switchButton.setChecked(item.isCheck());
        ImageView imageView = (ImageView) baseViewHolder.getView(R.id.tt);
        if (item.isSwitch()) {
            switchButton.setVisibility(View.VISIBLE);
            imageView.setVisibility(View.GONE);
        } else {
            switchButton.setVisibility(View.GONE);
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageResource(item.getResId());
        }
        baseViewHolder.setText(R.id.tv, item.getTitle());
    }

}
