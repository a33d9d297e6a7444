/*
 * Supplies new $6 holders on demand: a() builds a fresh instance on each call and returns it as
 * Object, the ag.b form that $6 passes to createPool. The static helpers wrap StringBuilder calls
 * and a four-position char transform.
 */
package com.tencent.connect;

import android.ag;

public class PatternCodecPointCodecPropertyiltrPropertyPreFilteRectangleCodec$6$1 implements ag.b {
    /**
     * Consulted by decodeGuarded after each appended char, with the element chosen by the
     * position's class.
     */
    private static int[] decodeGuards = {66421333, 930065, 73846382, 59748087};

    public static StringBuilder newBuilder()
    {
        return new StringBuilder();
    }

    public static char[] toChars(String value)
    {
        return value.toCharArray();
    }

    public static StringBuilder appendInverted(StringBuilder builder, char value)
    {
        return builder.append(value);
    }

    public static StringBuilder appendFirstLane(StringBuilder builder, char value)
    {
        return builder.append(value);
    }

    public static StringBuilder appendSecondLane(StringBuilder builder, char c) {
        return builder.append(c);
    }

    public static StringBuilder appendThirdLane(StringBuilder builder, char value) {
        return builder.append(value);
    }

    public static String builderToString(StringBuilder builder) {
        return builder.toString();
    }

    /**
     * A new holder starts with attr null, acquired and recycled false, and its own lock from
     * $6.newLock.
     */
    public static PatternCodecPointCodecPropertyiltrPropertyPreFilteRectangleCodec$6 newResource() {
        return new PatternCodecPointCodecPropertyiltrPropertyPreFilteRectangleCodec$6();
    }

    // Reverses a per-position character mask; some guard values restart the pass.
    private static String decodeGuarded(String value) {
        // A restart begins a new pass with a fresh builder, so output never mixes two passes.
        restart:
        while (true) {
            StringBuilder builder = newBuilder();
            char[] chars = toChars(value);
            for (int index = 0; index < chars.length; index++) {
                // index % 4 picks the step: XOR with a fixed int for 0 to 2, of which the char
                // cast keeps the low 16 bits, and complement for 3. For example, index 7 gives 3
                // and so is complemented.
                switch (index % 4) {
                    case 0: {
                        appendFirstLane(builder, (char) (chars[index] ^ 0x4da99));
                        int key = decodeGuards[1];
                        if (key >= 0 && key % (0x234ff6d ^ key) == 0) {
                            // continue restart discards the builder and reprocesses the input from
                            // index 0.
                            continue restart;
                        }
                        break;
                    }
                    case 1: {
                        appendSecondLane(builder, (char) (chars[index] ^ 0x59d3da1c));
                        int key = decodeGuards[2];
                        if (key >= 0) {
                            while ((key & (0x410c8a6 ^ key)) <= 0) {

                            }
                        }
                        break;
                    }
                    case 2: {
                        appendThirdLane(builder, (char) (chars[index] ^ 0xa0d58d0c));
                        int key = decodeGuards[3];
                        if (key >= 0 && (key % (0x3837100 ^ key)) == 0) {
                            continue restart;
                        }
                        break;
                    }
                    default: {
                        appendInverted(builder, (char) ~chars[index]);
                        int key = decodeGuards[0];
                        break;
                    }
                }
            }
            // Output length matches input length; an empty input gives an empty string.
            return builderToString(builder);
        }
    }

    /**
     * Each call allocates a new holder, so two calls never return the same object.
     */
    @Override
    public Object a() {
        return newResource();
    }
}
