/*
 * Turns Android touch gestures into normalized taps for a TouchCallback. A GestureDetector built
 * on the application context feeds events to the inner GestureListener. That listener forwards
 * single taps, and forwards down events only while a read lock reports active. notifyGesture
 * divides the pixel position by the size last given to setViewSize and passes the fractions to the
 * listener with a null view, so setViewSize must run before the first gesture.
 */
package app.reader.lock;

import android.app.Activity;
import android.view.GestureDetector;
import android.view.MotionEvent;

import app.comic.touch.TouchCallback;

/**
 * 触摸手势管理器
 */

public class GestureHandler {
    public final GestureDetector gestureDetector;

    public final TouchCallback listener;

    public int viewWidth;

    public int viewHeight;

    public GestureHandler(Activity activity, TouchCallback listener, boolean vertical) {
        this.listener = listener;
        gestureDetector = new GestureDetector(activity.getApplicationContext(), new GestureListener(vertical));
    }

    public GestureDetector getGestureDetector() {
        return gestureDetector;
    }

    public void notifyGesture(float x, float y, boolean multiTouch) {
        // Example: a tap at x=540 on a 1080-wide view gives 0.5; with viewWidth still 0 the float
        // division yields Infinity or NaN instead of throwing.
        float width = x / viewWidth;
        float height = y / viewHeight;
        if (listener != null) {
            listener.onTouch(null, width, height, multiTouch);
        }
    }

    public void setViewSize(int width, int height) {
        viewWidth = width;
        viewHeight = height;
    }

    public class GestureListener extends GestureDetector.SimpleOnGestureListener {
        public GestureListener(boolean vertical) {
            super();
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            return super.onDoubleTap(e);
        }

        @Override
        public boolean onDown(MotionEvent event) {
            // 仅在任一锁处于激活状态时转发按下事件
            if (app.account.ReadLockManager.getInstance().isActive() || ReadLockManager.getInstance().isActive()) {
                notifyGesture(event.getX(), event.getY(), false);
                // The value returned here becomes what GestureDetector.onTouchEvent reports for
                // the down event.
                return false;
            }
            return false;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            return false;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            return false;
        }

        @Override
        public void onLongPress(MotionEvent e) {
        }

        @Override
        public boolean onSingleTapUp(MotionEvent event) {
            notifyGesture(event.getX(), event.getY(), false);
            return false;
        }
    }
}
