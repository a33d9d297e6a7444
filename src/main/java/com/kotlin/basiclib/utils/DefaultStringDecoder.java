/*
 * Unmasks strings one character at a time, choosing the operation by the character's index mod 4.
 * Indices 0, 1 and 2 are XORed with a fixed constant, and index 3 is bitwise-complemented. decodeA
 * goes through the public forwarding helpers and checks the static xorKeys array as it runs, and
 * one of those checks can restart the pass. decodeB uses its own constants and plain StringBuilder
 * calls in a single pass.
 */
package com.kotlin.basiclib.utils;

public class DefaultStringDecoder extends StringDecoder {

    // Operands of the opaque guard conditions below.
    private static int[] xorKeys = {43959284, 27071431, 61951395, 7254529};

    /**
     * These helpers only forward to StringBuilder and String, and decodeA performs each of its
     * steps through them.
     */
    public static StringBuilder newBuilder() {
        return new StringBuilder();
    }

    public static char[] toChars(String input) {
        return input.toCharArray();
    }

    /**
     * Appends c unchanged; the caller has already complemented it, just as callers of the three
     * appendXor variants have already XORed their char.
     */
    public static StringBuilder appendInverted(StringBuilder sb, char c) {
        return sb.append(c);
    }

    public static StringBuilder appendXorA(StringBuilder sb, char c) {
        return sb.append(c);
    }

    public static StringBuilder appendXorB(StringBuilder sb, char c) {
        return sb.append(c);
    }

    public static StringBuilder appendXorC(StringBuilder sb, char c) {
        return sb.append(c);
    }

    public static String builderToString(StringBuilder sb) {
        return sb.toString();
    }

    // Unmasks a string whose characters are masked by position (mod 4).
    private static String decodeA(String input) {
        // The labelled loop lets a guard start decoding again from index 0 with a fresh builder,
        // which drops everything appended so far; if no restart happens, the body runs once and
        // returns.
        restart:
        while (true) {
            StringBuilder sb = newBuilder();
            char[] chars = toChars(input);
            for (int i = 0; i < chars.length; i++) {
                switch (i % 4) {
                    case 0: {
                        // The char cast keeps only the low 16 bits of the XOR, so 0x3b6dd acts as
                        // 0xb6dd; XOR with a constant is its own inverse, so the same step both
                        // masks and unmasks.
                        appendXorA(sb, (char) (chars[i] ^ 0x3b6dd));
                        int guard = xorKeys[1];
                        if (guard >= 0 && (guard & (0x1ce5624 ^ guard)) == 0) {
                            continue restart;
                        }
                        break;
                    }
                    case 1: {
                        appendXorB(sb, (char) (chars[i] ^ 0x58470da2));
                        int guard = xorKeys[2];
                        // The do-while writes a fixed value into guard and repeats until the
                        // remainder equals that value; it touches only local variables, so it
                        // never changes what is appended.
                        if (guard >= 0) {
                            int rest;
                            do {
                                rest = guard % (0x2ba8c8e ^ guard);
                                guard = 9308700;
                            } while (rest != 9308700);
                        }
                        break;
                    }
                    case 2: {
                        appendXorC(sb, (char) (chars[i] ^ 0xe32eaa4));
                        int guard = xorKeys[3];
                        if (guard >= 0) {
                            int rest;
                            do {
                                rest = guard & (0x54c5442 ^ guard);
                                guard = 2269697;
                            } while (rest != 2269697);
                        }
                        break;
                    }
                    default: {
                        // Complementing flips all 16 bits of the char, so applying it twice
                        // returns the original character.
                        appendInverted(sb, (char) ~chars[i]);
                        int guard = xorKeys[0];
                        if (guard >= 0) {
                            int rest;
                            do {
                                rest = guard % (0xfa262a ^ guard);
                                guard = 3792406;
                            } while (rest != 3792406);
                        }
                        break;
                    }
                }
            }
            return builderToString(sb);
        }
    }

    /**
     * Uses the same index-mod-4 scheme as decodeA, but with different constants and no guard
     * checks, so it finishes in one pass; an empty input yields an empty string.
     */
    private static String decodeB(String input) {
        StringBuilder sb = new StringBuilder();
        char[] chars = input.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            switch (i % 4) {
                case 0:
                    sb.append((char) (chars[i] ^ 0x4b9a6));
                    break;
                case 1:
                    sb.append((char) (chars[i] ^ 0x59c64a93));
                    break;
                case 2:
                    sb.append((char) (chars[i] ^ 0x6db2c16b));
                    break;
                default:
                    sb.append((char) (~chars[i]));
                    break;
            }
        }
        return sb.toString();
    }
}
