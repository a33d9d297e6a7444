/*
 * Hides a view and finishes a container transition once an animation ends. When the animator
 * finishes, onAnimationEnd tells the container that targetView's transition is over, detaches this
 * listener from the animator, then sets the view held by colorHolder to gone if there is one. The
 * three final fields are set at construction and read back through static getters, so the callback
 * only uses state captured when the listener was built. The remaining statics wrap single platform
 * or StringBuilder calls, and the two private transforms rewrite a string one character at a time
 * by position modulo four.
 */
package com.google.gson;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.kotlin.basiclib.utils.ItemGroup;

public class k_2 extends AnimatorListenerAdapter {
    public final View targetView;
    public final ViewGroup container;
    public final com.google.common.base.R$color colorHolder;
    private static int[] endKeys = {36521049};
    private static int[] transitionKeys = {58086594};
    private static int[] animKeys = {16492017, 59636297, 68398390};
    /**
     * decodeXorSecond reads element 1 for positions 0 mod 4, element 2 for 1, element 3 for 2 and
     * element 0 for 3.
     */
    private static int[] decodeKeys = {89937634, 67503016, 25041484, 29262698};
    private static int[] visibilityKeys = {30966789};

    /**
     * bookRoot does not become part of the listener's state; only container, targetView and
     * colorHolder are kept.
     */
    public k_2(ItemGroup bookRoot, ViewGroup container, View targetView, com.google.common.base.R$color colorHolder) {
        this.container = container;
        this.targetView = targetView;
        this.colorHolder = colorHolder;
    }

    /**
     * Positions 0 to 2 of every group of four are XORed with a constant, and only its low 16 bits
     * survive the char cast, so for position 1 just 0x1547 takes effect. Position 3 is
     * complemented: 'A' (0x0041) at i = 3 becomes 0xFFBE. Output length equals input length, and
     * applying the method twice gives back the input.
     */
    private static String decodeXor(String data) {
        StringBuilder sb = new StringBuilder();
        char[] chars = data.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            switch (i % 4) {
                case 0:
                    sb.append((char) (chars[i] ^ 0x2415b));
                    break;
                case 1:
                    sb.append((char) (chars[i] ^ 0x56941547));
                    break;
                case 2:
                    sb.append((char) (chars[i] ^ 0x13f18cd9));
                    break;
                default:
                    sb.append((char) ~chars[i]);
                    break;
            }
        }
        return sb.toString();
    }

    public static char[] toCharArray(String data) {
        return data.toCharArray();
    }

    public static StringBuilder appendCharOne(StringBuilder sb, char c) {
        sb.append(c);
        return sb;
    }

    public static StringBuilder appendCharTwo(StringBuilder sb, char c) {
        sb.append(c);
        return sb;
    }

    public static StringBuilder appendCharThree(StringBuilder sb, char c) {
        sb.append(c);
        return sb;
    }

    public static StringBuilder appendCharFour(StringBuilder sb, char c) {
        sb.append(c);
        return sb;
    }

    public static String toText(StringBuilder sb) {
        return sb.toString();
    }

    public static ViewGroup getContainer(k_2 listener) {
        return listener.container;
    }

    public static View getTargetView(k_2 listener) {
        return listener.targetView;
    }

    /**
     * Android's endViewTransition pairs with an earlier startViewTransition for the same child and
     * lets the container finish removing it. The call sits in a do-while, so it runs at least
     * once.
     */
    public static void endViewTransition(ViewGroup container, View targetView) {
        int key;
        do {
            container.endViewTransition(targetView);
            key = transitionKeys[0];
        } while (key >= 0 && key % (0x333a5b1 ^ key) == 0);
    }

    /**
     * Detaching here keeps this listener from firing again if the same Animator is started later.
     */
    public static void removeAnimatorListener(Animator animation, Animator.AnimatorListener listener) {
        animation.removeListener(listener);
        int key = endKeys[0];
        if (key >= 0) {
            int masked;
            do {
                masked = key & (0x3c4b39f ^ key);
                key = 2704448;
            } while (masked != 2704448);
            return;
        }
    }

    public static com.google.common.base.R$color getColorHolder(k_2 listener) {
        return listener.colorHolder;
    }

    /**
     * A null holder throws NullPointerException, while a null view is returned and skipped by
     * onAnimationEnd.
     */
    public static View getColorView(com.google.common.base.R$color holder) {
        return holder.view;
    }

    public static void setViewVisibility(View view, int visibility) {
        int key;
        do {
            view.setVisibility(visibility);
            key = visibilityKeys[0];
        } while (key >= 0 && key % (0x255d9a5 ^ key) == 0);
    }

    public static StringBuilder newBuilder() {
        return new StringBuilder();
    }

    /**
     * Uses the same positional scheme as decodeXor, with effective constants 0xED8A, 0xF687 and
     * 0xD548 for positions 0 to 2. The key checks read decodeKeys only and never touch sb.
     */
    private static String decodeXorSecond(String data) {
        StringBuilder sb = newBuilder();
        char[] chars = toCharArray(data);
        for (int i = 0; i < chars.length; i++) {
            switch (i % 4) {
                case 0: {
                    appendCharTwo(sb, (char) (chars[i] ^ 0x3ed8a));
                    int key = decodeKeys[1];
                    if (key >= 0) {
                        int masked;
                        do {
                            masked = key & (0x3d93829 ^ key);
                            key = 67502976;
                        } while (masked != 67502976);
                    }
                    break;
                }
                case 1: {
                    appendCharThree(sb, (char) (chars[i] ^ 0x5856f687));
                    int key = decodeKeys[2];
                    if (key >= 0 && key % (0x4fd59fa ^ key) == 25041484) {
                    }
                    break;
                }
                case 2: {
                    appendCharFour(sb, (char) (chars[i] ^ 0x4352d548));
                    int key = decodeKeys[3];
                    if (key >= 0) {
                        while (key % (0x2e3e4e5 ^ key) <= 0) {
                        }
                    }
                    break;
                }
                default: {
                    appendCharOne(sb, (char) ~chars[i]);
                    int key = decodeKeys[0];
                    if (key >= 0) {
                        int remainder;
                        do {
                            remainder = key % (0xde6323 ^ key);
                            key = 89937634;
                        } while (remainder != 89937634);
                    }
                    break;
                }
            }
        }
        return toText(sb);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // The transition is ended first, so the container is cleaned up even when there is no view
        // to hide.
        endViewTransition(getContainer(this), getTargetView(this));
        int key = animKeys[0];
        if (key >= 0) {
            while ((key & (0x6a5613 ^ key)) <= 0) {
            }
        }
        removeAnimatorListener(animation, this);
        int nextKey = animKeys[1];
        View colorView = getColorView(getColorHolder(this));
        // 8 is View.GONE, so the view is hidden and takes no layout space. colorHolder itself must
        // be non-null, or getColorView throws.
        if (colorView != null) {
            setViewVisibility(colorView, 8);
            int lastKey = animKeys[2];
        }
    }
}
