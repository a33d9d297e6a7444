/*
 * Provides a ProgressBar whose indeterminate drawable is tinted from the main tab text color when
 * it is built. Each constructor calls applyTint, which picks how the color is read from
 * ChapterCache.isNightMode and applies it as a color filter.
 */
package com.nornenix.ebook.app.widget;

import android.content.Context;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import app.reader.cache.ChapterCache;

import skin.support.content.res.SkinCompatResources;

import skin.support.widget.SkinCompatHelper;

import muguayuedu.xsapps.co.R;

/**
 * 自定义着色ProgressBar
 */

public class AppProgressBar extends ProgressBar {

    public AppProgressBar(Context context) {
        super(context);
        //设置控件颜色
        applyTint();
    }

    public AppProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        //设置控件颜色
        applyTint();
    }

    public AppProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        //设置控件颜色
        applyTint();
    }

    /**
     * 设置控件颜色
     */
    public final void applyTint(){
        // The night branch reads the resource directly, while the day branch passes the same id
        // through SkinCompatHelper first.
        if(ChapterCache.isNightMode()){
            //夜间模式
            int color = getResources().getColor(R.color.main_tab_txt_color);
            // SRC_IN keeps the drawable's shape and alpha but replaces its colors with the single
            // tint. Only the indeterminate drawable is changed, not the determinate progress
            // drawable.
            getIndeterminateDrawable().setColorFilter(color, PorterDuff.Mode.SRC_IN);
        } else {
            //正常模式
            int color = SkinCompatResources.getColor(this.getContext(),SkinCompatHelper.checkResourceId(R.color.main_tab_txt_color));
            getIndeterminateDrawable().setColorFilter(color, PorterDuff.Mode.SRC_IN);
        }
    }
}
