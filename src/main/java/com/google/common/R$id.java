/*
 * Defines an IOException that carries a com.huawei.hianalytics.R$integer value and builds its
 * detail message from a fixed prefix followed by that value. The prefix is made in two stages:
 * decodeChars XORs a slice of shortData with an int key, then decodeXorString applies a
 * per-position transform to the result. The public static methods only forward to single String or
 * StringBuilder calls, which lets the constructor build the whole message in one expression.
 */
package com.google.common;

import java.io.IOException;

public final class R$id extends IOException {

    /**
     * Read only by the checks between appends in decodeXorString; no entry feeds into the
     * characters it produces.
     */
    private static int[] intKeys = {71771073, 363394, 97776026, 46808377};

    /**
     * Source values for decodeChars; each entry is XORed with the caller's key and narrowed to a
     * char.
     */
    private static short[] shortData = {12190, 25904, -8951, -7227, 12172, 25897, -8869, -7209, 12172, 25911, -8869, -7214, 12168, 25911, -8930, -7212, 12247, 25956};

    /**
     * Decodes shortData[offset] through shortData[length - 1], so length is an exclusive end index
     * rather than a count: (0, 18, key) yields 18 chars. Each short is widened to int, XORed with
     * key, then narrowed back to 16 bits. An offset larger than length gives a negative array size
     * and throws NegativeArraySizeException.
     */
    private static String decodeChars(int offset, int length, int key) {
        char[] buf = new char[length - offset];
        for (int i = 0; i < length - offset; i++) {
            buf[i] = (char) (shortData[offset + i] ^ key);
        }
        return newStringFromChars(buf);
    }

    /**
     * Assigned after super() has already put it into the message; a null value is allowed and
     * makes the message end in the text null.
     */
    public final com.huawei.hianalytics.R$integer errorCode;

    public R$id(com.huawei.hianalytics.R$integer errorCode) {
        // The message is built inside the super call because super must be the first statement. It
        // is the 18 decoded shortData chars (key 7263), passed through decodeXorString and
        // interned, followed by String.valueOf(errorCode).
        super(builderToString(appendObject(appendString(newBuilder(), internString(decodeLookup(decodeText(0, 18, 7263)))), errorCode)));
        this.errorCode = errorCode;
    }

    public static String newStringFromChars(char[] buf) {
        return new String(buf);
    }

    public static StringBuilder newBuilder() {
        return new StringBuilder();
    }

    public static String decodeText(int start, int end, int key) {
        return decodeChars(start, end, key);
    }

    public static String decodeLookup(String input) {
        return decodeXorString(input);
    }

    public static String internString(String input) {
        return input.intern();
    }

    public static StringBuilder appendString(StringBuilder sb, String key) {
        return sb.append(key);
    }

    public static StringBuilder appendObject(StringBuilder sb, Object value) {
        return sb.append(value);
    }

    public static String builderToString(StringBuilder sb) {
        return sb.toString();
    }

    public static StringBuilder newBuilder2() {
        return new StringBuilder();
    }

    public static char[] toCharArray(String input) {
        return input.toCharArray();
    }

    public static StringBuilder appendChar1(StringBuilder sb, char c) {
        return sb.append(c);
    }

    public static StringBuilder appendChar2(StringBuilder sb, char c) {
        return sb.append(c);
    }

    public static StringBuilder appendChar3(StringBuilder sb, char c) {
        return sb.append(c);
    }

    public static StringBuilder appendChar4(StringBuilder sb, char c) {
        return sb.append(c);
    }

    public static String builderToString2(StringBuilder sb) {
        return sb.toString();
    }

    // Undoes a four-way rotating XOR/complement scrambling of the input.
    private static String decodeXorString(String input) {
        // Index i selects the transform by i % 4. Cases 0 to 2 XOR with the low 16 bits of a
        // constant: index 5 gives case 1, XOR 0x791b. Case 3 flips every bit. A continue restart
        // throws away the builder and starts again from index 0.
        restart:
        while (true) {
            StringBuilder sb = newBuilder2();
            char[] chars = toCharArray(input);
            for (int i = 0; i < chars.length; i++) {
                switch (i % 4) {
                    case 0:
                        appendChar2(sb, (char) (chars[i] ^ 0x333b2));
                        int check = intKeys[1];
                        if (check >= 0 && (check & (0x855948 ^ check)) == 0) {
                            continue restart;
                        }
                        break;
                    case 1:
                        appendChar3(sb, (char) (chars[i] ^ 0x5811791b));
                        int check2 = intKeys[2];
                        break;
                    case 2:
                        appendChar4(sb, (char) (chars[i] ^ 0xec30c124));
                        int check3 = intKeys[3];
                        if (check3 >= 0) {
                            while ((check3 & (0x436ec7 ^ check3)) <= 0) {}
                        }
                        break;
                    default:
                        appendChar1(sb, (char) ~chars[i]);
                        int check4 = intKeys[0];
                        if (check4 >= 0) {
                            while (check4 % (0x2831167 ^ check4) <= 0) {}
                        }
                        break;
                }
            }
            return builderToString2(sb);
        }
    }

    private static String decodeXorStringAlt(String input) {
        StringBuilder sb = new StringBuilder();
        char[] chars = input.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            switch (i % 4) {
                case 0:
                    sb.append((char) (chars[i] ^ 0x4372c));
                    break;
                case 1:
                    sb.append((char) (chars[i] ^ 0x5872aa43));
                    break;
                case 2:
                    sb.append((char) (chars[i] ^ 0x87183072));
                    break;
                default:
                    sb.append((char) ~chars[i]);
                    break;
            }
        }
        return sb.toString();
    }
}
