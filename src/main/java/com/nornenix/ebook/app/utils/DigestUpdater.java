/*
 * Declares a generic callback that feeds a value of type T, with key bytes, into a MessageDigest,
 * and adds static helpers that turn an encoded string back into text one char at a time. Both
 * helpers pick a transform per char from its index modulo the length of hashKeys, so the pattern
 * repeats every four chars. decodeXor sends each append through small static wrappers and runs
 * extra loops on a local salt, while decodeSimple appends directly using different XOR constants.
 */
package com.nornenix.ebook.app.utils;

import java.security.MessageDigest;

public interface DigestUpdater<T> {
    /**
     * As an interface field this is implicitly public, static and final, but only the reference is
     * final, so the elements can still be changed. Its length of four sets the cycle in both
     * decode methods, and decodeXor reads its entries as the starting salt.
     */
    int[] hashKeys = {88242840, 50892158, 79415303, 38199208};

    // Decodes an obfuscated string: XOR per position, bitwise NOT on every fourth char.
    static String decodeXor(String encrypted) {
        StringBuilder result = newStringBuilder();
        char[] chars = toCharArray(encrypted);

        // Worked example: index 5 gives 5 % 4 = 1 and takes case 1, while index 7 gives 3 and
        // falls to default, so every fourth char is bitwise inverted.
        for (int i = 0; i < chars.length; i++) {
            int salt;
            switch (i % hashKeys.length) {
                case 0:
                    // Casting the XOR result back to char keeps only the low 16 bits, so the upper
                    // bits of each XOR constant never reach the output.
                    result = appendFirst(result,(char)(chars[i] ^ 0x357fc));
                    salt = hashKeys[1];
                    // The salt loops work only on local variables and never touch result, so the
                    // appended chars do not depend on them.
                    if (salt >= 0) {
                        int tmp;
                        do {
                            tmp = (salt % (0x42a2abb ^ salt));
                            salt = 50892158;
                        } while (tmp != salt);
                    }
                    break;
                case 1:
                    result = appendSecond(result,(char)(chars[i] ^ 0x581f7636));
                    salt = hashKeys[2];
                    if (salt >= 0) {
                        int tmp;
                        do {
                            tmp = (salt & (0x58c905d ^ salt));
                            salt = 3360770;
                        } while (tmp != salt);
                    }
                    break;
                case 2:
                    result = appendThird(result,(char)(chars[i] ^ 0x1f731085));
                    salt = hashKeys[3];
                    if (salt >= 0) {
                        int tmp;
                        do {
                            tmp = (salt % (0x21c248b ^ salt));
                        } while (tmp <= 0);
                    }
                    break;
                default:
                    result = appendDefault(result, (char) ~chars[i]);
                    salt = hashKeys[0];
                    if (salt >= 0) {
                        int tmp;
                        do {
                            tmp = (salt & (0xc27e9a ^ salt));
                        } while (tmp <= 0);
                    }
                    break;
            }
        }
        return builderToString(result);
    }

    static char[] toCharArray(String encrypted) {
        return encrypted.toCharArray();
    }

    static String builderToString(StringBuilder result) {
        return result.toString();
    }

    static StringBuilder newStringBuilder() {
        return new StringBuilder();
    }

    static StringBuilder appendFirst(StringBuilder result, char c) {
        return result.append(c);
    }

    static StringBuilder appendSecond(StringBuilder result, char c) {
        return result.append(c);
    }

    static StringBuilder appendThird(StringBuilder result, char c) {
        return result.append(c);
    }

    static StringBuilder appendDefault(StringBuilder result, char c) {
        return result.append(c);
    }

    // Decodes an obfuscated string: XOR per position, bitwise NOT on every fourth char.
    static String decodeSimple(String encrypted) {
        StringBuilder result = new StringBuilder();
        char[] chars = encrypted.toCharArray();

        for (int i = 0; i < chars.length; i++) {

            switch (i % hashKeys.length) {
                case 0:
                    result.append((char) (chars[i] ^ 0x473fa));
                    break;
                case 1:
                    result.append((char) (chars[i] ^ 0x588ca98f));
                    break;
                case 2:
                    result.append((char) (chars[i] ^ 0xebd1725c));
                    break;
                default:
                    result.append((char) ~chars[i]);
                    break;
            }
        }
        return result.toString();
    }

    /**
     * This is the single abstract method, so an implementation can be a lambda; it receives the
     * key bytes, the object and the digest to update.
     */
    void update(byte[] keyBytes,
                T object, MessageDigest digest);
}
