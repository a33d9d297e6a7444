// Stand-in for XPopup (com.lxj.xpopup.impl.CenterListPopupView): a centred list of choices.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;

public class CenterListPopupView extends CenterPopupView {
    private CharSequence title;
    private String[] data;
    private int[] iconIds;
    private OnSelectListener selectListener;

    public CenterListPopupView(Context context) {
        super(context);
    }

    public CenterListPopupView setStringData(CharSequence title, String[] data, int[] iconIds) {
        this.title = title;
        this.data = data;
        this.iconIds = iconIds;
        return this;
    }

    public CenterListPopupView setOnSelectListener(OnSelectListener selectListener) {
        this.selectListener = selectListener;
        return this;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        LinearLayout list = new LinearLayout(getContext());
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundColor(0xFFFFFFFF);
        list.setClickable(true);
        int pad = (int) (14 * getResources().getDisplayMetrics().density);
        if (!TextUtils.isEmpty(title)) {
            TextView head = new TextView(getContext());
            head.setText(title);
            head.setPadding(pad, pad, pad, pad);
            list.addView(head);
        }
        for (int i = 0; data != null && i < data.length; i++) {
            final int position = i;
            TextView item = new TextView(getContext());
            item.setText(data[i]);
            item.setTextColor(0xFF333333);
            item.setPadding(pad, pad, pad, pad);
            if (iconIds != null && i < iconIds.length) {
                item.setCompoundDrawablesWithIntrinsicBounds(iconIds[i], 0, 0, 0);
                item.setCompoundDrawablePadding(pad);
            }
            item.setOnClickListener(v -> {
                if (selectListener != null) {
                    selectListener.onSelect(position, data[position]);
                }
                dismiss();
            });
            list.addView(item);
        }
        addView(list, listLayoutParams());
    }

    /** Where the list sits: centred, 80% of the screen wide. */
    protected LayoutParams listLayoutParams() {
        int width = (int) (getResources().getDisplayMetrics().widthPixels * 0.8f);
        return new LayoutParams(width, LayoutParams.WRAP_CONTENT, Gravity.CENTER);
    }
}
