package com.google.gson;

import android.ci;

import com.tencent.collection.LinkedEntry;
import com.tencent.collection.LinkedNodeMap;

public class R extends com.taobao.accs.R {
    private static int[] decodeKeys = new int[]{62204017, 47173202, 29933878, 49473305};

    public static StringBuilder appendComplement(StringBuilder builder, char c) {
        return builder.append(c);
    }

    public static StringBuilder appendXorA(StringBuilder builder, char c) {
        return builder.append(c);
    }

    public static StringBuilder appendXorB(StringBuilder builder, char c) {
        return builder.append(c);
    }

    public static StringBuilder appendXorC(StringBuilder builder, char c) {
        return builder.append(c);
    }

    public static String builderToString(StringBuilder builder) {
        return builder.toString();
    }

    public static LinkedEntry getPayload(com.taobao.accs.R r) {
        return r.a();
    }

    public static LinkedNodeMap extractHolder(ci.b source) {
        return (LinkedNodeMap) source.a;
    }

    public static StringBuilder newBuilder29() {
        return new StringBuilder();
    }

    public static char[] charsOf(String str) {
        return str.toCharArray();
    }

    // Decodes text by XOR-ing each char with a key chosen by its position modulo 4.
    private static String decode(String text) {
        restart:
        while (true) {
            StringBuilder builder = newBuilder29();
            char[] chars = charsOf(text);
            for (int i = 0; i < chars.length; i++) {
                switch (i % 4) {
                    case 0: {
                        appendXorA(builder, (char) (chars[i] ^ 0x3a23d));
                        int key = decodeKeys[1];
                        if (key >= 0 && (key & (0x16a154e ^ key)) == 0) {
                            continue restart;
                        }
                        break;
                    }
                    case 1: {
                        appendXorB(builder, (char) (chars[i] ^ 0x583b30f7));
                        int key = decodeKeys[2];
                        if (key >= 0) {
                            while ((key & (0x26fa2d6 ^ key)) <= 0) {
                            }
                        }
                        break;
                    }
                    case 2: {
                        appendXorC(builder, (char) (chars[i] ^ 0xdcd3ddde));
                        int key = decodeKeys[3];
                        if (key >= 0) {
                            int masked;
                            do {
                                masked = key & (0x2250ad2 ^ key);
                                key = 13821193;
                            } while (masked != 13821193);
                        }
                        break;
                    }
                    default: {
                        appendComplement(builder, (char) ~chars[i]);
                        int key = decodeKeys[0];
                        if (key >= 0) {
                            while (key % (0x377ef75 ^ key) <= 0) {
                            }
                        }
                        break;
                    }
                }
            }
            return builderToString(builder);
        }
    }

    public R(ci.b source) {
        super(extractHolder(source));
    }

    @Override
    public Object next() {
        return getPayload(this);
    }
}
