/*
 * Holds two private static decoders that rebuild text from an encoded string one char at a time,
 * choosing the transform by the char's index modulo 4. Both work the same way: phases 0, 1 and 2
 * XOR the char with a per-phase constant, and phase 3 takes its bitwise complement. They differ in
 * their constants, and decodeKeyed also reads decodeKeys after every append.
 */
package com.kotlin.basiclib.user;

import com.bilibili.live.q_2;

public class LabelDecryptor implements q_2 {

    /**
     * Only decodeKeyed reads this array. Indexes 1 to 3 belong to phases 0 to 2, and index 0
     * belongs to phase 3.
     */
    private static int[] decodeKeys = {42889031, 91040344, 28206395, 13715960};

    public static StringBuilder newBuilder() {
        return new StringBuilder();
    }

    public static char[] toChars(String str) {
        return str.toCharArray();
    }

    public static StringBuilder appendInverted(StringBuilder sb, char src) {
        return sb.append(src);
    }

    public static StringBuilder appendXorFirst(StringBuilder sb, char src) {
        return sb.append(src);
    }

    public static StringBuilder appendXorSecond(StringBuilder sb, char src) {
        return sb.append(src);
    }

    public static StringBuilder appendXorThird(StringBuilder sb, char src) {
        return sb.append(src);
    }

    public static String builderToString(StringBuilder sb) {
        return sb.toString();
    }

    /**
     * The output has the same length as the input; a 6-char input, for example, runs phases 0, 1,
     * 2, 3, 0, 1. An empty string gives an empty string, and a null argument throws
     * NullPointerException at toCharArray.
     */
    private static String decodeXor2(String encoded) {
        StringBuilder sb = new StringBuilder();
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            switch(i % 4) {
                case 0:
                    // XOR with an int followed by a cast to char keeps only the low 16 bits of the
                    // constant.
                    char char1 = (char) (chars[i] ^ 0x29a08);
                    sb.append(char1);
                    break;
                case 1:
                    char char2 = (char) (chars[i] ^ 0x56bb21ef);
                    sb.append(char2);
                    break;
                case 2:
                    char char3 = (char) (chars[i] ^ 0xab980dfe);
                    sb.append(char3);
                    break;
                default:
                    char char0 = (char) ~chars[i];
                    sb.append(char0);
                    break;
            }
        }
        return sb.toString();
    }

    /**
     * The checks after each append read only decodeKeys and local copies of it. The builder's
     * content therefore depends only on the input chars and the four XOR constants.
     */
    private static String decodeKeyed(String encoded) {
        StringBuilder sb = newBuilder();
        char[] chars = toChars(encoded);
        for (int i = 0; i < chars.length; i++) {
            switch(i % 4) {
                case 0:
                    char char1 = (char) (chars[i] ^ 0x2d593);
                    appendXorFirst(sb, char1);
                    int guard = decodeKeys[1];
                    if (guard >= 0) {
                        while ((guard & (0x55bdf15 ^ guard)) <= 0) {
                        }
                    }
                    break;
                case 1:
                    char char2 = (char) (chars[i] ^ 0x56cb874c);
                    appendXorSecond(sb, char2);
                    int guard0 = decodeKeys[2];
                    if (guard0 >= 0) {
                        int rem;
                        do {
                            rem = guard0 % (0x223961 ^ guard0);
                            guard0 = 2230497;
                        } while (rem != 2230497);
                    }
                    break;
                case 2:
                    char char3 = (char) (chars[i] ^ 0xe0e323bf);
                    appendXorThird(sb, char3);
                    int guard1 = decodeKeys[3];
                    if (guard1 >= 0) {
                        int rem1;
                        do {
                            rem1 = guard1 % (0x2dc9fae ^ guard1);
                            guard1 = 13715960;
                        } while (rem1 != 13715960);
                    }
                    break;
                default:
                    // Bitwise complement is its own inverse, so encoding and decoding this phase
                    // are the same operation.
                    char char0 = (char) ~chars[i];
                    appendInverted(sb, char0);
                    int guard2 = decodeKeys[0];
                    if (guard2 >= 0) {
                        int rem2;
                        do {
                            rem2 = guard2 & (0x51ffd8c ^ guard2);
                            guard2 = 41943619;
                        } while (rem2 != 41943619);
                    }
                    break;
            }
        }
        return builderToString(sb);
    }
}
