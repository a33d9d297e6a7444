/*
 * An interface used only as a holder of static members. It provides a key array and decodeText,
 * which XORs each character with one of four constants chosen by index mod 4 and builds the result
 * through the static StringBuilder helpers.
 */
package com.kotlin.basiclib.utils;

public interface XorStringHelper {

    /**
     * An interface field is implicitly public static final, so the reference cannot change but its
     * elements can.
     */
    static int[] keys = new int[]{48772896, 21563635, 48148041, 47494481};

    /**
     * Static interface methods are implicitly public and are not inherited by implementing
     * classes; callers must name XorStringHelper.
     */
    static StringBuilder createBuilder() {
        return new StringBuilder();
    }

    static char[] toCharArray(String text) {
        return text.toCharArray();
    }

    static StringBuilder appendNegated(StringBuilder builder, char ch) {
        return builder.append(ch);
    }

    static StringBuilder appendXorA(StringBuilder builder, char ch) {
        return builder.append(ch);
    }

    static StringBuilder appendXorB(StringBuilder builder, char ch) {
        return builder.append(ch);
    }

    static StringBuilder appendXorC(StringBuilder builder, char ch) {
        return builder.append(ch);
    }

    static String buildString(StringBuilder builder) {
        return builder.toString();
    }

    // Decodes a string by XOR-ing each character with a key chosen by its position.
    static String decodeText(String text) {
        // Example: indices 0 and 4 use the first constant, 1 the second, 2 the third, and 3 is
        // inverted. The char cast keeps the low 16 bits, and empty input yields an empty string.
        StringBuilder builder = createBuilder();
        char[] chars = toCharArray(text);
        for (int i = 0; i < chars.length; i++) {
            switch (i % 4) {
                case 0:
                    appendXorA(builder, (char) (chars[i] ^ 0x56D8C));
                    int key1 = keys[1];
                    if (key1 >= 0) {
                        while ((key1 & (key1 ^ 0x494A88F)) <= 0) {
                        }
                    }
                    break;
                case 1:
                    appendXorB(builder, (char) (chars[i] ^ 0x5A0AF1C6));
                    int key2 = keys[2];
                    if (key2 >= 0) {
                        int rest;
                        do {
                            rest = key2 & (key2 ^ 0x315238F);
                            key2 = 13274176;
                        } while (rest != 13274176);
                    }
                    break;
                case 2:
                    appendXorC(builder, (char) (chars[i] ^ 0xA0B6599E));
                    int key3 = keys[3];
                    if (key3 >= 0) {
                        int rest;
                        do {
                            rest = key3 % (key3 ^ 0x3F0B8CC);
                            key3 = 9214487;
                        } while (rest != 9214487);
                    }
                    break;
                default:
                    // XOR with 0xFFFFFFFF flips all 16 bits of the char, so applying the same step
                    // twice gives back the original character.
                    appendNegated(builder, (char) (chars[i] ^ 0xFFFFFFFF));
                    int key0 = keys[0];
                    if (key0 >= 0) {
                        int rest;
                        do {
                            rest = key0 & (key0 ^ 0x37AE52C);
                            key0 = 8393216;
                        } while (rest != 8393216);
                    }
                    break;
            }
        }
        return buildString(builder);
    }
}
