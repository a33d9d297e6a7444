/*
 * Implements the R interface's a() by wrapping this instance in a base R$drawable, then wrapping
 * that in a gason R$drawable, and returning a fresh pair on each call. The private decodeText
 * helper reverses a four-position XOR pattern and plays no part in a().
 */
package com.google.common;

import android.la;

import com.google.android.h_2;

public class d implements com.xiaomi.push.R {
    private static int[] masks;

    static {
        masks = new int[]{72939308, 65981816, 30136261, 75627760};
    }

    public static StringBuilder newStringBuilder() {
        return new StringBuilder();
    }

    public static char[] toCharArray(String s) {
        return s.toCharArray();
    }

    public static StringBuilder appendCharA(StringBuilder builder, char ch) {
        return builder.append(ch);
    }

    public static StringBuilder appendCharB(StringBuilder builder, char ch) {
        return builder.append(ch);
    }

    public static StringBuilder appendCharC(StringBuilder builder, char ch) {
        return builder.append(ch);
    }

    public static StringBuilder appendCharD(StringBuilder builder, char ch) {
        return builder.append(ch);
    }

    public static String builderToString(StringBuilder builder) {
        return builder.toString();
    }

    /**
     * Creates a new base R$drawable around the given instance; a() is its only caller in this
     * class.
     */
    public static com.google.common.base.R$drawable wrapDrawable(d drawable) {
        return new com.google.common.base.R$drawable(drawable);
    }

    // Unmasks a string: each character is XORed with a key picked by its position, every fourth one is inverted.
    private static String decodeText(String s) {
        StringBuilder builder = newStringBuilder();
        char[] chars = toCharArray(s);
        // Keys narrow to 0x01fc, 0xd025 and 0xb063 for positions 0 to 2 of each group of four.
        // Position 3 is inverted, and an empty input yields an empty string.
        for (int i = 0; i < chars.length; i++) {
            switch (i % 4) {
                case 0: {
                    appendCharB(builder, (char) (chars[i] ^ 0x401fc));
                    int key = masks[1];
                    if (key >= 0) {
                        int check;
                        do {
                            check = key % (0x2142d5c ^ key);
                            key = 32763220;
                        } while (check != 32763220);
                    }
                    break;
                }
                case 1: {
                    appendCharC(builder, (char) (chars[i] ^ 0x5862d025));
                    int key = masks[2];
                    if (key >= 0) {
                        while ((key & (0x1f38415 ^ key)) <= 0) {
                        }
                    }
                    break;
                }
                case 2: {
                    appendCharD(builder, (char) (chars[i] ^ 0x50dbb063));
                    int key = masks[3];
                    break;
                }
                default: {
                    appendCharA(builder, (char) (chars[i] ^ -1));
                    int key = masks[0];
                    if (key >= 0) {
                        int check;
                        do {
                            check = key % (0x5a2d41 ^ key);
                            key = 5643455;
                        } while (check != 5643455);
                    }
                    break;
                }
            }
        }
        return builderToString(builder);
    }

    @Override // com.xiaomi.push.R
    public h_2 a(com.huawei.android.hms.pps.R$attr targetImageView) {
        // The argument is never read. Each call builds a new inner and outer wrapper around this,
        // and this is the factory the converter is built for.
        return new com.google.gason.R$drawable<>(wrapDrawable(this));
    }
}
