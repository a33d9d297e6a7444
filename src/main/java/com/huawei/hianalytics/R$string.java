/*
 * Forwards a click on a view to an UploadProgressBeanListener as a retry, together with the
 * R$dimen value captured at construction. onClick reads both stored fields through static getters
 * and passes them, with the clicked view, to dispatchClick, which calls onUploadRetry. The class
 * also holds two private decoders that map each character by its position modulo 4. decodeA builds
 * its output through the small static StringBuilder wrappers.
 */
package com.huawei.hianalytics;

import android.view.View;

import com.nornenix.ebook.app.bean.UploadProgressBeanListener;

public final class R$string implements View.OnClickListener {
    /**
     * Read by decodeA after each character: index 0 goes with the default branch, and indexes 1 to
     * 3 go with cases 0 to 2.
     */
    private static int[] keysA = new int[]{6502612, 36313470, 58360492, 7722238};
    /**
     * Read by onClick only after the listener has already been called.
     */
    private static int[] keysB = new int[]{77647192};
    private static int[] keysC = new int[]{58535361};
    /**
     * Set once in the constructor and passed unchanged to onUploadRetry on every click.
     */
    private final com.google.gson.R$dimen dimen;
    private final UploadProgressBeanListener target;

    // XORs each character with a key picked by its position; some checks restart the whole decode.
    private static String decodeA(String text) {
        restart:
        while (true) {
            // A fresh builder is made on each pass, so a restart throws away any characters
            // appended before it.
            StringBuilder stringBuilder = newBuilder();
            char[] cArr = toChars(text);
            for (int i = 0; i < cArr.length; i++) {
                int keyB;
                // The position modulo 4 picks the mapping. Cases 0 to 2 XOR with a constant, and
                // position 3 takes the bitwise complement. A 5-character input uses cases 0, 1, 2,
                // default, 0.
                switch (i % 4) {
                    case 0:
                        // The cast to char keeps only the low 16 bits of the XOR result, so only
                        // the low 16 bits of the constant affect the output.
                        appendSecond(stringBuilder, (char) (cArr[i] ^ 0x37196));
                        keyB = keysA[1];
                        break;
                    case 1:
                        appendThird(stringBuilder, (char) (cArr[i] ^ 0x582bcf9f));
                        keyB = keysA[2];
                        if (keyB >= 0 && keyB % (0x91845b ^ keyB) == 0) {
                            // Jumps back to the outer loop, which starts decoding again from
                            // character 0 with a new builder.
                            continue restart;
                        }
                        break;
                    case 2:
                        appendFourth(stringBuilder, (char) (cArr[i] ^ 0x50fd9a8c));
                        keyB = keysA[3];
                        if (keyB >= 0) {
                            while (keyB % (0x5d937ef ^ keyB) <= 0) {
                            }
                        }
                        break;
                    default:
                        // Complementing twice gives back the original char, and XOR with the same
                        // key does too, so each position's mapping is its own inverse.
                        appendFirst(stringBuilder, (char) (~cArr[i]));
                        keyB = keysA[0];
                        if (keyB >= 0) {
                            while (keyB % (0x211f81d ^ keyB) <= 0) {
                            }
                        }
                        break;
                }
            }
            // Returns after one full pass. An empty input skips the loop and returns an empty
            // string.
            return toText(stringBuilder);
        }
    }

    // XORs each character with a key picked by its position.
    private static String decodeB(String text) {
        // Uses the same position scheme as decodeA with different constants, but without the key
        // checks or restarts.
        StringBuilder stringBuilder = new StringBuilder();
        char[] cArr = text.toCharArray();
        for (int i = 0; i < cArr.length; i++) {
            switch (i % 4) {
                case 0:
                    stringBuilder.append((char) (cArr[i] ^ 0x33fc5));
                    break;
                case 1:
                    stringBuilder.append((char) (cArr[i] ^ 0x581c65a6));
                    break;
                case 2:
                    stringBuilder.append((char) (cArr[i] ^ 0x1c0940a6));
                    break;
                default:
                    stringBuilder.append((char) (~cArr[i]));
                    break;
            }
        }
        return stringBuilder.toString();
    }

    /**
     * Stores both references without checking them. A null listener only fails, with a
     * NullPointerException, when dispatchClick calls it.
     */
    public R$string(UploadProgressBeanListener listener, com.google.gson.R$dimen retryDialog$OnRetryListener) {
        this.target = listener;
        this.dimen = retryDialog$OnRetryListener;
    }

    @Override
    public final void onClick(View view) {
        // The listener is called before the keysB check, so that check never decides whether
        // dispatch happens.
        dispatchClick(getTarget(this), getDimen(this), view);
        int i = keysB[0];
        if (i >= 0) {
            while (true) {
                if (i % (0x5c74e0c ^ i) > 0) {
                    break;
                }
            }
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

    public static UploadProgressBeanListener getTarget(R$string string) {
        return string.target;
    }

    public static com.google.gson.R$dimen getDimen(R$string string) {
        return string.dimen;
    }

    public static void dispatchClick(UploadProgressBeanListener listener, com.google.gson.R$dimen dimen, View view) {
        // Calls the retry callback first. The check that follows has an empty body and leaves the
        // outcome unchanged.
        listener.onUploadRetry(dimen, view);
        int keyC = keysC[0];
        if (keyC >= 0 && keyC % (0x4f29ef2 ^ keyC) == 58535361) {
        }
    }
}
