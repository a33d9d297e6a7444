/*
 * Callback2 implementation that casts the value it receives to the R$dimen type imported here. It
 * passes that value, with the captured AlertDialog, to UploadProgressBeanListener.handleResult.
 * accept fetches the listener and dialog through static getters. dispatchDismiss makes the call
 * and then checks dismissKeys, and accept finishes with a comparison on clickKeys. unscramble and
 * xorDecode transform strings on a four-position cycle, and unscramble can restart from the first
 * character.
 */
package com.bilibili.base;

import android.app.AlertDialog;

import com.bilibili.api.R$dimen;
import com.nornenix.ebook.app.bean.UploadProgressBeanListener;
import com.google.utils.Callback2;

public final class UniqueKeyTreeMap implements Callback2 {
    private static int[] clickKeys = new int[]{14866515};
    private static int[] mixKeys = new int[]{48543347, 83509066, 39456575, 33218636};
    private static int[] dismissKeys = new int[]{94202457};
    private final UploadProgressBeanListener callback;
    private final AlertDialog dialog;

    /**
     * Either argument may be anything, but a null callback fails with a NullPointerException at
     * the first accept.
     */
    public UniqueKeyTreeMap(UploadProgressBeanListener callback, AlertDialog dialog) {
        this.callback = callback;
        this.dialog = dialog;
    }

    public static char[] toCharArray6(String value) {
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

    private static String unscramble(String input) {
        restart:
        while (true) {
            // Created fresh on every restart, so a restarted pass never keeps characters from the
            // previous one.
            StringBuilder result = newStringBuilder();
            char[] chars = toCharArray6(input);
            for (int i = 0; i < chars.length; i++) {
                // The index modulo 4 chooses the step. Indices 0, 1 and 2 XOR with successive
                // constants, and 3 takes ~c; for example, index 9 gives 1, the second constant.
                switch (i % 4) {
                    case 0: {
                        appendFirstChar(result, (char) (chars[i] ^ 0x48835));
                        int key = mixKeys[1];
                        if (key >= 0 && key % (0x5890287 ^ key) == 0) {
                            continue restart;
                        }
                        break;
                    }
                    case 1: {
                        appendSecondChar(result, (char) (chars[i] ^ 0x588f4582));
                        int key = mixKeys[2];
                        if (key >= 0 && key % (0x4d39641 ^ key) == 39456575) {
                        }
                        break;
                    }
                    case 2: {
                        appendThirdChar(result, (char) (chars[i] ^ 0xede963dc));
                        int key = mixKeys[3];
                        if (key >= 0 && key % (0x5ae2cdf ^ key) == 0) {
                            continue restart;
                        }
                        break;
                    }
                    default: {
                        appendInvertedChar(result, (char) ~chars[i]);
                        int key = mixKeys[0];
                        if (key >= 0) {
                            int probe;
                            do {
                                probe = key & (0x510270a ^ key);
                                // The first pass tests the original key; any later pass tests
                                // 48533617.
                                key = 48533617;
                            } while (probe != 48533617);
                        }
                        break;
                    }
                }
            }
            return builderToString(result);
        }
    }

    public static UploadProgressBeanListener getCallback(UniqueKeyTreeMap uniqueKeyTreeMap) {
        return uniqueKeyTreeMap.callback;
    }

    public static AlertDialog getDialog(UniqueKeyTreeMap uniqueKeyTreeMap) {
        return uniqueKeyTreeMap.dialog;
    }

    /**
     * dialog comes before dimen, matching handleResult's parameter order. The cast happens in
     * accept before this call.
     */
    public static void dispatchDismiss(UploadProgressBeanListener callback, AlertDialog dialog, R$dimen dimen) {
        callback.handleResult(dialog, dimen);
        int k = dismissKeys[0];
        if (k >= 0) {
            // k is never changed inside the loop, so the test gives the same answer each time.
            while ((k & (0x14615f9 ^ k)) <= 0) {
            }
        }
    }

    @Override
    public final void accept(Object value) {
        // value must be an R$dimen or null. Any other type throws ClassCastException before the
        // listener is reached.
        dispatchDismiss(getCallback(this), getDialog(this), (R$dimen) value);
        int k = clickKeys[0];
        if (k >= 0 && k % (0x3f8c738 ^ k) == 14866515) {
        }
    }

    public static StringBuilder newStringBuilder() {
        return new StringBuilder();
    }

    private static String xorDecode(String input) {
        StringBuilder result = new StringBuilder();

        char[] characters = input.toCharArray();
        // Same cycle as the other transforms, written with an explicit index instead of a for
        // loop.
        int index = 0;

        while (index < characters.length) {
            switch (index % 4) {
                case 0:
                    result.append((char) (characters[index] ^ 0x3fd43));
                    break;
                case 1:
                    result.append((char) (characters[index] ^ 0x58625426));
                    break;
                case 2:
                    result.append((char) (characters[index] ^ 0x50a74c50));
                    break;
                default:
                    result.append((char) ~characters[index]);
                    break;
            }
            index++;
        }
        return result.toString();
    }
}
