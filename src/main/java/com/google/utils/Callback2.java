/*
 * A generic single-method callback that is also a q_2. Implementers write only accept(T), and the
 * default a(Object) forwards whatever arrives through q_2 to accept after an unchecked cast. The
 * interface also carries static string routines that transform characters by position modulo 4,
 * plus StringBuilder wrappers that can be used without an instance.
 */
package com.google.utils;

public interface Callback2<T> extends q_2 {
    /**
     * Interface fields are implicitly public static final, so the array reference is fixed, but
     * its elements can still be written by any code.
     */
    int[] operands = {48461066, 56468629, 99137517, 18988082};

    static StringBuilder newBuilder() {
        return new StringBuilder();
    }

    static char[] toCharArray(String s) {
        return s.toCharArray();
    }

    static StringBuilder appendXorA(StringBuilder builder, char value) {
        return builder.append(value);
    }

    static StringBuilder appendXorB(StringBuilder builder, char value) {
        return builder.append(value);
    }

    static StringBuilder appendXorC(StringBuilder builder, char value) {
        return builder.append(value);
    }

    static StringBuilder appendComplement(StringBuilder builder, char value) {
        return builder.append(value);
    }

    static String buildString(StringBuilder builder) {
        return builder.toString();
    }

    // Decodes a string masked with a key that rotates every four characters.
    static String decode(String value) {
        // Empty input yields an empty string.
        StringBuilder builder = newBuilder();
        char[] chars = toCharArray(value);
        for (int index = 0; index < chars.length; index++) {
            // The effective 16-bit masks for positions 0, 1 and 2 are 0xe259, 0x3e24 and 0x942b,
            // and position 3 becomes 0xFFFF minus the char.
            switch (index % 4) {
                case 0: {
                    appendXorA(builder, (char) (chars[index] ^ 0x2e259));
                    int check = operands[1];
                    if (check >= 0 && check % (0x1886435 ^ check) == 8905717) {}
                    break;
                }
                case 1: {
                    appendXorB(builder, (char) (chars[index] ^ 0x56cd3e24));
                    int check = operands[2];
                    break;
                }
                case 2: {
                    appendXorC(builder, (char) (chars[index] ^ 0xe2b0942b));
                    int check = operands[3];
                    if (check >= 0) {
                        while ((check & (0x4da2dd0 ^ check)) <= 0) {}
                    }
                    break;
                }
                default: {
                    appendComplement(builder, (char) ~chars[index]);
                    int check = operands[0];
                    if (check >= 0) {
                        while ((check & (0x4a50dcd ^ check)) <= 0) {}
                    }
                    break;
                }
            }
        }
        return buildString(builder);
    }

    // Same scheme as decode, with other keys.
    static String decodeSecond(String value) {
        StringBuilder builder = new StringBuilder();
        char[] chars = value.toCharArray();
        for (int index = 0; index < chars.length; index++) {
            // The masks are 0xcdde, 0x9ee8 and 0xa986 after the char cast, with complement at
            // every fourth position, and no operands are read.
            switch (index % 4) {
                case 0:
                    builder.append((char) (chars[index] ^ 0x2cdde));
                    break;
                case 1:
                    builder.append((char) (chars[index] ^ 0x56ca9ee8));
                    break;
                case 2:
                    builder.append((char) (chars[index] ^ 0xe08ea986));
                    break;
                default:
                    builder.append((char) ~chars[index]);
                    break;
            }
        }
        return builder.toString();
    }

    /**
     * The single abstract method; it receives exactly the object handed to a(Object).
     */
    void accept(T value);

    // Callers that take the callback as q_2 deliver through a(value).
    @Override
    @SuppressWarnings("unchecked")
    default void a(Object value) {
        // Because of erasure, this cast checks nothing at run time; a wrong type only fails where
        // the implementing accept casts the value, as ActivityTask and DialogTask do.
        accept((T) value);
    }
}
