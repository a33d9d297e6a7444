/*
 * Holds one private static decoder that rebuilds text from an encoded string, choosing each char's
 * transform by its index modulo 4. Phases 0 to 2 XOR the char with one of three constants, and
 * phase 3 takes the bitwise complement. decodeKeys supplies one value per phase, used by a check
 * that runs after each append.
 */
package com.kotlin.basiclib.user;

public class StringDecryptor {

    /**
     * Indexes 1 to 3 belong to phases 0 to 2, and index 0 belongs to phase 3.
     */
    private static int[] decodeKeys = {57983159, 33155121, 73725348, 35098679};

    public static StringBuilder newBuilder() {
        return new StringBuilder();
    }

    public static char[] toChars(String str) {
        return str.toCharArray();
    }

    public static StringBuilder appendInverted(StringBuilder sb, char src) {
        return sb.append(src);
    }

    public static StringBuilder appendXorFirst(StringBuilder sb, char src) {
        return sb.append(src);
    }

    public static StringBuilder appendXorSecond(StringBuilder sb, char src) {
        return sb.append(src);
    }

    public static StringBuilder appendXorThird(StringBuilder sb, char src) {
        return sb.append(src);
    }

    public static String builderToString(StringBuilder sb) {
        return sb.toString();
    }

    /**
     * The output has the same length as the input, so a 4-char input runs each phase exactly once.
     * The XOR constants are ints, but the char cast keeps only their low 16 bits.
     */
    private static String decodeText(String encoded) {
        restart:
        while (true) {
            StringBuilder sb = newBuilder();
            char[] chars = toChars(encoded);
            for (int i = 0; i < chars.length; i++) {
                switch(i % 4) {
                    case 0:
                        char char1 = (char) (chars[i] ^ 0x1fb9c);
                        appendXorFirst(sb, char1);
                        int guard = decodeKeys[1];
                        if (guard >= 0) {
                            int rem;
                            do {
                                rem = guard % (0x39ab9e2 ^ guard);
                                guard = 33155121;
                            } while (rem != 33155121);
                        }
                        break;
                    case 1:
                        char char2 = (char) (chars[i] ^ 0x5678d345);
                        appendXorSecond(sb, char2);
                        int guard0 = decodeKeys[2];
                        if (guard0 >= 0) {
                            int rem0;
                            do {
                                rem0 = guard0 % (0xf9a063 ^ guard0);
                                guard0 = 73725348;
                            } while (rem0 != 73725348);
                        }
                        break;
                    case 2:
                        char char3 = (char) (chars[i] ^ 0xad9e5316);
                        appendXorThird(sb, char3);
                        int guard1 = decodeKeys[3];
                        if (guard1 >= 0) {
                            while (guard1 % (0x5593ecf ^ guard1) <= 0) {
                            }
                        }
                        break;
                    default:
                        char char0 = (char) ~chars[i];
                        appendInverted(sb, char0);
                        int guard2 = decodeKeys[0];
                        if (guard2 >= 0 && (guard2 & (0x30aaa7d ^ guard2)) == 0) {
                            // A true test here throws away the partial text and restarts decoding
                            // from index 0.
                            continue restart;
                        }
                        break;
                }
            }
            return builderToString(sb);
        }
    }

}
