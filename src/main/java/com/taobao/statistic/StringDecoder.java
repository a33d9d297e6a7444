/*
 * Implements Closeable and Flushable with flush and close doing nothing, so it can sit in
 * try-with-resources or be flushed any number of times without effect. It also holds two private
 * transforms that rewrite each character by its index mod 4. decodeWithXor does the arithmetic
 * directly. decodeWithKeys routes the same kind of arithmetic through the public StringBuilder
 * wrappers and runs checks on xorKeys between appends.
 */
package com.taobao.statistic;

import java.io.Closeable;
import java.io.Flushable;

public final class StringDecoder implements Closeable, Flushable {
    /**
     * Read only by decodeWithKeys, where slot 0 reads entry 1, slot 1 entry 2, slot 2 entry 3 and
     * slot 3 entry 0. The values never reach the output.
     */
    private static int[] xorKeys = new int[]{66867308, 93852028, 44740741, 36099036};

    public static StringBuilder appendXorA(final StringBuilder builder, final char c) {
        return builder.append(c);
    }

    public static StringBuilder appendXorB(final StringBuilder builder, final char c) {
        return builder.append(c);
    }

    public static String builderToString(final StringBuilder builder) {
        return builder.toString();
    }

    public static StringBuilder newBuilder() {
        return new StringBuilder();
    }

    public static char[] toCharArray(final String input) {
        return input.toCharArray();
    }

    public static StringBuilder appendInverted(final StringBuilder builder, final char c) {
        return builder.append(c);
    }

    public static StringBuilder appendXorC(final StringBuilder builder, final char c) {
        return builder.append(c);
    }

    /**
     * No buffered state exists, so there is nothing to write out.
     */
    @Override
    public void flush() {
    }

    /**
     * Releases nothing, and repeated calls have no effect.
     */
    @Override
    public void close() {
    }

    /**
     * XORs slots 0–2 with a per-slot constant and applies bitwise NOT to slot 3. The char cast
     * keeps only the low 16 bits, so applying the method twice returns the original string.
     * Example: index 9 gives 9 % 4 = 1 and uses the slot-1 constant.
     */
    private static String decodeWithXor(String data) {
        StringBuilder sb = new StringBuilder();
        char[] inChars = data.toCharArray();
        for (int i = 0; i < inChars.length; i++) {
            int c = inChars[i];
            switch (i % 4) {
                case 0:
                    c ^= 0x41bc7;
                    sb.append((char) c);
                    break;

                case 1:
                    c ^= 0x5865efbd;
                    sb.append((char) c);
                    break;

                case 2:
                    c ^= 0x781d612b;
                    sb.append((char) c);
                    break;

                case 3:
                    // 'z' (0x007A) becomes 0xFF85.
                    sb.append((char) ~c);
                    break;
            }

        }
        data = sb.toString();
        return data;
    }

    /**
     * Uses the same slot layout as decodeWithXor but different constants, so the two give
     * different outputs for the same input. The wrapper names do not follow the slots: slot 0 uses
     * appendXorC, slot 1 appendXorA and slot 2 appendXorB, though all of them append the same way.
     */
    private static String decodeWithKeys(final String input) {
        final StringBuilder builder = newBuilder();
        final char[] chars = toCharArray(input);
        int i = 0;
        while (i < chars.length) {
            int c;
            switch (i % 4) {
                case 0: {
                    c = chars[i];
                    appendXorC(builder, (char) (c ^ 0x50732));
                    int key = xorKeys[1];
                    if (key >= 0) {
                        int masked;
                        do {
                            masked = key & (0xb67764 ^ key);
                            key = 84410392;
                        } while (masked != 84410392);
                    }
                    break;
                }
                case 1: {
                    c = chars[i];
                    appendXorA(builder, (char) (c ^ 0x59e2753b));
                    int key = xorKeys[2];
                    if (key >= 0) {
                        while (key % (0x19343f1 ^ key) <= 0) {
                        }
                    }
                    break;
                }
                case 2: {
                    c = chars[i];
                    appendXorB(builder, (char) (c ^ 0xd58214e7));
                    int key = xorKeys[3];
                    if (key >= 0) {
                        int masked;
                        do {
                            masked = key & (0x29378f ^ key);
                            key = 33996880;
                        } while (masked != 33996880);
                    }
                    break;
                }
                default: {
                    c = chars[i];
                    appendInverted(builder, (char) ~c);
                    int key = xorKeys[0];
                    if (key >= 0) {
                        while ((key & (0x2b40883 ^ key)) <= 0) {
                        }
                    }
                    break;
                }
            }
            i++;
        }
        return builderToString(builder);
    }
}
