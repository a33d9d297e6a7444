/*
 * Two static string helpers: emptyValue returns an empty literal, and decodeXorText applies the
 * four-position mask scheme. decodeXorText is private and is not called within this class.
 */
package com.taobao.accs;

public class StringHelper {
    public static String emptyValue() {
        return "";
    }

    /**
     * Positions 0 to 2 use XOR with int masks whose low 16 bits survive the char cast, and
     * position 3 uses complement. Empty input returns "".
     */
    private static String decodeXorText(String input) {
        StringBuilder sb = new StringBuilder();
        char[] chars = input.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            switch (i % 4) {
                case 0:
                    sb.append((char) (chars[i] ^ 0x4f6a7));
                    break;
                case 1:
                    sb.append((char) (chars[i] ^ 0x59e0993b));
                    break;
                case 2:
                    sb.append((char) (chars[i] ^ 0xaeb278b4));
                    break;
                default:
                    sb.append((char) ~chars[i]);
                    break;
            }
        }
        return sb.toString();
    }
}
