/*
 * Declares a generic supplier with one abstract method returning a T, so a lambda can implement
 * it. Static helpers wrap StringBuilder operations. Two decoders transform each character by its
 * index modulo 4, using either an XOR with a per-position key or a bitwise inversion.
 */
package com.tencent.collection;

public interface ValueSupplier<T> {
    /**
     * Interface fields are implicitly public static final, so every implementer shares this table.
     * decodeWithKeysTwo reads all four entries, but none of them reaches the output characters.
     */
    int[] keyTable = {70134431, 50143475, 37619843, 20857532};

    static StringBuilder newBuilder() {
        return new StringBuilder();
    }

    static char[] toCharArray(String input) {
        return input.toCharArray();
    }

    static StringBuilder appendCharFirst(StringBuilder builder, char value) {
        return builder.append(value);
    }

    static StringBuilder appendCharSecond(StringBuilder builder, char value) {
        return builder.append(value);
    }

    static StringBuilder appendCharThird(StringBuilder builder, char value) {
        return builder.append(value);
    }

    static StringBuilder appendCharFourth(StringBuilder builder, char value) {
        return builder.append(value);
    }

    static String buildText(StringBuilder builder) {
        return builder.toString();
    }

    /**
     * Follows the same scheme as ReflectionAccessor.decodeKey but with its own keys. An index mod
     * 4 of 0 to 2 selects an XOR key, and 3 selects inversion. The char cast keeps only the low 16
     * bits of each key, and an empty input returns an empty string.
     */
    static String decodeText(String input) {
        StringBuilder result = new StringBuilder();
        char[] chars = input.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            switch (i % 4) {
                case 0:
                    result.append((char) (chars[i] ^ 0x4379e));
                    break;
                case 1:
                    result.append((char) (chars[i] ^ 0x5872ae3c));
                    break;
                case 2:
                    result.append((char) (chars[i] ^ 0x87223362));
                    break;
                default:
                    result.append((char) ~chars[i]);
                    break;
            }
        }
        return result.toString();
    }

    /**
     * Decodes with another key set through the helper methods. A passing keyTable check jumps to
     * the labeled outer loop and starts the whole decode again. Otherwise the first complete pass
     * returns its text.
     */
    static String decodeWithKeysTwo(String input) {
        retry:
        while (true) {
            // Each pass gets a new builder, so a restart discards everything appended before it.
            StringBuilder result = newBuilder();
            char[] chars = toCharArray(input);
            for (int i = 0; i < chars.length; i++) {
                switch (i % 4) {
                    case 0: {
                        appendCharSecond(result, (char) (chars[i] ^ 0x4edcc));
                        int value = keyTable[1];
                        if (value >= 0 && (value & (0x54c3045 ^ value)) == 0) {
                            continue retry;
                        }
                        break;
                    }
                    case 1: {
                        appendCharThird(result, (char) (chars[i] ^ 0x59dfa83a));
                        int value2 = keyTable[2];
                        break;
                    }
                    case 2: {
                        appendCharFourth(result, (char) (chars[i] ^ 0xae53826b));
                        int value = keyTable[3];
                        if (value >= 0 && (value & (0x3db7d60 ^ value)) == 0) {
                            continue retry;
                        }
                        break;
                    }
                    default: {
                        appendCharFirst(result, (char) ~chars[i]);
                        int value = keyTable[0];
                        if (value >= 0) {
                            while (value % (0x30a006a ^ value) <= 0) {
                            }
                        }
                        break;
                    }
                }
            }
            return buildText(result);
        }
    }

    /**
     * This is the interface's only abstract method, so any no-argument lambda or method reference
     * returning a T can serve as a ValueSupplier.
     */
    T getValue();
}
