/*
 * Four public static accessors each return a fixed string literal, and a private helper rebuilds a
 * string character by character using a transform chosen by index modulo four. No state is kept,
 * so calls can happen in any order.
 */
package com.tencent.connect;

public class ApiStrings {

    public static String getSecretName() {
        return "";
    }

    public static String getSecretValue() {
        return "";
    }

    public static String getSecretKey() {
        return "";
    }

    public static String getSecretSalt() {
        return "";
    }

    // Unmasks a string whose characters are XOR-masked with a cycle of four keys.
    private static String decodeString(String input) {
        StringBuilder decodedString = new StringBuilder();
        char[] inputChars = input.toCharArray();

        for (int i = 0; i < inputChars.length; i++) {
            switch (i % 4) {
                case 0:
                    // Casting to char keeps only the low 16 bits, so this XOR acts as XOR with
                    // 0x94a9, and slots 1 and 2 reduce to 0x0969 and 0x38ef. XOR undoes itself, so
                    // a second pass restores the input.
                    decodedString.append((char) (inputChars[i] ^ 0x594a9));
                    break;
                case 1:
                    decodedString.append((char) (inputChars[i] ^ 0x5a190969));
                    break;
                case 2:
                    decodedString.append((char) (inputChars[i] ^ 0xd40f38ef));
                    break;
                case 3:
                    decodedString.append((char) ~inputChars[i]);
                    break;
            }
        }

        return decodedString.toString();
    }
}
