/*
 * Provides a CheckBox whose button is tinted from the app's color resources at construction time.
 * Every constructor calls applyTint. applyTint picks a night or normal color based on
 * ChapterCache.isNightMode, builds a state list in which every state uses that one color, and sets
 * it as the support button tint.
 */
package com.nornenix.ebook.app.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;

import app.reader.cache.ChapterCache;

import skin.support.content.res.SkinCompatResources;

import skin.support.widget.SkinCompatHelper;

import muguayuedu.xsapps.co.R;

/**
 * 自定义着色CheckBox
 */

public class AppCheckBox extends AppCompatCheckBox {

    public AppCheckBox(Context context) {
        super(context);
        //设置控件颜色
        applyTint();
    }

    public AppCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        //设置控件颜色
        applyTint();
    }

    public AppCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        //设置控件颜色
        applyTint();
    }

    /**
     * 创建按钮着色各个状态
     *
     * @param enabled              可用状态及默认的颜色
     * @param pressed              按住状态颜色
     * @param focused              获得焦点的颜色
     * @param windowFocused        窗口获得焦点时的颜色
     */
    public static ColorStateList createTintList(final int enabled, final int pressed, final int focused, final int windowFocused) {
        // ColorStateList returns the color of the first state set the view matches, so order
        // matters. For example, a pressed enabled box matches entry 0 (pressed), and an enabled
        // box that is not focused reaches entry 2 (enabled). The empty set at the end matches
        // anything, so it is the fallback. Each colors index pairs with the states index of the
        // same number.
        int[] colors = new int[] {pressed, focused, enabled, focused, windowFocused, enabled};

        int[][] states = new int[6][];
        states[0] = new int[] { android.R.attr.state_pressed, android.R.attr.state_enabled };
        states[1] = new int[] { android.R.attr.state_enabled, android.R.attr.state_focused };
        states[2] = new int[] { android.R.attr.state_enabled };
        states[3] = new int[] { android.R.attr.state_focused };
        states[4] = new int[] { android.R.attr.state_window_focused };
        states[5] = new int[] {  };

        return new ColorStateList(states, colors);
    }

    /**
     * 设置控件颜色
     */
    @SuppressLint("RestrictedApi")
    public final void applyTint(){
        // The mode is checked once per call. A view already on screen keeps its old tint after a
        // mode switch until applyTint runs again.
        if(ChapterCache.isNightMode()){
            //夜间模式
            int color = SkinCompatResources.getColor(this.getContext(),SkinCompatHelper.checkResourceId(R.color.search_edittext_bg_color_night));
            // Passing the same color four times makes the tint identical in every state.
            ColorStateList colorStateList = createTintList(color,color,color,color);
            setSupportButtonTintList(colorStateList);
        } else {
            //正常模式
            int color = SkinCompatResources.getColor(this.getContext(),SkinCompatHelper.checkResourceId(R.color.colorAccent));
            ColorStateList colorStateList = createTintList(color,color,color,color);
            setSupportButtonTintList(colorStateList);
        }
    }
}
