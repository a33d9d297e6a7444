/*
 * Declares a generic interface with one abstract method and bundles static character decoders with
 * it. decodeTextC builds its result through the static StringBuilder wrappers below, choosing a
 * transform for each character by its index modulo 4 and consulting bodyKeys in each branch.
 * decodeTextD applies the same kind of mapping inline in a single pass.
 */
package com.tencent.connect;

import android.f_2;

public interface Body<K, V> {
    void a(f_2.c session);

    /**
     * For index i, i % 4 picks the step. For example, index 9 gives 1 and XORs with 0x59c462b0, of
     * which only 0x62b0 survives the char cast, while index 3 falls to the default branch, which
     * complements the char.
     */
    static String decodeTextC(String encodedText) {
        restart:
        while (true) {
            StringBuilder decodedText = newCharBuffer();
            char[] encodedChars = textToCharArray(encodedText);

            for (int i = 0; i < encodedChars.length; i++) {
                switch (i % 4) {
                    case 0: {
                        appendXorG(decodedText, (char) (encodedChars[i] ^ 0x4a7b8));
                        int guard = bodyKeys[1];
                        if (guard >= 0) {
                            while (guard % (0x5ed02ba ^ guard) <= 0) {

                            }
                        }
                        break;
                    }
                    case 1: {
                        appendXorH(decodedText, (char) (encodedChars[i] ^ 0x59c462b0));
                        int guard = bodyKeys[2];
                        if (guard >= 0 && guard % (0x20fc9de ^ guard) == 23228560) {
                        }
                        break;
                    }
                    case 2: {
                        appendXorI(decodedText, (char) (encodedChars[i] ^ 0x6bdf77b1));
                        int guard = bodyKeys[3];
                        if (guard >= 0 && (guard & (0x4930848 ^ guard)) == 0) {
                            // Restarting discards what has been appended and decodes again from
                            // the first character.
                            continue restart;
                        }
                        break;
                    }
                    default: {
                        appendInvertedCharB(decodedText, (char) (~encodedChars[i]));
                        int guard = bodyKeys[0];
                        if (guard >= 0) {
                            int result;
                            do {
                                result = guard & (0x5f23e01 ^ guard);
                                guard = 33620362;
                            } while (result != 33620362);
                        }
                        break;
                    }
                }
            }

            return bufferToString(decodedText);
        }
    }

    /**
     * Static interface methods are not inherited by implementing classes, so code outside the
     * interface must qualify them with Body.
     */
    static StringBuilder newCharBuffer() {
        return new StringBuilder();
    }

    static char[] textToCharArray(final String source) {
        return source.toCharArray();
    }

    static StringBuilder appendInvertedCharB(final StringBuilder buffer, final char value) {
        return buffer.append(value);
    }

    static StringBuilder appendXorG(final StringBuilder buffer, final char value) {
        return buffer.append(value);
    }

    static StringBuilder appendXorH(final StringBuilder buffer, final char value) {
        return buffer.append(value);
    }

    static StringBuilder appendXorI(final StringBuilder buffer, final char value) {
        return buffer.append(value);
    }

    static String bufferToString(final StringBuilder buffer) {
        return buffer.toString();
    }

    /**
     * A field in an interface is implicitly public, static and final: the reference cannot be
     * reassigned, but any code that reaches the array can still change its elements.
     */
    int[] bodyKeys = {40970123, 71407261, 23228560, 12325082};

    /**
     * 解码字符串D
     *
     * @param encoded 要解码的字符串
     * @return 解码后的字符串
     */
    static String decodeTextD(String encoded) {
        // 初始化StringBuilder
        StringBuilder sb = new StringBuilder();

        // 将字符串转换为字符数组
        char[] charArray = encoded.toCharArray();

        // 遍历字符数组
        for (int i = 0; i < charArray.length; i++) {
            // 使用switch-case对字符进行解码
            switch (i % 4) {
                case 0:
                    // XOR with 0x3c508 acts as XOR with 0xc508 once the result is cast to char.
                    // There are no guard checks or restarts here, so each character is visited
                    // once.
                    sb.append((char) (charArray[i] ^ 0x3c508)); // 异或解码
                    break;
                case 1:
                    sb.append((char) (charArray[i] ^ 0x5848d05f)); // 异或解码
                    break;
                case 2:
                    sb.append((char) (charArray[i] ^ 0xff82f83)); // 异或解码
                    break;
                default:
                    sb.append((char) (~charArray[i])); // 按位取反
                    break;
            }
        }

        // 将StringBuilder转换为字符串并返回
        return sb.toString();
    }
}
