/*
 * Wraps at most one nested Parcelable so it can travel inside another Parcelable, with the EMPTY
 * sentinel meaning no content. Writing passes the held value to Parcel.writeParcelable. Reading
 * goes through CREATOR, a HolderCreator that returns EMPTY for a null nested value and rejects
 * anything else, or through the Parcel constructor for subclasses. The Parcelable constructor
 * refuses null and stores null for EMPTY, so a holder built from EMPTY writes a null marker that
 * CREATOR reads back as EMPTY. By declaration order, encoded is set before EMPTY, and EMPTY before
 * CREATOR.
 */
package com.taobao.statistic;

import android.os.Parcel;
import android.os.Parcelable;

public abstract class ParcelableHolder implements Parcelable {

    private static int[] guardA = new int[] {79825701};
    private static int[] guardB = new int[] {7857544};
    private static int[] guardC = new int[] {59269884, 67283557, 35858129, 54888165};

    /**
     * Holds 27 entries, decoded as a single slice with mask 7194 to form the null-argument
     * message.
     */
    private static short[] encoded = {-29239, 6537, -22850, -7296, -29240, 6575, -22854, -7292, -29234, 6553, -22802,
            -7288, -29233, 6543, -22854, -7227, -29228, 6547, -22854, -7227, -29224, 6553, -22802, -7285, -29233, 6544,
            -22878};

    /**
     * Built during class initialization through EmptyParcelableHolder's constructor, so its own
     * parcelable field is null.
     */
    public static final ParcelableHolder EMPTY = newEmptyHolder();

    public static final Parcelable.Creator<ParcelableHolder> CREATOR = newCreator();

    /**
     * The wrapped value. It is null for EMPTY and for holders built from EMPTY, while the Parcel
     * constructor stores EMPTY itself when the parcel held null.
     */
    public final Parcelable parcelable;

    // Decodes a slice of the masked character table.
    private static String decodeSlice(int start, int end, int mask) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; ++i) {
            chars[i] = (char) (encoded[start + i] ^ mask);
        }

        return newStringFromChars(chars);
    }

    public ParcelableHolder(Parcel parcel, ClassLoader classLoader) {
        // Reads with the caller's loader. A null read is replaced by EMPTY, so the field is never
        // null on this path.
        Parcelable raw = readParcelableFrom(parcel, classLoader);
        this.parcelable = raw != null ? raw : EMPTY;
    }

    public ParcelableHolder(Parcelable parcelable) {
        if (parcelable == null) {
            // Rejecting null keeps null reserved for the EMPTY mapping below.
            throw new IllegalArgumentException(internString(unmask(decodeRange(0, 27, 7194))));
        } else {
            // Wrapping the sentinel yields an empty holder instead of nesting EMPTY inside another
            // holder.
            this.parcelable = parcelable != EMPTY ? parcelable : null;
        }
    }

    /**
     * Lets EmptyParcelableHolder bypass the null check, so the sentinel holds nothing.
     */
    public ParcelableHolder(EmptyParcelableHolder holder) {
        this.parcelable = null;
    }

    /**
     * Transforms each char by its index modulo 4: XOR with the low 16 bits of a mask at slots 0 to
     * 2, and bitwise NOT at slot 3. Each step is its own inverse, and an empty input returns an
     * empty string.
     */
    private static String xorDecodeText(String encoded) {
        StringBuilder builder = new StringBuilder();
        char[] source = encoded.toCharArray();

        for (int index = 0; index < source.length; ++index) {
            switch (index % 4) {
                case 0:
                    builder.append((char) (source[index] ^ 0x3935e));
                    break;
                case 1:
                    builder.append((char) (source[index] ^ 0x583966e1));
                    break;
                case 2:
                    builder.append((char) (source[index] ^ 0xdb03d99f));
                    break;
                default:
                    builder.append((char) (~source[index]));
                    break;
            }
        }

        return builder.toString();
    }

    /**
     * Uses the same four-slot shape with its own masks, through the append wrappers. Its result
     * goes through internString to build the constructor's error text. A continue restart discards
     * the partial builder and begins again at index 0.
     */
    private static String unmaskText(String masked) {
        restart:
        while (true) {
            StringBuilder builder = newBuilder();
            char[] chars = toCharArray(masked);
            for (int index = 0; index < chars.length; ++index) {
                switch (index % 4) {
                    case 0: {
                        appendFirst(builder, (char) (chars[index] ^ 0x391a0));
                        int probe = guardC[1];
                        if (probe >= 0) {
                            int rest;
                            do {
                                rest = probe % (0x4df5710 ^ probe);
                                probe = 9090193;
                            } while (rest != 9090193);
                        }
                        break;
                    }
                    case 1: {
                        appendSecond(builder, (char) (chars[index] ^ 0x583905e6));
                        int probe = guardC[2];
                        if (probe >= 0 && probe % (0x54b6f52 ^ probe) == 0) {
                            continue restart;
                        }
                        break;
                    }
                    case 2: {
                        appendThird(builder, (char) (chars[index] ^ 0xdae5bad4));
                        int probe = guardC[3];
                        if (probe >= 0) {
                            int rest;
                            do {
                                rest = probe % (0x215ec61 ^ probe);
                                probe = 10793437;
                            } while (rest != 10793437);
                        }
                        break;
                    }
                    default: {
                        appendComplement(builder, (char) ~chars[index]);
                        int probe = guardC[0];
                        if (probe >= 0) {
                            int rest;
                            do {
                                rest = probe & (0x38f4fe5 ^ probe);
                                probe = 8216;
                            } while (rest != 8216);
                        }
                        break;
                    }
                }
            }

            return builderToString(builder);
        }
    }

    public static String newStringFromChars(char[] chars) {
        return new String(chars);
    }

    public static EmptyParcelableHolder newEmptyHolder() {
        return new EmptyParcelableHolder();
    }

    public static HolderCreator newCreator() {
        return new HolderCreator();
    }

    public static Parcelable readParcelableFrom(Parcel parcel, ClassLoader classLoader) {
        return parcel.readParcelable(classLoader);
    }

    public static String decodeRange(int start, int end, int mask) {
        return decodeSlice(start, end, mask);
    }

    public static String unmask(String s) {
        return unmaskText(s);
    }

    public static String internString(String s) {
        return s.intern();
    }

    public static StringBuilder newBuilder() {
        return new StringBuilder();
    }

    public static char[] toCharArray(String s) {
        return s.toCharArray();
    }

    public static StringBuilder appendComplement(StringBuilder builder, char c) {
        return builder.append(c);
    }

    public static StringBuilder appendFirst(StringBuilder builder, char c) {
        return builder.append(c);
    }

    public static StringBuilder appendSecond(StringBuilder builder, char c) {
        return builder.append(c);
    }

    public static StringBuilder appendThird(StringBuilder builder, char c) {
        return builder.append(c);
    }

    public static String builderToString(StringBuilder builder) {
        return builder.toString();
    }

    /**
     * Reads the field without copying, so a caller gets the same nested object the holder keeps.
     */
    public static Parcelable getParcelable(ParcelableHolder receiver) {
        return receiver.parcelable;
    }

    /**
     * Parcel.writeParcelable records the value's class and contents, or a null marker when
     * parcelable is null. HolderCreator relies on that marker to return EMPTY.
     */
    public static void writeParcelableTo(Parcel parcel, Parcelable parcelable, int flags) {
        parcel.writeParcelable(parcelable, flags);
        int probe = guardB[0];
        if (probe >= 0) {
            int rest;
            do {
                rest = probe % (0x25e1198 ^ probe);
                probe = 7857544;
            } while (rest != 7857544);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Writes only the nested value, so a reader must consume exactly one readParcelable to
        // stay aligned with this output.
        writeParcelableTo(parcel, getParcelable(this), flags);
        int probe = guardA[0];
        if (probe >= 0) {
            int rest;
            do {
                rest = probe % (0x4fe8229 ^ probe);
                probe = 480821;
            } while (rest != 480821);
        }
    }
}
