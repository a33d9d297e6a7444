/*
 * Two private string decoders that share a four-step XOR scheme over the input chars, plus
 * one-line helpers that forward to StringBuilder and String calls. decodeWithKeys differs from
 * decodeXor in its keys and in the checks on decodeKeys between its steps.
 */
package com.huawei.hianalytics;

public class c {
    /**
     * Read only by decodeWithKeys: index remainder 0 reads decodeKeys[1], 1 reads [2], 2 reads [3]
     * and 3 reads [0].
     */
    private static int[] decodeKeys = {94792677, 75707115, 40001856, 75268436};

    // XOR with a four-step key; every fourth char is inverted.
    private static String decodeXor(String str) {
        StringBuilder sb = new StringBuilder();
        char[] toCharArray = str.toCharArray();
        for (int i = 0; i < toCharArray.length; i++) {
            switch (i % 4) {
                case 0:
                    // After the char cast only the low 16 bits count, so the keys act as 0xe2db,
                    // 0xa1c0 and 0x057f; XORing twice with the same key returns the input char.
                    sb.append((char) (toCharArray[i] ^ 0x3e2db));
                    break;
                case 1:
                    sb.append((char) (toCharArray[i] ^ 0x5855a1c0));
                    break;
                case 2:
                    sb.append((char) (toCharArray[i] ^ 0x42d5057f));
                    break;
                default:
                    sb.append((char) (toCharArray[i] ^ -1));
                    break;
            }
        }
        return sb.toString();
    }

    // Same scheme as decodeXor, with checks on decodeKeys between the steps.
    private static String decodeWithKeys(String str) {
        // The label lets the default branch drop the builder and start again from index 0;
        // otherwise the body runs once and returns.
        restart:
        while (true) {
            StringBuilder objClearSBuilder = newBuilder();
            char[] toCharArray = toCharArray(str);
            for (int i = 0; i < toCharArray.length; i++) {
                switch (i % 4) {
                    case 0: {
                        // After the cast the keys here act as 0xb792, 0x375a and 0x7f12, so an
                        // input char 0xb792 at index 0 comes out as 0.
                        appendXor0(objClearSBuilder, (char) (toCharArray[i] ^ 0x4b792));
                        int key = decodeKeys[1];
                        // This check has an empty body, so the result is the same whichever way it
                        // goes.
                        if (key >= 0 && key % (0x3e44b50 ^ key) == 75707115) {
                        }
                        break;
                    }
                    case 1: {
                        appendXor1(objClearSBuilder, (char) (toCharArray[i] ^ 0x59c6375a));
                        int key = decodeKeys[2];
                        if (key >= 0) {
                            int masked;
                            do {
                                masked = key & (0xc5fc33 ^ key);
                                key = 35782976;
                            } while (masked != 35782976);
                        }
                        break;
                    }
                    case 2: {
                        appendXor2(objClearSBuilder, (char) (toCharArray[i] ^ 0x6db07f12));
                        int key = decodeKeys[3];
                        if (key >= 0) {
                            while ((key & (0x17d51cd ^ key)) <= 0) {
                            }
                        }
                        break;
                    }
                    default: {
                        appendInverted(objClearSBuilder, (char) (~toCharArray[i]));
                        int key = decodeKeys[0];
                        // When this holds, the chars built so far are discarded and decoding
                        // restarts from the first char with a new builder.
                        if (key >= 0 && key % (0x4dd0946 ^ key) == 0) {
                            continue restart;
                        }
                        break;
                    }
                }
            }
            // Reached only after a full pass that did not restart.
            return buildString(objClearSBuilder);
        }
    }

    public static char[] toCharArray(String str) {
        return str.toCharArray();
    }

    public static StringBuilder newBuilder() {
        return new StringBuilder();
    }

    public static StringBuilder appendInverted(StringBuilder builder, char ch) {
        return builder.append(ch);
    }

    public static StringBuilder appendXor0(StringBuilder builder, char ch) {
        return builder.append(ch);
    }

    public static StringBuilder appendXor1(StringBuilder builder, char ch) {
        return builder.append(ch);
    }

    public static StringBuilder appendXor2(StringBuilder builder, char ch) {
        return builder.append(ch);
    }

    public static String buildString(StringBuilder builder) {
        return builder.toString();
    }
}
