/*
 * Holds a long timestamp and an l_2 payload in two final fields, exposed through the superclass's
 * getSize and getResource. getSize reports the timestamp itself, and getResource hands back the
 * same payload reference given to the constructor. The two private text helpers reverse a
 * four-position XOR pattern and never touch the stored fields.
 */
package com.google.common;

import android.support.v4.app.EnumSerializerExceptionSerializerFieldSrilizerFileCodec$c;

import com.google.utils.l_2;

public final class R$dimen extends EnumSerializerExceptionSerializerFieldSrilizerFileCodec$c {
    private static int[] decodeKeys;
    public final long timeMillis;
    public final l_2 payload;

    static {
        decodeKeys = new int[]{66599268, 54103204, 51524527, 11967675};
    }

    public static StringBuilder newStringBuilder() {
        return new StringBuilder();
    }

    public static char[] toCharArray(String s) {
        return s.toCharArray();
    }

    public static StringBuilder appendChar(StringBuilder builder, char ch) {
        return builder.append(ch);
    }

    public static StringBuilder appendCharTwo(StringBuilder builder, char ch) {
        return builder.append(ch);
    }

    public static StringBuilder appendCharThree(StringBuilder builder, char ch) {
        return builder.append(ch);
    }

    public static StringBuilder appendCharFour(StringBuilder builder, char ch) {
        return builder.append(ch);
    }

    public static String builderToString(StringBuilder builder) {
        return builder.toString();
    }

    public static l_2 getPayloadOf(R$dimen dimen) {
        return (l_2) dimen.payload;
    }

    // Unmasks a string: each character is XORed with a key picked by its position, every fourth one is inverted.
    private static String decodeText(String s) {
        StringBuilder builder = newStringBuilder();
        char[] chars = toCharArray(s);
        // Chars are narrowed to 16 bits, so positions 0, 1 and 2 of each group of four are XORed
        // with 0x290c, 0x50bf and 0x388a. Position 3 is bitwise inverted, and an empty input
        // yields an empty string.
        for (int i = 0; i < chars.length; i++) {
            switch (i % 4) {
                case 0: {
                    appendCharTwo(builder, (char) (chars[i] ^ 0x2290c));
                    int key = decodeKeys[1];
                    if (key >= 0) {
                        int check;
                        do {
                            check = key % (0x39c767c ^ key);
                            key = 10592580;
                        } while (check != 10592580);
                    }
                    break;
                }
                case 1: {
                    appendCharThree(builder, (char) (chars[i] ^ 0x569150bf));
                    int key = decodeKeys[2];
                    break;
                }
                case 2: {
                    appendCharFour(builder, (char) (chars[i] ^ 0x10a3388a));
                    int key = decodeKeys[3];
                    if (key >= 0 && key % (0x4203c5 ^ key) == 11967675) {
                    }
                    break;
                }
                default: {
                    appendChar(builder, (char) (chars[i] ^ -1));
                    int key = decodeKeys[0];
                    break;
                }
            }
        }
        return builderToString(builder);
    }

    /**
     * Uses the same scheme as decodeText with keys that narrow to 0xf34c, 0x2ba5 and 0x17c5. It
     * calls no helper methods and reads no key array.
     */
    private static String decodeTextTwo(String str) {
        StringBuilder sb = new StringBuilder();
        char[] charArray = str.toCharArray();
        for (int i = 0; i < charArray.length; i++) {
            switch (i % 4) {
                case 0:
                    sb.append((char) (charArray[i] ^ 0x4f34c));
                    break;
                case 1:
                    sb.append((char) (charArray[i] ^ 0x59e02ba5));
                    break;
                case 2:
                    sb.append((char) (charArray[i] ^ 0xae8917c5));
                    break;
                default:
                    sb.append((char) (charArray[i] ^ -1));
                    break;
            }
        }
        return sb.toString();
    }

    /**
     * Returns the constructor's timeMillis unchanged, including zero or negative values.
     */
    @Override
    public long getSize() {
        return this.timeMillis;
    }

    public R$dimen(long timeMillis, l_2 payload) {
        this.timeMillis = timeMillis;
        this.payload = payload;
    }

    /**
     * Returns the stored payload reference as given to the constructor.
     */
    @Override
    public l_2 getResource() {
        return getPayloadOf(this);
    }
}
