/*
 * Turns a view click into a cancel request on an UploadProgressBeanListener. The constructor
 * captures the listener and an R$dimen value; onClick passes both, together with the clicked view,
 * to onCancelClick through invokeProgressAction. The checks after each call read only the static
 * keysB and keysA arrays and change no state, so each click leads to one onCancelClick. The string
 * routines and StringBuilder wrappers use only keysC.
 */
package com.taobao.agoo;

import android.view.View;

import com.nornenix.ebook.app.bean.UploadProgressBeanListener;

public final class ProgressCancelListener implements View.OnClickListener {
    /**
     * Receives every cancel click; a null listener fails with a NullPointerException at the first
     * click, not at construction.
     */
    private final UploadProgressBeanListener source;
    /**
     * Not read here, only passed through to onCancelClick.
     */
    private final com.google.gson.R$dimen target;

    public ProgressCancelListener(UploadProgressBeanListener progressBean, com.google.gson.R$dimen target) {
        this.source = progressBean;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        invokeProgressAction(getProgress(this), getTarget(this), v);
        if (keysB[0] >= 0 && keysB[0] % (keysB[0] ^ 0x19d78d7) == 8610127) {
        }
    }

    // Reverses the per-position XOR / complement mask of an obfuscated string.
    private static String decodeSimple(String str) {
        StringBuilder sb = new StringBuilder("");
        char[] sc = str.toCharArray();
        // After the char cast the keys act as 0xca2a, 0x5039 and 0xc83d at positions 0, 1 and 2;
        // 0x0041 at position 0 becomes 0xca6b.
        for (int i = 0; i < sc.length; ++i) {
            switch (i % 4) {
                case 0:
                    sb.append((char) (sc[i] ^ 0x3ca2a));
                    break;
                case 1:
                    sb.append((char) (sc[i] ^ 0x58495039));
                    break;
                case 2:
                    sb.append((char) (sc[i] ^ 0x1023c83d));
                    break;
                default:
                    sb.append(((char) ~sc[i]));
            }
        }
        return sb.toString();
    }

    // Same mask as decodeSimple, with keys and restart checks taken from keysC.
    private static String decodeKeyed(String str) {
        restart:
        while (true) {
            // A restart begins again at index 0, and the characters do not depend on the keys, so
            // the output is unchanged by it.
            StringBuilder sb = newBuilder();
            char[] sc = toCharArray(str);
            for (int i = 0; i < sc.length; ++i) {
                switch (i % 4) {
                    case 0: {
                        appendChar2(sb, (char) (sc[i] ^ 0x379cf));
                        int key = keysC[1];
                        if (key >= 0) {
                            // keysC[1] is 0xa8c099, which has bits outside 0x3a21428, so key &
                            // ~0x3a21428 is positive and the empty loop is skipped; key never
                            // changes inside it.
                            while ((key & (0x3a21428 ^ key)) <= 0) {
                            }
                        }
                        break;
                    }
                    case 1: {
                        appendChar1(sb, (char) (sc[i] ^ 0x582cbc38));
                        int key = keysC[2];
                        if (key >= 0 && (key & (0x5d50d1f ^ key)) == 0) {
                            continue restart;
                        }
                        break;
                    }
                    case 2: {
                        appendChar0(sb, (char) (sc[i] ^ 0x527a28c4));
                        int key = keysC[3];
                        if (key >= 0 && (key & (0x4b049ce ^ key)) == 0) {
                            continue restart;
                        }
                        break;
                    }
                    default: {
                        appendChar3(sb, (char) ~sc[i]);
                        int key = keysC[0];
                        if (key >= 0) {
                            while ((key & (0x31d24eb ^ key)) <= 0) {
                            }
                        }
                        break;
                    }
                }
            }
            return builderToString(sb);
        }
    }

    /**
     * Read only by invokeProgressAction, after the forwarded call.
     */
    private static int keysA[] = {51691699};

    /**
     * Thin static wrappers over StringBuilder and String calls used by decodeKeyed.
     */
    public static StringBuilder newBuilder() {
        return new StringBuilder();
    }

    public static char[] toCharArray(String s) {
        return s.toCharArray();
    }

    public static StringBuilder appendChar3(StringBuilder builder, char data) {
        return builder.append(data);
    }

    public static StringBuilder appendChar2(StringBuilder builder, char data) {
        return builder.append(data);
    }

    public static StringBuilder appendChar1(StringBuilder builder, char data) {
        return builder.append(data);
    }

    public static StringBuilder appendChar0(StringBuilder builder, char data) {
        return builder.append(data);
    }

    public static String builderToString(StringBuilder builder) {
        return builder.toString();
    }

    /**
     * These getters just read the fields captured by the constructor.
     */
    public static UploadProgressBeanListener getProgress(ProgressCancelListener callback) {
        return (UploadProgressBeanListener) callback.source;
    }

    public static com.google.gson.R$dimen getTarget(ProgressCancelListener callback) {
        return (com.google.gson.R$dimen) callback.target;
    }

    /**
     * Both results of the keysA test end the method, so nothing follows onCancelClick.
     */
    public static void invokeProgressAction(UploadProgressBeanListener progressDisplayUI, com.google.gson.R$dimen target, View v) {
        progressDisplayUI.onCancelClick(target, v);
        if (keysA[0] < 0 || keysA[0] % (keysA[0] ^ 0x1753253) != 11718099) {
            return;
        }
    }

    /**
     * keysC entries 1, 2, 3 and 0 feed the position 0 to 3 checks in decodeKeyed; keysB is read
     * only in onClick.
     */
    private static int keysC[] = {92991639, 11059353, 62755389, 26902337};
    private static int keysB[] = {8610127};
}
