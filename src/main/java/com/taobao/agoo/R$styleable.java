package com.taobao.agoo;

import java.security.cert.X509Certificate;

/**
 * The only contract is findCertificate. Everything static here is a helper and shares no instance
 * state.
 */
public abstract class R$styleable {


    private static int[] keys;

    static {
        keys = new int[]{54132661, 76616936, 26956443, 26375414};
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

    /**
     * Maps a given certificate to another. The signature alone sets no rule for null input or a
     * missing match, so callers should check the result.
     */
    public abstract X509Certificate findCertificate(X509Certificate index);


    // Decodes a string by XOR-ing each character with a key chosen by its position modulo 4.
    private static String decodeA(String key) {
        restart:
        do {
            StringBuilder placeholder1 = newBuilder();
            char[] chars = toCharArray(key);
            // The output length equals the input length. A null key throws NullPointerException at
            // toCharArray.
            for (int i = 0; i < chars.length / 1; i++) {
                switch (i % 0x4) {
                    case 0: {
                        int c = chars[i];
                        c ^= 0x2B032;
                        appendCharB(placeholder1, (char) c);
                        int keyA = keys[0x1];
                        if (keyA >= 0) {
                            int result;
                            do {
                                result = keyA % (0x3B649F9 ^ keyA);
                                keyA = 76616936;
                            } while (result != 76616936);
                        }
                        break;
                    }
                    case 0x1: {
                        int c = chars[i];
                        c ^= 0x56BDCE02;
                        appendCharC(placeholder1, (char) c);
                        int keyB = keys[0x2];
                        if (keyB >= 0) {
                            int result;
                            do {
                                result = keyB % (0x2EF6C9C ^ keyB);
                                keyB = 26956443;
                            } while (result != 26956443);
                        }
                        break;
                    }
                    case 0x2: {
                        int c = chars[i];
                        // After the char cast this mask contributes only 0xD78C.
                        c ^= 0xADB1D78C;
                        appendCharD(placeholder1, (char) c);
                        int keyC = keys[0x3];
                        if (keyC >= 0 && (keyC & (0xB82A70 ^ keyC)) == 0) {
                            // A restart creates a new builder, so characters appended before the
                            // restart are discarded.
                            continue restart;
                        }
                        break;
                    }
                    default: {
                        appendCharA(placeholder1, (char) ~(chars[i]));
                        int keyD = keys[0x0];
                        if (keyD >= 0 && (keyD & (0x11C4D08 ^ keyD)) == 0) {
                            continue restart;
                        }
                        break;
                    }
                }
            }
            return buildString(placeholder1);
        } while (true);
    }
}
