package com.milalor.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The comic reader's scroll mode: the chapter pages as one vertical strip that two fingers
 * enlarge (up to MAX_SCALE, panned sideways with the fingers). It tells its scroll starts and ends
 * to the presenter, and asks its load listener for the next chapter at the end of the strip and
 * for the previous one at its top, while no such load runs (setLoadMore/setLoadUp).
 */
public class ZoomRecyclerView extends RecyclerView implements RecycleViewScrollHelper.OnEdgeListener {

    public interface OnLoadListener {
        void onLoadMore();

        void onLoadUp();
    }

    public static final float MAX_SCALE = 3f;

    public final LinearLayoutManager layoutManager;
    public final RecycleViewScrollHelper scrollHelper = new RecycleViewScrollHelper();
    public ScaleGestureDetector scaleDetector;
    public OnLoadListener loadListener;
    public boolean loadingMore, loadingUp;
    public boolean scrollEnabled = true;
    public float scale = 1f;
    public float offsetX;
    public float lastX = -1;
    /** The page scrollToPosition asked for, until the strip is laid out again. */
    public int pendingPosition = NO_POSITION;

    public ZoomRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public ZoomRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        layoutManager = new LinearLayoutManager(context);
        setLayoutManager(layoutManager);
        scrollHelper.setOnEdgeListener(this);
        addOnScrollListener(scrollHelper);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                scale = Math.max(1f, Math.min(MAX_SCALE, scale * detector.getScaleFactor()));
                clampOffset();
                invalidate();
                return true;
            }
        });
    }

    public void setOnScrollStateListener(RecycleViewScrollHelper.OnScrollStateListener listener) {
        scrollHelper.setOnScrollStateListener(listener);
    }

    public void setOnLoadListener(OnLoadListener listener) {
        this.loadListener = listener;
    }

    /** true while the next chapter loads: the end of the strip asks for nothing more. */
    public void setLoadMore(boolean loading) {
        this.loadingMore = loading;
    }

    public void setLoadUp(boolean loading) {
        this.loadingUp = loading;
    }

    public void setScrollEnabled(boolean enabled) {
        this.scrollEnabled = enabled;
        if (!enabled)
            stopScroll();
    }

    @Override
    public void scrollToPosition(int position) {
        pendingPosition = position;
        super.scrollToPosition(position);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        pendingPosition = NO_POSITION;
    }

    /**
     * The page scrollToPosition asked for until the next layout (the children still show the old
     * one), else the page at the middle of the screen, else the first one shown.
     */
    public int getCurrentPosition() {
        if (pendingPosition != NO_POSITION)
            return pendingPosition;
        View child = findChildViewUnder(getWidth() / 2f, getHeight() / 2f);
        int position = child != null ? getChildAdapterPosition(child) : NO_POSITION;
        return position != NO_POSITION ? position : Math.max(0, getFirstItem());
    }

    public int getFirstItem() {
        return layoutManager.findFirstVisibleItemPosition();
    }

    public int getLastItem() {
        return layoutManager.findLastVisibleItemPosition();
    }

    @Override
    public void onReachTop() {
        if (!loadingUp && loadListener != null)
            loadListener.onLoadUp();
    }

    @Override
    public void onReachBottom() {
        if (!loadingMore && loadListener != null)
            loadListener.onLoadMore();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        return scrollEnabled && super.onInterceptTouchEvent(e);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (!scrollEnabled)
            return false;
        scaleDetector.onTouchEvent(e);
        if (scale > 1f) {
            switch (e.getActionMasked()) {
                case MotionEvent.ACTION_MOVE:
                    if (lastX >= 0 && !scaleDetector.isInProgress()) {
                        offsetX += e.getX() - lastX;
                        clampOffset();
                        invalidate();
                    }
                    lastX = e.getX();
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    lastX = -1;
                    break;
                default:
                    break;
            }
        }
        if (e.getPointerCount() > 1)
            return true;
        return super.onTouchEvent(e);
    }

    public final void clampOffset() {
        float max = (scale - 1f) * getWidth() / 2f;
        offsetX = Math.max(-max, Math.min(max, offsetX));
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (scale == 1f) {
            super.dispatchDraw(canvas);
            return;
        }
        canvas.save();
        canvas.translate(offsetX, 0);
        canvas.scale(scale, scale, getWidth() / 2f, getHeight() / 2f);
        super.dispatchDraw(canvas);
        canvas.restore();
    }
}
