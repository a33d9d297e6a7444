/*
 * Provides a RadioButton tinted with the accent color: every constructor calls applyTint, which
 * builds a state list using that one color for every state and sets it as the support button tint.
 * Unlike the checkbox, it does not check night mode.
 */
package com.nornenix.ebook.app.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;

import skin.support.content.res.SkinCompatResources;
import skin.support.widget.SkinCompatHelper;

import muguayuedu.xsapps.co.R;

/**
 * 自定义着色RadioButton
 */

public class AppRadioButton extends AppCompatRadioButton {

    public AppRadioButton(Context context) {
        super(context);
        //设置控件颜色
        applyTint();
    }

    public AppRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        //设置控件颜色
        applyTint();
    }

    public AppRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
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
        // Entries are matched from first to last, so pressed-and-enabled wins over focused and
        // enabled. The empty final set is the fallback for states not listed, such as disabled and
        // unfocused. Colors line up with states by index.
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
        // The color is read once per call; later skin or theme changes need another applyTint
        // call.
        int color = SkinCompatResources.getColor(this.getContext(),SkinCompatHelper.checkResourceId(R.color.colorAccent));
        ColorStateList colorStateList = createTintList(color,color,color,color);
        setSupportButtonTintList(colorStateList);
    }
}
