/*
 * Holds a private routine that unmasks text by xoring or complementing each char according to its
 * index modulo 4, plus an accessor for the empty string.
 */
package com.kotlin.basiclib.user;

public class StringHelper {
    // Unmasks each character with a key chosen by its position modulo 4.
    private static String decodeText(String s) {
        // For index 5, 5 % 4 = 1, so the key 0x59fc6242 applies, and only its low 16 bits, 0x6242,
        // survive the cast to char.
        StringBuilder sb = new StringBuilder();
        char[] charArray = s.toCharArray();
        for (int i = 0; i < charArray.length; i++) {
            switch (i % 4) {
                case 0:
                    sb.append((char) (charArray[i] ^ 0x54238));
                    break;
                case 1:
                    sb.append((char) (charArray[i] ^ 0x59fc6242));
                    break;
                case 2:
                    sb.append((char) (charArray[i] ^ 0x1659cba4));
                    break;
                default:
                    // Complement is its own inverse, so this step both masks and unmasks.
                    sb.append((char) ~charArray[i]);
                    break;
            }
        }
        return sb.toString();
    }

    /**
     * Returns the same interned literal on every call, so no new object is created.
     */
    public static String getEmptyString() {
        return "";
    }
}
