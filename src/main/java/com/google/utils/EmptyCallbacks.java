/*
 * Implements com.google.android.R with three methods, a, b and d, whose bodies are all empty, so
 * calling any of them has no effect. The class has no instance state. Its only static state is
 * keyTable, which is read solely by decodeLooped. Both private decoders rebuild text by applying a
 * position-chosen XOR or a complement to each char; they differ only in their constants and in the
 * key checks.
 */
package com.google.utils;

public class EmptyCallbacks implements com.google.android.R {
    /**
     * Indices are read by position class: 1 for positions 0, 4…; 2 for 1, 5…; 3 for 2, 6…; and 0
     * for 3, 7….
     */
    private static int[] keyTable = {498975, 89710165, 71937406, 98918286};

    public static String builderToString(StringBuilder builder) {
        return builder.toString();
    }

    public static StringBuilder newStringBuilder() {
        return new StringBuilder();
    }

    public static char[] toCharArray(String s) {
        return s.toCharArray();
    }

    /**
     * The char arrives already transformed by the caller, so every append helper here appends it
     * unchanged.
     */
    public static StringBuilder appendComplement(StringBuilder builder, char c) {
        return builder.append(c);
    }

    public static StringBuilder appendXorOne(StringBuilder builder, char c) {
        return builder.append(c);
    }

    public static StringBuilder appendXorTwo(StringBuilder builder, char c) {
        return builder.append(c);
    }

    public static StringBuilder appendXorThree(StringBuilder builder, char c) {
        return builder.append(c);
    }

    // Decodes s with a position-dependent XOR key; the checks on keyTable only steer the control flow.
    private static String decodeLooped(String s) {
        // A passing case-2 check jumps back here and rebuilds the output from the first char, so
        // the returned string always comes from one full pass.
        restart:
        while (true) {
            StringBuilder builder = newStringBuilder();
            char[] chars = toCharArray(s);
            for (int i = 0; i < chars.length; i++) {
                switch (i % 4) {
                    case 0: {
                        // The cast to char keeps the low 16 bits, so 0x26248 behaves as 0x6248.
                        appendXorOne(builder, (char) (chars[i] ^ 0x26248));
                        int key = keyTable[1];
                        if (key >= 0) {
                            int rest;
                            do {
                                rest = key % (0x4cf57db ^ key);
                                key = 9585067;
                            } while (rest != 9585067);
                        }
                        break;
                    }
                    case 1: {
                        appendXorTwo(builder, (char) (chars[i] ^ 0x56a1a23f));
                        int key = keyTable[2];
                        if (key >= 0) {
                            int rest;
                            do {
                                // This variant uses a bitwise AND rather than a remainder; key is
                                // reassigned inside the loop, so the condition on the next round
                                // uses the constant.
                                rest = key & (0x10ad4e8 ^ key);
                                key = 71379222;
                            } while (rest != 71379222);
                        }
                        break;
                    }
                    case 2: {
                        appendXorThree(builder, (char) (chars[i] ^ 0x4713f268));
                        int key = keyTable[3];
                        if (key >= 0 && key % (0x3e1dbe2 ^ key) == 0) {
                            continue restart;
                        }
                        break;
                    }
                    default: {
                        // Complementing a char twice restores it, so this step is its own inverse.
                        appendComplement(builder, (char) ~chars[i]);
                        int key = keyTable[0];
                        if (key >= 0) {
                            while ((key & (0x48fbb77 ^ key)) <= 0) {
                            }
                        }
                        break;
                    }
                }
            }
            return builderToString(builder);
        }
    }

    // Decodes s by XOR-ing each character with a key chosen by its position.
    private static String decodeXor(String s) {
        // Uses the same position scheme without key checks but with different constants, so it
        // yields a different string than decodeLooped for the same input.
        StringBuilder builder = new StringBuilder();
        char[] chars = s.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            switch (i % 4) {
                case 0:
                    builder.append((char) (chars[i] ^ 0x336b9));
                    break;
                case 1:
                    builder.append((char) (chars[i] ^ 0x581b716b));
                    break;
                case 2:
                    builder.append((char) (chars[i] ^ 0x1a8b7b72));
                    break;
                default:
                    builder.append((char) ~chars[i]);
                    break;
            }
        }
        return builder.toString();
    }

    /**
     * The body is empty, so the call returns immediately.
     */
    @Override
    public void a() {
    }

    @Override
    public void b() {
    }

    @Override
    public void d() {
    }
}
