/*
 * A mutable holder of public fields: counters and sizes, a visibility flag, an int array with read
 * and write positions, and a per-instance list of a7 entries. No method here touches these fields,
 * so other code reads and writes them directly. buffer starts null and both positions start at 0,
 * so a reader has to assign buffer first. The static string routines and StringBuilder wrappers
 * share no state with the fields.
 */
package com.google.utils;

import android.a7;

import java.util.ArrayList;
import java.util.List;

public class SegmentBuffer {
    /**
     * Read only by decode, one element per character position.
     */
    private static int[] keys = {71231088, 94540321, 86469225, 40284615};
    public com.google.android.u handle;
    public int total;
    public int width;
    public boolean visible;
    public int height;
    public int offset;
    public int count;
    public int index;
    public int limit;
    /**
     * Stays null until some other code assigns an array; readPos and writePos start at 0 either
     * way.
     */
    public int[] buffer = null;
    public int readPos = 0;
    public int writePos = 0;
    /**
     * The field is final, so each instance keeps the same list object while its contents change;
     * the raw ArrayList from newList is accepted through an unchecked conversion.
     */
    public final List<a7> listeners = newList();

    /**
     * Returns a fresh list on every call, so no two instances share a listeners list.
     */
    public static ArrayList newList() {
        return new ArrayList<>();
    }

    public static StringBuilder newBuilder() {
        return new StringBuilder();
    }

    public static char[] toCharArray(String s) {
        return s.toCharArray();
    }

    public static StringBuilder appendComplement(StringBuilder builder, char value) {
        return builder.append(value);
    }

    public static StringBuilder appendXorA(StringBuilder builder, char value) {
        return builder.append(value);
    }

    public static StringBuilder appendXorB(StringBuilder builder, char value) {
        return builder.append(value);
    }

    public static StringBuilder appendXorC(StringBuilder builder, char value) {
        return builder.append(value);
    }

    public static String buildString(StringBuilder builder) {
        return builder.toString();
    }

    // Decodes a string masked with a key that rotates every four characters.
    private static String decode(String value) {
        restart: while (true) {
            StringBuilder builder = newBuilder();
            char[] chars = toCharArray(value);
            for (int position = 0; position < chars.length; position++) {
                // The effective 16-bit masks for positions 0, 1 and 2 are 0x3067, 0x091f and
                // 0xfaa2, and position 3 becomes 0xFFFF minus the char; for example 'A' (0x41) at
                // index 2 becomes 0xfae3.
                switch (position % 4) {
                    case 0: {
                        appendXorA(builder, (char) (chars[position] ^ 0x33067));
                        int check = keys[1];
                        if (check >= 0 && (check & (0x539efe0 ^ check)) == 0) {
                            continue restart;
                        }
                        break;
                    }
                    case 1: {
                        appendXorB(builder, (char) (chars[position] ^ 0x5811091f));
                        int check = keys[2];
                        if (check >= 0) {
                            while (check % (0x3b778fb ^ check) <= 0) {}
                        }
                        break;
                    }
                    case 2: {
                        appendXorC(builder, (char) (chars[position] ^ 0xec06faa2));
                        int check = keys[3];
                        if (check >= 0 && check % (0x9b454e ^ check) == 40284615) {}
                        break;
                    }
                    default: {
                        appendComplement(builder, (char) ~chars[position]);
                        int check = keys[0];
                        break;
                    }
                }
            }
            // Empty input returns an empty string.
            return buildString(builder);
        }
    }

    // Same scheme as decode, with other keys.
    private static String decodeSecond(String value) {
        // The masks are 0x8ae7, 0xc8c3 and 0x4a86 after the char cast, with complement at
        // positions 3, 7, and so on.
        StringBuilder builder = new StringBuilder();
        char[] chars = value.toCharArray();
        for (int position = 0; position < chars.length; position++) {
            switch (position % 4) {
                case 0:
                    builder.append((char) (chars[position] ^ 0x28ae7));
                    break;
                case 1:
                    builder.append((char) (chars[position] ^ 0x56afc8c3));
                    break;
                case 2:
                    builder.append((char) (chars[position] ^ 0x7a6e4a86));
                    break;
                default:
                    builder.append((char) ~chars[position]);
                    break;
            }
        }
        return builder.toString();
    }
}
