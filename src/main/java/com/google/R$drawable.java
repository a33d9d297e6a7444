/*
 * Provides static helpers that transform a string one character at a time on a four-position
 * cycle. Positions 0 to 2 are XORed with a per-position constant, and position 3 is
 * bitwise-complemented. mask writes through StringBuilder directly. unmask builds its result
 * through the small append and build wrappers, and after each character it runs a check against
 * one entry of decodeKeys. unmask uses different XOR constants from mask.
 */
package com.google;

public interface R$drawable<R> {
    /**
     * As an interface field this is implicitly public static final, but its elements can still be
     * reassigned. In unmask, position 0 reads index 1, position 1 reads index 2, position 2 reads
     * index 3 and position 3 reads index 0.
     */
    int[] decodeKeys = { 31406818, 1503037, 31207372, 9399124 };

    static String buildString(StringBuilder builder) {
        return builder.toString();
    }

    static StringBuilder newBuilder() {
        return new StringBuilder();
    }

    static char[] toChars(String s) {
        return s.toCharArray();
    }

    /**
     * Appends c unchanged; the complement is applied by the caller before the call.
     */
    static StringBuilder appendInverted(StringBuilder builder, char c) {
        return builder.append(c);
    }

    static StringBuilder appendFirstChar(StringBuilder builder, char c) {
        return builder.append(c);
    }

    static StringBuilder appendSecondChar(StringBuilder builder, char c) {
        return builder.append(c);
    }

    static StringBuilder appendThirdChar(StringBuilder builder, char c) {
        return builder.append(c);
    }

    // Undoes the four-position XOR/complement masking; the key checks only obscure the control flow
    static String unmask(String encoded) {
        // A continue restart discards the current builder and char array and starts again from
        // index 0, so a restart never leaves partial output in the result.
        restart: while (true) {
            StringBuilder builder = R$drawable.newBuilder();
            char[] chars = R$drawable.toChars(encoded);
            for (int i = 0; i < chars.length; i++) {
                // The cast to char keeps only the low 16 bits of each XOR, so 0x36b55 acts as
                // 0x6b55 and 0x582b44b9 acts as 0x44b9.
                switch (i % 4) {
                    case 0: {
                        R$drawable.appendFirstChar(builder, (char) (chars[i] ^ 0x36b55));
                        int key = R$drawable.decodeKeys[1];
                        if (key >= 0 && key % (0x33199ed ^ key) == 0) {
                            continue restart;
                        }
                        break;
                    }
                    case 1: {
                        R$drawable.appendSecondChar(builder, (char) (chars[i] ^ 0x582b44b9));
                        int key = R$drawable.decodeKeys[2];
                        if (key >= 0) {
                            int probe;
                            do {
                                probe = key % (0x389165b ^ key);
                                // After the first probe, key is overwritten with the constant, so
                                // later passes test the constant rather than the array entry.
                                key = 31207372;
                            } while (probe != 31207372);
                        }
                        break;
                    }
                    case 2: {
                        R$drawable.appendThirdChar(builder, (char) (chars[i] ^ 0x50d0a951));
                        int key = R$drawable.decodeKeys[3];
                        if (key >= 0) {
                            while (key % (0x3964fa3 ^ key) <= 0) {}
                        }
                        break;
                    }
                    default: {
                        // Complement flips all 16 bits: 'A' (0x0041) becomes 0xFFBE, and
                        // complementing again gives back 'A'.
                        R$drawable.appendInverted(builder, (char) ~chars[i]);
                        int key = R$drawable.decodeKeys[0];
                        if (key >= 0 && key % (0x32d1686 ^ key) == 31406818) {}
                        break;
                    }
                }
            }

            // Output has one char per input char; an empty input skips the loop and yields an
            // empty string.
            return R$drawable.buildString(builder);
        }
    }

    /**
     * Effective constants are 0x5453, 0x0294 and 0x27d9; for "AB", 'A' gives 0x41 ^ 0x5453 =
     * 0x5412 and 'B' gives 0x42 ^ 0x0294 = 0x02D6. A null raw throws at toCharArray.
     */
    static String mask(String raw) {
        StringBuilder builder = new StringBuilder();
        char[] chars = raw.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            switch (i % 4) {
                case 0: {
                    builder.append((char) (chars[i] ^ 0x35453));
                    break;
                }
                case 1: {
                    builder.append((char) (chars[i] ^ 0x581f0294));
                    break;
                }
                case 2: {
                    builder.append((char) (chars[i] ^ 0x1f4927d9));
                    break;
                }
                default: {
                    builder.append((char) ~chars[i]);
                    break;
                }
            }
        }

        return builder.toString();
    }
}
