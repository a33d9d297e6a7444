/*
 * Acts as a factory whose a() hands out a new, empty ConcurrentSkipListMap on every call, so
 * callers never share a map through this object. The map has no comparator, so its keys must be
 * mutually Comparable and are kept in natural order. Like every ConcurrentSkipListMap, it rejects
 * null keys and values. The remaining static helpers rebuild strings character by character with a
 * four-way position mapping, one of them reading the KEYS table as it goes.
 */
package com.taobao.accs;

import com.tencent.a.h$2;

import java.util.concurrent.ConcurrentSkipListMap;

public class R$styleabletyleable implements h$2 {
    /**
     * Check values for decodeKeyedLooped, one per position modulo 4. Only entry 2, read at
     * position 1, can restart decoding.
     */
    private static int[] KEYS = new int[]{19656545, 20161563, 15541470, 53304902};

    public R$styleabletyleable(com.meizu.flyme.openidsdk.R$integer holder) {
    }

    /**
     * Each call returns a distinct map, so state put into one result never shows up in another.
     */
    @Override
    public Object a() {
        return newSkipListMap();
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

    /**
     * Created without a comparator, so keys are ordered by their own compareTo, and a key that is
     * not Comparable fails with ClassCastException on insertion.
     */
    public static ConcurrentSkipListMap newSkipListMap() {
        return new ConcurrentSkipListMap();
    }

    /**
     * Maps each character by its index modulo 4. Positions 0 to 2 are XORed with fixed ints whose
     * low 16 bits survive the char cast, and position 3 is bitwise complemented. It makes a single
     * pass, and an empty input gives an empty string.
     */
    private static String decodeXorSimple(String source) {
        StringBuilder builder = new StringBuilder();
        char[] chars = source.toCharArray();

        for (int i = 0; i < chars.length; ++i) {
            switch (i % 4) {
                case 0:
                    builder.append((char) (chars[i] ^ 0x2d094));
                    break;
                case 1:
                    builder.append((char) (chars[i] ^ 0x56cb07e9));
                    break;
                case 2:
                    builder.append((char) (chars[i] ^ 0xe0b78eee));
                    break;
                default:
                    builder.append((char) (~chars[i]));
                    break;
            }
        }

        return builder.toString();
    }

    /**
     * Same four-way mapping with different constants, and a KEYS entry read after each character.
     * Every pass rebuilds the builder and character copy, so when position 1 triggers a restart,
     * the characters appended so far are thrown away.
     */
    private static String decodeKeyedLooped(String source) {
        // Decoding starts over from the beginning whenever a check value matches.
        restart:
        while (true) {
            StringBuilder builder = newBuilder();
            char[] chars = toCharArray(source);

            for (int i = 0; i < chars.length; ++i) {
                switch (i % 4) {
                    case 0: {
                        appendFirst(builder, (char) (chars[i] ^ 0x44302));
                        int check = KEYS[1];
                        if (check >= 0) {
                            while (check % (0xa36d7 ^ check) <= 0) {
                            }
                        }
                        break;
                    }
                    case 1: {
                        appendSecond(builder, (char) (chars[i] ^ 0x587407bd));
                        int check = KEYS[2];
                        if (check >= 0 && (check & (0x76d21a ^ check)) == 0) {
                            continue restart;
                        }
                        break;
                    }
                    case 2: {
                        appendThird(builder, (char) (chars[i] ^ 0x8796f0d5));
                        int check = KEYS[3];
                        if (check >= 0) {
                            while ((check & (0x2b7fa3c ^ check)) <= 0) {
                            }
                        }
                        break;
                    }
                    default: {
                        // Complement flips every bit of the 16-bit char, so 0x0000 becomes 0xFFFF.
                        appendInverted(builder, (char) (~chars[i]));
                        int check = KEYS[0];
                        if (check >= 0) {
                            int remainder;
                            do {
                                remainder = check % (0x3fe1f76 ^ check);
                                check = 19656545;
                            } while (remainder != 19656545);
                        }
                        break;
                    }
                }
            }

            return toText(builder);
        }
    }
}
