/*
 * A NestedScrollView that reports each scroll offset change to an optional listener and tells a
 * ScrollStatusListener when scrolling starts. It is its own touch listener so that it can notice
 * when a finger lifts.
 */
package com.nornenix.ebook.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.widget.NestedScrollView;

import app.main.book.core.listener.ScrollStatusListener;

public class ObservableScrollView extends NestedScrollView implements View.OnTouchListener {

    public interface OnObservableScrollListener {
        void onScrolled(int x, int y, int oldX, int oldY);
    }

    public OnObservableScrollListener observableListener;
    public ScrollStatusListener scrollStatusListener;
    /**
     * Nothing in this class sets it back to false, so onScrollStart fires at most once while the
     * field is untouched.
     */
    public boolean scrollTriggered;
    /**
     * Set when the start is reported, cleared on ACTION_UP.
     */
    public boolean touching;

    public ObservableScrollView(Context context) {
        this(context, null);
    }

    public ObservableScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ObservableScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setOnTouchListener(this);
    }

    /**
     * 触发回调
     */
    public final void dispatchStatus() {
        // Both flags must be false. ACTION_UP clears touching, but scrollTriggered stays true, so
        // later scrolls report nothing.
        if (!scrollTriggered && !touching) {
            scrollTriggered = true;
            touching = true;
            scrollStatusListener.onScrollStart();
        }
    }

    @Override
    public void onScrollChanged(int x, int y, int oldx, int oldy) {
        super.onScrollChanged(x, y, oldx, oldy);
        if (observableListener != null) {
            observableListener.onScrolled(x, y, oldx, oldy);
        }
        // The null check here guards the listener call inside dispatchStatus.
        if (scrollStatusListener != null) {
            dispatchStatus();
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            touching = false;
        }
        // Returning false lets the scroll view still handle the touch itself.
        return false;
    }

    public void setOnObservableScrollViewListener(OnObservableScrollListener listener) {
        observableListener = listener;
    }

    public void setOnScrollStatusListener(ScrollStatusListener listener) {
        scrollStatusListener = listener;
    }
}
