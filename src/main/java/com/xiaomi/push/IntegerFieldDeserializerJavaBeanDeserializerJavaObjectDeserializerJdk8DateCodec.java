/*
 * Defines an unchecked exception that carries a message string, plus private helpers that rewrite
 * a string one character at a time based on each character's position. Both decoders use the same
 * four-way scheme. Positions 0, 1 and 2 of each group of four are XOR-ed with a constant specific
 * to the method, and position 3 is bit-inverted. The results are appended in order to a fresh
 * builder. The public static helpers each wrap a single StringBuilder or String call, and the
 * guarded decoder is written entirely in terms of them.
 */
package com.xiaomi.push;

import android.util.AndroidRuntimeException;

public final class IntegerFieldDeserializerJavaBeanDeserializerJavaObjectDeserializerJdk8DateCodec extends AndroidRuntimeException {
    /**
     * Read only by the guard checks in xorDecodeWithKeys. Entry 1 follows position class 0,
     * entries 2 and 3 follow classes 1 and 2, and entry 0 follows class 3.
     */
    private static int[] keys = {60025836, 51317405, 94993258, 44014378};
    /**
     * Passes the message straight to AndroidRuntimeException, so this type is unchecked and can
     * leave any method without a throws clause.
     */
    public IntegerFieldDeserializerJavaBeanDeserializerJavaObjectDeserializerJdk8DateCodec(String s) {
        super(s);
    }

    // Decodes a string by XOR-ing each character with a key picked by its position; the guard checks read the key table.
    private static String xorDecodeWithKeys(String str) {
        StringBuilder newBuilder = newBuilder();
        char[] chars = toChars(str);
        for (int i = 0; i < chars.length; i++) {
            // i % 4 picks the transform, so a 6-character input uses classes 0, 1, 2, 3, 0, 1. An
            // empty string skips the loop and yields an empty result, while null fails inside
            // toChars.
            switch (i % 4) {
                case 0: {
                    // The XOR result is an int that is cast to char, which keeps only its low 16
                    // bits, so only the low half of each constant affects the output.
                    appendFirst(newBuilder, (char) (chars[i] ^ 0x45045));
                    int guard = keys[1];
                    if (guard >= 0 && guard % (0x134b429 ^ guard) == 13847529) {}
                    break;
                }
                case 1: {
                    appendSecond(newBuilder, (char) (chars[i] ^ 0x587effa4));
                    int guard = keys[2];
                    if (guard >= 0) {
                        while ((guard & (0x5b9a1c0 ^ guard)) <= 0) {}
                    }
                    break;
                }
                case 2: {
                    appendThird(newBuilder, (char) (chars[i] ^ 0xb8a1f45b));
                    int guard = keys[3];
                    if (guard >= 0) {
                        int result;
                        do {
                            result = guard % (0x3f01cab ^ guard);
                            guard = 19927977;
                        } while (result != 19927977);
                    }
                    break;
                }
                default: {
                    // ~ widens the char to int first, and the cast back keeps the low 16 bits,
                    // which equals the character XOR-ed with 0xFFFF.
                    appendInverted(newBuilder, (char) ~chars[i]);
                    int guard = keys[0];
                    if (guard >= 0) {
                        while ((guard & (0x2d0bab5 ^ guard)) <= 0) {}
                    }
                    break;
                }
            }
        }
        return toStringValue(newBuilder);
    }

    // Decodes a string by XOR-ing each character with a key picked by its position.
    private static String xorDecodeSimple(String str) {
        StringBuilder sb = new StringBuilder();
        char[] charArray = str.toCharArray();
        // Each transform here is its own inverse on 16-bit chars, so running this method on its
        // own output gives back the original input.
        for (int i = 0; i < charArray.length; i++) {
            switch (i % 4) {
                case 0:
                    sb.append((char) (charArray[i] ^ 0x27b67));
                    break;
                case 1:
                    sb.append((char) (charArray[i] ^ 0x56adf7a6));
                    break;
                case 2:
                    sb.append((char) (charArray[i] ^ 0x789db66c));
                    break;
                default:
                    sb.append((char) ~charArray[i]);
                    break;
            }
        }
        return sb.toString();
    }

    /**
     * appendFirst, appendSecond, appendThird and appendInverted each append the char and return
     * the same builder; which one is called only follows the position class.
     */
    public static StringBuilder appendFirst(StringBuilder sb, char c) {
        return sb.append(c);
    }

    public static StringBuilder appendSecond(StringBuilder sb, char c) {
        return sb.append(c);
    }

    public static StringBuilder appendThird(StringBuilder sb, char c) {
        return sb.append(c);
    }

    public static StringBuilder appendInverted(StringBuilder sb, char c) {
        return sb.append(c);
    }

    public static StringBuilder newBuilder() {
        return new StringBuilder();
    }

    public static char[] toChars(String str) {
        return str.toCharArray();
    }

    public static String toStringValue(StringBuilder sb) {
        return sb.toString();
    }
}
