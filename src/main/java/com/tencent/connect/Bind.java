/*
 * Pairs a weakly held object with a strongly held value. The WeakReference superclass does not
 * keep the wrapped object reachable, while value stays reachable for as long as the Bind itself
 * is. The rest of the class is a position-based character decoder built from small static
 * StringBuilder wrappers, plus a second variant written inline.
 */
package com.tencent.connect;

import android.el;

import java.lang.ref.WeakReference;

public final class Bind extends WeakReference<el> {

    /**
     * Strong reference; holding it here does not keep the weakly referenced object alive.
     */
    public final Object value;

    /**
     * The first argument becomes the WeakReference referent, so get() can later return null once
     * that object has been collected.
     */
    public Bind(Array wrappedObject, Object value) {
        super(wrappedObject);
        this.value = value;
    }

    public static char[] textToChars(final String source) {
        return source.toCharArray();
    }

    public static StringBuilder newBuffer() {
        return new StringBuilder();
    }

    public static StringBuilder appendInvertedChar(final StringBuilder buffer, final char value) {
        return buffer.append(value);
    }

    public static StringBuilder appendXorD(final StringBuilder buffer, final char value) {
        return buffer.append(value);
    }

    public static StringBuilder appendXorE(final StringBuilder buffer, final char value) {
        return buffer.append(value);
    }

    public static StringBuilder appendXorF(final StringBuilder buffer, final char value) {
        return buffer.append(value);
    }

    public static String builderToText(final StringBuilder buffer) {
        return buffer.toString();
    }

    /**
     * Each char at index i is transformed according to i % 4: 0, 1 and 2 XOR with the three
     * constants, and 3 takes the bitwise complement. For example, index 6 gives 2 and uses
     * 0x1c332d0f, of which only the low 16 bits 0x2d0f survive the char cast.
     */
    private static String decodeTextA(String encodedText) {
        restart:
        while (true) {
            StringBuilder decodedText = newBuffer();
            char[] encodedChars = textToChars(encodedText);

            for (int i = 0; i < encodedChars.length; i++) {
                switch (i % 4) {
                    case 0: {
                        appendXorD(decodedText, (char) (encodedChars[i] ^ 0x3438f));
                        int guard = xorKeys[1];
                        if (guard >= 0) {
                            int result;
                            do {
                                result = guard & (0x2d5dd56 ^ guard);
                                guard = 69214880;
                            } while (result != 69214880);
                        }
                        break;
                    }
                    case 1: {
                        appendXorE(decodedText, (char) (encodedChars[i] ^ 0x581cd9a8));
                        int guard = xorKeys[2];
                        // A restart throws away the partial output and reruns the decode from
                        // index 0 with a new buffer.
                        if (guard >= 0 && guard % (0x2fd83ef ^ guard) == 0) continue restart;
                        break;
                    }
                    case 2: {
                        appendXorF(decodedText, (char) (encodedChars[i] ^ 0x1c332d0f));
                        int guard = xorKeys[3];
                        break;
                    }
                    default: {
                        appendInvertedChar(decodedText, (char) (~encodedChars[i]));
                        int guard = xorKeys[0];
                        if (guard >= 0 && guard % (0x21adfe ^ guard) == 0) continue restart;
                        break;
                    }
                }
            }

            return builderToText(decodedText);
        }
    }

    /**
     * Index 0 is read by the complement branch and indexes 1 to 3 by the XOR branches. Class
     * initialization sets the array before decodeTextA can run.
     */
    private static int[] xorKeys = {78804286, 82853538, 15891825, 9154976};

    /**
     * 解码字符串B
     *
     * @param encoded 要解码的字符串
     * @return 解码后的字符串
     */
    private static String decodeTextB(String encoded) {
        // 初始化StringBuilder
        StringBuilder sb = new StringBuilder();

        // 将字符串转换为字符数组
        char[] charArray = encoded.toCharArray();

        // 遍历字符数组
        for (int i = 0; i < charArray.length; i++) {
            // 使用switch-case对字符进行解码
            switch (i % 4) {
                case 0:
                    // A single pass with the same index scheme and no restarts; an empty input
                    // yields an empty string.
                    sb.append((char) (charArray[i] ^ 0x29570)); // 异或解码
                    break;
                case 1:
                    sb.append((char) (charArray[i] ^ 0x56b11a85)); // 异或解码
                    break;
                case 2:
                    sb.append((char) (charArray[i] ^ 0x7c0a0f81)); // 异或解码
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
