/*
 * Holds one enabled flag alongside two private decoders. Each decoder XORs every character with
 * one of four constants picked by index mod 4, and the last of the four is a bitwise complement.
 * decodeXorSimple calls StringBuilder directly. decodeXorLooping goes through the static helpers
 * and rebuilds its output from scratch whenever one of its index checks restarts it.
 */
package com.kotlin.basiclib.utils;

public final class Tier {

    private static int[] keys = new int[]{2234608, 16835927, 60161309, 12967373};

    /**
     * Public and mutable; it defaults to false until a caller sets it.
     */
    public boolean enabled;

    public static StringBuilder createBuilder() {
        return new StringBuilder();
    }

    public static char[] toCharArray(String text) {
        return text.toCharArray();
    }

    /**
     * Each append helper adds the character unchanged; the XOR is applied before the call.
     */
    public static StringBuilder appendNegated(StringBuilder builder, char ch) {
        return builder.append(ch);
    }

    public static StringBuilder appendXorA(StringBuilder builder, char ch) {
        return builder.append(ch);
    }

    public static StringBuilder appendXorB(StringBuilder builder, char ch) {
        return builder.append(ch);
    }

    public static StringBuilder appendXorC(StringBuilder builder, char ch) {
        return builder.append(ch);
    }

    public static String buildString(StringBuilder builder) {
        return builder.toString();
    }

    private static String decodeXorSimple(String text) {
        // Example: indices 0, 4 and 8 use the first constant, 1 and 5 the second, 2 and 6 the
        // third, and 3 and 7 are inverted. The char cast keeps only the low 16 bits of each XOR
        // result. Empty input returns an empty string.
        char[] chars = text.toCharArray();
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < chars.length; i++) {
            switch (i % 4) {
                case 0:
                    builder.append((char) (chars[i] ^ 0x4F265));
                    break;
                case 1:
                    builder.append((char) (chars[i] ^ 0x59E0213A));
                    break;
                case 2:
                    builder.append((char) (chars[i] ^ 0xAE87C64B));
                    break;
                default:
                    builder.append((char) (chars[i] ^ 0xFFFFFFFF));
                    break;
            }
        }
        return builder.toString();
    }

    // Same kind of decoder; some key checks restart the decoding from the beginning.
    private static String decodeXorLooping(String text) {
        restart:
        while (true) {
            // Created inside the restart loop, so a restart throws away the partial result and
            // begins again at index 0.
            StringBuilder builder = createBuilder();
            char[] chars = toCharArray(text);
            for (int i = 0; i < chars.length; i++) {
                switch (i % 4) {
                    case 0:
                        // The constants differ from decodeXorSimple's, so the two decoders give
                        // different output for the same input.
                        appendXorA(builder, (char) (chars[i] ^ 0x4F422));
                        int key1 = keys[1];
                        if (key1 >= 0 && key1 % (key1 ^ 0xBAC475) == 0) {
                            continue restart;
                        }
                        break;
                    case 1:
                        appendXorB(builder, (char) (chars[i] ^ 0x59E0335F));
                        int key2 = keys[2];
                        if (key2 >= 0 && (key2 & (key2 ^ 0x17C623A)) == 0) {
                            continue restart;
                        }
                        break;
                    case 2:
                        appendXorC(builder, (char) (chars[i] ^ 0xAE8A002E));
                        int key3 = keys[3];
                        if (key3 >= 0 && (key3 & (key3 ^ 0x105B1C9)) == 0) {
                            continue restart;
                        }
                        break;
                    default:
                        appendNegated(builder, (char) (chars[i] ^ 0xFFFFFFFF));
                        int key0 = keys[0];
                        if (key0 >= 0) {
                            while (key0 % (key0 ^ 0x2CD819A) <= 0) {
                            }
                        }
                        break;
                }
            }
            return buildString(builder);
        }
    }
}
