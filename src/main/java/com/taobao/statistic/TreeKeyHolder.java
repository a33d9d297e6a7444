/*
 * Implements UniqueKeyTreeMap without any instance state: the constructor receives a
 * XorStringHolder and drops it. The rest of the class is static string plumbing, namely builder
 * wrappers and two private decoders that map each char back by a transform picked from its index
 * modulo 4, XOR with a fixed constant for indexes 0 to 2 and bit inversion for index 3.
 * decodeMixed also reads kKeys between chars and can start over.
 */
package com.taobao.statistic;

import android.support.v4.app.UniqueKeyTreeMap;

public class TreeKeyHolder implements UniqueKeyTreeMap {
    // Values for the control-flow checks below.
    private static int[] kKeys = {89478981, 42404340, 4399010, 56790023};

    /**
     * The argument is not stored, so instances carry no state.
     */
    public TreeKeyHolder(XorStringHolder xorString) {
    }

    public static StringBuilder newBuilder() { return new StringBuilder(); }
    public static char[] toCharArray(String s) { return s.toCharArray(); }
    public static StringBuilder appendFourth(StringBuilder sb, char c) { return sb.append(c); }
    public static StringBuilder appendFirst(StringBuilder sb, char c) { return sb.append(c); }
    public static StringBuilder appendSecond(StringBuilder sb, char c) { return sb.append(c); }
    public static StringBuilder appendThird(StringBuilder sb, char c) { return sb.append(c); }
    public static String buildString(StringBuilder sb) { return sb.toString(); }

    /**
     * Key-free decoder; each char depends only on itself and its index, so output length equals
     * input length.
     */
    private static String decodeSimple(String enc) {
        StringBuilder sb = new StringBuilder();
        char[] arr = enc.toCharArray();
        for (int i = 0; i < arr.length; i++) {
            switch (i % 4) {
                case 0: sb.append((char)(arr[i] ^ 0x00049182)); break;
                case 1: sb.append((char)(arr[i] ^ 0x58903a7c)); break;
                case 2: sb.append((char)(arr[i] ^ 0xef673074)); break;
                default: sb.append((char)~arr[i]); break;
            }
        }
        return sb.toString();
    }

    // Reverses the position-dependent XOR encoding; some key checks restart decoding from the start.
    private static String decodeMixed(String enc) {
        restart:
        while (true) {
            // A restart gets a new builder and decodes again from index 0.
            StringBuilder sb = newBuilder();
            char[] arr = toCharArray(enc);
            for (int i = 0; i < arr.length; i++) {
                switch (i % 4) {
                    case 0: {
                        // The cast to char keeps only the low 16 bits of the XOR.
                        appendFirst(sb, (char)(arr[i] ^ 0x00045B19));
                        int k = kKeys[1];
                        if (k >= 0) {
                            while (k % (k ^ 0x054DB881) <= 0) { }
                        }
                        break;
                    }
                    case 1: {
                        appendSecond(sb, (char)(arr[i] ^ 0x588054E4));
                        int k2 = kKeys[2];
                        if (k2 >= 0 && (k2 % (k2 ^ 0x00192B1A)) == 4399010) {
                        }
                        break;
                    }
                    case 2: {
                        appendThird(sb, (char)(arr[i] ^ 0xBA47B5B9));
                        int k3 = kKeys[3];
                        // Index 2 is the only position whose check can restart the decode.
                        if (k3 >= 0 && (k3 & (k3 ^ 0x00052354)) == 0) {
                            continue restart;
                        }
                        break;
                    }
                    default: {
                        // NOT is its own inverse, so index 3 needs no constant.
                        appendFourth(sb, (char)~arr[i]);
                        int p = kKeys[0];
                        if (p >= 0) {
                            while ((p & (p ^ 0x288D243)) <= 0) { }
                        }
                        break;
                    }
                }
            }
            return buildString(sb);
        }
    }
}
