/*
 * Shows rank-list titles and marks one row as selected: the row whose layout position equals
 * selectedPosition gets its indicator visible and its title put in the selected state.
 */
package com.nornenix.ebook.app.adapter;

import android.widget.TextView;

import com.nornenix.ebook.app.bean.RankListBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import muguayuedu.xsapps.co.R;

public class BookCityRankAdapter extends BaseQuickAdapter<RankListBean, BaseViewHolder> {

    public BookCityRankAdapter(List<RankListBean> list) {
        super(R.layout.f6, list);
    }

    @Override
    public void convert(BaseViewHolder helper, RankListBean item) {
        try {
            helper.setVisible(R.id.pt, selectedPosition == helper.getLayoutPosition());
            TextView titleView = helper.getView(R.id.ps);
            titleView.setText(item.getTitle());
            titleView.setSelected(selectedPosition == helper.getLayoutPosition());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebinds every row, since both the old and the new selected row need updating;
     * selectedPosition starts at 0, so the row at position 0 is selected by default.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    public int selectedPosition;
}
