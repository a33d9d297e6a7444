package com.milalor.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * The comic reader's page-turning mode: a ViewPager whose swiping the reader locks while an ad
 * page counts down.
 */
public class ComicReaderViewpager extends ViewPager {
    public boolean canScroll = true;

    public ComicReaderViewpager(Context context) {
        super(context);
    }

    public ComicReaderViewpager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCanScroll(boolean canScroll) {
        this.canScroll = canScroll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return canScroll && super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            // a second finger of a pinch on an image page
            return false;
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return canScroll && super.onTouchEvent(ev);
    }
}
