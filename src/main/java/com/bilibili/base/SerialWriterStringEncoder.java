/*
 * Factory that wraps any object in a RemoteActionCompatParcelizer. It serves as
 * ParameterizedTypelmplServiceLoader's default provider when no registered factory matches. create
 * accepts every object, null included, and makes no type checks. getDataClass has no class to
 * report: it always throws UnsupportedOperationException, with a message rebuilt from encodedChars
 * by decodeChars, passed through unscramble and interned.
 */
package com.bilibili.base;

import com.google.android.DataHolder;

public class SerialWriterStringEncoder implements android.DataProviders.Factory<Object> {
    private static int[] mixKeys = new int[]{10699430, 78259893, 36088456, 87892236};
    /**
     * Fifteen entries, all consumed by the decodeSegment(0, 15, 5973) call in getDataClass.
     */
    private static short[] encodedChars = {950, -12707, -17757, -6006, 913, -12705, -17753, -5946, 925, -12705, -17742, -5948, 908, -12713, -17741};

    // Decodes encodedChars[start, end) with the given key.
    private static String decodeChars(int start, int end, int key) {
        // start == end gives an empty string, and end < start throws NegativeArraySizeException.
        char[] chars = new char[(end - start)];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (encodedChars[start + i] ^ key);
        }
        return fromChars(chars);
    }

    public static String fromChars(char[] chars) {
        return new String(chars);
    }

    public static StringBuilder newStringBuilder() {
        return new StringBuilder();
    }

    public static char[] toCharArray(String value) {
        return value.toCharArray();
    }

    public static StringBuilder appendInvertedChar(StringBuilder builder, char c) {
        return builder.append(c);
    }

    public static StringBuilder appendFirstChar(StringBuilder builder, char c) {
        return builder.append(c);
    }

    public static StringBuilder appendSecondChar(StringBuilder builder, char c) {
        return builder.append(c);
    }

    public static StringBuilder appendThirdChar(StringBuilder builder, char c) {
        return builder.append(c);
    }

    public static String builderToString(StringBuilder builder) {
        return builder.toString();
    }

    public static RemoteActionCompatParcelizer wrapValue(Object obj) {
        return new RemoteActionCompatParcelizer(obj);
    }

    private static String unscramble(String input) {
        StringBuilder result = newStringBuilder();
        char[] chars = toCharArray(input);

        // There is no restart label here, so each input character is transformed once, in order. i
        // % 4 picks an XOR with one of three constants, or the complement for 3.
        for (int i = 0; i < chars.length; i++) {
            switch (i % 4) {
                case 0: {
                    appendFirstChar(result, (char) (chars[i] ^ 0x314ad));
                    int key = mixKeys[1];
                    if (key >= 0) {
                        while ((key & (0x1ea7e83 ^ key)) <= 0) {
                        }
                    }
                    break;
                }
                case 1: {
                    appendSecondChar(result, (char) (chars[i] ^ 0x580dd967));
                    int key = mixKeys[2];
                    break;
                }
                case 2: {
                    appendThirdChar(result, (char) (chars[i] ^ 0xe88fad82));
                    int key = mixKeys[3];
                    if (key >= 0) {
                        int probe;
                        do {
                            probe = key & (0x5a70aaa ^ key);
                            // probe comes from the original key on the first pass; later passes
                            // test 1581316 instead.
                            key = 1581316;
                        } while (probe != 1581316);
                    }
                    break;
                }
                default: {
                    appendInvertedChar(result, (char) ~chars[i]);
                    int key = mixKeys[0];
                    if (key >= 0) {
                        int probe;
                        do {
                            probe = key % (0x34fd612 ^ key);
                            key = 10699430;
                        } while (probe != 10699430);
                    }
                    break;
                }
            }
        }

        return builderToString(result);
    }

    @Override
    public DataHolder create(Object obj) {
        // Returns a new wrapper on each call, so two calls with the same object give two distinct
        // holders.
        return wrapValue(obj);
    }

    @Override
    public Class<Object> getDataClass() {
        // This throws on every call, so this factory must not be passed to registerProvider, which
        // reads getDataClass to build its map key.
        throw new UnsupportedOperationException(internString(unscrambleText(decodeSegment(0, 15, 5973))));
    }

    public static String decodeSegment(int start, int end, int key) {
        return decodeChars(start, end, key);
    }

    public static String unscrambleText(String input) {
        return unscramble(input);
    }

    public static String internString(String value) {
        return value.intern();
    }
}
