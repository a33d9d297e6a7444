/*
 * Implements the generic method a(Class) of its parent so that it never returns a value: it builds
 * a message from a decoded prefix plus the requested class and throws
 * UnsupportedOperationException. The prefix comes from two stages. decodeSegment first turns a
 * slice of cipherShorts into chars with one XOR key, then decodeChunks undoes a per-position XOR
 * or complement scheme, and the text is interned before use. Guard reads on lookupKeysM and
 * lookupKeysN sit between the steps but never feed into the message.
 */
package com.tencent.connect;

public class R$color extends NavCallback {
    // Values read by the guard checks in decodeChunks and a.
    private static int[] lookupKeysM = new int[]{36977375, 5624894, 40899519, 33134605};
    /**
     * lookupKeysN[0] decides whether a() rebuilds its prefix; lookupKeysN[1] is read after the
     * class name is appended.
     */
    private static int[] lookupKeysN = new int[]{87778463, 4065596};
    /**
     * Holds sixteen entries, exactly the slice 0 to 16 that a() decodes with key 4744.
     */
    private static short[] cipherShorts = new short[]{-3822, 18518, -26963, -4839, -3778, 18499, -26909, -4842, -3779, 18523, -26964, -4844, -3792, 18499, -26970, -4777};

    // Reverses a four-way rotating XOR / complement encoding; a guard may restart decoding.
    private static String decodeChunks(String encoded) {
        // On continue restart, a fresh builder and char array are made, so text from the abandoned
        // pass is dropped rather than duplicated.
        restart:
        while (true) {
            StringBuilder builder = newBuilder78();
            char[] chars = toCharArray(encoded);
            for (int index = 0; index < chars.length; index++) {
                switch (index % 4) {
                    case 0: {
                        // The cast keeps the low 16 bits of the key, so 0x4e3d9 acts as 0xe3d9.
                        appendSecond(builder, (char) (chars[index] ^ 0x4e3d9));
                        int guard = lookupKeysM[1];
                        if (guard >= 0 && guard % (0x550bc74 ^ guard) == 0) {
                            continue restart;
                        }
                        break;
                    }
                    case 1: {
                        appendThird(builder, (char) (chars[index] ^ 0x59de5abf));
                        int guard = lookupKeysM[2];
                        if (guard >= 0) {
                            while ((guard & (0x5f59ebe ^ guard)) <= 0) {}
                        }
                        break;
                    }
                    case 2: {
                        appendFourth(builder, (char) (chars[index] ^ 0xacb8844b));
                        int guard = lookupKeysM[3];
                        if (guard >= 0) {
                            while ((guard & (0x1ea588e ^ guard)) <= 0) {}
                        }
                        break;
                    }
                    default: {
                        appendFirst(builder, (char) (~chars[index]));
                        // This slot reads lookupKeysM[0] but tests nothing, so it never restarts
                        // or waits.
                        int guard = lookupKeysM[0];
                        break;
                    }
                }
            }
            return buildString(builder);
        }
    }

    /**
     * Uses the same position-modulo-4 scheme as decodeChunks, with its own keys and no guard
     * steps; index is advanced by hand because the loop is a for-each.
     */
    private static String decodeAlt(String encoded) {
        StringBuilder builder = new StringBuilder();
        int index = 0;
        for (char ch : encoded.toCharArray()) {
            switch (index % 4) {
                case 0:
                    builder.append((char) (ch ^ 0x41ed2));
                    break;
                case 1:
                    builder.append((char) (ch ^ 0x586fe826));
                    break;
                case 2:
                    builder.append((char) (ch ^ 0x83ca445b));
                    break;
                default:
                    builder.append((char) (~ch));
                    break;
            }
            index++;
        }
        return builder.toString();
    }

    // XORs a slice of cipherShorts with the given key.
    private static String decodeSegment(int start, int end, int key) {
        // Requires 0 <= start <= end <= cipherShorts.length. A reversed range throws
        // NegativeArraySizeException, and an end past the array throws
        // ArrayIndexOutOfBoundsException. Each short is sign-extended to int before the XOR and
        // cut back to 16 bits by the cast.
        char[] chars = new char[end - start];
        int index = 0;
        while (index < end - start) {
            chars[index] = (char) (cipherShorts[start + index] ^ key);
            index++;
        }
        return newString(chars);
    }

    public static String newString(char[] value) {
        return new String(value);
    }

    public static StringBuilder newBuilder78() {
        return new StringBuilder();
    }

    public static char[] toCharArray(String value) {
        return value.toCharArray();
    }

    /**
     * All the append helpers wrap StringBuilder.append(char); decodeChunks calls them in the order
     * second, third, fourth, first for slots 0 to 3.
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

    public static StringBuilder appendFourth(StringBuilder builder, char ch) {
        return builder.append(ch);
    }

    public static String buildString(StringBuilder builder) {
        return builder.toString();
    }

    @Override
    public <T> T a(Class<T> clazz) {
        StringBuilder builder;
        int guard;
        do {
            builder = newBuilderEmpty();
            // Decodes in two stages, slice first and then the chunk scheme, and interns the result
            // before appending it. The do-while starts a new builder on each pass, so a repeated
            // pass leaves only one copy of the prefix.
            appendString(builder, internText(decodeChunksWrapper(decodeSliceWrapper(0, 16, 4744))));
            guard = lookupKeysN[0];
        } while (guard >= 0 && guard % (0x23787ac ^ guard) == 0);
        // append(Object) writes String.valueOf of its argument, so a null class appears as the
        // text null rather than causing a failure.
        appendObject(builder, clazz);
        int check = lookupKeysN[1];
        if (check >= 0) {
            while ((check & (0x1eac394 ^ check)) <= 0) {}
        }
        String message = buildStringEmpty(builder);
        // No path through this method returns a T, so callers have to treat the operation as
        // unsupported.
        throw new UnsupportedOperationException(message);
    }

    public static StringBuilder newBuilderEmpty() {
        return new StringBuilder();
    }

    /**
     * intern returns the pooled instance of an equal string, so repeated decodes share one object.
     */
    public static String internText(String value) {
        return value.intern();
    }

    public static StringBuilder appendString(StringBuilder builder, String value) {
        return builder.append(value);
    }

    public static StringBuilder appendObject(StringBuilder builder, Object value) {
        return builder.append(value);
    }

    public static String buildStringEmpty(StringBuilder builder) {
        return builder.toString();
    }

    public static String decodeSliceWrapper(int start, int end, int key) {
        return decodeSegment(start, end, key);
    }

    public static String decodeChunksWrapper(String text) {
        return decodeChunks(text);
    }
}
