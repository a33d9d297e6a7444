package com.nornenix.ebook.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A list row whose actions lie behind it: the first child is the action strip (at the right
 * edge), the last the row itself. Dragging the row left shows the actions; OnSwipeItemTouchListener
 * does the dragging for a RecyclerView of such rows and closes an open row when another is
 * touched.
 */
public class SwipeItemLayout extends FrameLayout {

    public SwipeItemLayout(Context context) {
        super(context);
    }

    public SwipeItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public View getMenuView() {
        return getChildCount() > 1 ? getChildAt(0) : null;
    }

    public View getContentView() {
        return getChildCount() > 0 ? getChildAt(getChildCount() - 1) : null;
    }

    public int getMenuWidth() {
        View menu = getMenuView();
        return menu == null ? 0 : menu.getWidth();
    }

    /** Moves the row left by offset (0 closed, the menu width fully open). */
    public void setOffset(float offset) {
        View content = getContentView();
        if (content != null) {
            content.setTranslationX(-Math.max(0, Math.min(getMenuWidth(), offset)));
        }
    }

    public float getOffset() {
        View content = getContentView();
        return content == null ? 0 : -content.getTranslationX();
    }

    public void close() {
        setOffset(0);
    }

    public static class OnSwipeItemTouchListener implements RecyclerView.OnItemTouchListener {
        public final int touchSlop;
        public SwipeItemLayout touched;
        public SwipeItemLayout opened;
        public float downX;
        public float downY;
        public float startOffset;
        public boolean dragging;

        public OnSwipeItemTouchListener(Context context) {
            touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        }

        @Override
        public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
            switch (e.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    View child = rv.findChildViewUnder(e.getX(), e.getY());
                    touched = child instanceof SwipeItemLayout ? (SwipeItemLayout) child : null;
                    if (opened != null && opened != touched) {
                        opened.close();
                        opened = null;
                    }
                    downX = e.getX();
                    downY = e.getY();
                    startOffset = touched == null ? 0 : touched.getOffset();
                    dragging = false;
                    return false;
                case MotionEvent.ACTION_MOVE:
                    if (touched != null && !dragging) {
                        float dx = Math.abs(e.getX() - downX);
                        dragging = dx > touchSlop && dx > Math.abs(e.getY() - downY);
                    }
                    return dragging;
                default:
                    return false;
            }
        }

        @Override
        public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
            if (touched == null) {
                return;
            }
            switch (e.getActionMasked()) {
                case MotionEvent.ACTION_MOVE:
                    touched.setOffset(startOffset + downX - e.getX());
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    boolean open = touched.getOffset() > touched.getMenuWidth() / 2f;
                    touched.setOffset(open ? touched.getMenuWidth() : 0);
                    opened = open ? touched : null;
                    dragging = false;
                    break;
            }
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        }
    }
}
