/*
 * Defines two shared static option keys, each made by R$idayout.a from an interned name and a
 * default value. primaryKey takes its name from chars 0–60 and defaults to FontCodec.DEFAULT;
 * secondaryKey takes its name from chars 60–124 and defaults to Boolean false. Both are built once
 * during class initialization. Each name is decoded in two stages: decodeString XORs every short
 * with an int key, then decodeText applies one of four char transforms chosen by index modulo 4.
 */
package android.support.v4.os;

import okio.FontCodec;

public final class ResourceKeys {
    /**
     * decodeText reads this array while primaryKey is being initialized, so it must stay declared
     * above primaryKey.
     */
    private static int[] codes = {887524, 45819738, 84958992, 5419930};
    /**
     * Static initializers run in source order and primaryKey decodes from this array. Declaring it
     * below primaryKey would leave it null at that point.
     */
    private static short[] encodedChars = {-4812, -30651, -3655, -1638, -4811, -30625, -3655, -1596, -4829, -30641, -3657, -1572, -4743, -30643, -3656, -1571, -4813, -30641, -3590, -1576, -4808, -30645, -3664, -1638, -4827, -30641, -3673, -1573, -4830, -30632, -3657, -1583, -4743, -30643, -3651, -1582, -4743, -30611, -3651, -1582, -4840, -30630, -3680, -1571, -4808, -30652, -3673, -1638, -4845, -30641, -3657, -1573, -4813, -30641, -3694, -1573, -4827, -30649, -3659, -1600, -3421, -26670, -4562, -6643, -3422, -26680, -4562, -6573, -3404, -26664, -4576, -6581, -3346, -26662, -4561, -6582, -3420, -26664, -4499, -6577, -3409, -26660, -4569, -6643, -3406, -26664, -4560, -6580, -3403, -26673, -4576, -6586, -3346, -26662, -4566, -6587, -3346, -26630, -4566, -6587, -3441, -26675, -4553, -6582, -3409, -26669, -4560, -6643, -3452, -26668, -4560, -6590, -3422, -26671, -4570, -6558, -3410, -26668, -4562, -6590, -3404, -26668, -4564, -6579};
    /**
     * Spans 0–60 and 60–124 do not overlap, so the two names have 60 and 64 chars. Interning makes
     * equal decoded names share one String instance.
     */
    public static final R$idayout primaryKey = createPrimaryKey(internKey(decodeKey(decodeSpan(0, 60, 1611))), FontCodec.DEFAULT);
    public static final R$idayout secondaryKey;

    /**
     * Returns end - start chars, each made from the short at start + i XORed with key and cast to
     * char.
     */
    private static String decodeString(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (encodedChars[start + i] ^ key);
        }
        return newStringFromChars(chars);
    }

    public static String newStringFromChars(char[] data) {
        return new String(data);
    }

    public static String decodeSpan(int start, int end, int key) {
        return decodeString(start, end, key);
    }

    public static String decodeKey(String sequence) {
        return decodeText(sequence);
    }

    public static String internKey(String value) {
        return value.intern();
    }

    public static R$idayout createPrimaryKey(String key, Object defaultValue) {
        return R$idayout.a(key, defaultValue);
    }

    /**
     * Boolean.valueOf returns the shared Boolean.TRUE or Boolean.FALSE instance, not a new object.
     */
    public static Boolean boxBoolean(boolean value) {
        return Boolean.valueOf(value);
    }

    public static String decodeRange(int start, int end, int key) {
        return decodeString(start, end, key);
    }

    public static String decodeRangeKey(String sequence) {
        return decodeText(sequence);
    }

    public static String internRangeKey(String value) {
        return value.intern();
    }

    public static R$idayout createSecondaryKey(String key, Object defaultValue) {
        return R$idayout.a(key, defaultValue);
    }

    public static StringBuilder newStringBuilder() {
        return new StringBuilder();
    }

    public static char[] stringToChars(String value) {
        return value.toCharArray();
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

    public static StringBuilder appendFourthChar(StringBuilder builder, char c) {
        return builder.append(c);
    }

    public static String builderToString(StringBuilder builder) {
        return builder.toString();
    }

    // XOR-decodes the text with four rotating masks.
    private static String decodeText(String original) {
        StringBuilder builder = newStringBuilder();
        char[] chars = stringToChars(original);
        for (int i = 0; i < chars.length; i++) {
            // Indices 0, 4, 8 use the first mask, 1, 5 the second, 2, 6 the third, and 3, 7 a
            // bitwise NOT; each char is appended in index order.
            switch (i % 4) {
                case 0: {
                    // The char cast keeps only the low 16 bits, so this mask acts as 0xeb1c.
                    appendSecondChar(builder, (char) (chars[i] ^ 0x3eb1c));
                    int check = codes[1];
                    if (check >= 0 && check % (0x3e371b7 ^ check) == 686464) {
                    }
                    break;
                }
                case 1: {
                    // Only the low 16 bits matter here, so the mask acts as 0x8e61.
                    appendThirdChar(builder, (char) (chars[i] ^ 0x58568e61));
                    int check = codes[2];
                    break;
                }
                case 2: {
                    // Only the low 16 bits matter here, so the mask acts as 0xf79f.
                    appendFourthChar(builder, (char) (chars[i] ^ 0x4329f79f));
                    int check = codes[3];
                    if (check >= 0) {
                        while ((check & (0x2c3b317 ^ check)) <= 0) {
                        }
                    }
                    break;
                }
                default: {
                    // ~ flips all 16 bits, so 0x0041 becomes 0xffbe.
                    appendFirstChar(builder, (char) ~chars[i]);
                    int check = codes[0];
                    if (check >= 0 && check % (0x3621c5d ^ check) == 887524) {
                    }
                    break;
                }
            }
        }
        return builderToString(builder);
    }

    static {
        // Static initializers run in source order, so this block runs after primaryKey's
        // initializer and secondaryKey is the second key assigned.
        Boolean boxBoolean = boxBoolean(false);
        secondaryKey = createSecondaryKey(internRangeKey(decodeRangeKey(decodeRange(60, 124, 6620))), boxBoolean);
    }
}
