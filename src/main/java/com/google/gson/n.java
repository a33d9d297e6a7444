/*
 * Forwards a click to an UploadProgressBeanListener: onClick passes the stored R$dimen and the
 * clicked view to the listener's onBindView. The listener and the R$dimen are fixed at
 * construction and read back through static getters. R$dimen has no import here, so it resolves to
 * the type of that name in this package. Two private transforms rebuild strings one character at a
 * time, choosing XOR or complement by position modulo four.
 */
package com.google.gson;

import android.view.View;

import com.nornenix.ebook.app.bean.UploadProgressBeanListener;

public final class n implements View.OnClickListener {
    private final UploadProgressBeanListener listener;
    private final R$dimen dimen;
    private static int[] clickKeys = {21434905};
    private static int[] postClickKeys = {62518518};
    private static int[] decodeKeys = {36355483, 22812996, 20302220, 11905731};

    /**
     * The second argument is stored as dimen and passed unchanged to onBindView on every click.
     */
    public n(UploadProgressBeanListener listener, R$dimen holder) {
        this.listener = listener;
        this.dimen = holder;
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

    public static UploadProgressBeanListener getListener(n clickListener) {
        return clickListener.listener;
    }

    public static R$dimen getDimen(n clickListener) {
        return clickListener.dimen;
    }

    /**
     * onBindView receives dimen first and the view second. The call is inside a do-while, so it
     * runs at least once, and the repeat test reads only clickKeys[0].
     */
    public static void invokeListenerClick(UploadProgressBeanListener uploadProgressBeanListener, R$dimen dimen, View view) {
        int key;
        do {
            uploadProgressBeanListener.onBindView(dimen, view);
            key = clickKeys[0];
        } while (key >= 0 && key % (0x37985df ^ key) == 0);
    }

    public static StringBuilder newBuilder() {
        return new StringBuilder();
    }

    /**
     * The labelled outer loop lets the position-1 branch start over with a fresh builder and the
     * full input, discarding the chars already appended. Otherwise the method returns after a
     * single pass. The effective XOR constants are 0x4C4D, 0x1937 and 0xB804 for positions 0 to 2.
     */
    private static String decodeXor(String data) {
        restart:
        while (true) {
            StringBuilder sb = newBuilder();
            char[] chars = toCharArray(data);
            for (int i = 0; i < chars.length; i++) {
                switch (i % 4) {
                    case 0: {
                        appendCharTwo(sb, (char) (chars[i] ^ 0x34c4d));
                        int key = decodeKeys[1];
                        if (key >= 0) {
                            while ((key & (0x1cdcc89 ^ key)) <= 0) {
                            }
                        }
                        break;
                    }
                    case 1: {
                        appendCharThree(sb, (char) (chars[i] ^ 0x581e1937));
                        int key = decodeKeys[2];
                        if (key >= 0 && key % (0x52ed083 ^ key) == 0) {
                            continue restart;
                        }
                        break;
                    }
                    case 2: {
                        appendCharFour(sb, (char) (chars[i] ^ 0x1dccb804));
                        int key = decodeKeys[3];
                        if (key >= 0) {
                            while (key % (0x525b04d ^ key) <= 0) {
                            }
                        }
                        break;
                    }
                    default: {
                        appendCharOne(sb, (char) ~chars[i]);
                        int key = decodeKeys[0];
                        break;
                    }
                }
            }
            return toText(sb);
        }
    }

    /**
     * The effective constants are 0xD2A6, 0xEE71 and 0xF2F0 for positions 0 to 2, and position 3
     * is complemented. For example, '0' (0x0030) at i = 3 becomes 0xFFCF. An empty input returns
     * an empty string.
     */
    private static String decodeXorSecond(String data) {
        StringBuilder sb = new StringBuilder();
        char[] chars = data.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            switch (i % 4) {
                case 0:
                    sb.append((char) (chars[i] ^ 0x4d2a6));
                    break;
                case 1:
                    sb.append((char) (chars[i] ^ 0x59d2ee71));
                    break;
                case 2:
                    sb.append((char) (chars[i] ^ 0x7b82f2f0));
                    break;
                default:
                    sb.append((char) ~chars[i]);
                    break;
            }
        }
        return sb.toString();
    }

    /**
     * The listener is called before anything else. The key steps after it touch neither the view
     * nor the listener.
     */
    @Override
    public final void onClick(View view) {
        invokeListenerClick(getListener(this), getDimen(this), view);
        int key = postClickKeys[0];
        if (key >= 0) {
            int masked;
            do {
                masked = key & (0x465f352 ^ key);
                key = 60294308;
            } while (masked != 60294308);
            return;
        }
    }
}
