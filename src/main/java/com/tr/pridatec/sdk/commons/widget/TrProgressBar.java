/*
 * A ProgressBar whose indeterminate drawable is tinted with the SDK primary color from SdkFacade
 * as soon as any constructor finishes.
 */
package com.tr.pridatec.sdk.commons.widget;

import android.content.Context;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import com.tr.pridatec.sdk.TrCommentSdk;

import app.ads.common.SdkFacade;

/**
 * 说明：圆形加载动画
 *
 */
public class TrProgressBar extends ProgressBar {

    public TrProgressBar(Context context) {
        super(context);
        applyTint();
    }

    public TrProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyTint();
    }

    public TrProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyTint();
    }


    /**
     * SRC_IN keeps the drawable's shape and alpha but paints its pixels in primaryColor; the color
     * is looked up with the SDK app context rather than this view's context.
     */
    public final void applyTint() {
        int primaryColor = SdkFacade.getPrimaryColor(TrCommentSdk.getAppContext());
        getIndeterminateDrawable().setColorFilter(primaryColor, PorterDuff.Mode.SRC_IN);
    }
}
