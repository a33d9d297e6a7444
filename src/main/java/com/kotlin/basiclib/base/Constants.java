/*
 * Holds a four-position rotating string decoder and `emptyString`, which returns the empty
 * literal. The decoder XORs positions 0 to 2 with fixed constants and complements position 3.
 */
package com.kotlin.basiclib.base;

public class Constants {

    /**
     * The output length equals the input length, and the cycle starts again at index 4. Only the
     * low 16 bits of each constant matter after the char cast.
     */
    private static String decodeString(String s) {
        StringBuilder sb = new StringBuilder();
        char[] chars = s.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            switch (i % 4) {
                case 0:
                    sb.append((char) (chars[i] ^ 0x3b364));
                    break;
                case 1:
                    sb.append((char) (chars[i] ^ 0x58469d24));
                    break;
                case 2:
                    sb.append((char) (chars[i] ^ 0xe092004));
                    break;
                default:
                    sb.append((char) (~chars[i]));
                    break;
            }
        }
        return sb.toString();
    }

    public static String emptyString() {
        return "";
    }
}
