/*
 * Implements StringDecryptor with static helpers that rebuild text by transforming each char
 * according to its position modulo 4: positions 0, 1 and 2 are XORed with fixed constants and
 * position 3 is bit-complemented. decodeXorPlain appends directly. decodeXorLoop sends every
 * append through the small wrapper methods and adds checks on the static localKeys array between
 * appends, and those checks never write to the builder. XOR with a constant and a 16-bit
 * complement are each their own inverse, so running a result through the same routine again
 * restores the input.
 */
package com.kotlin.basiclib.utils;

public final class DefaultStringDecryptor implements StringDecryptor {
    /**
     * Read only by the checks in decodeXorLoop; none of these values enter the decoded text.
     */
    private static int[] localKeys = new int[]{71836015, 83599494, 23902550, 5781571};

    /**
     * Appends ch unchanged and returns the same builder, so calls can be chained; decodeXorLoop
     * uses it for position-1 chars.
     */
    public static StringBuilder appendXorSecond(StringBuilder builder, char ch) {
        return builder.append(ch);
    }

    public static StringBuilder appendXorThird(StringBuilder builder, char ch) {
        return builder.append(ch);
    }

    public static String finishBuilder(StringBuilder builder) {
        return builder.toString();
    }

    public static StringBuilder createBuilder() {
        return new StringBuilder();
    }

    public static char[] splitChars(String text) {
        return text.toCharArray();
    }

    public static StringBuilder appendInverse(StringBuilder builder, char ch) {
        return builder.append(ch);
    }

    public static StringBuilder appendXorFirst(StringBuilder builder, char ch) {
        return builder.append(ch);
    }

    private static String decodeXorPlain(String input) {
        StringBuilder builder = new StringBuilder();
        char[] chars = input.toCharArray();
        for (int index = 0; index < chars.length; index++) {
            switch (index % 4) {
                case 0:
                    // The char cast keeps only the low 16 bits of the XOR, so only the constant's
                    // low 16 bits affect the result; e.g. index 6 gives 6 % 4 = 2 and takes the
                    // third constant.
                    builder.append((char) (chars[index] ^ 0x2a24e));
                    break;
                case 1:
                    builder.append((char) (chars[index] ^ 0x56bc0eaa));
                    break;
                case 2:
                    builder.append((char) (chars[index] ^ 0xabed0062));
                    break;
                default:
                    // A 16-bit complement equals 0xFFFF minus the char, e.g. 0x0041 becomes
                    // 0xFFBE.
                    builder.append((char) ~chars[index]);
                    break;
            }
        }
        return builder.toString();
    }

    private static String decodeXorLoop(String input) {
        // When a position-0 check below matches, continue restart discards the partial builder and
        // decodes the whole input again from index 0, so the output never mixes chars from two
        // passes.
        restart:
        while (true) {
            StringBuilder builder = createBuilder();
            char[] chars = splitChars(input);
            for (int index = 0; index < chars.length; ) {
                switch (index % 4) {
                    case 0:
                        appendXorFirst(builder, (char) (chars[index] ^ 0x39d16));
                        // These checks read only localKeys[1] and not the input, so the same
                        // branch is taken at every position-0 char.
                        if (DefaultStringDecryptor.localKeys[1] < 0) break;
                        if (DefaultStringDecryptor.localKeys[1] % (DefaultStringDecryptor.localKeys[1] ^ 0x1775d80) != 0) break;
                        continue restart;
                    case 1: {
                        appendXorSecond(builder, (char) (chars[index] ^ 0x583a6243));
                        if (DefaultStringDecryptor.localKeys[2] < 0) break;
                        int probe = DefaultStringDecryptor.localKeys[2];
                        int rest;
                        do {
                            // The loop runs until the remainder equals the stored constant; the
                            // first pass uses the key from localKeys[2], and later passes use the
                            // literal value.
                            rest = probe % (probe ^ 0x29216a9);
                            probe = 23902550;
                        } while (rest != 23902550);
                        break;
                    }
                    case 2:
                        appendXorThird(builder, (char) (chars[index] ^ 0xdc8c0ed8));
                        if (DefaultStringDecryptor.localKeys[3] < 0) break;
                        do { } while (DefaultStringDecryptor.localKeys[3] % (DefaultStringDecryptor.localKeys[3] ^ 0x3c1ef3e) <= 0);
                        break;
                    default:
                        appendInverse(builder, (char) ~chars[index]);
                        if (DefaultStringDecryptor.localKeys[0] < 0) break;
                        do { } while (DefaultStringDecryptor.localKeys[0] % (DefaultStringDecryptor.localKeys[0] ^ 0x5844547) <= 0);
                        break;
                }
                // index advances here rather than in the for header, so a break out of the switch
                // moves to the next char, while continue restart bypasses it.
                index++;
            }
            return finishBuilder(builder);
        }
    }
}
