/*
 * Holds one ParcelFileDescriptor in a final field, giving x a fixed holder to read when it rewinds
 * and returns the descriptor. Nothing here acts on the descriptor itself; the other members are
 * one-line StringBuilder wrappers and two string decoders keyed by character position.
 */
package com.google.gson;

import android.os.ParcelFileDescriptor;

public final class w {
    /**
     * Set once in the constructor and never replaced; it is null if null was passed, since nothing
     * checks it.
     */
    public final ParcelFileDescriptor a;

    public w(ParcelFileDescriptor descriptor) {
        this.a = descriptor;
    }

    public static StringBuilder luA(StringBuilder builder, char ch) {
        return builder.append(ch);
    }

    public static StringBuilder luz(StringBuilder builder, char ch) {
        return builder.append(ch);
    }

    public static StringBuilder luy(StringBuilder builder, char ch) {
        return builder.append(ch);
    }

    public static StringBuilder lux(StringBuilder builder, char ch) {
        return builder.append(ch);
    }

    public static char[] luw(String s) {
        return s.toCharArray();
    }

    public static StringBuilder luv() {
        return new StringBuilder();
    }

    public static String luB(StringBuilder builder) {
        return builder.toString();
    }

    /**
     * Values read by qc's branches: position class 0 reads entry 1, 1 reads 2, 2 reads 3, and 3
     * reads 0.
     */
    private static int[] mOr = {52654681, 79369609, 33460902, 48973014};

    // XOR-decodes an obfuscated string, the key chosen by character position.
    private static String qc(String s) {
        retry:
        while (true) {
            // Each pass of the retry loop starts with a new builder, so a jump back to retry
            // discards any characters already decoded and restarts from the first.
            StringBuilder builder = luv();
            char[] cs = luw(s);
            for (int i = 0; i < cs.length; i++) {
                switch (i % 4) {
                    case 0:
                        {
                            // Position 0 XORs with 0x2475f, of which the char cast keeps 0x475f.
                            luy(builder, (char) (cs[i] ^ 0x2475f));
                            int key = mOr[1];
                            if (key >= 0) {
                                int check;
                                do {
                                    check = key & (0x14d9ce0 ^ key);
                                    key = 78774537;
                                } while (check != 78774537);
                            }
                            break;
                        }
                    case 1:
                        {
                            luz(builder, (char) (cs[i] ^ 0x5694ebbc));
                            int key = mOr[2];
                            if (key >= 0 && key % (0x1866cfe ^ key) == 0) {
                                continue retry;
                            }
                            break;
                        }
                    case 2:
                        {
                            luA(builder, (char) (cs[i] ^ 0x156bbdd9));
                            int key = mOr[3];
                            if (key >= 0) {
                                while (key % (0x10b0e02 ^ key) <= 0) {}
                            }
                            break;
                        }
                    default:
                        {
                            lux(builder, (char) ~cs[i]);
                            int key = mOr[0];
                            if (key >= 0 && (key & (0x432477d ^ key)) == 0) {
                                continue retry;
                            }
                            break;
                        }
                }
            }
            return luB(builder);
        }
    }

    // XOR-decodes an obfuscated string, the key chosen by character position.
    private static String qh(String s) {
        // Same position rule without checks. For a three-character input, indexes 0, 1 and 2 use
        // the three keys and no character is complemented.
        StringBuilder builder = new StringBuilder();
        char[] cs = s.toCharArray();
        for (int i = 0; i < cs.length; i++) {
            switch (i % 4) {
                case 0:
                    {
                        builder.append((char) (cs[i] ^ 0x5b99d));
                        break;
                    }
                case 1:
                    {
                        builder.append((char) (cs[i] ^ 0x5a270b1e));
                        break;
                    }
                case 2:
                    {
                        builder.append((char) (cs[i] ^ 0x87a4070));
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
}
