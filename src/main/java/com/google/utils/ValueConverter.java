/*
 * Declares a generic conversion contract whose one abstract method, convert, takes a value, a
 * reflective java.lang.reflect.Type and an R$styleabletyle argument, and returns a z. Next to it
 * sit static helpers that rewrite a string character by character, with the mapping chosen by each
 * index modulo 4. These helpers are not inherited by implementers, so they must be called as
 * ValueConverter.x.
 */
package com.google.utils;

import java.lang.reflect.Type;

public interface ValueConverter<T> {
    /**
     * Only the reference is final. decodeLooped reads index 1 for position 0, index 2 for position
     * 1, index 3 for position 2 and index 0 for position 3.
     */
    int[] decodeKeys = {87400542, 74598498, 73596160, 16459301};

    static StringBuilder newBuilder() {
        return new StringBuilder();
    }

    static char[] charsOf(String encoded) {
        return encoded.toCharArray();
    }

    static StringBuilder appendInvertedChar(StringBuilder builder, char ch) {
        return builder.append(ch);
    }

    static StringBuilder appendFirstChar(StringBuilder builder, char ch) {
        return builder.append(ch);
    }

    static StringBuilder appendSecondChar(StringBuilder builder, char ch) {
        return builder.append(ch);
    }

    static StringBuilder appendThirdChar(StringBuilder builder, char ch) {
        return builder.append(ch);
    }

    static String builderToString(StringBuilder builder) {
        return builder.toString();
    }

    // XORs each character with one of three keys, inverting every fourth one.
    static String decodeLooped(String encoded) {
        // A continue to this label starts a fresh builder, so no characters from an earlier pass
        // leak into the result.
        restart:
        while (true) {
            StringBuilder builder = newBuilder();
            char[] chars = charsOf(encoded);
            for (int i = 0; i < chars.length; i++) {
                // The case follows the index. For example, index 9 gives 9 % 4 = 1, the second
                // mapping.
                switch (i % 4) {
                    case 0: {
                        // After the char cast only 0xabcd of this constant takes effect.
                        appendFirstChar(builder, (char) (chars[i] ^ 0x4abcd));
                        int key = decodeKeys[1];
                        if (key >= 0) {
                            int rest;
                            do {
                                rest = key % (0x2aa5ff9 ^ key);
                                key = 74598498;
                            } while (rest != 74598498);
                        }
                        break;
                    }
                    case 1: {
                        // The effective 16-bit key is 0xda1b.
                        appendSecondChar(builder, (char) (chars[i] ^ 0x59c4da1b));
                        int key = decodeKeys[2];
                        if (key >= 0) {
                            int rest;
                            do {
                                rest = key & (0x4339892 ^ key);
                                key = 4220160;
                            } while (rest != 4220160);
                        }
                        break;
                    }
                    case 2: {
                        // The effective 16-bit key is 0x2333.
                        appendThirdChar(builder, (char) (chars[i] ^ 0x6c0a2333));
                        int key = decodeKeys[3];
                        if (key >= 0 && key % (0x465b6c5 ^ key) == 0) {
                            continue restart;
                        }
                        break;
                    }
                    default: {
                        // Each bit of the char is flipped. For example, 0x0035 becomes 0xFFCA.
                        appendInvertedChar(builder, (char) (~chars[i]));
                        int key = decodeKeys[0];
                        if (key >= 0 && key % (0x22547b8 ^ key) == 87400542) {
                        }
                        break;
                    }
                }
            }
            // The output is as long as the input. Empty gives empty, and null throws at
            // toCharArray.
            return builderToString(builder);
        }
    }

    // XORs each character with one of three keys, inverting every fourth one.
    static String decodeSimple(String encoded) {
        StringBuilder builder = new StringBuilder();
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            switch (i % 4) {
                case 0: {
                    // The effective key is 0x9aa4, which differs from decodeLooped's 0xabcd at the
                    // same position.
                    builder.append((char) (chars[i] ^ 0x49aa4));
                    break;
                }
                case 1: {
                    // The effective key is 0xaae2.
                    builder.append((char) (chars[i] ^ 0x59c2aae2));
                    break;
                }
                case 2: {
                    // The effective key is 0xe8c1.
                    builder.append((char) (chars[i] ^ 0x463be8c1));
                    break;
                }
                default: {
                    builder.append((char) (~chars[i]));
                    break;
                }
            }
        }
        // Each mapping is self-inverse, so applying the method to its own output returns the
        // input.
        return builder.toString();
    }

    /**
     * The value is declared as Object and the target as a reflective Type, so a single
     * implementation can serve many declared types. The third argument is passed through to it as
     * well.
     */
    com.taobao.accs.z convert(Object value, Type type, com.huawei.android.hms.pps.R$styleabletyle styleableType);
}
