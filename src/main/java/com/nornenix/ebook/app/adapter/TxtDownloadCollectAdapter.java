/*
 * Builds a list of four row types and registers child clicks on each. Types 1 and 4 get separate
 * views inflated from layout eg, each with a different string in p0. Types 2 and 3 use layouts gw
 * and fj. convert fills data only for type 2, where it shows the item's title and url and picks
 * the icon from the item's type.
 */
package com.nornenix.ebook.app.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nornenix.ebook.app.bean.TxtCollect;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import app.util.AppUtils2;

import muguayuedu.xsapps.co.R;

public class TxtDownloadCollectAdapter extends BaseMultiItemQuickAdapter<TxtCollect, BaseViewHolder> {
    private static short[] encodedChars = {9283, 9280, 9295, 9287, 9301, 9298, 9286, 9305, 9301, 9287, 9295, 9287, 9301, 9298, 9283, 9305, 9284, 9301, 9295, 9299, 9311, 9308, 9308, 9301, 9299, 9284, 9295, 9307, 9301, 9289};


    // Decodes an XOR-obfuscated slice of encodedChars.
    private static String decode(int start, int end, int key) {
        char[] result = new char[(end - start)];
        for (int i = 0; i < end - start; i++) {
            result[i] = (char) (encodedChars[i + start] ^ key);
        }
        return new String(result);
    }

    public TxtDownloadCollectAdapter(Context mContext) {
        super(null);
        this.mContext = mContext;

        // Each view passed to addItemType is one instance inflated here with no parent, not a
        // layout inflated for each row.
        View view = View.inflate(mContext, R.layout.eg, null);
        ((TextView) view.findViewById(R.id.p0)).setText(AppUtils2.getStringRes(R.string.st));
        addItemType(1, view);
        addItemType(2, R.layout.gw);
        addItemType(3, R.layout.fj);

        View view2 = View.inflate(mContext, R.layout.eg, null);
        ((TextView) view2.findViewById(R.id.p0)).setText(AppUtils2.getStringRes(R.string.sv));
        addItemType(4, view2);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, TxtCollect item) {
        switch (baseViewHolder.getItemViewType()) {
            // Types 1 and 4 both register id oz, so a listener must use the position or item type
            // to tell those two rows apart.
            case 1:
                baseViewHolder.addOnClickListener(R.id.oz);
                return;
            case 2:
                ((ImageView) baseViewHolder.getView(R.id.u9)).setImageResource(decode(0, 30, 9232).equals(item.getType()) ? R.drawable.jq : R.drawable.jm);
                baseViewHolder.setText(R.id.ua, item.getTitle());
                baseViewHolder.setText(R.id.ub, item.getUrl());
                // u_ and u8 are separate clickable parts of the row, and the child-click listener
                // tells them apart by view id.
                baseViewHolder.addOnClickListener(R.id.u_);
                baseViewHolder.addOnClickListener(R.id.u8);
                return;
            case 3:
                baseViewHolder.addOnClickListener(R.id.ro);
                return;
            case 4:
                baseViewHolder.addOnClickListener(R.id.oz);
                return;
            default:
                return;
        }
    }

}
