package app.view.curl;

import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.Scroller;

/**
 * Base of the page-turn animations: holds the page size, the touch and drag points, the swipe
 * direction and the scroller; the subclasses handle the touches and draw the pages.
 */
public abstract class PageAnimator {

    /** Which way the page turns. LEFT (a swipe to the left) turns to the next page. */
    public enum SwipeDirection {
        NONE, NEXT, PREVIOUS;

        public static final SwipeDirection LEFT = NEXT;
        public static final SwipeDirection RIGHT = PREVIOUS;
    }

    /** Asked before a turn whether there is a page that way; told when a turn is taken back. */
    public interface PageTurnListener {
        boolean hasPrevious(boolean firstCheck);

        boolean hasNext(boolean firstCheck);

        void onPageTurned();
    }

    /** Told when a curl starts or stops. */
    public interface StateStore {
        void setPageFlipping(boolean flipping);
    }

    /** The view that holds the two layers; it is redrawn on each step. */
    public final ViewGroup logTag;
    public final PageTurnListener listener;
    public final Scroller scroller;
    public StateStore stateStore;

    public final int viewWidth;
    public final int viewHeight;
    public final int pageWidth;
    public final int pageHeight;
    public final int offsetX;
    public final int offsetY;

    public float startX;
    public float startY;
    public float curX;
    public float curY;
    public float dragX;
    public float dragY;
    public SwipeDirection direction = SwipeDirection.NONE;

    public boolean isRunning;
    /** True when the last step of the drag went back against the direction of the turn. */
    public boolean isCancel;
    public boolean touchDisabled;

    public PageAnimator(int width, int height, int left, int top, ViewGroup view, PageTurnListener listener) {
        this.viewWidth = width;
        this.viewHeight = height;
        this.offsetX = left;
        this.offsetY = top;
        this.pageWidth = width - left * 2;
        this.pageHeight = height - top * 2;
        this.logTag = view;
        this.listener = listener;
        this.scroller = new Scroller(view.getContext(), new LinearInterpolator());
    }

    public abstract void drawPage(Canvas canvas, View view);

    public abstract ViewGroup getFrontLayer();

    public abstract ViewGroup getBackLayer();

    public abstract boolean onTouchEvent(MotionEvent event);

    public abstract void computeScroll();

    public void setStartPoint(float x, float y) {
        startX = x;
        startY = y;
        curX = x;
        curY = y;
        dragX = x;
        dragY = y;
        isCancel = false;
        onDragBegin(x, y);
    }

    public void setTouchPoint(float x, float y) {
        if (direction == SwipeDirection.NEXT) {
            isCancel = x > curX;
        } else if (direction == SwipeDirection.PREVIOUS) {
            isCancel = x < curX;
        }
        curX = x;
        curY = y;
    }

    public void setDirection(SwipeDirection direction) {
        this.direction = direction;
        onDirectionChanged(direction);
    }

    public void onDirectionChanged(SwipeDirection direction) {
    }

    public void onDragBegin(float dragX, float dragY) {
        this.dragX = dragX;
        this.dragY = dragY;
    }

    public void onDragEnd(float dragX, float dragY) {
    }

    public boolean isRunning() {
        return isRunning;
    }

    public boolean isTouchDisabled() {
        return touchDisabled || isRunning;
    }

    public void setTouchDisabled(boolean disabled) {
        this.touchDisabled = disabled;
    }

    /** Ends the drag and lets the page run to its end (or back, when cancelled). */
    public void startAnimation() {
        onDragEnd(curX, curY);
        startAutoScroll();
        logTag.postInvalidate();
    }

    /** Scrolls the touch point off the page (or back to where it started, when cancelled). */
    public void startAutoScroll() {
        int dx;
        if (isCancel) {
            dx = (int) (startX - curX);
        } else if (direction == SwipeDirection.NEXT) {
            dx = (int) -(viewWidth + curX);
        } else {
            dx = (int) (viewWidth - curX + viewWidth);
        }
        scroller.startScroll((int) curX, (int) curY, dx, 0, 250);
    }

    public int getBackgroundColor() {
        Drawable background = logTag.getBackground();
        if (background instanceof ColorDrawable) {
            return ((ColorDrawable) background).getColor();
        }
        return 0;
    }
}
