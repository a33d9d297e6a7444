/*
 * Supplies a fresh empty ArrayList through the interface method a(), and holds two private
 * routines that turn an encoded string back into text one char at a time. Both routines choose the
 * transform from the char's position modulo 4: positions 0 to 2 XOR the char with a fixed key, and
 * position 3 takes its bitwise complement. decodeChunked goes through small static append helpers
 * and runs guard steps that read chunkKeys after each append, but those steps never touch the
 * builder.
 */
package com.tencent.connect;

import android.ag;

import java.util.ArrayList;

/**
 * Implements ag.b by handing out a new list from a().
 */
public class R$attr implements ag.b {
    // Values read by the guard loops in decodeChunked.
    private static int[] chunkKeys = new int[]{4117461, 6150556, 17794193, 59816488};

    /**
     * Returns a new list on every call, so no two callers share one instance.
     */
    public static ArrayList newList() {
        return new ArrayList();
    }

    // Reverses a four-way rotating XOR / complement encoding.
    private static String decodeXorText(String encoded) {
        StringBuilder builder = new StringBuilder();
        int index = 0;
        for (char ch : encoded.toCharArray()) {
            switch (index % 4) {
                case 0:
                    builder.append((char) (ch ^ 0x4d63c));
                    break;
                case 1:
                    builder.append((char) (ch ^ 0x59d31061));
                    break;
                case 2:
                    builder.append((char) (ch ^ 0xa08e3d4e));
                    break;
                default:
                    // Complement is its own inverse, so this slot needs no key; for example,
                    // ~0xffff becomes 0x0000 after the cast.
                    builder.append((char) (~ch));
                    break;
            }
            index++;
        }
        return builder.toString();
    }

    // Same kind of decoding, with a guard loop after each appended character.
    private static String decodeChunked(String encoded) {
        StringBuilder builder = newBuilder();
        char[] chars = toCharArray(encoded);
        // Output length equals input length, because each index appends exactly one char before
        // its guard step runs.
        for (int index = 0; index < chars.length; index++) {
            switch (index % 4) {
                case 0: {
                    appendFirst(builder, (char) (chars[index] ^ 0x55fd9));
                    // guard is a local copy, and the loop below only rewrites guard and probe, so
                    // the char already appended is not affected.
                    int guard = chunkKeys[1];
                    if (guard >= 0) {
                        int probe;
                        do {
                            probe = guard % (0x2132178 ^ guard);
                            guard = 6150556;
                        } while (probe != 6150556);
                    }
                    break;
                }
                case 1: {
                    appendSecond(builder, (char) (chars[index] ^ 0x5a0981c8));
                    int guard = chunkKeys[2];
                    if (guard >= 0) {
                        int probe;
                        do {
                            probe = guard & (0x3fadaa3 ^ guard);
                            guard = 328720;
                        } while (probe != 328720);
                    }
                    break;
                }
                case 2: {
                    appendThird(builder, (char) (chars[index] ^ 0x9f0dbf67));
                    int guard = chunkKeys[3];
                    if (guard >= 0) {
                        int probe;
                        do {
                            probe = guard % (0x327d69d ^ guard);
                            guard = 11732820;
                        } while (probe != 11732820);
                    }
                    break;
                }
                default: {
                    appendComplement(builder, (char) (~chars[index]));
                    int guard = chunkKeys[0];
                    if (guard >= 0) {
                        // The loop body is empty and reads only the local guard; the complemented
                        // char is already in the builder.
                        while ((guard & (0x118dea6 ^ guard)) <= 0) {}
                    }
                    break;
                }
            }
        }
        return buildString(builder);
    }

    public static StringBuilder newBuilder() {
        return new StringBuilder();
    }

    public static char[] toCharArray(String value) {
        return value.toCharArray();
    }

    /**
     * The four append helpers are identical wrappers over StringBuilder.append(char), so which one
     * a slot calls has no effect on the output.
     */
    public static StringBuilder appendFirst(StringBuilder builder, char ch) {
        return builder.append(ch);
    }

    public static StringBuilder appendSecond(StringBuilder builder, char ch) {
        return builder.append(ch);
    }

    public static StringBuilder appendThird(StringBuilder builder, char ch) {
        return builder.append(ch);
    }

    public static StringBuilder appendComplement(StringBuilder builder, char ch) {
        return builder.append(ch);
    }

    public static String buildString(StringBuilder builder) {
        return builder.toString();
    }

    /**
     * Returns the result of newList, a new empty ArrayList on each call.
     */
    @Override
    public Object a() {
        return newList();
    }
}
