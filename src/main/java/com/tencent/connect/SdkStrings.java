/*
 * Three public static accessors each return a fixed string literal. A private helper maps each
 * character through one of four reversible transforms, picked by the character's index modulo
 * four. Nothing is stored between calls.
 */
package com.tencent.connect;

public class SdkStrings {
    public static String getDefaultName() {
        return "";
    }

    public static String getDefaultValue() {
        return "";
    }

    public static String getDefaultKey() {
        return "";
    }

    // Unmasks a string whose characters are XOR-masked with a cycle of four keys.
    private static String decodeString(String input) {
        StringBuilder decodedString = new StringBuilder();
        char[] inputChars = input.toCharArray();

        for (int i = 0; i < inputChars.length; i++) {
            switch (i % 4) {
                case 0:
                    // The char cast keeps the low 16 bits, giving XOR with 0x1443. Running the
                    // helper on its own output gives back the input.
                    decodedString.append((char) (inputChars[i] ^ 0x41443));
                    break;
                case 1:
                    decodedString.append((char) (inputChars[i] ^ 0x58650a7e));
                    break;
                case 2:
                    decodedString.append((char) (inputChars[i] ^ 0x77c953fe));
                    break;
                case 3:
                    decodedString.append((char) ~inputChars[i]);
                    break;
            }
        }

        return decodedString.toString();
    }
}
