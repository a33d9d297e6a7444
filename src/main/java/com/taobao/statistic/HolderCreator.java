/*
 * Recreates ParcelableHolder objects from a parcel but accepts only the empty form. Each
 * createFromParcel reads one nested Parcelable; if it is null it returns the shared
 * ParcelableHolder.EMPTY, and otherwise it throws IllegalStateException. The exception text is a
 * slice of encodedB XORed with a mask, passed through unmaskText and interned: the one-argument
 * variant uses slice [0,23) and the loader-aware variant uses [23,46). newArray allocates
 * ParcelableHolder arrays for typed-array reads.
 */
package com.taobao.statistic;

import android.os.Parcel;
import android.os.Parcelable;

public final class HolderCreator implements Parcelable.ClassLoaderCreator {
    private static int[] maskTableB = {40394714, 65848448, 88720936, 45439192};

    /**
     * Holds 46 entries, split into two 23-entry messages, one read by each createFromParcel
     * method.
     */
    private static short[] encodedB = {-9235, 4110, 9778, 31527, -9236, 4136, 9782, 31523, -9238, 4126, 9826, 31535,
            -9237, 4104, 9782, 31586, -9220, 4126, 9826, 31532, -9237, 4119, 9774, -10495, 7394, 10974, 30667, -10496,
            7364, 10970, 30671, -10490, 7410, 10894, 30659, -10489, 7396, 10970, 30606, -10480, 7410, 10894, 30656,
            -10489, 7419, 10946};

    public HolderCreator() {
    }

    // Decodes a slice of the masked character table.
    private static String decodeSliceB(int start, int end, int mask) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; ++i) {
            chars[i] = (char) (encodedB[start + i] ^ mask);
        }

        return newStringFromChars(chars);
    }

    public static String newStringFromChars(char[] chars) {
        return new String(chars);
    }

    public static StringBuilder newBuilder() {
        return new StringBuilder();
    }

    public static char[] toCharArray(String s) {
        return s.toCharArray();
    }

    public static StringBuilder appendD(StringBuilder builder, char c) {
        return builder.append(c);
    }

    public static StringBuilder appendA(StringBuilder builder, char c) {
        return builder.append(c);
    }

    public static StringBuilder appendB(StringBuilder builder, char c) {
        return builder.append(c);
    }

    public static StringBuilder appendC(StringBuilder builder, char c) {
        return builder.append(c);
    }

    public static String buildString(StringBuilder builder) {
        return builder.toString();
    }

    public static Parcelable readParcelableFrom(Parcel parcel, ClassLoader classLoader) {
        return parcel.readParcelable(classLoader);
    }

    public static String decodeRange(int start, int end, int mask) {
        return decodeSliceB(start, end, mask);
    }

    public static String unmask(String s) {
        return unmaskText(s);
    }

    public static String internString(String s) {
        return s.intern();
    }

    public static Parcelable readParcelableWithLoader(Parcel parcel, ClassLoader classLoader) {
        return parcel.readParcelable(classLoader);
    }

    public static String decodeRange2(int start, int end, int mask) {
        return decodeSliceB(start, end, mask);
    }

    public static String unmask2(String s) {
        return unmaskText(s);
    }

    public static String internString2(String s) {
        return s.intern();
    }

    /**
     * Applies the per-position transform to the whole input: XOR at positions 0 to 2 modulo 4 and
     * NOT at position 3. A continue restart drops the partial builder and starts over from the
     * first char.
     */
    private static String unmaskText(String masked) {
        restart:
        while (true) {
            StringBuilder builder = newBuilder();
            char[] chars = toCharArray(masked);
            for (int index = 0; index < chars.length; index++) {
                switch (index % 4) {
                    case 0: {
                        appendA(builder, (char) (chars[index] ^ 0x35f23));
                        int v2 = maskTableB[1];
                        if (v2 >= 0 && v2 % (0x5b5a079 ^ v2) == 0) {
                            continue restart;
                        }
                        break;
                    }
                    case 1: {
                        appendB(builder, (char) (chars[index] ^ 0x582994c6));
                        int v3 = maskTableB[2];
                        if (v3 >= 0 && v3 % (0x32f4512 ^ v3) == 88720936) {
                        }
                        break;
                    }
                    case 2: {
                        appendC(builder, (char) (chars[index] ^ 0x4f0da2ff));
                        int v4 = maskTableB[3];
                        if (v4 >= 0) {
                            while (v4 % (0x49a3a3 ^ v4) <= 0) {
                            }
                        }
                        break;
                    }
                    default: {
                        appendD(builder, (char) ~chars[index]);
                        int v5 = maskTableB[0];
                        break;
                    }
                }
            }

            return buildString(builder);
        }
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        // A non-null nested value means the parcel carried real content, which this creator
        // refuses. A parcel holding a null marker, as written for a holder built from EMPTY, maps
        // back to the sentinel.
        if (readParcelableFrom(parcel, null) != null) {
            throw new IllegalStateException(internString(unmask(decodeRange(0, 23, -31555))));
        }
        return ParcelableHolder.EMPTY;
    }

    @Override
    public Object createFromParcel(Parcel parcel, ClassLoader classLoader) {
        // Makes the same check as the one-argument form, but resolves the nested class through the
        // supplied loader.
        if (readParcelableWithLoader(parcel, classLoader) != null) {
            throw new IllegalStateException(internString2(unmask2(decodeRange2(23, 46, -30639))));
        }
        return ParcelableHolder.EMPTY;
    }

    @Override
    public Object[] newArray(int size) {
        // Only allocates the slots; every element starts null.
        return new ParcelableHolder[size];
    }
}
