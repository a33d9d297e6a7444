/*
 * Holds a position-keyed character decoder and a helper that returns the empty string.
 */
package com.huawei.updatesdk;

public class StringUtils {
    // XOR-decodes each char with a key that cycles every four positions.
    private static String xorDecodeBasic(String original) {
        StringBuilder result = new StringBuilder();
        char[] key = original.toCharArray();
        for (int i = 0; i < key.length; i++) {
            switch (i % 4) {
                case 0:
                    // Keys rotate by index modulo 4. Casting to char keeps the low 16 bits, so
                    // 0x9ee312cb at index 2 acts as 0x12cb, and index 3 inverts every bit.
                    result.append((char) (key[i] ^ 0x55ba6));
                    break;
                case 1:
                    result.append((char) (key[i] ^ 0x5a090a00));
                    break;
                case 2:
                    result.append((char) (key[i] ^ 0x9ee312cb));
                    break;
                default:
                    result.append((char) (key[i] ^ -1));
                    break;
            }
        }
        return result.toString();
    }

    public static String emptyString() {
        return "";
    }
}
