/*
 * Gives a banner container a fixed size taken from the screen rather than from its parent. Both
 * constructors call computeSize, which stores the device's smaller side as the width and that side
 * divided by 6.4 as the height. onMeasure then forces exactly those pixel sizes, and the getters
 * report the same numbers in pixels or in rounded dp.
 */
package com.nornenix.ebook.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.nornenix.ebook.app.app.AppContext;

import app.util.DimenUtils;

/**
 * 广告条布局
 */

public class AdBannerLayout extends LinearLayout {

    public int width = 0;
    public int height = 0;

    public AdBannerLayout(Context context) {
        super(context);
        computeSize();
    }

    public AdBannerLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        computeSize();
    }

    public final void computeSize(){
        //获取应用实例
        AppContext application = AppContext.getInstance();
        //获取手机小边的像素值
        DisplayMetrics dm = application.getResources().getDisplayMetrics();
        // Using the smaller side keeps the banner the same size in portrait and landscape. For
        // example, a 1080x2340 screen gives a width of 1080 and a height of (int)(1080/6.4) = 168.
        // The metrics come from the application singleton, not from this view's context.
        int smallerSide = Math.min(dm.widthPixels,dm.heightPixels);
        this.width = smallerSide;
        //计算广告的高度
        this.height = (int)(smallerSide/6.4);
    }

    //获取布局高度
    public int getLayoutHeight(){
        return this.height;
    }

    //获取布局高度，整型dp
    public int getLayoutHeightDP(){
        int result = this.height;
        // A zero size is returned as is, without calling the dp conversion.
        if(result != 0){
            result = DimenUtils.pxToDpRounded(this.height);
        }
        return result;
    }

    //获取布局宽度
    public int getLayoutWidth(){
        return this.width;
    }

    //获取布局宽度，整型dp
    public int getLayoutWidthDP(){
        int result = this.width;
        if(result != 0){
            result = DimenUtils.pxToDpRounded(this.width);
        }
        return result;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Both incoming measure specs are ignored, so the layout is always exactly width x height
        // pixels whatever the parent allows.
        super.onMeasure(MeasureSpec.makeMeasureSpec(this.width,MeasureSpec.EXACTLY),MeasureSpec.makeMeasureSpec(this.height,MeasureSpec.EXACTLY));
    }
}
