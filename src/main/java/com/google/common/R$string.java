/*
 * Generic holder implementing y9.b. It keeps a q$4 handler, a value typed as DataType and a
 * com.xiaomi.push.R$drawable resource in public final fields, each set once by the constructor.
 * The static methods are thin wrappers around single StringBuilder and String calls.
 */
package com.google.common;

import android.y9;

import com.google.gson.q$4;

public class R$string<DataType> implements y9.b {
    private static int[] keyArray = {68146376, 68857955, 93907719, 69982161};

    public final q$4 handler;
    /**
     * Declared as DataType but filled through an unchecked cast from Object. Because of erasure
     * the cast checks nothing, so a value of the wrong type shows up only where a reader uses it
     * as a concrete type.
     */
    public final DataType value;
    public final com.xiaomi.push.R$drawable resource;

    /**
     * Accepts value as Object rather than DataType, so any object gets through. handler and
     * resource are stored as given, including null.
     */
    public R$string(q$4 handler, Object value, com.xiaomi.push.R$drawable resource) {
        this.handler = handler;
        this.value = (DataType) value;
        this.resource = resource;
    }

    public static StringBuilder newBuilder() { return new StringBuilder(); }
    public static char[] toCharArray(String input) { return input.toCharArray(); }
    /**
     * The four appendChar methods are identical: each appends one char and returns the same
     * builder, so calls can be chained.
     */
    public static StringBuilder appendChar1(StringBuilder sb, char c) { return sb.append(c); }
    public static StringBuilder appendChar2(StringBuilder sb, char c) { return sb.append(c); }
    public static StringBuilder appendChar3(StringBuilder sb, char c) { return sb.append(c); }
    public static StringBuilder appendChar4(StringBuilder sb, char c) { return sb.append(c); }
    public static String builderToString(StringBuilder sb) { return sb.toString(); }

    // Undoes a four-way rotating XOR/complement scrambling of the input.
    private static String decodeString(String input) {

        StringBuilder sb = newBuilder();
        char[] chars = toCharArray(input);
        for (int i = 0; i < chars.length; i++) {
            switch (i % 4) {
                case 0:
                    appendChar2(sb, (char) (chars[i] ^ 0x4ca35));
                    int temp2 = keyArray[1];
                    if (temp2 >= 0) {
                        int remainder;
                        do {
                            remainder = temp2 % (0x3807548 ^ temp2);
                            temp2 = 68857955;
                        } while (remainder != 68857955);
                    }
                    break;
                case 1:
                    appendChar3(sb, (char) (chars[i] ^ 0x59d1b24d));
                    int temp = keyArray[2];
                    if (temp >= 0) {
                        int remainder;
                        do {
                            remainder = temp % (0x411d371 ^ temp);
                            temp = 16597413;
                        } while (remainder != 16597413);
                    }
                    break;
                case 2:
                    appendChar4(sb, (char) (chars[i] ^ 0x7b11c360));
                    int temp5 = keyArray[3];
                    if (temp5 >= 0) {
                        while (temp5 % (0x156c6f5 ^ temp5) <= 0) {}
                    }
                    break;
                default:
                    appendChar1(sb, (char) ~chars[i]);
                    int temp6 = keyArray[0];
                    if (temp6 >= 0) {
                        while ((temp6 & (0x33d5bb3 ^ temp6)) <= 0) {}
                    }
                    break;
            }
        }
        return builderToString(sb);
    }

    private static String decodeStringAlt(String input) {
        StringBuilder sb = new StringBuilder();
        char[] chars = input.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            switch (i % 4) {
                case 0:
                    sb.append((char) (chars[i] ^ 0x4a5ad));
                    break;
                case 1:
                    sb.append((char) (chars[i] ^ 0x59c400c0));
                    break;
                case 2:
                    sb.append((char) (chars[i] ^ 0x6bb773a3));
                    break;
                default:
                    sb.append((char) ~chars[i]);
                    break;
            }
        }
        return sb.toString();
    }
}
