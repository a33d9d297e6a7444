/*
 * Two public static accessors return fixed string literals. A private helper maps each character
 * through one of four reversible transforms, picked by its index modulo four.
 */
package com.tencent.connect;

public class UrlStrings {
    public static String getTokenName() {
        return "";
    }

    public static String getTokenValue() {
        return "";
    }

    // Unmasks a string whose characters are XOR-masked with a cycle of four keys.
    private static String decodeString(String input) {
        StringBuilder decodedString = new StringBuilder();
        char[] inputChars = input.toCharArray();

        for (int i = 0; i < inputChars.length; i++) {
            switch (i % 4) {
                case 0:
                    decodedString.append((char) (inputChars[i] ^ 0x5a1bf));
                    break;
                case 1:
                    decodedString.append((char) (inputChars[i] ^ 0x5a1ac139));
                    break;
                case 2:
                    decodedString.append((char) (inputChars[i] ^ 0xd6fb15e0));
                    break;
                case 3:
                    // NOT followed by the char cast flips all 16 bits, the same as XOR with
                    // 0xffff. Slots 0 to 2 reduce to XOR with 0xa1bf, 0xc139 and 0x15e0.
                    decodedString.append((char) ~inputChars[i]);
                    break;
            }
        }

        return decodedString.toString();
    }
}
