/*
 * Adapts ParcelFileDescriptor values to the com.google.android.v interface by wrapping each one in
 * a new x, whose a method rewinds the descriptor before returning it. a() names the class handled,
 * so a caller can match data to this factory, and a(Object) builds the wrapper. The remaining
 * static methods are one-line StringBuilder wrappers and position-keyed string decoders.
 */
package com.google.gson;

import android.os.ParcelFileDescriptor;

public final class v implements com.google.android.v {
    /**
     * Values read by qr's branches: position class 0 reads entry 1, 1 reads 2, 2 reads 3, and 3
     * reads 0.
     */
    private static int[] mTX = {71152149, 9943894, 92645271, 80456275};

    public static StringBuilder lza() {
        return new StringBuilder();
    }

    public static char[] lzb(String s) {
        return s.toCharArray();
    }

    public static StringBuilder lzc(StringBuilder builder, char ch) {
        return builder.append(ch);
    }

    public static StringBuilder lzd(StringBuilder builder, char ch) {
        return builder.append(ch);
    }

    public static StringBuilder lze(StringBuilder builder, char ch) {
        return builder.append(ch);
    }

    public static StringBuilder lzf(StringBuilder builder, char ch) {
        return builder.append(ch);
    }

    public static String lzg(StringBuilder builder) {
        return builder.toString();
    }

    /**
     * Builds the rewinding wrapper, and x stores the descriptor inside a w holder.
     */
    public static x lzh(ParcelFileDescriptor descriptor) {
        return new x(descriptor);
    }

    // XOR-decodes an obfuscated string, the key chosen by character position.
    private static String qr(String s) {
        // Position i picks the transform from i % 4. For i = 9, 9 % 4 = 1, so the key 0x56da8711
        // applies, and the char cast keeps only 0x8711.
        StringBuilder builder = lza();
        char[] cs = lzb(s);
        for (int i = 0; i < cs.length; i++) {
            switch (i % 4) {
                case 0:
                    {
                        lzd(builder, (char) (cs[i] ^ 0x3044d));
                        int key = mTX[1];
                        if (key >= 0) {
                            int check;
                            do {
                                check = key % (0x1e662a ^ key);
                                key = 908762;
                            } while (check != 908762);
                        }
                        break;
                    }
                case 1:
                    {
                        lze(builder, (char) (cs[i] ^ 0x56da8711));
                        int key = mTX[2];
                        if (key >= 0) {
                            while ((key & (0x11f3665 ^ key)) <= 0) {}
                        }
                        break;
                    }
                case 2:
                    {
                        lzf(builder, (char) (cs[i] ^ 0x15b818a9));
                        int key = mTX[3];
                        if (key >= 0) {
                            int check;
                            do {
                                check = key & (0x1006b35 ^ key);
                                key = 80445506;
                            } while (check != 80445506);
                        }
                        break;
                    }
                default:
                    {
                        lzc(builder, (char) ~cs[i]);
                        int key = mTX[0];
                        break;
                    }
            }
        }
        return lzg(builder);
    }

    // XOR-decodes an obfuscated string, the key chosen by character position.
    private static String qx(String s) {
        // Same scheme with its own keys and no checks: index 0 uses 0x559dd, whose low 16 bits
        // 0x59dd are all the cast keeps, and index 3 flips every bit.
        StringBuilder builder = new StringBuilder();
        char[] cs = s.toCharArray();
        for (int i = 0; i < cs.length; i++) {
            switch (i % 4) {
                case 0:
                    {
                        builder.append((char) (cs[i] ^ 0x559dd));
                        break;
                    }
                case 1:
                    {
                        builder.append((char) (cs[i] ^ 0x5a08a8e5));
                        break;
                    }
                case 2:
                    {
                        builder.append((char) (cs[i] ^ 0x9ebb1661));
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

    @Override
    public com.google.android.x a(Object data) {
        // The cast throws ClassCastException if data is not a ParcelFileDescriptor, and each call
        // creates a separate wrapper around the same descriptor.
        return lzh((ParcelFileDescriptor) data);
    }

    @Override
    public Class<ParcelFileDescriptor> a() {
        // Tells the caller which data class a(Object) accepts, and it must match the cast there.
        return ParcelFileDescriptor.class;
    }
}
