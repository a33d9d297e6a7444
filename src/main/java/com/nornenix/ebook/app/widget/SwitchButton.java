package com.nornenix.ebook.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.SwitchCompat;

/**
 * An on/off switch of a menu row; with touch off it only shows the state the code sets.
 */
public class SwitchButton extends SwitchCompat {
    public boolean touchEnable = true;

    public SwitchButton(Context context) {
        super(context);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTouchEnable(boolean touchEnable) {
        this.touchEnable = touchEnable;
        setClickable(touchEnable);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return touchEnable && super.onTouchEvent(ev);
    }
}
