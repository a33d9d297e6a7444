/*
 * Implements com.meizu.cloud.R$drawable over int arrays. newArray allocates an int[], a(Object)
 * reports its length, and b returns the fixed value 4. a() produces a string in three stages: it
 * XORs all sixteen entries of encodedChars with a seed, passes the result through unmaskText, and
 * interns it. maskText applies a separate per-position transform and is not called from here.
 * internKeys is read only by unmaskText's position checks.
 */
package com.google;

public final class R$style implements com.meizu.cloud.R$drawable {
    /**
     * unmaskText reads index 1 at position 0, index 2 at position 1, index 3 at position 2 and
     * index 0 at position 3.
     */
    private static int[] internKeys = { 5190482, 32220727, 44119150, 5101478 };
    private static short[] encodedChars;

    static {
        // Holds sixteen entries, and a() slices all of them (0 to 16).
        R$style.encodedChars = new short[]{-27722, 12260, 11928, -3396, -27752, 12271, 11934, -3432, -27763, 12280, 11917, -3424, -27729, 12261, 11907, -3403};
    }

    public R$style() {
        super();
    }

    /**
     * Requires 0 <= start <= end <= encodedChars.length. A negative length throws
     * NegativeArraySizeException, and an end past the array throws ArrayIndexOutOfBoundsException.
     * Each short is XORed with seed and cast to char, which keeps the low 16 bits.
     */
    private static String decodeChars(int start, int end, int seed) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (R$style.encodedChars[start + i] ^ seed);
        }

        return R$style.charsToString(chars);
    }

    public static String charsToString(char[] chars) {
        return new String(chars);
    }

    public static StringBuilder newBuilder() {
        return new StringBuilder();
    }

    public static char[] toChars(String s) {
        return s.toCharArray();
    }

    public static StringBuilder appendInverted(StringBuilder builder, char c) {
        return builder.append(c);
    }

    public static StringBuilder appendFirstChar(StringBuilder builder, char c) {
        return builder.append(c);
    }

    public static StringBuilder appendSecondChar(StringBuilder builder, char c) {
        return builder.append(c);
    }

    public static StringBuilder appendThirdChar(StringBuilder builder, char c) {
        return builder.append(c);
    }

    public static String buildString(StringBuilder builder) {
        return builder.toString();
    }

    /**
     * Thin public entry point to the private slice decoder, used by a().
     */
    public static String decodeSlice(int start, int end, int seed) {
        return R$style.decodeChars(start, end, seed);
    }

    /**
     * Forwards to the private unmaskText so a() can chain it.
     */
    public static String decodeName(String encoded) {
        return R$style.unmaskText(encoded);
    }

    /**
     * Returns the canonical pooled instance, so equal results from repeated a() calls share one
     * String object.
     */
    public static String internText(String s) {
        return s.intern();
    }

    /**
     * Effective 16-bit constants are 0xdb37, 0x5069 and 0x14e9, with position 3 complemented.
     */
    private static String maskText(String raw) {
        StringBuilder builder = new StringBuilder();
        char[] chars = raw.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            switch (i % 4) {
                case 0: {
                    builder.append((char) (chars[i] ^ 0x5db37));
                    break;
                }
                case 1: {
                    builder.append((char) (chars[i] ^ 0x5a345069));
                    break;
                }
                case 2: {
                    builder.append((char) (chars[i] ^ 0x3a5914e9));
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

    // Undoes the four-position XOR/complement masking; the key checks only obscure the control flow
    private static String unmaskText(String encoded) {
        restart: while (true) {
            StringBuilder builder = newBuilder();
            char[] chars = toChars(encoded);
            for (int i = 0; i < chars.length; i++) {
                switch (i % 4) {
                    case 0: {
                        // Acts as 0x9ed9 after the char cast.
                        appendFirstChar(builder, (char) (chars[i] ^ 0x49ed9));
                        int key = R$style.internKeys[1];
                        if (key >= 0) {
                            while ((key & (0x236b30 ^ key)) <= 0) {}
                        }
                        break;
                    }
                    case 1: {
                        appendSecondChar(builder, (char) (chars[i] ^ 0x59c322ac));
                        int key = R$style.internKeys[2];
                        if (key >= 0) {
                            int probe;
                            do {
                                probe = key & (0x557379f ^ key);
                                // The key is reassigned after the first probe, so later passes
                                // compare against the constant instead of the array entry.
                                key = 44040288;
                            } while (probe != 44040288);
                        }
                        break;
                    }
                    case 2: {
                        appendThirdChar(builder, (char) (chars[i] ^ 0x467023ca));
                        int key = R$style.internKeys[3];
                        if (key >= 0) {
                            int probe;
                            do {
                                probe = key % (0x46b6b35 ^ key);
                                key = 5101478;
                            } while (probe != 5101478);
                        }
                        break;
                    }
                    default: {
                        appendInverted(builder, (char) ~chars[i]);
                        int key = R$style.internKeys[0];
                        // When this check passes, all output built so far is dropped and decoding
                        // starts again from index 0.
                        if (key >= 0 && (key & (0x244fac8 ^ key)) == 0) {
                            continue restart;
                        }
                        break;
                    }
                }
            }

            return buildString(builder);
        }
    }

    @Override  // com.meizu.cloud.R$drawable
    public int a(Object array) {
        // The cast throws ClassCastException for anything other than an int[], and a null argument
        // throws NullPointerException.
        return ((int[]) array).length;
    }

    @Override  // com.meizu.cloud.R$drawable
    public String a() {
        // The string is recomputed on every call: 16 chars XORed with 3366, then unmasked, then
        // interned.
        return R$style.internText(R$style.decodeName(R$style.decodeSlice(0, 16, 3366)));
    }

    @Override  // com.meizu.cloud.R$drawable
    public int b() {
        // A fixed value with no dependence on any array.
        return 4;
    }

    @Override  // com.meizu.cloud.R$drawable
    public Object newArray(int length) {
        // Elements start at zero, and a negative length throws NegativeArraySizeException.
        return new int[length];
    }
}
