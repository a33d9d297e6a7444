package com.kotlin.basiclib.utils;

/**
 * Private static interface methods need Java 9 or later. Static interface members are not
 * inherited, so implementing classes neither see nor override these helpers.
 */
public interface StringDecoder {

    // Operands of the opaque guard conditions below.
    int[] decodeKeys = {21947368, 95451282, 63013361, 99916158};

    static StringBuilder newBuilder() {
        return new StringBuilder();
    }

    static char[] toChars(String input) {
        return input.toCharArray();
    }

    /**
     * These helpers append the char unchanged; masking is done by the caller.
     */
    static StringBuilder appendInverted(StringBuilder sb, char c) {
        return sb.append(c);
    }

    static StringBuilder appendXorA(StringBuilder sb, char c) {
        return sb.append(c);
    }

    static StringBuilder appendXorB(StringBuilder sb, char c) {
        return sb.append(c);
    }

    static StringBuilder appendXorC(StringBuilder sb, char c) {
        return sb.append(c);
    }

    static String builderToString(StringBuilder sb) {
        return sb.toString();
    }

    // Unmasks a string whose characters are masked by position (mod 4).
    private static String decodeA(String input) {
        // Only the low 16 bits of each key matter: 0x41457 acts as 0x1457, 0x58650abc as 0x0abc,
        // and 0x77c954ba as 0x54ba. Every fourth char is inverted, i.e. c ^ 0xFFFF. Empty input
        // yields an empty string.
        StringBuilder sb = newBuilder();
        char[] chars = toChars(input);
        for (int i = 0; i < chars.length; i++) {
            switch (i % 4) {
                case 0: {
                    appendXorA(sb, (char) (chars[i] ^ 0x41457));
                    int guard = decodeKeys[1];
                    if (guard >= 0) {
                        int rest;
                        do {
                            rest = guard % (0x2476eb1 ^ guard);
                            guard = 95451282;
                        } while (rest != 95451282);
                    }
                    break;
                }
                case 1: {
                    appendXorB(sb, (char) (chars[i] ^ 0x58650abc));
                    int guard = decodeKeys[2];
                    if (guard >= 0 && guard % (0x2b2f09e ^ guard) == 14327571) {
                    }
                    break;
                }
                case 2: {
                    appendXorC(sb, (char) (chars[i] ^ 0x77c954ba));
                    int guard = decodeKeys[3];
                    if (guard >= 0) {
                        int rest;
                        do {
                            rest = guard & (0x1c40e77 ^ guard);
                            guard = 70291720;
                        } while (rest != 70291720);
                    }
                    break;
                }
                default: {
                    appendInverted(sb, (char) ~chars[i]);
                    int guard = decodeKeys[0];
                    if (guard >= 0 && guard % (0x2a1e329 ^ guard) == 21947368) {
                    }
                    break;
                }
            }
        }
        return builderToString(sb);
    }

    /**
     * This uses the same position rule as decodeA but different keys, so the two cannot unmask
     * each other's text.
     */
    private static String decodeB(String input) {
        StringBuilder sb = new StringBuilder();
        char[] chars = input.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            switch (i % 4) {
                case 0:
                    sb.append((char) (chars[i] ^ 0x46b18));
                    break;
                case 1:
                    sb.append((char) (chars[i] ^ 0x58822a1c));
                    break;
                case 2:
                    sb.append((char) (chars[i] ^ 0xbc18c159));
                    break;
                default:
                    sb.append((char) (~chars[i]));
                    break;
            }
        }
        return sb.toString();
    }
}
