/*
 * Exposes a fixed array of three framework attribute ids plus a private decoder. The decoder XORs
 * each character with one of four constants chosen by index mod 4 and assembles the result through
 * static StringBuilder helpers.
 */
package com.kotlin.basiclib.utils;

public class ViewAttrs {

    private static int[] keys = new int[]{1479185, 93772780, 94245487, 64116768};

    /**
     * Order matters for anyone indexing results obtained with this array: index 0 is name, 1 is id
     * and 2 is tag. The reference is final, but its elements can still be overwritten.
     */
    public static final int attrs[] = {
            android.R.attr.name,
            android.R.attr.id,
            android.R.attr.tag
    };

    public static StringBuilder createBuilder() {
        return new StringBuilder();
    }

    public static char[] toCharArray(String text) {
        return text.toCharArray();
    }

    /**
     * Each append helper adds the character unchanged; the caller has already applied the XOR.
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

    // Decodes a string by XOR-ing each character with a key chosen by its position.
    private static String decodeText(String text) {
        // Example: a six-character input uses the first, second and third constants, the
        // complement, then the first and second again. The char cast keeps only the low 16 bits of
        // each XOR.
        StringBuilder builder = createBuilder();
        char[] chars = toCharArray(text);
        for (int i = 0; i < chars.length; i++) {
            switch (i % 4) {
                case 0:
                    appendXorA(builder, (char) (chars[i] ^ 0x48408));
                    int key1 = keys[1];
                    if (key1 >= 0) {
                        while (key1 % (key1 ^ 0x90AF3E) <= 0) {
                        }
                    }
                    break;
                case 1:
                    appendXorB(builder, (char) (chars[i] ^ 0x588E7EEB));
                    int key2 = keys[2];
                    if (key2 >= 0) {
                        int rest;
                        do {
                            rest = key2 % (key2 ^ 0x4AC3FB5);
                            key2 = 13982471;
                        } while (rest != 13982471);
                    }
                    break;
                case 2:
                    appendXorC(builder, (char) (chars[i] ^ 0xEDA280FF));
                    int key3 = keys[3];
                    if (key3 >= 0) {
                        int rest;
                        do {
                            rest = key3 & (key3 ^ 0x1652FFE);
                            key3 = 43143168;
                        } while (rest != 43143168);
                    }
                    break;
                default:
                    appendNegated(builder, (char) (chars[i] ^ 0xFFFFFFFF));
                    int key0 = keys[0];
                    if (key0 >= 0) {
                        int rest;
                        do {
                            rest = key0 & (key0 ^ 0x3046017);
                            key0 = 1217024;
                        } while (rest != 1217024);
                    }
                    break;
            }
        }
        return buildString(builder);
    }
}
