/*
 * Configures its superclass with a q$3 built from a Context and a 24-char text, together with a
 * fixed long argument. The text is rebuilt on each construction by XORing the whole sliceArray
 * with one key and passing the result through decodeGuarded. The remaining static helpers wrap
 * StringBuilder calls and a four-position char transform.
 */
package com.tencent.connect;

import android.content.Context;

import com.google.gson.q$3;

public final class PatternCodecPointCodecPropertyiltrPropertyPreFilteRectangleCodec$9
        extends com.meizu.flyme.openidsdk.R$attr {
    private static int[] decodeGuards = new int[]{64665229, 74237380, 55540337, 32524637};
    /**
     * Holds 24 entries, all consumed by the single sliceText(0, 24, 7436) call in the constructor.
     */
    private static short[] sliceArray = new short[]{-2756, 28319, -13212, -7532, -2768, 28333, -13208, -7534, -2757, 28307, -13214, -7530, -2777, 28333, -13215, -7526, -2778, 28313, -13222, -7536, -2764, 28305, -13203, -7530};

    // XORs a slice of the encoded table with the given key.
    private static String decodeSlice(int start, int stop, int key) {
        // Output length is stop - start, 24 here; each short is sign-extended before the XOR, and
        // the char cast keeps the low 16 bits.
        char[] data = new char[stop - start];
        for (int i = 0; i < stop - start; i++) {
            data[i] = (char) (key ^ sliceArray[start + i]);
        }
        return newString(data);
    }

    public PatternCodecPointCodecPropertyiltrPropertyPreFilteRectangleCodec$9(Context context) {
        // The text is sliced, decoded and then interned, so equal results share one String
        // instance. The text and the Context go to q$3, which is passed with 262144000L to the
        // superclass constructor.
        super(new q$3(context, internText(decodeText(sliceText(0, 24, 7436)))), 262144000L);
    }

    public static String newString(char[] data) {
        return new String(data);
    }

    public static String sliceText(int start, int stop, int key) {
        return decodeSlice(start, stop, key);
    }

    public static String decodeText(String value) {
        return decodeGuarded(value);
    }

    public static String internText(String value) {
        return value.intern();
    }

    public static StringBuilder newBuilder() {
        return new StringBuilder();
    }

    public static char[] toChars(String value) {
        return value.toCharArray();
    }

    public static StringBuilder appendInverted(StringBuilder builder, char value) {
        return builder.append(value);
    }

    public static StringBuilder appendFirstLane(StringBuilder builder, char value) {
        return builder.append(value);
    }

    public static StringBuilder appendSecondLane(StringBuilder builder, char c) {
        return builder.append(c);
    }

    public static StringBuilder appendThirdLane(StringBuilder builder, char value) {
        return builder.append(value);
    }

    public static String builderToString(StringBuilder builder) {
        return builder.toString();
    }

    // Reverses a per-position character mask; some guard values restart the pass.
    private static String decodeGuarded(String value) {
        // A restart starts over at index 0 with a fresh builder; index % 4 picks XOR with a fixed
        // int for 0 to 2 and complement for 3.
        restart:
        while (true) {
            StringBuilder builder = newBuilder();
            char[] chars = toChars(value);
            for (int index = 0; index < chars.length; index++) {
                switch (index % 4) {
                    case 0: {
                        appendFirstLane(builder, (char) (chars[index] ^ 0x3e859));
                        int key = decodeGuards[1];
                        if (key >= 0) {
                            int masked;
                            do {
                                masked = key & (0x4c10789 ^ key);
                                key = 2932804;
                            } while (masked != 2932804);
                        }
                        break;
                    }
                    case 1: {
                        appendSecondLane(builder, (char) (chars[index] ^ 0x585673fe));
                        int key = decodeGuards[2];
                        if (key >= 0 && (key % (0x6306d7 ^ key)) == 2293195) {
                        }
                        break;
                    }
                    case 2: {
                        appendThirdLane(builder, (char) (chars[index] ^ 0x4326d109));
                        int key = decodeGuards[3];
                        break;
                    }
                    default: {
                        appendInverted(builder, (char) ~chars[index]);
                        int key = decodeGuards[0];
                        if (key >= 0 && (key % (0x44e8f7e ^ key)) == 0) {
                            continue restart;
                        }
                        break;
                    }
                }
            }
            return builderToString(builder);
        }
    }

    /**
     * Same position layout as decodeGuarded, but with different XOR constants and no guard checks.
     */
    private static String decodePlain(String value) {
        StringBuilder builder = new StringBuilder();
        char[] chars = value.toCharArray();
        for (int index = 0; index < chars.length; index++) {
            switch (index % 4) {
                case 0:
                    builder.append((char) (chars[index] ^ 0x45828));
                    break;
                case 1:
                    builder.append((char) (chars[index] ^ 0x587feb2a));
                    break;
                case 2:
                    builder.append((char) (chars[index] ^ 0xb8f6db73));
                    break;
                default:
                    builder.append((char) ~chars[index]);
                    break;
            }
        }
        return builder.toString();
    }
}
