/*
 * An auto-scroll overlay for the reader that animates one of two things over a configured duration
 * and lets the user drag to change the position. In mode 0 a bottom-anchored clip layout runs from
 * a start height down to 0; in any other mode a bar's width runs from its current value up to
 * maxWidth. Each animation frame goes through setScroll or setWidth and is recorded in
 * scrollOffset or widthValue, so a later run resumes from there. Touch-down cancels the animation,
 * moves resize the views directly, and touch-up commits the dragged value, clamps it and calls
 * refresh to restart. onFinishInflate must run first, because every other path uses the views and
 * params it caches.
 */
package com.nornenix.ebook.app.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Keep;

import app.reader.cache.ChapterCache;
import app.reader.cache.ReadPaintManager;

import muguayuedu.xsapps.co.R;

public class ScrollPaintView extends RelativeLayout {

    /**
     * Current clip height in mode 0. It ranges from contentHeight down to 0 and is written by each
     * scroll frame and by a committed drag.
     */
    public int scrollOffset;
    /**
     * Start value for the next scroll animation. Zero means start from the full contentHeight.
     */
    public int resumeOffset;
    /**
     * Current bar width in width mode, kept within [0, maxWidth] by the animation and by the clamp
     * on touch-up.
     */
    public int widthValue;

    public int contentHeight;
    public int currentY;
    public int touchDownY;
    public int maxWidth;
    public int touchSlop;
    /**
     * Milliseconds for a full pass, set by setScrollSpeed. Shorter remaining distances get a
     * proportional share of it.
     */
    public int duration = 30000;
    /**
     * Drag results from ACTION_MOVE. Zero means no move happened in that mode, and ACTION_UP then
     * leaves the stored value alone.
     */
    public int targetScroll;
    public int targetWidth;
    public int pendingScroll;
    /**
     * Read from ChapterCache by refresh. 0 selects clip scrolling and any other value selects the
     * width bar.
     */
    public int mode;

    /**
     * maxWidth / contentHeight, which turns vertical finger travel into bar width.
     */
    public float scaleRatio;
    /**
     * Set by setScroll when a value is clamped at either end. While either is set, later moves are
     * ignored until touch-up clears them.
     */
    public boolean reachedTop;
    public boolean reachedBottom;
    /**
     * Set by cancel() before the animator is cancelled. The end listener fires on cancel too, and
     * this flag stops it from reporting completion. Each animation frame clears it again.
     */
    public boolean cancelled;

    public ImageView imageView;
    public View widthView;
    public RelativeLayout clipLayout;
    public RelativeLayout.LayoutParams widthParams;
    public RelativeLayout.LayoutParams clipParams;
    public RelativeLayout.LayoutParams imageParams;
    public ObjectAnimator animator;
    public ScrollPaintCompleteListener listener;

    private static short[] encodedChars = { 9286, 9304, 9301, 9285, 9305, 6932, 6930, 6913, 6926, 6931, 6924, 6913, 6932, 6921, 6927, 6926, 6969, };

    // XOR-decodes the slice [start, end) of encodedChars with the given key.
    private static String decodeString(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) chars[i] = (char)(encodedChars[start + i] ^ key);
        return new String(chars);
    }

    public ScrollPaintView(Context context) {
        this(context, null);
    }

    public ScrollPaintView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScrollPaintView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public final void startWidthAnimation() {
        long animDuration = duration;
        if (widthValue != 0) {
            // Scales the time to the remaining width. With duration 30000, maxWidth 600 and
            // widthValue 200, the result is 30000/600 = 50, times 400, giving 20000 ms. The
            // integer division runs first, so the quotient is truncated.
            animDuration = animDuration / maxWidth * (maxWidth - widthValue);
        }
        int[] widthRange = new int[] { widthValue, maxWidth };
        // The update listener below also applies each value through setWidth, so the layout
        // follows the animation frame by frame.
        animator = ObjectAnimator.ofInt(this, decodeString(0, 5, 9265), widthRange);
        animator.setDuration(animDuration);
        animator.setInterpolator(new LinearInterpolator());
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                super.onAnimationEnd(animator);
                // Reports completion only for a natural end, since cancel() raises the flag before
                // the end callback runs.
                if (!isCancelled(ScrollPaintView.this) && getListener(ScrollPaintView.this) != null) {
                    getListener(ScrollPaintView.this).onScrollComplete();
                }
            }
        });
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                int value = (Integer)valueAnimator.getAnimatedValue();
                applyWidth(ScrollPaintView.this, value);
                // Stores the value so a cancel or a drag can resume from this width.
                widthValue = value;
                setCancelled(ScrollPaintView.this, false);
            }
        });
        animator.start();
    }

    @SuppressLint("ObjectAnimatorBinding")
    public final void startScrollAnimation() {
        // The first run, or the first after reset, starts from the full contentHeight. Later runs
        // resume from the scrollOffset left by the last frame or drag.
        if (resumeOffset == 0) resumeOffset = contentHeight;
        else resumeOffset = scrollOffset;
        long animDuration = duration;
        if (resumeOffset != 0) {
            // Scales the time to the remaining height. With duration 30000, contentHeight 2000 and
            // resumeOffset 500, the result is 30000/2000 = 15, times 500, giving 7500 ms.
            animDuration = animDuration / contentHeight * resumeOffset;
        }
        // Stops any running animator so two of them never drive the layout at once.
        if (animator != null) animator.cancel();
        int[] offsets = new int[] { resumeOffset, 0 };
        animator = ObjectAnimator.ofInt(clipLayout, decodeString(5, 17, 7008), offsets);
        animator.setDuration(animDuration);
        animator.setRepeatCount(0);
        animator.setInterpolator(new LinearInterpolator());
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                super.onAnimationEnd(animator);
                if (!isCancelled(ScrollPaintView.this) && getListener(ScrollPaintView.this) != null) {
                    getListener(ScrollPaintView.this).onScrollComplete();
                }
            }
        });
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                int value = (Integer)valueAnimator.getAnimatedValue();
                applyScroll(ScrollPaintView.this, value);
                scrollOffset = value;
                setCancelled(ScrollPaintView.this, false);
            }
        });
        animator.start();
    }

    public final void init() {
        // Distance used on ACTION_UP to tell a tap from a drag.
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        loadConfig();
    }

    public boolean isAnimating() {
        return animator != null && animator.isRunning();
    }

    /**
     * Returns both modes to their starting state: the clip at full height and the bar at zero
     * width. Clearing resumeOffset makes the next scroll run start from contentHeight.
     */
    public void reset() {
        resumeOffset = 0;
        scrollOffset = 0;
        setScroll(contentHeight);
        widthValue = 0;
        widthParams.width = 0;
        widthView.setLayoutParams(widthParams);
    }

    /**
     * Clamps value to [0, contentHeight] and raises reachedTop or reachedBottom when it had to
     * clamp. The clip keeps height value and stays aligned to the parent's bottom, while the image
     * keeps the full height with a top margin of value - contentHeight. For example, value 500 of
     * 2000 gives a clip height of 500 and a top margin of -1500.
     */
    private void setScroll(int value) {
        if (value > contentHeight) {
            reachedTop = true;
            value = contentHeight;
        } else if (value < 0) {
            reachedBottom = true;
            value = 0;
        }
        clipParams.height = value;
        clipParams.addRule(12);
        clipLayout.setLayoutParams(clipParams);
        imageParams.height = contentHeight;
        imageParams.topMargin = value - contentHeight;
        imageView.setLayoutParams(imageParams);
    }

    @Keep
    private void setWidth(int value) {
        // Applies the width in pixels without clamping. Only the committed value is clamped, on
        // touch-up.
        widthParams.width = value;
        widthView.setLayoutParams(widthParams);
    }

    public void loadConfig() {
        // maxWidth and contentHeight come from ReadPaintManager. setImage later replaces
        // contentHeight with the bitmap's height but does not recompute scaleRatio.
        maxWidth = (int)ReadPaintManager.getInstance().getParagraphSpacing();
        contentHeight = (int)ReadPaintManager.getInstance().getLineSpacing();
        scaleRatio = maxWidth * 1.0f / contentHeight * 1.0f;
        setScrollSpeed(ChapterCache.getScrollSpeed());
    }

    public void refresh() {
        mode = ChapterCache.getScrollMode();
        // Shows only the view belonging to the current mode, then starts that mode's animation.
        if (mode == 0) {
            clipLayout.setVisibility(VISIBLE);
            widthView.setVisibility(GONE);
            startScrollAnimation();
        } else {
            clipLayout.setVisibility(GONE);
            widthView.setVisibility(VISIBLE);
            startWidthAnimation();
        }
    }

    public void cancel() {
        // The flag must be set before animator.cancel(), because the end callback runs during that
        // call.
        cancelled = true;
        if (animator != null) animator.cancel();
    }

    @Override
    @SuppressLint("MissingSuperCall")
    public void onFinishInflate() {
        // Caches the child views and their layout params. Every later resize edits these cached
        // params and sets them back.
        widthView = findViewById(R.id.a0c);
        widthParams = (RelativeLayout.LayoutParams) widthView.getLayoutParams();
        clipLayout = (RelativeLayout)findViewById(R.id.a0d);
        clipParams = (RelativeLayout.LayoutParams)clipLayout.getLayoutParams();
        imageView = (ImageView)findViewById(R.id.a0e);
        imageParams = (RelativeLayout.LayoutParams)imageView.getLayoutParams();
        imageView.setLayoutParams(imageParams);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int currentRawY = (int)event.getRawY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                // Keeps parents from taking the gesture. It also clears the previous drag and
                // stops the animation while the finger is down.
                requestDisallowInterceptTouchEvent(true);
                targetScroll = 0;
                targetWidth = 0;
                pendingScroll = 0;
                touchDownY = currentRawY;
                currentY = currentRawY;
                cancel();
                return true;
            }
            case MotionEvent.ACTION_MOVE: {
                if (mode == 0) {
                    // Once a drag has hit either end, the rest of the gesture is frozen.
                    if (reachedTop || reachedBottom) return true;
                    currentY = currentRawY;
                    if (pendingScroll != 0) currentY = pendingScroll;
                    if (currentY > touchDownY) {
                        if (reachedBottom) pendingScroll = currentY;
                        // A finger moving down shrinks the clip by the travel from the down point,
                        // with a floor of 1. For example, scrollOffset 800, down at y 300 and now
                        // at 450 gives 650.
                        targetScroll = scrollOffset - Math.abs(currentY - touchDownY);
                        if (targetScroll <= 1) targetScroll = 1;
                        setScroll(targetScroll);
                        return true;
                    }
                    if (reachedTop) pendingScroll = currentY;
                    // A finger moving up grows the clip by the same distance, and setScroll clamps
                    // the result at contentHeight.
                    targetScroll = scrollOffset + Math.abs(currentY - touchDownY);
                    setScroll(targetScroll);
                } else {
                    currentY = currentRawY;
                    if (currentRawY > touchDownY) {
                        // Vertical travel is scaled into width. With scaleRatio 0.3, 200 px of
                        // downward travel adds 60 to widthValue, and upward travel subtracts in
                        // the same way.
                        targetWidth = widthValue + (int)((currentRawY - touchDownY) * scaleRatio);
                        setWidth(targetWidth);
                    } else {
                        targetWidth = widthValue - (int)((touchDownY - currentRawY) * scaleRatio);
                        setWidth(targetWidth);
                    }
                }
                return true;
            }
            case MotionEvent.ACTION_UP: {
                requestDisallowInterceptTouchEvent(false);
                // Travel beyond touchSlop counts as a drag. Its result is committed within range
                // and the animation restarts from it.
                if (Math.abs(currentY - touchDownY) > touchSlop) {
                    if (targetScroll != 0) {
                        scrollOffset = targetScroll;
                        if (scrollOffset > contentHeight) scrollOffset = contentHeight;
                        else if (scrollOffset < 0) scrollOffset = 0;
                    }
                    if (targetWidth != 0) {
                        if (targetWidth < 0) targetWidth = 0;
                        else if (targetWidth > maxWidth) targetWidth = maxWidth;
                        widthValue = targetWidth;
                    }
                    if (listener != null) listener.onTouchUp(false);
                    // Restarts the animation for the current mode from the committed position.
                    refresh();
                } else {
                    // A tap leaves the animation cancelled and tells the listener it was a tap.
                    if (listener != null) listener.onTouchUp(true);
                }
                // Clears the end flags so the next gesture can move again.
                reachedTop = false;
                reachedBottom = false;
                return true;
            }
        }
        return super.onTouchEvent(event);
    }

    public void setImage(Bitmap bitmap) {
        if (bitmap != null) {
            // Sets the scroll range and the base for duration scaling. A null bitmap changes
            // nothing.
            contentHeight = bitmap.getHeight();
            if (imageView != null) imageView.setImageBitmap(bitmap);
        }
    }

    public void setScrollPaintCompleteListener(ScrollPaintCompleteListener listener) {
        // A null listener is ignored, and the previous one is kept.
        if (listener != null) this.listener = listener;
    }

    /**
     * Speeds 1 to 12 map to 60000 down to 5000 ms in steps of 5000, and speed 7 matches the
     * default of 30000. Any other value leaves duration unchanged.
     */
    public void setScrollSpeed(int speed) {
        switch (speed) {
            case 1: duration = 60000; break;
            case 2: duration = 55000; break;
            case 3: duration = 50000; break;
            case 4: duration = 45000; break;
            case 5: duration = 40000; break;
            case 6: duration = 35000; break;
            case 7: duration = 30000; break;
            case 8: duration = 25000; break;
            case 9: duration = 20000; break;
            case 10: duration = 15000; break;
            case 11: duration = 10000; break;
            case 12: duration = 5000; break;
        }
    }

    /**
     * onScrollComplete follows an uncancelled animation end. onTouchUp follows each release, with
     * isTap true when travel stayed within touchSlop.
     */
    public interface ScrollPaintCompleteListener {
        void onScrollComplete();
        void onTouchUp(boolean isTap);
    }

    /**
     * Static accessors through which the anonymous animator listeners read and write this view's
     * state.
     */
    public static boolean isCancelled(ScrollPaintView view) { return view.cancelled; }
    public static boolean setCancelled(ScrollPaintView view, boolean value) { return view.cancelled = value; }
    public static ScrollPaintCompleteListener getListener(ScrollPaintView view) { return view.listener; }
    public static void applyWidth(ScrollPaintView view, int width) { view.setWidth(width); }
    public static int setWidthValue(ScrollPaintView view, int value) { return view.widthValue = value; }
    public static void applyScroll(ScrollPaintView view, int value) { view.setScroll(value); }
    public static int setScrollOffset(ScrollPaintView view, int value) { return view.scrollOffset = value; }
}
