/*
 * Decodes an encoded string with a positional scheme: each char is XOR-ed with one of three keys
 * chosen by its index modulo 4, or bitwise-inverted at every fourth index. The results are
 * collected through small static StringBuilder wrappers. The class extends StringDecoder and adds
 * only these static members.
 */
package com.taobao.accs;

import com.google.utils.StringDecoder;

public class R$color$1 extends StringDecoder {
    // Constants for the control-flow checks below
    private static int[] keyTable = {76637014, 26990125, 60665240, 52519844};

    public static StringBuilder newBuilder() {
        return new StringBuilder();
    }

    public static char[] toCharArray(String s) {
        return s.toCharArray();
    }

    public static StringBuilder appendInverted(StringBuilder b, char c) {
        return b.append(c);
    }

    public static StringBuilder appendFirst(StringBuilder b, char c) {
        return b.append(c);
    }

    public static StringBuilder appendSecond(StringBuilder b, char c) {
        return b.append(c);
    }

    public static StringBuilder appendThird(StringBuilder b, char c) {
        return b.append(c);
    }

    // Decodes a string by XOR-ing each character with a key chosen by its position
    private static String decodeWithTable(String encoded) {
        // If the check in case 1 sends control back here, a fresh builder is created and decoding
        // starts again from index 0, so the returned string never contains leftover characters
        // from an abandoned pass.
        restart:
        while (true) {
            StringBuilder builder = newBuilder();
            char[] encodedChars = toCharArray(encoded);

            for (int i = 0; i < encodedChars.length; i++) {
                char ch;
                switch (i % 4) {
                    case 0:
                        // Only the low 16 bits of the key survive the char cast, so 0x476C7 acts
                        // as 0x76C7; for example 0x0041 becomes 0x7686.
                        ch = (char) (0x476C7 ^ encodedChars[i]);
                        int key0 = keyTable[1];
                        if (key0 >= 0) {
                            if ((key0 % (0x2F7417E ^ key0)) == 26990125) { }
                        }
                        builder = appendFirst(builder, ch);
                        break;

                    case 1:
                        ch = (char) (0x588D12E6 ^ encodedChars[i]);
                        int key1 = keyTable[2];
                        if (key1 >= 0) {
                            if ((key1 % (0x22D684A ^ key1)) == 0) {
                                continue restart;
                            }
                        }
                        builder = appendSecond(builder, ch);
                        break;

                    case 2:
                        // The key is negative as an int, but narrowing keeps only 0x5B62, the same
                        // as for any other key.
                        ch = (char) (0xEBFA5B62 ^ encodedChars[i]);
                        int key2 = keyTable[3];
                        if (key2 >= 0) {
                            if ((key2 % (0x98799E ^ key2)) == 52519844) { }
                        }
                        builder = appendThird(builder, ch);
                        break;

                    default:
                        // Inverting flips every bit of the 16-bit char, for example 0x0030 becomes
                        // 0xFFCF; no key is involved at this position.
                        ch = (char) (~encodedChars[i]);
                        int key3 = keyTable[0];
                        builder = appendInverted(builder, ch);
                        break;
                }
            }
            return buildString(builder);
        }
    }

    public static String buildString(StringBuilder b) {
        return b.toString();
    }

}
