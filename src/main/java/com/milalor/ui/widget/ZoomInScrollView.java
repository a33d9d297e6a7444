package com.milalor.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

/**
 * The comic detail page's scroll view: pulling down at the top enlarges the header image, which
 * springs back on release, and every scroll is reported to the listener (the detail page fades its
 * title bar in with it).
 */
public class ZoomInScrollView extends ScrollView {

    public interface ScrollListener {
        void onScrolled(int scrollX, int scrollY, int oldScrollX, int oldScrollY);
    }

    /** The header grows by at most this share of its height. */
    public static final float MAX_ZOOM = 0.5f;

    public View headerView;
    public ScrollListener scrollListener;
    public float startY = -1;
    public boolean zooming;

    public ZoomInScrollView(Context context) {
        super(context);
    }

    public ZoomInScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZoomInScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setHeaderView(View headerView) {
        this.headerView = headerView;
    }

    public void setOnScrollListener(ScrollListener listener) {
        this.scrollListener = listener;
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollListener != null)
            scrollListener.onScrolled(l, t, oldl, oldt);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (headerView != null && headerView.getHeight() > 0) {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_MOVE:
                    if (getScrollY() <= 0) {
                        if (startY < 0)
                            startY = ev.getY();
                        float pulled = ev.getY() - startY;
                        if (pulled > 0) {
                            zooming = true;
                            setZoom(pulled / 2f);
                            return true;
                        }
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    startY = -1;
                    if (zooming) {
                        zooming = false;
                        headerView.animate().scaleX(1f).scaleY(1f).setDuration(200).start();
                        return true;
                    }
                    break;
                default:
                    break;
            }
        }
        return super.onTouchEvent(ev);
    }

    /** Scales the header by the distance pulled, anchored at its top edge. */
    public void setZoom(float distance) {
        float scale = 1f + Math.min(distance / headerView.getHeight(), MAX_ZOOM);
        headerView.setPivotX(headerView.getWidth() / 2f);
        headerView.setPivotY(0);
        headerView.setScaleX(scale);
        headerView.setScaleY(scale);
    }
}
