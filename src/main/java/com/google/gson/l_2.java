/*
 * Declares one abstract method for implementers, plus static string helpers that callers reach
 * through the interface name. decodeXor and decodeXorSecond each rewrite a string one character at
 * a time, choosing XOR or complement by position modulo four. The other statics each wrap a single
 * StringBuilder or String call and are used by decodeXorSecond.
 */
package com.google.gson;

import com.tencent.connect.DateFormatDeserializerDefautFieldDeserializerEnumDeserializer$6;

public interface l_2 {
    /**
     * Positions 0 to 2 are XORed with constants whose low 16 bits survive the char cast (0x5F25,
     * 0xCC46, 0x125D). Position 3 is complemented. For example, 'B' (0x0042) at i = 2 becomes
     * 0x0042 ^ 0x125D = 0x121F. A null argument throws NullPointerException.
     */
    static String decodeXor(String data) {
        StringBuilder sb = new StringBuilder();
        char[] chars = data.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            switch (i % 4) {
                case 0:
                    sb.append((char) (chars[i] ^ 0x45f25));
                    break;
                case 1:
                    sb.append((char) (chars[i] ^ 0x5880cc46));
                    break;
                case 2:
                    sb.append((char) (chars[i] ^ 0xba72125d));
                    break;
                default:
                    sb.append((char) ~chars[i]);
                    break;
            }
        }
        return sb.toString();
    }

    /**
     * Interface fields are implicitly public static final. decodeXorSecond reads elements 1, 2, 3
     * and 0 for positions 0, 1, 2 and 3 of each group of four.
     */
    final static int[] offsetKeys = {19073376, 28075506, 82268092, 13266555};

    static StringBuilder newBuilder() {
        return new StringBuilder();
    }

    static char[] toCharArray(String data) {
        return data.toCharArray();
    }

    static StringBuilder appendCharOne(StringBuilder sb, char c) {
        sb.append(c);
        return sb;
    }

    static StringBuilder appendCharTwo(StringBuilder sb, char c) {
        sb.append(c);
        return sb;
    }

    static StringBuilder appendCharThree(StringBuilder sb, char c) {
        sb.append(c);
        return sb;
    }

    static StringBuilder appendCharFour(StringBuilder sb, char c) {
        sb.append(c);
        return sb;
    }

    static String toText(StringBuilder sb) {
        return sb.toString();
    }

    /**
     * The effective constants are 0x8C8C, 0xBDC2 and 0x0497 for positions 0 to 2, and position 3
     * is complemented. The key checks only read offsetKeys and leave sb alone, so the output has
     * one char per input char.
     */
    static String decodeXorSecond(String data) {
        StringBuilder sb = newBuilder();
        char[] chars = toCharArray(data);
        for (int i = 0; i < chars.length; i++) {
            switch (i % 4) {
                case 0: {
                    appendCharTwo(sb, (char) (chars[i] ^ 0x48c8c));
                    int key = offsetKeys[1];
                    break;
                }
                case 1: {
                    appendCharThree(sb, (char) (chars[i] ^ 0x588fbdc2));
                    int key = offsetKeys[2];
                    break;
                }
                case 2: {
                    appendCharFour(sb, (char) (chars[i] ^ 0xef3c0497));
                    int key = offsetKeys[3];
                    if (key >= 0) {
                        int remainder;
                        do {
                            remainder = key % (0x48ce8a9 ^ key);
                            key = 13266555;
                        } while (remainder != 13266555);
                    }
                    break;
                }
                default: {
                    appendCharOne(sb, (char) ~chars[i]);
                    int key = offsetKeys[0];
                    if (key >= 0) {
                        int remainder;
                        do {
                            remainder = key % (0xecd8f7 ^ key);
                            key = 19073376;
                        } while (remainder != 19073376);
                    }
                    break;
                }
            }
        }
        return toText(sb);
    }

    void a(DateFormatDeserializerDefautFieldDeserializerEnumDeserializer$6 activity, com.tencent.collection.t preferences);
}
