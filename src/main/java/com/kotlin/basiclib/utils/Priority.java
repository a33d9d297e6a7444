/*
 * Wraps one Animation in an AnimationSet that is also a Runnable, and ends the child's view
 * transition based on both the animation's progress and the container's frames. The constructor
 * adds the animation and posts this object to the container. Each getTransformation call sets
 * ready, and the first call that finds the animation done sets finished and passes this to l$c.a
 * with the container. run reposts itself while the animation is unfinished and a frame has arrived
 * since its last run. Otherwise it calls endViewTransition for the child and sets cancelled, after
 * which getTransformation returns false.
 */
package com.kotlin.basiclib.utils;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.Transformation;

import com.bilibili.live.l$c;

/**
 * Animation set that, once finished, ends the child's view transition on its container.
 */
public class Priority extends AnimationSet implements Runnable {
    private static int[] transformKeys = new int[]{91907808};
    private static int[] startKeys = new int[]{72136317};
    private static int[] runKeys = new int[]{79904730, 63633512};
    private static int[] decodeKeys = new int[]{2389147, 98051667, 24021553, 38500312};
    private static int[] endKeys = new int[]{2354130};
    private static int[] clearKeys = new int[]{78890295};

    /**
     * The target of every post and of endViewTransition; set once by the constructor.
     */
    public final ViewGroup container;
    /**
     * Handed to endViewTransition when run takes its ending branch.
     */
    public final View child;
    /**
     * Set once the wrapped set reports no further transformation and never reset, so later
     * getTransformation calls skip the super call entirely.
     */
    public boolean finished;
    /**
     * Starts true so the run posted by the constructor reposts instead of ending. Every
     * getTransformation call sets it, and every repost clears it.
     */
    public boolean ready = true;
    /**
     * Set only in run's ending branch; once finished is also true, getTransformation returns false
     * and the set is reported as over.
     */
    public boolean cancelled;

    public Priority(Animation animation, ViewGroup container, View child) {
        // AnimationSet(false) lets the added animation keep its own interpolator instead of
        // sharing the set's.
        super(false);
        this.container = container;
        this.child = child;
        Priority.addAnimationToSet(this, animation);
        // The post makes run execute after the current message rather than inside the constructor.
        Priority.postToContainer(Priority.getContainer(this), this);
    }

    public static void addAnimationToSet(AnimationSet animationSet, Animation animation) {
        animationSet.addAnimation(animation);
        int key = transformKeys[0];
        if (key >= 0 && key % (key ^ 0x3516B58) == 91907808) {
        }
    }

    public static ViewGroup getContainer(Priority priority) {
        return priority.container;
    }

    public static boolean postToContainer(ViewGroup group, Runnable runnable) {

        // View.post returns false when the runnable could not be queued; the constructor ignores
        // the result.
        return group.post(runnable);
    }

    public static StringBuilder createBuilder() {
        return new StringBuilder();
    }

    public static char[] toCharArray(String text) {
        return text.toCharArray();
    }

    public static StringBuilder appendNegated(StringBuilder builder, char ch) {
        return builder.append(ch);
    }

    public static StringBuilder appendXorA(StringBuilder builder, char ch) {
        return builder.append(ch);
    }

    public static StringBuilder appendXorB(StringBuilder builder, char ch) {
        return builder.append(ch);
    }

    public static StringBuilder appendXorC(StringBuilder builder, char ch) {
        return builder.append(ch);
    }

    public static String buildString(StringBuilder builder) {
        return builder.toString();
    }

    public static ViewGroup getContainerForEnd(Priority priority) {
        return priority.container;
    }

    /**
     * Calls l$c.a(view, runnable) exactly as postAnimationStart does; the two differ only in name
     * and in which getTransformation overload uses them.
     */
    public static l$c postAnimationEnd(View view, Runnable runnable) {

        return l$c.a(view, runnable);
    }

    public static ViewGroup getContainerForStart(Priority priority) {
        return priority.container;
    }

    public static l$c postAnimationStart(View view, Runnable runnable) {

        return l$c.a(view, runnable);
    }

    public static ViewGroup getContainerForRun(Priority priority) {
        return priority.container;
    }

    public static boolean postRunToGroup(ViewGroup group, Runnable runnable) {

        return group.post(runnable);
    }

    public static ViewGroup getContainerForClear(Priority priority) {
        return priority.container;
    }

    public static View getChildView(Priority priority) {
        return priority.child;
    }

    public static void endChildTransition(ViewGroup group, View view) {
        // ViewGroup.endViewTransition pairs with startViewTransition: it lets the container stop
        // keeping a removed child for a disappearing transition.
        group.endViewTransition(view);
        int key = clearKeys[0];
        if (key >= 0) {
            int rest;
            do {
                rest = key % (key ^ 0x351B5CB);
                key = 78890295;
            } while (rest != 78890295);
            return;
        }
    }

    // Decodes a string by XOR-ing each character with a key chosen by its position.
    private static String decodeText(String text) {
        // The key cycles by index % 4. For example, indices 0 and 4 share the first constant, and
        // indices 3 and 7 are bitwise complemented; the char cast keeps the low 16 bits.
        StringBuilder builder = createBuilder();
        char[] chars = toCharArray(text);
        for (int i = 0; i < chars.length; i++) {
            switch (i % 4) {
                case 0:
                    appendXorA(builder, (char) (chars[i] ^ 0x3DA78));
                    int key1 = decodeKeys[1];
                    if (key1 >= 0) {
                        int rest;
                        do {
                            rest = key1 % (key1 ^ 0x54FF262);
                            key1 = 8499354;
                        } while (rest != 8499354);
                    }
                    break;
                case 1:
                    appendXorB(builder, (char) (chars[i] ^ 0x5854B4A9));
                    int key2 = decodeKeys[2];
                    if (key2 >= 0) {
                        int rest;
                        do {
                            rest = key2 & (key2 ^ 0x4D9E9CF);
                            key2 = 19268144;
                        } while (rest != 19268144);
                    }
                    break;
                case 2:
                    appendXorC(builder, (char) (chars[i] ^ 0x1D82ABAC));
                    int key3 = decodeKeys[3];
                    if (key3 >= 0 && key3 % (key3 ^ 0x29ADD13) == 11018818) {
                    }
                    break;
                default:
                    // XOR with 0xFFFFFFFF inverts every bit of the 16-bit char.
                    char c = (char) (chars[i] ^ 0xFFFFFFFF);
                    appendNegated(builder, c);
                    int key0 = decodeKeys[0];
                    if (key0 >= 0) {
                        int rest;
                        do {
                            rest = key0 % (key0 ^ 0x55D3D8);
                            key0 = 2389147;
                        } while (rest != 2389147);
                    }
                    break;
            }
        }
        return buildString(builder);
    }

    @Override
    public boolean getTransformation(long currentTime, Transformation outTransformation) {
        // Example: if super returns false at time T, finished becomes true and this call still
        // returns true. Later calls return true until run has set cancelled, then false.
        ready = true;
        if (finished) {
            return !cancelled;
        } else if (!super.getTransformation(currentTime, outTransformation)) {
            finished = true;
            postAnimationEnd(getContainerForEnd(this), this);
            int key = endKeys[0];
            if (key >= 0) {
                while ((key & (key ^ 0x1AE28FD)) <= 0) {
                }
            }
        }
        return true;
    }

    @Override
    public boolean getTransformation(long currentTime, Transformation outTransformation, float scale) {
        // Mirrors the two-argument overload with a scale factor, but hands this object on through
        // postAnimationStart.
        ready = true;
        if (finished) {
            return !cancelled;
        } else if (!super.getTransformation(currentTime, outTransformation, scale)) {
            finished = true;
            postAnimationStart(getContainerForStart(this), this);
            int key = startKeys[0];
            if (key >= 0) {
                while (key % (key ^ 0x4B860DB) <= 0) {
                }
            }
        }
        return true;
    }

    @Override
    public void run() {
        // Not finished and a frame since the last run means the animation is still being drawn, so
        // run checks again on the next message.
        if (!finished && ready) {
            ready = false;
            postRunToGroup(getContainerForRun(this), this);
            int key = runKeys[0];
            if (key >= 0) {
                while (key % (key ^ 0xCB23A3) <= 0) {
                }
            }
        } else {
            // Reached when the animation finished or when no getTransformation call happened since
            // the previous run. In the second case the transition ends even though the animation
            // never reported completion.
            endChildTransition(getContainerForClear(this), getChildView(this));
            int key = runKeys[1];
            cancelled = true;
        }
    }
}
