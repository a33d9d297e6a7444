/*
 * Image view that remembers its last image resource, so a skin change can resolve that resource
 * again and reapply it.
 */
package com.youth.banner.view;

import android.content.Context;
import android.util.AttributeSet;

import skin.support.widget.SkinCompatHelper;

import skin.support.widget.SkinCompatImageView;

public class BannerIndicatorView extends SkinCompatImageView {

    public int imageResId;

    public BannerIndicatorView(Context context) {
        super(context);
    }

    public BannerIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void applySkin() {
        super.applySkin();
        try {
            // 0 means no resource was set, so there is nothing to reapply.
            if (imageResId != 0) {
                // checkResourceId maps the id through the skin support library, and this call
                // records the result through the override below.
                setImageResource(SkinCompatHelper.checkResourceId(imageResId));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        // Recorded after super so that applySkin can reuse it.
        imageResId = resId;
    }
}
