/*
 * Implements TextDecoder and carries its own pair of four-position transforms with different keys.
 * Both are private, and decryptTextP reads seedValues2 after each char. The public static helpers
 * are one-line StringBuilder and String wrappers that decryptTextP calls.
 */
package com.kotlin.basiclib.base;

public final class XorTextDecoder implements TextDecoder {
    // 控制流用的常量
    private static int[] seedValues2 = {1635138, 8989902, 56338707, 77045472};

    /**
     * appendCharI to appendCharL each append one char; decryptTextP uses a different one per index
     * position.
     */
    public static StringBuilder appendCharI(StringBuilder sb, char c) {
        return sb.append(c);
    }

    public static StringBuilder appendCharJ(StringBuilder sb, char c) {
        return sb.append(c);
    }

    public static StringBuilder appendCharK(StringBuilder sb, char c) {
        return sb.append(c);
    }

    public static StringBuilder appendCharL(StringBuilder sb, char c) {
        return sb.append(c);
    }

    public static String builderToTextP(StringBuilder sb) {
        return sb.toString();
    }

    /**
     * Index mod 4 picks the key, and position 3 is complemented. Case 0 can jump to restart, which
     * discards the builder and decodes the same input again from index 0.
     */
    private static String decryptTextP(String s) {
        restart:
        while (true) {
            StringBuilder sb = newTextBuilderP();
            char[] arr = toCharsP(s);
            for (int i = 0; i < arr.length; i++) {
                switch (i % 4) {
                    case 0: {
                        // The char cast keeps the low 16 bits: 0x2b9de acts as 0xb9de and
                        // 0x56bec943 below acts as 0xc943.
                        appendCharJ(sb, (char) (arr[i] ^ 0x2b9de));
                        int guard = seedValues2[1];
                        if (guard >= 0 && guard % (0x3074198 ^ guard) == 0) {
                            continue restart;
                        }
                        break;
                    }
                    case 1: {
                        appendCharK(sb, (char) (arr[i] ^ 0x56bec943));
                        int guard = seedValues2[2];
                        if (guard >= 0) {
                            int probe;
                            // Assigning the constant inside the loop means the second pass tests
                            // that fixed value instead of the seed.
                            do {
                                probe = guard & (0x18a7d32 ^ guard);
                                guard = 38895617;
                            } while (probe != 38895617);
                        }
                        break;
                    }
                    case 2: {
                        appendCharL(sb, (char) (arr[i] ^ 0xaf39baf0));
                        int guard = seedValues2[3];
                        if (guard >= 0) {
                            int probe;
                            do {
                                probe = guard & (0x2a0b590 ^ guard);
                                guard = 68618848;
                            } while (probe != 68618848);
                        }
                        break;
                    }
                    default: {
                        appendCharI(sb, (char) ~arr[i]);
                        int guard = seedValues2[0];
                        break;
                    }
                }
            }
            return builderToTextP(sb);
        }
    }

    public static StringBuilder newTextBuilderP() { return new StringBuilder(); }
    public static char[] toCharsP(String s) { return s.toCharArray(); }

    /**
     * Same positional scheme as decryptTextP without guards or helper calls. For "abcde", 'a' and
     * 'e' share the first key and 'd' is complemented.
     */
    private static String xorDecodeP(String s) {
        StringBuilder sb = new StringBuilder();
        char[] arr = s.toCharArray();
        for (int i = 0; i < arr.length; i++) {
            switch (i % 4) {
                case 0:
                    sb.append((char) (arr[i] ^ 0x441f4));
                    break;
                case 1:
                    sb.append((char) (arr[i] ^ 0x5873ff62));
                    break;
                case 2:
                    sb.append((char) (arr[i] ^ 0x879603db));
                    break;
                default:
                    sb.append((char) (~arr[i]));
                    break;
            }
        }
        return sb.toString();
    }
}
