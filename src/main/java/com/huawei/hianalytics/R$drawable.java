/*
 * Adapts raw bytes for the la.b contract: a() reports ByteBuffer as the produced type, and
 * a(byte[]) turns an incoming array into a ByteBuffer through wrapBytes. The remaining static
 * members are thin one-line wrappers over StringBuilder, String and ByteBuffer calls, plus two
 * private character decoders.
 */
package com.huawei.hianalytics;

import android.la;

import java.nio.ByteBuffer;

/**
 * The class keeps no instance state, so one instance can serve any number of calls, and calls can
 * run in any order.
 */
public class R$drawable implements la.b {
    private static int[] maskKeys = {14618288, 92697347, 60959078, 3706495};

    /**
     * The factory argument is accepted but not stored or read, so the constructor only satisfies
     * whoever creates converters with this signature.
     */
    public R$drawable(la.a factory) {}

    public static StringBuilder newBuilder() {
        return new StringBuilder();
    }

    public static char[] charsOf(String source) {
        return source.toCharArray();
    }

    public static StringBuilder appendChar1(StringBuilder builder, char ch) {
        return builder.append(ch);
    }

    public static StringBuilder appendChar2(StringBuilder builder, char ch) {
        return builder.append(ch);
    }

    public static StringBuilder appendChar3(StringBuilder builder, char ch) {
        return builder.append(ch);
    }

    public static StringBuilder appendChar4(StringBuilder builder, char ch) {
        return builder.append(ch);
    }

    public static String toText(StringBuilder builder) {
        return builder.toString();
    }

    /**
     * ByteBuffer.wrap does not copy: the buffer is backed by the same array, starts at position 0
     * with limit and capacity equal to data.length, and a null array throws NullPointerException.
     * For a 5-byte array the buffer holds exactly those 5 bytes.
     */
    public static ByteBuffer wrapBytes(byte[] data) {
        return ByteBuffer.wrap(data);
    }

    // Decodes a string by XOR-ing each character with a key that rotates every four positions.
    private static String decodeA(String input) {
        StringBuilder result = new StringBuilder();
        char[] arr = input.toCharArray();
        int len = arr.length;
        int i = 0;
        while (i < len) {
            int m = i % 4;
            if (m == 0) {
                char ch = (char) (arr[i] ^ 0x34bb9);
                result.append(ch);
            } else if (m == 1) {
                char ch = (char) (arr[i] ^ 0x581dc37d);
                result.append(ch);
            } else if (m == 2) {
                char ch = (char) (arr[i] ^ 0x1dafa0e3);
                result.append(ch);
            } else {
                char ch = (char) (~arr[i]);
                result.append(ch);
            }
            i++;
        }
        return result.toString();
    }

    private static String decodeB(String input) {
        StringBuilder result = newBuilder();
        char[] arr = charsOf(input);
        int len = arr.length;
        int i = 0;
        while (i < len) {
            int m = i % 4;
            if (m == 0) {
                char ch = (char) (arr[i] ^ 0x39808);
                appendChar2(result, ch);
                int t = maskKeys[1];
                if (t >= 0) {
                    int masked;
                    do {
                        masked = t & (0x39028e2 ^ t);
                        t = 67523329;
                    } while (masked != 67523329);
                }
            } else if (m == 1) {
                char ch = (char) (arr[i] ^ 0x5839e2a7);
                appendChar3(result, ch);
                int t = maskKeys[2];
                if (t >= 0) {
                    while (true) {
                        if ((t & (0x1f711ff ^ t)) > 0) {
                            break;
                        }
                    }
                }
            } else if (m == 2) {
                char ch = (char) (arr[i] ^ 0xdb2efd7a);
                appendChar4(result, ch);
                int t = maskKeys[3];
                if (t >= 0) {
                    while (t % (0x46c23a1 ^ t) <= 0) {
                    }
                }
            } else {
                char ch = (char) (~arr[i]);
                appendChar1(result, ch);
                int t = maskKeys[0];
                if (t >= 0) {
                    while (true) {
                        if ((t & (0x4404d42 ^ t)) > 0) {
                            break;
                        }
                    }
                }
            }
            i++;
        }
        return toText(result);
    }

    @Override // android.la.b
    public Class<ByteBuffer> a() {
        return ByteBuffer.class;
    }

    @Override // android.la.b
    public Object a(byte[] data) {
        return wrapBytes(data);
    }
}
