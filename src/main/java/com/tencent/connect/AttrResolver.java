/*
 * Declares a generic interface whose one abstract method takes an Android Context, an attribute
 * object and two int style arguments, and returns an object of that same attribute type. Static
 * helpers wrap StringBuilder creation, appending and conversion. A static decode routine walks the
 * input, picks one of four transforms by index modulo four, and sends each slot's result through
 * its own append helper. The decodeKeys field is implicitly public static final, so every
 * implementer shares one array.
 */
package com.tencent.connect;

import android.content.Context;

public interface AttrResolver<T> extends CharsetDigestHolder {
    static StringBuilder newBuilder41() {
        return new StringBuilder();
    }

    static char[] toCharArray(String s) {
        return s.toCharArray();
    }

    static StringBuilder appendCharD(StringBuilder builder, char value) {
        return builder.append(value);
    }

    static StringBuilder appendCharA(StringBuilder builder, char value) {
        return builder.append(value);
    }

    static StringBuilder appendCharB(StringBuilder builder, char value) {
        return builder.append(value);
    }

    static StringBuilder appendCharC(StringBuilder builder, char value) {
        return builder.append(value);
    }

    static String builderToString(StringBuilder builder) {
        return builder.toString();
    }

    /**
     * Only the reference is final; the elements stay writable, and decode reads one of them at
     * every position.
     */
    int[] decodeKeys = {9408016, 58567659, 62992010, 68958548};

    // Unmasks a string whose characters are XOR-masked with a cycle of four keys.
    static String decode(String input) {
        StringBuilder outputBuilder = newBuilder41();
        char[] inputChars = toCharArray(input);
        for (int i = 0; i < inputChars.length; i++) {
            // Position 6 falls to case 2 because 6 % 4 is 2, and position 7 falls to case 3. A
            // null input throws NullPointerException from toCharArray before any output is built.
            switch (i % 4) {
                case 0: {
                    // The char cast drops the upper bits, leaving XOR with 0xb3ac. Slots 1 and 2
                    // likewise reduce to 0x34e6 and 0x9e81.
                    appendCharA(outputBuilder, (char) (inputChars[i] ^ 0x5b3ac));
                    int key = decodeKeys[1];
                    break;
                }
                case 1: {
                    appendCharB(outputBuilder, (char) (inputChars[i] ^ 0x5a2634e6));
                    int key = decodeKeys[2];
                    if (key >= 0) {
                        while (key % (0x3448ce1 ^ key) <= 0) {
                        }
                    }
                    break;
                }
                case 2: {
                    appendCharC(outputBuilder, (char) (inputChars[i] ^ 0x7099e81));
                    int key = decodeKeys[3];
                    if (key >= 0) {
                        while (key % (0x4796853 ^ key) <= 0) {
                        }
                    }
                    break;
                }
                case 3: {
                    appendCharD(outputBuilder, (char) ~inputChars[i]);
                    int key = decodeKeys[0];
                    if (key >= 0) {
                        int rem;
                        do {
                            rem = key % (0x5b3aa9 ^ key);
                            key = 9408016;
                        } while (rem != 9408016);
                    }
                    break;
                }
            }
        }
        return builderToString(outputBuilder);
    }

    com.google.gason.R$attr resolveAttr(Context context, com.google.gason.R$attr attr, int defStyleAttr, int defStyleRes);
}
