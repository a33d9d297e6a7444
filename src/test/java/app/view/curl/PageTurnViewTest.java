package app.view.curl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A drag to the left turns to the next page only when the reader says there is one. */
@RunWith(RobolectricTestRunner.class)
public class PageTurnViewTest {

    static class Listener implements PageAnimator.PageTurnListener {
        boolean hasNext;
        int nextAsked;

        @Override
        public boolean hasPrevious(boolean firstCheck) {
            return false;
        }

        @Override
        public boolean hasNext(boolean firstCheck) {
            nextAsked++;
            return hasNext;
        }

        @Override
        public void onPageTurned() {
        }
    }

    static PageTurnView turnView(Listener listener) {
        FrameLayout page = new FrameLayout(RuntimeEnvironment.getApplication());
        return new PageTurnView(600, 900, page, listener) {
            @Override
            public void drawStaticFrame(Canvas canvas, View view) {
            }

            @Override
            public void drawFlipFrame(Canvas canvas, View view) {
            }
        };
    }

    static void drag(PageTurnView view, float fromX, float toX) {
        long t = SystemClock.uptimeMillis();
        view.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 400, 0));
        view.onTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, 400, 0));
        view.onTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, toX, 400, 0));
        view.onTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, toX, 400, 0));
    }

    @Test
    public void leftDragTurnsToTheNextPage() {
        Listener listener = new Listener();
        listener.hasNext = true;
        PageTurnView view = turnView(listener);
        drag(view, 500, 100);
        assertEquals(1, listener.nextAsked);
        assertEquals(PageAnimator.SwipeDirection.NEXT, view.direction);
        assertTrue(view.animating);
        assertFalse(view.scroller.isFinished());
    }

    @Test
    public void noNextPageRejectsTheTurn() {
        Listener listener = new Listener();
        PageTurnView view = turnView(listener);
        drag(view, 500, 100);
        // Each move of a rejected drag asks again.
        assertEquals(2, listener.nextAsked);
        assertTrue(view.flipRejected);
        assertFalse(view.animating);
    }
}
