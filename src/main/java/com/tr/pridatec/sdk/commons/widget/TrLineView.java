/*
 * A plain View used as a divider line whose background color is one of two color resources, chosen
 * by SdkFacade.isHostEnabled() whenever updateColor runs.
 */
package com.tr.pridatec.sdk.commons.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.tr.pridatec.sdk.R;

import app.ads.common.CommonUtils;
import app.ads.common.SdkFacade;

/**
 * @描述 绘制分割线
 */
public class TrLineView extends View {

    public TrLineView(Context context) {
        super(context);
        updateColor();
    }


    public TrLineView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        updateColor();
    }

    public TrLineView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        updateColor();
    }

    /**
     * Each constructor calls this once, so a later change of the host flag only shows if a caller
     * runs it again; the night color is used while the flag is true.
     */
    public final void updateColor() {
        if (SdkFacade.isHostEnabled()) {
            setBackgroundColor(CommonUtils.getColorById(R.color.tr_sdk_comment_line_night));
        } else {
            setBackgroundColor(CommonUtils.getColorById(R.color.tr_sdk_comment_line));
        }
    }

}
