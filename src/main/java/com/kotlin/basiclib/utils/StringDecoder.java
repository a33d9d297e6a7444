/*
 * Holds one shared decoder instance, created when the class is first loaded as a StringDecoderImpl
 * subclass, together with several private routines that unmask strings position by position. Every
 * routine walks the characters and chooses by index mod 4. Indexes 0 to 2 XOR with a 16-bit key
 * and index 3 takes the bitwise NOT, so applying a routine twice returns the input. The routines
 * differ only in their keys and in the guard tests in some branches, which change none of the
 * appended characters.
 */
package com.kotlin.basiclib.utils;

public abstract class StringDecoder {

    private static int[] checkValues = {
            86888713,
            64741025,
            95705250,
            16938238
    };
    /**
     * Set up during class initialization, before decodeKeys further down is assigned; any code
     * reached from createInstance would still see decodeKeys as null.
     */
    public static final StringDecoder instance = createInstance();

    /**
     * Its return type is the subclass, so static init of StringDecoder loads and initializes
     * StringDecoderImpl as well.
     */
    public static StringDecoderImpl createInstance() {
        return new StringDecoderImpl();
    }

    public static StringBuilder newStringBuilder() {
        return new StringBuilder();
    }

    public static char[] toCharArray(String str) {
        return str.toCharArray();
    }

    public static StringBuilder appendInverted(StringBuilder sb, char c) {
        return sb.append(c);
    }

    public static StringBuilder appendDecoded0(StringBuilder sb, char c) {
        return sb.append(c);
    }

    public static StringBuilder appendDecoded1(StringBuilder sb, char c) {
        return sb.append(c);
    }

    public static StringBuilder appendDecoded2(StringBuilder sb, char c) {
        return sb.append(c);
    }

    public static String buildString(StringBuilder sb) {
        return sb.toString();
    }

    /**
     * No guards and no restarts: one pass, one character out for each character in.
     */
    private static String decodeXor(String input) {
        StringBuilder output = new StringBuilder();
        char[] chars = input.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            switch (i % 4) {
                case 0:
                    // After the char cast the effective keys are 0x49f5, 0x7485 and 0x63be for
                    // positions 0, 1 and 2.
                    output.append((char) (chars[i] ^ 0x449f5));
                    break;
                case 1:
                    output.append((char) (chars[i] ^ 0x587e7485));
                    break;
                case 2:
                    output.append((char) (chars[i] ^ 0xb74d63be));
                    break;
                default:
                    output.append((char) ~chars[i]);
                    break;
            }
        }
        return output.toString();
    }

    /**
     * Same scheme as decodeXor with different keys; three branches can restart from the first
     * character with a fresh builder.
     */
    private static String decodeRestartable(String input) {
        restart: while (true) {
            StringBuilder output = newStringBuilder();
            char[] chars = toCharArray(input);
            for (int i = 0; i < chars.length; i++) {
                switch (i % 4) {
                    case 0: {
                        appendDecoded0(output, (char) (chars[i] ^ 0x464a6));
                        int guard = checkValues[1];
                        if (guard >= 0) {
                            while (guard % (0x1127537 ^ guard) <= 0) {}
                        }
                        break;
                    }
                    case 1: {
                        appendDecoded1(output, (char) (chars[i] ^ 0x58814fc7));
                        int guard = checkValues[2];
                        if (guard >= 0 && (guard & (0x7f7ff6 ^ guard)) == 0) {
                            // A restart throws away the partial builder and decodes the whole
                            // input again, so the returned string never holds characters from an
                            // abandoned pass.
                            continue restart;
                        }
                        break;
                    }
                    case 2: {
                        appendDecoded2(output, (char) (chars[i] ^ 0xba9e1c17));
                        int guard = checkValues[3];
                        if (guard >= 0 && guard % (0x242059e ^ guard) == 0) {
                            continue restart;
                        }
                        break;
                    }
                    default: {
                        appendInverted(output, (char) ~chars[i]);
                        int guard = checkValues[0];
                        if (guard >= 0 && guard % (0x31d492a ^ guard) == 0) {
                            continue restart;
                        }
                        break;
                    }
                }
            }
            return buildString(output);
        }
    }

    // Operands of the opaque guard conditions below.
    static int[] decodeKeys = {21947368, 95451282, 63013361, 99916158};

    static StringBuilder newBuilder() {
        return new StringBuilder();
    }

    static char[] toChars(String input) {
        return input.toCharArray();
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
        StringBuilder sb = newBuilder();
        char[] chars = toChars(input);
        for (int i = 0; i < chars.length; i++) {
            switch (i % 4) {
                case 0: {
                    // Effective key 0x1457 once the char cast drops the upper bits.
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
                    // The if body is empty, so this branch appends its character whatever the test
                    // gives; the same holds for the default branch.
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
     * Uses the same per-position layout as decodeA with its own keys and no guard code; an empty
     * input returns an empty string.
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
