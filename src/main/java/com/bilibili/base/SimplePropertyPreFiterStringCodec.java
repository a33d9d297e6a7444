/*
 * Click listener that forwards each click to UploadProgressBeanListener.handleClick, together with
 * the R$dimen value and AlertDialog captured at construction. onClick reads the three fields
 * through static getters and hands them to dispatchClick. dispatchClick makes the call and then
 * runs a check on dismissKeys; onClick then runs its own check on clickKeys. Nothing is stored
 * between clicks, so one instance can serve repeated clicks. unscramble and xorDecode apply a
 * four-position character transform.
 */
package com.bilibili.base;

import android.app.AlertDialog;
import android.support.v4.os.R$dimen;
import android.view.View;

import com.nornenix.ebook.app.bean.UploadProgressBeanListener;

public final class SimplePropertyPreFiterStringCodec implements View.OnClickListener {
    private static int[] clickKeys = new int[]{81203165};
    private static int[] dismissKeys = new int[]{2345000};
    private static int[] mixKeys = new int[]{20576393, 46934621, 34042245, 3691475};
    /**
     * Must be non-null by the time a click arrives, because dispatchClick calls handleClick on it
     * directly.
     */
    private final UploadProgressBeanListener callback;
    private final R$dimen dimen;
    private final AlertDialog dialog;

    /**
     * Parameter names differ from the fields: repeater is stored as dimen and recycler as dialog.
     */
    public SimplePropertyPreFiterStringCodec(UploadProgressBeanListener progressBeanListener, R$dimen repeater, AlertDialog recycler) {
        this.callback = progressBeanListener;
        this.dimen = repeater;
        this.dialog = recycler;
    }

    @Override
    public final void onClick(View view) {
        // The listener is called before the key check below, so handleClick always runs first and
        // sees the clicked view.
        dispatchClick(getCallback(this), getDimen(this), getDialog(this), view);

        int k = clickKeys[0];
        if (k >= 0) {
            int probe;
            do {
                probe = k & (0x1e76048 ^ k);
                // probe comes from the original k on the first pass; k is then replaced, so later
                // passes test 68161429.
                k = 68161429;
            } while (probe != 68161429);
            return;
        }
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

    public static UploadProgressBeanListener getCallback(SimplePropertyPreFiterStringCodec codec) {
        return codec.callback;
    }

    public static R$dimen getDimen(SimplePropertyPreFiterStringCodec codec) {
        return codec.dimen;
    }

    public static AlertDialog getDialog(SimplePropertyPreFiterStringCodec codec) {
        return codec.dialog;
    }

    /**
     * The three values arrive as arguments rather than through an instance. view is passed to
     * handleClick untouched.
     */
    public static void dispatchClick(UploadProgressBeanListener callback, R$dimen dimen, AlertDialog dialog, View view) {
        callback.handleClick(dimen, dialog, view);
        int k = dismissKeys[0];
        if (k >= 0) {
            int probe;
            do {
                probe = k & (0x6cb6f2 ^ k);
                // probe uses the original k once; afterwards k holds 215048 for any further pass.
                k = 215048;
            } while (probe != 215048);
            return;
        }
    }

    private static String unscramble(String input) {
        StringBuilder result = newStringBuilder();

        char[] chars = toCharArray(input);
        // i % 4 picks the step. 0 to 2 XOR with the three constants in turn and 3 takes the
        // complement; for example, index 5 gives 1, the second constant.
        for (int i = 0; i < chars.length; i++) {
            switch (i % 4) {
                case 0: {
                    appendFirstChar(result, (char) (chars[i] ^ 0x4ba9f));
                    int key = mixKeys[1];
                    if (key >= 0) {
                        int probe;
                        do {
                            probe = key & (0x1dfe1d9 ^ key);
                            // The first pass tests the original key, and any later pass tests
                            // 33556996.
                            key = 33556996;
                        } while (probe != 33556996);
                    }
                    break;
                }
                case 1: {
                    appendSecondChar(result, (char) (chars[i] ^ 0x59c65525));
                    int key = mixKeys[2];
                    if (key >= 0) {
                        while (key % (0x43c0154 ^ key) <= 0) {
                        }
                    }
                    break;
                }
                case 2: {
                    appendThirdChar(result, (char) (chars[i] ^ 0x6dbd9f16));
                    int key = mixKeys[3];
                    if (key >= 0 && key % (0x46b12fe ^ key) == 3691475) {
                    }
                    break;
                }
                default: {
                    appendInvertedChar(result, (char) ~chars[i]);
                    int key = mixKeys[0];
                    if (key >= 0 && key % (0x3c6fe84 ^ key) == 20576393) {
                    }
                    break;
                }
            }
        }
        return builderToString(result);
    }

    /**
     * keyStream holds the input characters, not a key. The constants for each position sit in the
     * switch.
     */
    private static String xorDecode(String input) {
        StringBuilder result = new StringBuilder();
        char[] keyStream = input.toCharArray();
        for (int i = 0; i < keyStream.length; i++) {
            switch (i % 4) {
                case 0:
                    result.append((char) (keyStream[i] ^ 0x4b387));
                    break;
                case 1:
                    result.append((char) (keyStream[i] ^ 0x59c5c299));
                    break;
                case 2:
                    result.append((char) (keyStream[i] ^ 0x6d863c70));
                    break;
                default:
                    result.append((char) ~keyStream[i]);
                    break;
            }
        }
        return result.toString();
    }
}
