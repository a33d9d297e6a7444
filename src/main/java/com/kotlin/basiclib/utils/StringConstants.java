/*
 * Holds a private four-position XOR decoder and getEmptyText. The two are independent:
 * getEmptyText returns a literal and does not decode anything.
 */
package com.kotlin.basiclib.utils;

public class StringConstants {
    // Decodes text XOR-ed with a key chosen by position modulo 4 (every fourth char is complemented)
    private static String decodeXorText(String xorText) {
        StringBuilder decodedText = new StringBuilder();
        // After the char cast, only the low 16 bits of each key take effect: 0x981f, 0xe2fd and
        // 0x0103.
        int key1 = 0x3981f;
        int key2 = 0x5839e2fd;
        int key3 = 0xdb2f0103;
        // Empty input skips the loop and returns an empty result; each output char matches the
        // input char at the same index.
        for (int i = 0; i < xorText.length(); i++) {
            char currentChar = xorText.charAt(i);
            switch (i % 4) {
                case 0:
                    decodedText.append((char) (currentChar ^ key1));
                    break;
                case 1:
                    decodedText.append((char) (currentChar ^ key2));
                    break;
                case 2:
                    decodedText.append((char) (currentChar ^ key3));
                    break;
                default:
                    decodedText.append((char) ~currentChar);
            }
        }
        return decodedText.toString();
    }


    public static String getEmptyText() {
        return "";
    }
}
