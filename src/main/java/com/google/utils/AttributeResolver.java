/*
 * Declares a resolver contract that takes an R$string value and a TypeToken and returns an R$attr.
 * It also overrides the inherited method a so that it forwards to resolve, which means callers
 * typed against c_2 reach the same implementation. The static helpers beside it rewrite a string
 * one character at a time, choosing the mapping by each character's position modulo 4. The small
 * wrappers each forward a single StringBuilder or String call. Because they are static interface
 * methods, implementers do not inherit them, and callers must name them as AttributeResolver.x.
 */
package com.google.utils;

public interface AttributeResolver extends c_2 {
    /**
     * Implicitly public, static and final. Only the reference is final, so every reader shares
     * this one array. decodeLooped reads entries 1, 2, 3 and 0 in its four position cases.
     */
    int[] decodeKeys = {54891658, 50348774, 7021640, 93777619};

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

    static StringBuilder newBuilder() {
        return new StringBuilder();
    }

    static char[] charsOf(String encoded) {
        return encoded.toCharArray();
    }

    static StringBuilder appendInvertedChar(StringBuilder builder, char ch) {
        return builder.append(ch);
    }

    // XORs each character with one of three keys, inverting every fourth one.
    static String decodeLooped(String encoded) {
        // A jump back to restart builds a new builder and char array, so characters from an
        // abandoned pass are dropped rather than appended twice.
        restart:
        while (true) {
            StringBuilder builder = newBuilder();
            char[] chars = charsOf(encoded);
            for (int i = 0; i < chars.length; i++) {
                // The mapping is chosen cyclically by index. For a six-character input, indices 0
                // to 5 take cases 0, 1, 2, 3, 0 and 1.
                switch (i % 4) {
                    case 0: {
                        // The char is promoted to int for the XOR, and the cast keeps only the low
                        // 16 bits. Of 0x34313, therefore, only 0x4313 affects the output.
                        appendFirstChar(builder, (char) (chars[i] ^ 0x34313));
                        int key = decodeKeys[1];
                        if (key >= 0 && key % (0x59ba215 ^ key) == 0) {
                            continue restart;
                        }
                        break;
                    }
                    case 1: {
                        // Only the low half of this constant, 0xd305, survives the char cast.
                        appendSecondChar(builder, (char) (chars[i] ^ 0x581cd305));
                        int key = decodeKeys[2];
                        if (key >= 0) {
                            int rest;
                            do {
                                rest = key % (0x202b873 ^ key);
                                key = 7021640;
                            } while (rest != 7021640);
                        }
                        break;
                    }
                    case 2: {
                        // The effective 16-bit key here is 0x9e6a.
                        appendThirdChar(builder, (char) (chars[i] ^ 0x1c329e6a));
                        int key = decodeKeys[3];
                        if (key >= 0 && key % (0x45b663 ^ key) == 0) {
                            continue restart;
                        }
                        break;
                    }
                    default: {
                        // This is a bitwise complement of the 16-bit value. For example, 'A'
                        // (0x0041) becomes 0xFFBE, and complementing again gives back 'A'.
                        appendInvertedChar(builder, (char) (~chars[i]));
                        int key = decodeKeys[0];
                        break;
                    }
                }
            }
            // The result has exactly the input's length. An empty input returns an empty string,
            // and a null input throws NullPointerException at toCharArray.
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
                    // The effective keys differ from decodeLooped's. Here the low 16 bits are
                    // 0xed38, so the two methods give different output for the same input.
                    builder.append((char) (chars[i] ^ 0x3ed38));
                    break;
                }
                case 1: {
                    // Only 0xf302 reaches the character.
                    builder.append((char) (chars[i] ^ 0x5856f302));
                    break;
                }
                case 2: {
                    // The effective 16-bit key is 0x64a9.
                    builder.append((char) (chars[i] ^ 0x435264a9));
                    break;
                }
                default: {
                    builder.append((char) (~chars[i]));
                    break;
                }
            }
        }
        // Every position's mapping undoes itself, so passing this method's output back through it
        // returns the original string.
        return builder.toString();
    }

    /**
     * Implementations receive both arguments. TypeMatchResolver, for example, matches on the
     * token's raw class and returns null when nothing matches.
     */
    com.bilibili.lib.R$attr resolve(com.bilibili.lib.R$string stringValue, com.kotlin.basiclib.base.TypeToken typeToken);

    // The same factory under the name c_2 gives: a hands on to resolve.
    @Override
    default com.bilibili.lib.R$attr a(com.bilibili.lib.R$string stringValue, com.kotlin.basiclib.base.TypeToken typeToken) {
        // Delegating keeps one implementation point. Overriding a separately in an implementer
        // would let the two entry points return different results.
        return resolve(stringValue, typeToken);
    }
}
