/*
 * Base page-turn animator that owns two stacked LinearLayout layers inside the host ViewGroup and
 * turns touch input into a swipe direction, a drag state and a finishing scroll. onTouchEvent
 * tracks the drag and asks the listener whether a previous or next page exists. computeScroll then
 * follows the scroller until the animation ends. The animating flag makes drawPage choose between
 * the subclass's flip-frame and static-frame drawing.
 */
package app.view.curl;

import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * 翻页动画的基类<br>
 * 处理触摸与滚动，子类实现具体的绘制
 */
public abstract class PageTurnView extends PageAnimator
{
    private static short[] encodedChars = {(short) 5278, (short) 5288, (short) 5295, (short) 5259, (short) 5300, (short) 5304, (short) 5290, (short) 3437, (short) 3398, (short) 3419, (short) 3415, (short) 3445, (short) 3402, (short) 3398, (short) 3412};

    private static String decode(int from, int to, int offset) {
        char[] cArr = new char[to - from];

        for(int index = 0; index < to - from; ++index) {
            short value = encodedChars[from + index];
            cArr[index] = (char)(value ^ offset);
        }

        return new String(cArr);
    }
    /**
     * 当前翻页时的前一层与后一层
     */
    public ViewGroup frontLayer, backLayer;

    /**
     * Set to true on ACTION_DOWN and passed to hasPrevious or hasNext on the first drag step, then
     * cleared.
     */
    public boolean isFlipping;

    /**
     * True when the latest drag step went opposite to the first swipe direction; ACTION_UP calls
     * onPageTurned only in that case.
     */
    public boolean movedForward = false;

    /**
     * Zero in both means that no drag step has been recorded since ACTION_DOWN.
     */
    public int lastX = 0;
    public int lastY = 0;

    public boolean moved = false;

    public boolean movingLeft = false;

    /**
     * Set when the listener reports no page in the swipe direction; it blocks the release
     * animation.
     */
    public boolean flipRejected = false;

    public boolean animating = false;

    /**
     * Movement must go past this distance on either axis before a drag counts as a move.
     */
    public final int touchSlop;

    public PageTurnView(int width, int height, int left, int top, ViewGroup view, PageTurnListener listener){
        super(width, height, left, top, view, listener);
        touchSlop = ViewConfiguration.get(view.getContext()).getScaledTouchSlop();

        // 前一层
        frontLayer = new LinearLayout(view.getContext());
        frontLayer.setTag(decode(0,7, 5341));

        // 后一层
        backLayer = new LinearLayout(view.getContext());
        backLayer.setTag(decode(7,15, 3363));

        // Clears existing children so that the host contains only the two layers added below, back
        // layer first.
        if(view != null && view.getChildCount() > 0){
            view.removeAllViews();
        }
        // 后一层先加入，位于底部
        view.addView(backLayer);
        // 前一层后加入，位于顶部
        view.addView(frontLayer);
    }

    public abstract void drawStaticFrame(Canvas canvas, View view);

    public abstract void drawFlipFrame(Canvas canvas, View view);

    /**
     * 根据是否处于动画中选择绘制方式
     */
    @Override
    public void drawPage(Canvas canvas, View view)
    {
        if(animating)
        {
            drawFlipFrame(canvas, view);
        }
        else
        {
            drawStaticFrame(canvas, view);
        }
    }

    /**
     * Places the animator at origin 0,0.
     */
    public PageTurnView(int width, int height, ViewGroup view, PageTurnListener listener)
    {
        this(width, height, 0, 0, view, listener);
    }

    @Override
    public ViewGroup getFrontLayer()
    {
        return frontLayer;
    }

    @Override
    public ViewGroup getBackLayer()
    {
        return backLayer;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        // Consumes the event without changing any state while touch is disabled.
        if(isTouchDisabled())
        {
            return true;
        }
        final int xPos = (int) event.getX();
        final int yPos = (int) event.getY();
        setTouchPoint(xPos, yPos);
        switch (event.getAction())
        {
            case MotionEvent.ACTION_DOWN:
                // Resets all drag state so that a new gesture starts fresh; stopAnimation also
                // ends any scroll still running.
                lastX = 0;
                lastY = 0;
                moved = false;
                flipRejected = false;
                movingLeft = false;
                animating = false;
                movedForward = false;
                isFlipping = true;
                setStartPoint(xPos, yPos);

                stopAnimation();

                break;
            case MotionEvent.ACTION_MOVE:
                if(!moved)
                    moved = Math.abs(startX - xPos) > touchSlop || Math.abs(startY - yPos) > touchSlop;
                if (moved) {
                    // Only the first step past the slop picks the direction. For example, with
                    // startX 100 and xPos 130, the swipe goes RIGHT and hasPrevious is asked.
                    if (lastX == 0 && lastY == 0) {
                        if (xPos - startX > 0) {
                            movingLeft = false;
                            final boolean animationDirection = listener.hasPrevious(isFlipping);
                            isFlipping = false;
                            setDirection(SwipeDirection.RIGHT);
                            // Returning here leaves animating false, so the static frame keeps
                            // being drawn.
                            if (!animationDirection) {
                                flipRejected = true;
                                return true;
                            }
                        } else {
                            movingLeft = true;
                            final boolean animationDirection = listener.hasNext(isFlipping);
                            isFlipping = false;
                            setDirection(SwipeDirection.LEFT);
                            if (!animationDirection) {
                                flipRejected = true;
                                return true;
                            }
                        }
                    } else {
                        // For a left swipe, a rightward step sets movedForward; for a right swipe,
                        // a leftward step sets it.
                        if (movingLeft) {
                            movedForward = xPos - lastX > 0;
                        } else {
                            movedForward = xPos - lastX < 0;
                        }
                        logTag.invalidate();
                    }
                    lastX = xPos;
                    lastY = yPos;
                    animating = true;
                }

                break;
            case MotionEvent.ACTION_UP:
                if (movedForward) {
                    listener.onPageTurned();
                }
                // Rejected swipes end without an animation.
                if (!flipRejected) {
                    animating = true;
                    startAnimation();
                    logTag.invalidate();
                }
                break;
        }
        return true	;
    }

    @Override
    public void computeScroll()
    {
        // Moves the touch point along the scroller; animating is cleared once the scroller reaches
        // its final x and y.
        if(scroller.computeScrollOffset())
        {
            final int x = scroller.getCurrX();
            final int y = scroller.getCurrY();
            setTouchPoint(x, y);
            if(scroller.getFinalX() == x && scroller.getFinalY() == y)
            {
                // 滚动结束
                animating = false;
            }
            logTag.invalidate();
        }
    }

    /**
     * force to stop the animation
     */
    public void stopAnimation()
    {
        // Jumps the touch point to the scroll's end so that the next frame shows the finished
        // position.
        if(!scroller.isFinished())
        {
            // 强制结束当前animation
            scroller.abortAnimation();
            animating = false;
            setTouchPoint(scroller.getFinalX(), scroller.getFinalY());
        }
    }

    /**
     * Swaps only the field references; the layers keep their order in the host view.
     */
    public void swapLayers()
    {
        final ViewGroup temp = frontLayer;
        frontLayer = backLayer;
        backLayer = temp;
    }

}
