// Stand-in for the comment SDK's report panel (com.tr.pridatec.sdk.commons.widget TrFeedBackLayout):
// a list of report reasons shown in a popup next to the tapped report button (placed by the SDK's
// PopupPositioner); a tap on a reason hands the comment and the reason's number (1, 2, ... in the
// list's order; the SDK's own reason codes are not known here) to the bound listener.
package com.tr.pridatec.sdk.commons.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.tr.pridatec.sdk.R;
import com.tr.pridatec.sdk.bean.TrCommentBean;

import app.ads.common.PopupPositioner;
import app.ads.common.core.bridge.CacheStore;

public class TrFeedBackLayout extends LinearLayout {
    private TrCommentBean comment;
    private CacheStore listener;
    private PopupWindow popup;

    public TrFeedBackLayout(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        String[] reasons = getResources().getStringArray(R.array.tr_sdk_report_reasons);
        for (int i = 0; i < reasons.length; i++) {
            final String type = String.valueOf(i + 1);
            TextView item = new TextView(context);
            item.setText(reasons[i]);
            item.setTextColor(Color.DKGRAY);
            item.setPadding(pad, pad, pad, pad);
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null && comment != null) {
                        listener.onReport(comment, type);
                    }
                    if (popup != null) {
                        popup.dismiss();
                    }
                }
            });
            addView(item, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    public void bindComment(TrCommentBean bean, CacheStore reportListener) {
        this.comment = bean;
        this.listener = reportListener;
    }

    public void showAt(FragmentActivity activity, View content, View anchor) {
        PopupPositioner.Placement placement = PopupPositioner.computePopupPlacement(anchor, content);
        popup = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popup.setOutsideTouchable(true);
        int[] offsets = placement.getOffsets();
        popup.showAtLocation(activity.getWindow().getDecorView(), Gravity.NO_GRAVITY, offsets[0], offsets[1]);
    }
}
