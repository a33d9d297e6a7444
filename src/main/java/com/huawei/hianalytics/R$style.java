/*
 * Forwards a click to UploadProgressBeanListener.onUploadClick. The arguments are the support
 * R$dimen value, a View and an AlertDialog captured at construction, plus the view that was
 * actually clicked. The stored view and the clicked view are passed as separate arguments, so they
 * may differ. Like R$string, the class carries two private decoders that map each character by its
 * position modulo 4, and small static wrappers that decodeA uses to build its output.
 */
package com.huawei.hianalytics;

import android.app.AlertDialog;
import android.view.View;

import com.nornenix.ebook.app.bean.UploadProgressBeanListener;

public final class R$style implements View.OnClickListener {
    /**
     * Read by onClick only after the listener call has returned.
     */
    private static int[] keysA = new int[]{13696525};
    /**
     * Key checks for decodeA: index 0 goes with the default branch, and indexes 1 to 3 go with
     * cases 0 to 2.
     */
    private static int[] keysB = new int[]{57207225, 57570482, 36407211, 13815326};
    /**
     * Set once in the constructor and handed to the listener on every click.
     */
    private final AlertDialog dialog;
    private final android.support.v4.os.R$dimen dimen;
    private final UploadProgressBeanListener target;
    /**
     * This is the view captured at construction, not the parameter of onClick.
     */
    private final View view;

    // XORs each character with a key picked by its position; some checks restart the whole decode.
    private static String decodeA(String text) {
        restart:
        while (true) {
            // A new builder is made on each pass, so a restart drops the partial output.
            StringBuilder stringBuilder = newBuilder();
            char[] cArr = toChars(text);
            for (int i = 0; i < cArr.length; i++) {
                int keyB;
                // The position modulo 4 picks the mapping. Cases 0 to 2 XOR with a constant and
                // keep the low 16 bits through the char cast, while position 3 is complemented.
                switch (i % 4) {
                    case 0:
                        appendSecond(stringBuilder, (char) (cArr[i] ^ 0x2652b));
                        keyB = keysB[1];
                        if (keyB >= 0 && keyB % (0x1d3c961 ^ keyB) == 11581151) {
                        }
                        break;
                    case 1:
                        appendThird(stringBuilder, (char) (cArr[i] ^ 0x56a1bd01));
                        keyB = keysB[2];
                        if (keyB >= 0 && keyB % (0x291639e ^ keyB) == 0) {
                            // Restarts the whole decode from character 0.
                            continue restart;
                        }
                        break;
                    case 2:
                        appendFourth(stringBuilder, (char) (cArr[i] ^ 0x4720a5e5));
                        keyB = keysB[3];
                        if (keyB >= 0 && keyB % (0x5bce990 ^ keyB) == 0) {
                            // Restarts the whole decode from character 0, like case 1.
                            continue restart;
                        }
                        break;
                    default:
                        appendFirst(stringBuilder, (char) (~cArr[i]));
                        keyB = keysB[0];
                        if (keyB >= 0 && keyB % (0x2f08806 ^ keyB) == 3679803) {
                        }
                        break;
                }
            }
            // Returned after one full pass. Empty input gives an empty string.
            return toText(stringBuilder);
        }
    }

    // XORs each character with a key picked by its position.
    private static String decodeB(String text) {
        // Uses the same position scheme with its own constants, but has no key checks and no
        // restart path.
        StringBuilder stringBuilder = new StringBuilder();
        char[] cArr = text.toCharArray();
        for (int i = 0; i < cArr.length; i++) {
            switch (i % 4) {
                case 0:
                    stringBuilder.append((char) (cArr[i] ^ 0x3a17a));
                    break;
                case 1:
                    stringBuilder.append((char) (cArr[i] ^ 0x583adaa5));
                    break;
                case 2:
                    stringBuilder.append((char) (cArr[i] ^ 0xdcb6c25f));
                    break;
                default:
                    stringBuilder.append((char) (~cArr[i]));
                    break;
            }
        }
        return stringBuilder.toString();
    }

    /**
     * Keeps all four references exactly as given, without null checks. They stay fixed for the
     * life of the instance.
     */
    public R$style(UploadProgressBeanListener listener, android.support.v4.os.R$dimen retryDialog$OnCheckedChangeListener, View view, AlertDialog alertDialog) {
        this.target = listener;
        this.dimen = retryDialog$OnCheckedChangeListener;
        this.view = view;
        this.dialog = alertDialog;
    }

    @Override
    public final void onClick(View view) {
        // The argument order is dimen, stored view, dialog, clicked view, so both views reach the
        // listener in separate slots.
        getTarget(this).onUploadClick(getDimen(this), getView(this), getDialog(this), view);
        int i = keysA[0];
        if (i >= 0) {
            int masked;
            do {
                // The first pass uses keysA[0]. After that, i is reset to 8391684, so every later
                // pass computes the same value.
                masked = i & (0x7af30b ^ i);
                i = 8391684;
            } while (masked != 8391684);
            return;
        }
    }

    public static StringBuilder newBuilder() {
        return new StringBuilder();
    }

    public static char[] toChars(String str) {
        return str.toCharArray();
    }

    public static StringBuilder appendFirst(StringBuilder stringBuilder, char ch) {
        return stringBuilder.append(ch);
    }

    public static StringBuilder appendSecond(StringBuilder stringBuilder, char ch) {
        return stringBuilder.append(ch);
    }

    public static StringBuilder appendThird(StringBuilder stringBuilder, char ch) {
        return stringBuilder.append(ch);
    }

    public static StringBuilder appendFourth(StringBuilder stringBuilder, char ch) {
        return stringBuilder.append(ch);
    }

    public static String toText(StringBuilder stringBuilder) {
        return stringBuilder.toString();
    }

    /**
     * The getters are static and take the instance explicitly, and onClick reads the fields only
     * through them.
     */
    public static UploadProgressBeanListener getTarget(R$style string) {
        return string.target;
    }

    public static android.support.v4.os.R$dimen getDimen(R$style string) {
        return string.dimen;
    }

    public static View getView(R$style string) {
        return string.view;
    }

    public static AlertDialog getDialog(R$style string) {
        return string.dialog;
    }
}
