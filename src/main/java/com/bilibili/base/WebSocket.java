/*
 * Animation that passes the interpolated time of each frame to SwipeProgress.set for the
 * SwipeRefreshLayout given at construction. applyTransformation reads the layout through getLayout
 * and hands it, with the time, to applyProgress, then runs a check on transformKeys. applyProgress
 * runs its own check on progressKeys after the update. The Transformation argument is never
 * touched, so the animation changes no matrix or alpha itself and acts only through the layout.
 * unscramble and xorDecode transform strings on a four-position cycle.
 */
package com.bilibili.base;

import android.view.animation.Animation;
import android.view.animation.Transformation;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class WebSocket extends Animation {
    private static int[] mixKeys = new int[]{27982644, 13278153, 35829019, 69906220};
    private static int[] transformKeys = new int[]{26539646};
    private static int[] progressKeys = new int[]{88371651};
    /**
     * Held for as long as the animation object lives, so the layout stays referenced that long.
     */
    public final SwipeRefreshLayout layout;

    public WebSocket(SwipeRefreshLayout layout) {
        this.layout = layout;
    }

    public static StringBuilder newStringBuilder() {
        return new StringBuilder();
    }

    public static char[] toCharArray(String value) {
        return value.toCharArray();
    }

    public static StringBuilder appendInvertedChar(StringBuilder builder, char c) {
        return builder.append(c);
    }

    public static StringBuilder appendFirstChar(StringBuilder builder, char c) {
        return builder.append(c);
    }

    public static StringBuilder appendSecondChar(StringBuilder builder, char c) {
        return builder.append(c);
    }

    public static StringBuilder appendThirdChar(StringBuilder builder, char c) {
        return builder.append(c);
    }

    public static String builderToString(StringBuilder builder) {
        return builder.toString();
    }

    public static SwipeRefreshLayout getLayout(WebSocket socket) {
        return socket.layout;
    }

    /**
     * progress is passed through unchanged. It is normally between 0 and 1 across a run, but it
     * can go past either end with an overshooting interpolator.
     */
    public static void applyProgress(SwipeRefreshLayout layout, float progress) {
        androidx.swiperefreshlayout.widget.SwipeProgress.set(layout, progress);
        int k = progressKeys[0];
        if (k >= 0) {
            // k is not reassigned in the loop, so each test repeats the same value.
            while (k % (0x5d82f87 ^ k) <= 0) {
            }
        }
    }

    private static String unscramble(String input) {
        restart:
        while (true) {
            // Rebuilt on each restart, so a restart drops any characters already appended.
            StringBuilder result = newStringBuilder();
            char[] characters = toCharArray(input);
            for (int i = 0; i < characters.length; i++) {
                // i % 4 selects the step: XOR with one of three constants for 0 to 2, or the
                // complement for 3. For example, index 4 gives 0, the first constant.
                switch (i % 4) {
                    case 0: {
                        appendFirstChar(result, (char) (characters[i] ^ 0x2fe02));
                        int key = mixKeys[1];
                        if (key >= 0 && (key & (0x55618d ^ key)) == 0) {
                            continue restart;
                        }
                        break;
                    }
                    case 1: {
                        appendSecondChar(result, (char) (characters[i] ^ 0x56d9f981));
                        int key = mixKeys[2];
                        if (key >= 0 && key % (0x125a2f4 ^ key) == 0) {
                            continue restart;
                        }
                        break;
                    }
                    case 2: {
                        appendThirdChar(result, (char) (characters[i] ^ 0x158132c3));
                        int key = mixKeys[3];
                        break;
                    }
                    default: {
                        appendInvertedChar(result, (char) ~characters[i]);
                        int key = mixKeys[0];
                        if (key >= 0 && key % (0x371fcf3 ^ key) == 27982644) {
                        }
                        break;
                    }
                }
            }
            return builderToString(result);
        }
    }

    /**
     * Same four-position cycle as unscramble, with other constants and no checks between
     * characters.
     */
    private static String xorDecode(String input) {
        StringBuilder result = new StringBuilder();

        char[] characters = input.toCharArray();
        for (int i = 0; i < characters.length; ++i) {
            switch (i % 4) {
                case 0:
                    result.append((char) (characters[i] ^ 0x2b325));
                    break;
                case 1:
                    result.append((char) (characters[i] ^ 0x56bdeb89));
                    break;
                case 2:
                    result.append((char) (characters[i] ^ 0xadbef443));
                    break;
                default:
                    result.append((char) ~characters[i]);
                    break;
            }
        }
        return result.toString();
    }

    @Override
    public void applyTransformation(float f, Transformation transformation) {
        // f is the interpolated time supplied by Animation. For example, halfway through a linear
        // run f is 0.5, and the layout receives 0.5.
        applyProgress(getLayout(this), f);
        int k = transformKeys[0];
        if (k >= 0) {
            int probe;
            do {
                probe = k & (0xc5dbe ^ k);
                // probe uses the original k once; later passes test 26255936.
                k = 26255936;
            } while (probe != 26255936);
            return;
        }
    }
}
