package com.milalor.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The list of the rank and new-release screens and of the book reader's page mode: a
 * RecyclerView that jumps straight to an item (the rank's title bar takes it back to the header)
 * and whose scrolling can be switched off while a reward ad covers the page.
 */
public class PageRecyclerView extends RecyclerView {
    public boolean scrollEnabled = true;

    public PageRecyclerView(@NonNull Context context) {
        super(context);
    }

    public PageRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public PageRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** Stops a running fling and puts the item at the top of the list. */
    public void scrollToItem(int position) {
        stopScroll();
        LayoutManager manager = getLayoutManager();
        if (manager instanceof LinearLayoutManager) {
            ((LinearLayoutManager) manager).scrollToPositionWithOffset(position, 0);
        } else {
            scrollToPosition(position);
        }
    }

    public void setScrollEnabled(boolean enabled) {
        scrollEnabled = enabled;
        if (!enabled)
            stopScroll();
    }

    public boolean isScrollEnabled() {
        return scrollEnabled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        return scrollEnabled && super.onInterceptTouchEvent(e);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent e) {
        return scrollEnabled && super.onTouchEvent(e);
    }
}
