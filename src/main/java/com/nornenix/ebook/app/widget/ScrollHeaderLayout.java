package com.nornenix.ebook.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/**
 * A list header of sideways-scrolling rows (the rank filters). While a touch on it moves more
 * sideways than down, isHeaderScrolled() says so, and the list's pull-to-refresh stands back.
 */
public class ScrollHeaderLayout extends LinearLayout {
    public final int touchSlop;
    public float downX;
    public float downY;
    public boolean headerScrolled;

    public ScrollHeaderLayout(Context context) {
        this(context, null);
    }

    public ScrollHeaderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public boolean isHeaderScrolled() {
        return headerScrolled;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                headerScrolled = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(ev.getX() - downX);
                float dy = Math.abs(ev.getY() - downY);
                if (dx > touchSlop && dx > dy) {
                    headerScrolled = true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                headerScrolled = false;
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
