/*
 * Offers a shared instance whose toString yields a text kept in encoded form in a static short
 * array, and whose MessageDigest callback adds nothing to the digest. toString first turns the 14
 * shorts into characters by XOR with one int key. It then passes that text through a four-way
 * position mapping that can restart, and interns the result. There is no instance state: every
 * table is static, so all instances behave the same.
 */
package com.taobao.accs;

import com.tencent.connect.LocaleCodec$4;

import java.security.MessageDigest;

public final class R$string implements LocaleCodec$4 {
    /**
     * Check values read in xorDecodeLooped after each character. Entries 1, 2 and 0 decide whether
     * positions 0, 1 and 3 restart decoding, while entry 3 is read at position 2 and never tested.
     */
    private static int[] KEYS_INT = new int[]{73023404, 80353065, 70187781, 69648644};
    /**
     * Encoded input for toString, which consumes all 14 entries through decodeRange(0, 14, ...).
     */
    private static short[] ENCODED_SHORTS = new short[]{-26602, -29193, -15672, -23273, -26582, -29239, -15663, -23292, -26563, -29189, -15668, -23274, -26591, -29185};
    /**
     * Created once during class initialisation. The public constructor still allows further,
     * behaviourally identical instances.
     */
    public static final R$string INSTANCE = create();

    public R$string() {
    }

    /**
     * Produces end - start characters. Each one is the short at start + i XORed with key and cast
     * to char, so negative shorts, which are sign-extended to int, keep only their low 16 bits.
     * end < start throws NegativeArraySizeException, and end beyond the table length throws
     * ArrayIndexOutOfBoundsException.
     */
    private static String decodeShortSlice(int start, int end, int key) {
        char[] chars = new char[end - start];

        for(int i = 0; i < end - start; ++i) {
            chars[i] = (char)(ENCODED_SHORTS[start + i] ^ key);
        }

        return newString(chars);
    }

    /**
     * The digest is left untouched, so this object contributes no bytes to whatever hash the
     * caller is computing.
     */
    @Override
    public void a(MessageDigest messageDigest) {
    }

    public static R$string create() {
        return new R$string();
    }

    /**
     * Decodes again on every call. Interning means equal results from repeated calls are the same
     * String instance, so they may be compared with ==.
     */
    @Override
    public String toString() {
        return intern(unscramble(decodeRange(0, 14, 23196)));
    }

    public static String newString(char[] buffer) {
        return new String(buffer);
    }

    public static StringBuilder newBuilder() {
        return new StringBuilder();
    }

    public static char[] toCharArray(String source) {
        return source.toCharArray();
    }

    public static StringBuilder appendInverted(StringBuilder builder, char value) {
        return builder.append(value);
    }

    public static StringBuilder appendFirst(StringBuilder builder, char value) {
        return builder.append(value);
    }

    public static StringBuilder appendSecond(StringBuilder builder, char value) {
        return builder.append(value);
    }

    public static StringBuilder appendThird(StringBuilder builder, char value) {
        return builder.append(value);
    }

    public static String toText(StringBuilder builder) {
        return builder.toString();
    }

    public static String decodeRange(int start, int end, int key) {
        return decodeShortSlice(start, end, key);
    }

    public static String unscramble(String source) {
        return xorDecodeLooped(source);
    }

    public static String intern(String source) {
        return source.intern();
    }

    /**
     * Applies XOR at positions 0 to 2 and complement at position 3, each pass starting from a
     * fresh builder and character copy. A restart therefore discards everything appended so far
     * and rescans from index 0.
     */
    private static String xorDecodeLooped(String source) {
        // Decoding starts over from the beginning whenever a check value matches.
        restart:
        while (true) {
            StringBuilder builder = newBuilder();
            char[] chars = toCharArray(source);

            for(int i = 0; i < chars.length; ++i) {
                switch(i % 4) {
                    case 0: {
                        appendFirst(builder, (char)(chars[i] ^ 0x1c2cf));
                        int check = KEYS_INT[1];
                        if (check >= 0 && check % (0x4b0ed3b ^ check) == 0) {
                            continue restart;
                        }
                        break;
                    }
                    case 1: {
                        appendSecond(builder, (char)(chars[i] ^ 0x5668d706));
                        int check = KEYS_INT[2];
                        if (check >= 0 && (check & (0x3bafcd8 ^ check)) == 0) {
                            continue restart;
                        }
                        break;
                    }
                    case 2: {
                        appendThird(builder, (char)(chars[i] ^ 0x21999824));
                        // Unlike positions 0, 1 and 3, this position has no restart test.
                        int check = KEYS_INT[3];
                        break;
                    }
                    default: {
                        appendInverted(builder, (char)~chars[i]);
                        int check = KEYS_INT[0];
                        if (check >= 0 && check % (0x104fe0 ^ check) == 0) {
                            continue restart;
                        }
                        break;
                    }
                }
            }

            return toText(builder);
        }
    }

    /**
     * Single-pass version of the same four-way mapping with different constants. Nothing can
     * restart it, and an empty input yields an empty string.
     */
    private static String xorDecodeFixed(String source) {
        StringBuilder builder = new StringBuilder();
        char[] chars = source.toCharArray();

        for (int i = 0; i < chars.length; ++i) {
            switch (i % 4) {
                case 0:
                    builder.append((char) (chars[i] ^ 0x21aab));
                    break;
                case 1:
                    builder.append((char) (chars[i] ^ 0x5685fee3));
                    break;
                case 2:
                    builder.append((char) (chars[i] ^ 0xe0a2961e));
                    break;
                default:
                    builder.append((char) (~chars[i]));
                    break;
            }
        }

        return builder.toString();
    }
}
