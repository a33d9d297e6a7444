/*
 * Creates one SimpleDateFormat per thread through ThreadLocal.initialValue. The pattern string
 * comes from the short table: $ XOR-decodes a slice of it, oX then undoes a repeating
 * four-position mask, and the result is interned. The format uses Locale.US, strict parsing
 * through kWa, and the time zone held in RemoteActionCompatParcelizer.e through kWb. Most of the
 * public static methods each wrap a single JDK call, and oX and initialValue reach String,
 * StringBuilder and DateFormat only through them.
 */
package com.google.common.base;

import com.google.protobuf.RemoteActionCompatParcelizer;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

public final class R$id$1 extends ThreadLocal {
    private static int[] mly = {53294156};
    private static int[] mlz = {18290306};
    private static int[] mlA = {70743116, 83631430, 71832363, 4953686};
    private static int[] mlB = {24020472, 24048525};
    /**
     * Encoded characters; $(i, i1, i2) reads entries i up to but not including i1 and XORs each
     * with the key i2.
     */
    private static short[] $ = {-25618, 15846, 30594, -11433, -25717, 15815, 30627, -11429, -25626, 15854, 30602,
            -11429, -25646, 15834, 30654, -11518, -25717, 15851, 30607, -11455, -25658, 15822, 30717, -11512, -25640,
            15747, 30688, -11460, -25626, 15863, 30688};

    // XOR-decodes a slice of the short table into a string.
    private static String $(int i, int i1, int i2) {
        // The result has i1 - i characters. Equal bounds give an empty string, i1 below i throws
        // NegativeArraySizeException, and an end past the table length throws
        // ArrayIndexOutOfBoundsException.
        char[] cs = new char[i1 - i];
        for (int i3 = 0; i3 < i1 - i; i3++) {
            // The XOR happens in int arithmetic and the cast to char keeps only the low 16 bits,
            // so a negative short entry still yields a valid char.
            cs[i3] = (char) ($[i + i3] ^ i2);
        }
        return kVP(cs);
    }

    /**
     * kVP, kVQ, kVR, kVS through kVV, kVW and kVZ each forward to one String or StringBuilder
     * call. The four append wrappers behave the same, and oX picks a different one per position.
     */
    public static String kVP(char[] cs) {
        return new String(cs);
    }

    public static StringBuilder kVQ() {
        return new StringBuilder();
    }

    public static char[] kVR(String s) {
        return s.toCharArray();
    }

    public static StringBuilder kVS(StringBuilder builder, char c) {
        return builder.append(c);
    }

    public static StringBuilder kVT(StringBuilder builder, char c) {
        return builder.append(c);
    }

    public static StringBuilder kVU(StringBuilder builder, char c) {
        return builder.append(c);
    }

    public static StringBuilder kVV(StringBuilder builder, char c) {
        return builder.append(c);
    }

    public static String kVW(StringBuilder builder) {
        return builder.toString();
    }

    /**
     * kVX forwards to $ and kVY forwards to oX, so initialValue can run the two decoding stages as
     * one nested expression.
     */
    public static String kVX(int i, int i1, int i2) {
        return $(i, i1, i2);
    }

    public static String kVY(String s) {
        return oX(s);
    }

    public static String kVZ(String s) {
        return s.intern();
    }

    /**
     * initialValue passes false, so parse rejects out-of-range fields such as a month of 13
     * instead of rolling them into the next year.
     */
    public static void kWa(DateFormat format, boolean lenient) {
        format.setLenient(lenient);
        int i = mly[0];
        if (i >= 0) {
            int i1;
            do {
                i1 = i & (0x380cb78 ^ i);
                i = 2962436;
            } while (i1 != 2962436);
            return;
        }
    }

    /**
     * The zone set here is the one that both format and parse use to convert between Date values
     * and wall-clock fields.
     */
    public static void kWb(DateFormat format, TimeZone zone) {
        format.setTimeZone(zone);
        int i = mlz[0];
        if (i >= 0) {
            int i1;
            do {
                i1 = i % (0x59ca95a ^ i);
                i = 18290306;
            } while (i1 != 18290306);
            return;
        }
    }

    // Undoes a per-position character mask that repeats every four characters.
    private static String oX(String s) {
        StringBuilder builder = kVQ();
        char[] cs = kVR(s);
        // The mask is chosen by i % 4. Positions 0, 1 and 2 XOR the character with a constant, and
        // position 3 flips every bit with ~. For example, index 6 gives 6 % 4 = 2 and uses the
        // third constant.
        for (int i = 0; i < cs.length; i++) {
            switch (i % 4) {
                case 0:
                    {
                        // Casting to char drops every bit above 15, so only the low 16 bits of
                        // each constant affect the character.
                        kVT(builder, (char) (cs[i] ^ 0x3b72f));
                        int i1 = mlA[1];
                        if (i1 >= 0) {
                            while (i1 % (0x2380082 ^ i1) <= 0) {}
                        }
                        break;
                    }
                case 1:
                    {
                        kVU(builder, (char) (cs[i] ^ 0x58471127));
                        int i1 = mlA[2];
                        if (i1 >= 0) {
                            int i2;
                            do {
                                i2 = i1 % (0x2e1620d ^ i1);
                                i1 = 71832363;
                            } while (i2 != 71832363);
                        }
                        break;
                    }
                case 2:
                    {
                        kVV(builder, (char) (cs[i] ^ 0xe335b43));
                        int i1 = mlA[3];
                        if (i1 >= 0) {
                            int i2;
                            do {
                                i2 = i1 & (0x2a42462 ^ i1);
                                i1 = 4952596;
                            } while (i2 != 4952596);
                        }
                        break;
                    }
                default:
                    {
                        kVS(builder, (char) ~cs[i]);
                        int i1 = mlA[0];
                        if (i1 >= 0 && i1 % (0xa5968b ^ i1) == 70743116) {}
                        break;
                    }
            }
        }
        // The output always has exactly as many characters as the input, and an empty input gives
        // an empty string.
        return kVW(builder);
    }

    private static String pb(String s) {
        StringBuilder builder = new StringBuilder();
        char[] cs = s.toCharArray();
        for (int i = 0; i < cs.length; i++) {
            switch (i % 4) {
                case 0:
                    {
                        builder.append((char) (cs[i] ^ 0x3703f));
                        break;
                    }
                case 1:
                    {
                        builder.append((char) (cs[i] ^ 0x582bc3dd));
                        break;
                    }
                case 2:
                    {
                        builder.append((char) (cs[i] ^ 0x50fc3ac5));
                        break;
                    }
                default:
                    {
                        builder.append((char) ~cs[i]);
                        break;
                    }
            }
        }
        return builder.toString();
    }

    @Override
    public Object initialValue() {
        SimpleDateFormat format;
        int i;
        do {
            Locale locale = Locale.US;
            // The pattern is the 31 table entries at indices 0 to 30, XORed with 11396, passed
            // through oX and interned. A malformed pattern would make the constructor below throw
            // IllegalArgumentException.
            String s = kVZ(kVY(kVX(0, 31, 11396)));
            // Locale.US fixes month names, day names and digits, whatever the device locale is.
            format = new SimpleDateFormat(s, locale);
            kWa(format, false);
            int i1 = mlB[0];
            if (i1 >= 0) {
                int i2;
                do {
                    i2 = i1 & (0x3260964 ^ i1);
                    i1 = 4752536;
                } while (i2 != 4752536);
            }
            kWb(format, RemoteActionCompatParcelizer.e);
            i = mlB[1];
        } while (i >= 0 && (i & (0x449dd0a ^ i)) == 0);
        return format;
    }
}
