/*
 * Holds two private string decoders and an empty public method a. Both decoders walk the input
 * once, choose one of four transforms by index modulo 4 and append the result. decodeString routes
 * each step through the static StringBuilder wrappers and reads decodeKeys after each append.
 * decodeSimple uses StringBuilder directly, with different keys.
 */
package com.xiaomi.mipush.sdk;

public abstract class ParameterizedTypelmplServiceLoader {
    /**
     * Read only by decodeString after each append; indices 1, 2, 3 and 0 serve positions 0, 1, 2
     * and 3 respectively.
     */
    private static int[] decodeKeys = {51737163, 16269009, 95882168, 59088790};

    public static StringBuilder newBuilder() {
        return new StringBuilder();
    }

    public static char[] toChars(String str) {
        return str.toCharArray();
    }

    public static StringBuilder appendLast(StringBuilder sb, char c) {
        return sb.append(c);
    }

    public static StringBuilder appendFirst(StringBuilder sb, char c) {
        return sb.append(c);
    }

    public static StringBuilder appendSecond(StringBuilder sb, char c) {
        return sb.append(c);
    }

    public static StringBuilder appendThird(StringBuilder sb, char c) {
        return sb.append(c);
    }

    public static String builderToString(StringBuilder sb) {
        return sb.toString();
    }

    // Decodes a string whose characters are XORed with a key chosen by position modulo 4.
    private static String decodeString(String str) {
        StringBuilder sb = newBuilder();
        char[] charArray = toChars(str);
        for (int i = 0; i < charArray.length; i++) {
            // For input of length 5, indices 0 and 4 take the first key, 1 the second, 2 the
            // third, and 3 the complement.
            switch (i % 4) {
                case 0: {
                    appendFirst(sb, (char) (charArray[i] ^ 0x3bc58));
                    int key = decodeKeys[1];
                    // This test has an empty body, so whatever it yields, the appended character
                    // stands.
                    if (key >= 0 && key % (0x1e967db ^ key) == 16269009) {
                    }
                    break;
                }
                case 1: {
                    appendSecond(sb, (char) (charArray[i] ^ 0x58479108));
                    int key = decodeKeys[2];
                    if (key >= 0) {
                        while ((key & (0x6f5e25 ^ key)) <= 0) {
                        }
                    }
                    break;
                }
                case 2: {
                    appendThird(sb, (char) (charArray[i] ^ 0xe5ef419));
                    int key = decodeKeys[3];
                    if (key >= 0 && key % (0x4c977ed ^ key) == 59088790) {
                    }
                    break;
                }
                default: {
                    appendLast(sb, (char) ~charArray[i]);
                    int key = decodeKeys[0];
                    break;
                }
            }
        }
        // Returns a string of the same length as the input, or an empty string for empty input.
        return builderToString(sb);
    }

    // Decodes a string whose characters are XORed with a key chosen by position modulo 4.
    private static String decodeSimple(String str) {
        StringBuilder sb = new StringBuilder();
        char[] charArray = str.toCharArray();
        // Unlike decodeString, no key array is consulted here, so each output character depends
        // only on the input character and its index.
        for (int i = 0; i < charArray.length; i++) {
            switch (i % 4) {
                case 0:
                    sb.append((char) (charArray[i] ^ 0x5227f));
                    break;
                case 1:
                    sb.append((char) (charArray[i] ^ 0x59ef2f7f));
                    break;
                case 2:
                    sb.append((char) (charArray[i] ^ 0xe354f5c4));
                    break;
                default:
                    sb.append((char) ~charArray[i]);
                    break;
            }
        }
        return sb.toString();
    }

    /**
     * Has no effect on any instance unless a subclass overrides it.
     */
    public void a() {
    }
}
