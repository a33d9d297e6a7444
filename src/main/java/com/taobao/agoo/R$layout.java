package com.taobao.agoo;

import android.app.Activity;

/**
 * Holds four fixed keys and two private decoders. The appendChar helpers all do the same
 * StringBuilder.append and differ only in name.
 */
public class R$layout extends Activity {

    private static int[] keys;

    static {
        // Only the decoders read these, and nothing here reassigns them after class
        // initialization. Any check on them therefore gives the same result on every call,
        // whatever the input.
        keys = new int[]{67110802, 28199097, 67220482, 71496109};
    }

    public static StringBuilder newBuilder() {
        return new StringBuilder();
    }

    public static char[] toCharArray(String key) {
        return key.toCharArray();
    }

    public static StringBuilder appendCharA(StringBuilder key, char value) {
        return key.append(value);
    }

    public static StringBuilder appendCharB(StringBuilder key, char value) {
        return key.append(value);
    }

    public static StringBuilder appendCharC(StringBuilder key, char value) {
        return key.append(value);
    }

    public static StringBuilder appendCharD(StringBuilder key, char value) {
        return key.append(value);
    }

    public static String buildString(StringBuilder key) {
        return key.toString();
    }

    // Decodes a string by XOR-ing each character with a key chosen by its position modulo 4.
    private static String decodeA(String key) {
        // The output has the same length as the input. An empty string yields an empty string, and
        // a null key throws NullPointerException at toCharArray.
        StringBuilder placeholder1;
        char[] chars;
        int i;

        {
            placeholder1 = new StringBuilder();
            chars = key.toCharArray();
            i = 0;
            for (; i < chars.length / 1; i++) {
                switch (i % 0x4) {
                    case 0: {
                        int c = chars[i];
                        // The cast to char keeps only the low 16 bits of the mask, so 0x3E624 acts
                        // as 0xE624.
                        c ^= 0x3E624;
                        placeholder1.append((char) c);
                        break;
                    }
                    case 0x1: {
                        int c = chars[i];
                        c ^= 0x585611A5;
                        placeholder1.append((char) c);
                        break;
                    }
                    case 0x2: {
                        int c = chars[i];
                        c ^= 0x42FECBC0;
                        placeholder1.append((char) c);
                        break;
                    }
                    default: {
                        // Bitwise NOT followed by the cast equals XOR with 0xFFFF; for example,
                        // 0x0041 becomes 0xFFBE. Every position is its own inverse, so running the
                        // routine twice returns the input.
                        placeholder1.append((char) ~(chars[i]));
                        break;
                    }
                }
            }
            return placeholder1.toString();
        }
    }

    // Decodes a string by XOR-ing each character with a key chosen by its position modulo 4.
    private static String decodeB(String key) {
        int i;
        char[] chars = toCharArray(key);
        i = 0;
        while (true) {
            // The body always returns on its first pass, so the builder is created only once.
            StringBuilder placeholder2 = newBuilder();
            for (; i < chars.length / 1; i++) {
                switch (i % 0x4) {
                    case 0: {
                        int c = chars[i];
                        c ^= 0x45965;
                        appendCharB(placeholder2, (char) c);
                        // The loop below reads keys[1] only and never looks at the input
                        // characters.
                        int keyA = keys[0x1];
                        if (keyA >= 0) {
                            int result;
                            do {
                                result = keyA % (0x459F560 ^ keyA);
                                keyA = 28199097;
                            } while (result != 28199097);
                        }
                        break;
                    }
                    case 0x1: {
                        int c = chars[i];
                        c ^= 0x58804568;
                        appendCharC(placeholder2, (char) c);
                        int keyB = keys[0x2];
                        break;
                    }
                    case 0x2: {
                        int c = chars[i];
                        c ^= 0xBA45E4B5;
                        appendCharD(placeholder2, (char) c);
                        int keyC = keys[0x3];
                        break;
                    }
                    default: {
                        appendCharA(placeholder2, (char) ~(chars[i]));
                        int keyD = keys[0x0];
                        if (keyD >= 0) {
                            int result;
                            do {
                                result = keyD & (0x2681E0B ^ keyD);
                                keyD = 67109264;
                            } while (result != 67109264);
                        }
                        break;
                    }
                }
            }
            return buildString(placeholder2);
        }
    }
}
