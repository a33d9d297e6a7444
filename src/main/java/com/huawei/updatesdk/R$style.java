/*
 * Passes a view click, together with a captured dialog, to
 * UploadProgressBeanListener.handleDialogClick. The constructor stores the holder, an
 * android.support.v4.os.R$dimen value and an AlertDialog; onClick reads them back through static
 * getters and passes them along with the clicked view. Private routines at the end rebuild strings
 * by transforming characters according to their position.
 */
package com.huawei.updatesdk;

import android.app.AlertDialog;
import android.view.View;

import com.nornenix.ebook.app.bean.UploadProgressBeanListener;

public final class R$style implements View.OnClickListener {
    private static int[] cipherKeys = {92420345};
    private static int[] cipherKeysB = {94490788};
    private static int[] cipherKeysC = {88041769, 58269858, 98223607, 68174026};
    /**
     * Passed to the handler on every click; this class itself never shows or dismisses it.
     */
    private final AlertDialog dialog;
    /**
     * Receiver of handleDialogClick; if it is null, every click throws NullPointerException.
     */
    private final UploadProgressBeanListener holder;
    /**
     * Passed through unchanged as the first handler argument.
     */
    private final android.support.v4.os.R$dimen listener;

    /**
     * Stores the references exactly as given, with no null checks.
     */
    public R$style(UploadProgressBeanListener uploadProgressBeanListener, android.support.v4.os.R$dimen dimen, AlertDialog alertDialog) {
        this.holder = uploadProgressBeanListener;
        this.listener = dimen;
        this.dialog = alertDialog;
    }

    /**
     * The handler receives value, dialog, view, which is a different order from the constructor's
     * parameters.
     */
    @Override
    public final void onClick(View view) {
        invokeClick(getHolder(this), getListener(this), getDialog(this), view);
        int key = cipherKeys[0];
    }

    public static UploadProgressBeanListener getHolder(R$style style) {
        return (UploadProgressBeanListener) style.holder;
    }

    public static android.support.v4.os.R$dimen getListener(R$style style) {
        return (android.support.v4.os.R$dimen) style.listener;
    }

    public static AlertDialog getDialog(R$style style) {
        return (AlertDialog) style.dialog;
    }

    /**
     * handleDialogClick runs before the key test, and the do-while repeats it while the test on
     * cipherKeysB[0] holds.
     */
    public static void invokeClick(UploadProgressBeanListener holder, android.support.v4.os.R$dimen dimen, AlertDialog dialog, View view) {
        int key;
        do {
            holder.handleDialogClick(dimen, dialog, view);
            key = cipherKeysB[0];
        } while (key >= 0 && (key & (0x49a2234 ^ key)) == 0);
    }

    public static StringBuilder newStringBuilder() {
        return new StringBuilder();
    }

    public static char[] toCharArray(String str) {
        return str.toCharArray();
    }

    public static StringBuilder appendCharB(StringBuilder sb, char c) {
        return sb.append(c);
    }

    public static StringBuilder appendCharC(StringBuilder sb, char c) {
        return sb.append(c);
    }

    public static StringBuilder appendCharD(StringBuilder sb, char c) {
        return sb.append(c);
    }

    public static StringBuilder appendChar(StringBuilder sb, char c) {
        return sb.append(c);
    }

    public static String builderToString(StringBuilder sb) {
        return sb.toString();
    }

    /**
     * Slots 0 to 2 XOR with constants and slot 3 takes the complement. Only the slot 1 test can
     * drop the builder and begin again from index 0.
     */
    private static String decodeString(String source) {
        restart:
        while (true) {
            StringBuilder sb = newStringBuilder();
            char[] charArray = toCharArray(source);
            for (int i = 0; i < charArray.length; i++) {
                int slot = i % 4;
                if (slot == 0) {
                    appendCharB(sb, (char) (charArray[i] ^ 0x31fe8));
                    int key = cipherKeysC[1];
                    if (key >= 0 && key % (0x3fda534 ^ key) == 6160158) {
                    }
                } else if (slot == 1) {
                    appendCharC(sb, (char) (charArray[i] ^ 0x580f2fe0));
                    int key = cipherKeysC[2];
                    if (key >= 0 && key % (0x1ea921b ^ key) == 0) {
                        continue restart;
                    }
                } else if (slot == 2) {
                    appendCharD(sb, (char) (charArray[i] ^ 0xe90d8cb0));
                    int key = cipherKeysC[3];
                    if (key >= 0) {
                        while ((key & (0x4db6999 ^ key)) <= 0) {
                        }
                    }
                } else {
                    appendChar(sb, (char) ~charArray[i]);
                    int key = cipherKeysC[0];
                    if (key >= 0) {
                        while (key % (0x3196d66 ^ key) <= 0) {
                        }
                    }
                }
            }
            return builderToString(sb);
        }
    }

    /**
     * Same positional transform with other constants and no key tests.
     */
    private static String decodeSimple(String source) {
        StringBuilder sb = new StringBuilder();
        char[] charArray = source.toCharArray();
        for (int i = 0; i < charArray.length; i++) {
            int slot = i % 4;
            if (slot == 0) {
                sb.append((char) (charArray[i] ^ 0x3e856));
            } else if (slot == 1) {
                sb.append((char) (charArray[i] ^ 0x585673fb));
            } else if (slot != 2) {
                sb.append((char) ~charArray[i]);
            } else {
                sb.append((char) (charArray[i] ^ 0x4326d106));
            }
        }
        return sb.toString();
    }
}
