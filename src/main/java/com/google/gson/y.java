/*
 * Keeps two separate maps from j7 keys to v8 values and returns one of them according to a flag.
 * Both maps are created empty in the constructor and the fields are final, so the map objects
 * never change. Callers can still add to and remove from them through what a(boolean) returns. The
 * rest are one-line StringBuilder wrappers and two position-keyed string decoders.
 */
package com.google.gson;

import android.j7;
import android.v8;

import java.util.HashMap;
import java.util.Map;

public final class y {
    /**
     * Returned by a(false).
     */
    public final Map<j7, v8<?>> a;
    /**
     * Returned by a(true).
     */
    public final Map<j7, v8<?>> b;

    public static StringBuilder lKR(StringBuilder builder, char ch) {
        return builder.append(ch);
    }

    public static StringBuilder lKQ(StringBuilder builder, char ch) {
        return builder.append(ch);
    }

    public static StringBuilder lKP(StringBuilder builder, char ch) {
        return builder.append(ch);
    }

    public static StringBuilder lKO(StringBuilder builder, char ch) {
        return builder.append(ch);
    }

    public static char[] lKN(String string) {
        return string.toCharArray();
    }

    public static StringBuilder lKM() {
        return new StringBuilder();
    }

    // XOR-decodes an obfuscated string, the key chosen by character position.
    private static String qQ(String s) {
        // i % 4 picks the transform; for i = 2 the key 0xfb03bb7 applies and the cast keeps
        // 0x3bb7.
        StringBuilder builder = new StringBuilder();
        char[] cs = s.toCharArray();
        for (int i = 0; i < cs.length; i++) {
            switch (i % 4) {
                case 0:
                    {
                        builder.append((char) (cs[i] ^ 0x3bf87));
                        break;
                    }
                case 1:
                    {
                        builder.append((char) (cs[i] ^ 0x5847fe09));
                        break;
                    }
                case 2:
                    {
                        builder.append((char) (cs[i] ^ 0xfb03bb7));
                        break;
                    }
                default:
                    {
                        builder.append((char) ~cs[i]);
                        break;
                    }
            }
        }
        return builder.toString();
    }

    public static String lKS(StringBuilder builder) {
        return builder.toString();
    }

    public final Map<j7, v8<?>> a(boolean secondary) {
        // Hands out the live map, not a copy, so changes a caller makes are seen by every later
        // caller asking with the same flag.
        return secondary ? lKT(this) : lKU(this);
    }

    public static Map lKT(y registry) {
        return registry.b;
    }

    public static Map lKU(y registry) {
        return registry.a;
    }

    public y() {
        // Two distinct HashMaps, so a key stored in one is not visible in the other.
        a = lKK();
        b = lKL();
    }

    public static HashMap lKL() {
        return new HashMap<>();
    }

    public static HashMap lKK() {
        return new HashMap<>();
    }

    /**
     * Read by qK: entries 1, 2 and 3 by positions 0, 1 and 2, and entry 0 by position 3.
     */
    private static int[] nhP = {53160211, 76476438, 80760157, 46945627};

    // XOR-decodes an obfuscated string, the key chosen by character position.
    private static String qK(String s) {
        retry:
        while (true) {
            // A new builder is made on each pass, so a jump back to retry discards the output
            // decoded so far.
            StringBuilder builder = lKM();
            char[] cs = lKN(s);
            for (int i = 0; i < cs.length; i++) {
                switch (i % 4) {
                    case 0:
                        {
                            lKP(builder, (char) (cs[i] ^ 0x46be8));
                            int key = nhP[1];
                            if (key >= 0 && key % (0x5a9019c ^ key) == 0) {
                                continue retry;
                            }
                            break;
                        }
                    case 1:
                        {
                            lKQ(builder, (char) (cs[i] ^ 0x588231a6));
                            int key = nhP[2];
                            if (key >= 0) {
                                while ((key & (0x3bd9aaf ^ key)) <= 0) {}
                            }
                            break;
                        }
                    case 2:
                        {
                            lKR(builder, (char) (cs[i] ^ 0xbc19a6b3));
                            int key = nhP[3];
                            break;
                        }
                    default:
                        {
                            lKO(builder, (char) ~cs[i]);
                            int key = nhP[0];
                            break;
                        }
                }
            }
            return lKS(builder);
        }
    }
}
