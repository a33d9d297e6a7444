/*
 * Changes AppBarLayout scrolling under a CoordinatorLayout so that a fling still running on the
 * bar can be stopped. The bar's own fling runnable and OverScroller are reached by reflection. The
 * shared flags scrollStarted and blockScroll connect the callbacks. A non-touch pre-scroll marks a
 * fling as started. The next intercepted touch turns that into blockScroll, which makes both
 * nested-scroll callbacks skip the parent class. onStopNestedScroll clears both flags. Touch-down
 * and the start of every nested scroll call stopFling, so a new gesture never competes with a
 * fling that is still running.
 */
package com.nornenix.ebook.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.OverScroller;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.google.android.material.appbar.AppBarLayout;

import app.device.id.Logger;

import java.lang.reflect.Field;

/**
 * 通过反射停止惯性滑动的AppBarLayout行为
 */
public class AppBarLayoutBehavior extends AppBarLayout.Behavior {
    /**
     * Character codes read only through decode; each call XORs one slice of this table with its
     * own key.
     */
    private static short[] ENCODED_STRINGS = {966, 1005, 967, 962, 965, 972, 1017, 990, 965, 965, 970, 969, 967, 974, 3110, 3116,
            3113, 3118, 3111, 3090, 3125, 3118, 3118, 3105, 3106, 3116, 3109, 8769, 8831, 8783, 8798, 8771, 8768, 8768,
            8777, 8798, 7025, 7009, 7024, 7021, 7022, 7022, 7015, 7024, 4860, 4861, 4826, 4861, 4839, 4854, 4833, 4848,
            4854, 4835, 4839, 4807, 4860, 4838, 4848, 4859, 4822, 4837, 4854, 4861, 4839, 4777, 5629, 5579, 5581, 5578,
            5585, 5587, 5631, 5582, 5582, 5596, 5599, 5580, 5618, 5599, 5575, 5585, 5579, 5578, 5628, 5595, 5590, 5599,
            5576, 5591, 5585, 5580, 1911, 1857, 1863, 1856, 1883, 1881, 1909, 1860, 1860, 1878, 1877, 1862, 1912, 1877,
            1869, 1883, 1857, 1856, 1910, 1873, 1884, 1877, 1858, 1885, 1883, 1862, 19524, 16436, 6010, 6000, 6005,
            6002, 6011, 5966, 5993, 6002, 6002, 6013, 6014, 6000, 6009, -11254, -11253, -11221, -11264, -11242, -11247,
            -11264, -11263, -11211, -11241, -11264, -11210, -11258, -11241, -11254, -11255, -11255, -11169, -247, -251,
            -179, -175, -237, -10301, -10289, -10361, -10342, -10279, -10938, -10934, -10990, -10977, -10986, -11005,
            -10916, -3607, -3617, -3623, -3618, -3643, -3641, -3605, -3622, -3622, -3640, -3637, -3624, -3610, -3637,
            -3629, -3643, -3617, -3618, -3608, -3633, -3646, -3637, -3620, -3645, -3643, -3624, -6418, -6417, -6449,
            -6428, -6414, -6411, -6428, -6427, -6446, -6430, -6413, -6418, -6419, -6419, -6469, -6495, -6411, -6432,
            -6413, -6426, -6428, -6411, -6469, -13999, -13987, -13845, -13849, -13905, -13901, -13944, -13916, -13915,
            -13896, -13890, -13914, -13906, -13905, -13839, -2579, -2591, -2647, -2636, -2674, -2654, -2653, -2626,
            -2632, -2656, -2648, -2647, -2569, -1165, -1153, -1241, -1238, -1245, -1226, -1175, -1752, -1762, -1768,
            -1761, -1788, -1786, -1750, -1765, -1765, -1783, -1782, -1767, -1753, -1782, -1774, -1788, -1762, -1761,
            -1751, -1778, -1789, -1782, -1763, -1790, -1788, -1767, -11821, -11803, -11805, -11804, -11777, -11779,
            -11823, -11808, -11808, -11790, -11791, -11806, -11812, -11791, -11799, -11777, -11803, -11804, -11822,
            -11787, -11784, -11791, -11802, -11783, -11777, -11806, -11806, -11805, -11810, -11783, -11796, -11777,
            -11783, -11837, -11800, -11778, -11783, -11800, -11799, -11810, -11794, -11777, -11806, -11807, -11807,
            27910, 27952, 27958, 27953, 27946, 27944, 27908, 27957, 27957, 27943, 27940, 27959, 27913, 27940, 27964,
            27946, 27952, 27953, 27911, 27936, 27949, 27940, 27955, 27948, 27946, 27959, 23863, 23862, 23819, 23852,
            23863, 23848, 23830, 23869, 23851, 23852, 23869, 23868, 23819, 23867, 23850, 23863, 23860, 23860};

    /**
     * 为true时不再把嵌套滑动交给父类处理
     */
    public boolean blockScroll;
    
    /**
     * 惯性滑动已开始，下次触摸时拦截该次嵌套滑动的剩余滑动距离
     */
    public boolean scrollStarted;

    /**
     * 解码加密字符串
     */
    private static String decode(int start, int end, int key) {
        // Builds a string of end - start chars, each being the table entry at the same offset
        // XORed with key and cast to char; end must not be less than start.
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (ENCODED_STRINGS[start + index] ^ key);
        }
        return new String(chars);
    }

    public AppBarLayoutBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 反射获取父类中的Runnable字段
     */
    public final Field getFlingRunnableField() throws NoSuchFieldException {
        // The field is looked up on the grandparent of the runtime class first. If that fails, it
        // is looked up one level higher from this class, to cover the case where the field is
        // declared further up the hierarchy. A second failure is thrown to the caller.
        Field field;
        try {
            field = this.getClass().getSuperclass().getSuperclass().getDeclaredField(decode(0, 14, 939));
        } catch (NoSuchFieldException e2) {
            try {
                field = AppBarLayoutBehavior.class.getSuperclass().getSuperclass().getSuperclass().getDeclaredField(decode(14, 27, 3136));
            } catch (NoSuchFieldException e3) {
                throw e3;
            }
        }
        return field;
    }

    /**
     * 反射获取父类中的OverScroller字段
     */
    public final Field getScrollerField() throws NoSuchFieldException {
        // Uses the same two-level lookup as getFlingRunnableField, with its own name slices; the
        // returned field holds the OverScroller that drives the fling.
        Field field;
        try {
            field = this.getClass().getSuperclass().getSuperclass().getDeclaredField(decode(27, 36, 8748));
        } catch (NoSuchFieldException e2) {
            try {
                field = AppBarLayoutBehavior.class.getSuperclass().getSuperclass().getSuperclass().getDeclaredField(decode(36, 44, 6914));
            } catch (NoSuchFieldException e3) {
                throw e3;
            }
        }
        return field;
    }

    @Override
    public boolean onInterceptTouchEvent(CoordinatorLayout parent, AppBarLayout abl, MotionEvent ev) {
        Logger.log(decode(66, 92, 5566), decode(44, 66, 4755) + abl.getTotalScrollRange());
        // blockScroll is recomputed on every intercepted touch, so it only stays true while a
        // fling began before this touch.
        blockScroll = false;
        if (scrollStarted) {
            //惯性滑动已开始，拦截余下的滑动距离
            blockScroll = true;
        }
        // Stopping the fling only on ACTION_DOWN means move and up events pass through untouched.
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            stopFling(abl);
        }
        return super.onInterceptTouchEvent(parent, abl, ev);
    }

    /**
     * 停止惯性滑动
     */
    public final void stopFling(AppBarLayout abl) {
        try {
            // Both fields are read from this behavior instance, because they belong to its parent
            // classes, not to the AppBarLayout.
            Field f1 = getFlingRunnableField();
            Field f2 = getScrollerField();
            f1.setAccessible(true);
            f2.setAccessible(true);
            Runnable runnable = (Runnable) f1.get(this);
            OverScroller overScroller = (OverScroller) f2.get(this);
            // The runnable was posted on the AppBarLayout, so it is removed from that view's
            // queue. The field is also nulled so the parent class sees no fling pending.
            if (runnable != null) {
                Logger.log(decode(92, 118, 1844), decode(118, 133, 5916));
                abl.removeCallbacks(runnable);
                f1.set(this, null);
            }
            // Aborting the scroller stops the position from advancing even if the runnable had
            // already run this frame.
            if (overScroller != null && !overScroller.isFinished()) {
                overScroller.abortAnimation();
            }
        } catch (NoSuchFieldException e1) {
            e1.printStackTrace();
        } catch (IllegalAccessException e2) {
            e2.printStackTrace();
        }
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int dx, int dy, int[] consumed, int type) {
        Logger.log(decode(168, 194, -3670), decode(133, 151, -11163) + child.getTotalScrollRange() + decode(151, 156, -215) + dx + decode(156, 161, -10269) + dy + decode(161, 168, -10906) + type);
       
        //type=1，惯性滑动
        if (type == ViewCompat.TYPE_NON_TOUCH) {
            // Only non-touch (fling) steps set this flag; touch steps leave it unchanged, and only
            // onStopNestedScroll clears it.
            scrollStarted = true;
        }
        // While blocked, consumed is left unchanged, so the scrolling child keeps the whole delta
        // and the bar does not move.
        if (!blockScroll) {
            super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type);
        }
    }

    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {
        Logger.log(decode(252, 278, -1685), decode(194, 217, -6527) + target.getClass() + decode(217, 219, -13967) + child.getTotalScrollRange() + decode(219, 232, -13877) + dxConsumed + decode(232, 245, -2611) + dyConsumed + decode(245, 252, -1197) + type);
        // When blocked, unconsumed distance is also not passed on, so a fling reaching the edge of
        // the list cannot drag the bar.
        if (!blockScroll) {
            super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type);
        }
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout parent, AppBarLayout child, View directTargetChild, View target, int nestedScrollAxes, int type) {
        Logger.log(decode(278, 304, -11888), decode(304, 323, -11891));
        //开始嵌套滑动时，停止惯性滑动
        stopFling(child);
        return super.onStartNestedScroll(parent, child, directTargetChild, target, nestedScrollAxes, type);
    }

    @Override
    public void onStopNestedScroll(CoordinatorLayout coordinatorLayout, AppBarLayout abl, View target, int type) {
        Logger.log(decode(323, 349, 27973), decode(349, 367, 23896));
        super.onStopNestedScroll(coordinatorLayout, abl, target, type);
        // The flags are reset after the parent class finishes, so the next gesture starts
        // unblocked.
        scrollStarted = false;
        blockScroll = false;
    }
}
