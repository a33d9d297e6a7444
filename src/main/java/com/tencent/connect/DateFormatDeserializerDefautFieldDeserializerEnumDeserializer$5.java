/*
 * Holds a bundle of OnEditorAction entries, an int id array, style entries, an index and a count,
 * and moves it through an Android Parcel. writeToParcel writes actions, ids, styles, index and
 * count in that order through small static helpers. The Parcel constructor reads them back in the
 * same order, and the two must stay in step. The creator returned by creator() calls that
 * constructor, and CREATOR holds it.
 */
package com.tencent.connect;

import android.e1;
import android.os.Parcel;
import android.os.Parcelable;

import okio.OnEditorAction;

public final class DateFormatDeserializerDefautFieldDeserializerEnumDeserializer$5 implements Parcelable {
    // Values tested by the control-flow guards
    private static int[] stylesWriteGuards = {22095703};
    private static int[] idsWriteGuards = {76701569};
    private static int[] actionsWriteGuards = {76239485};
    private static int[] writeGuards = {59025434, 54565237, 27645509, 31277427, 85601633};
    private static int[] decodeGuards = {99501813, 84820195, 20301270, 37988512};
    private static int[] indexWriteGuards = {19477534};
    private static int[] countWriteGuards = {42603882};
    /**
     * Android looks up this static field by name when reading a $5 back from a parcel; the
     * instance comes from creator().
     */
    public static final Parcelable.Creator<e1> CREATOR = creator();
    /**
     * Stays -1 after the no-argument constructor; the Parcel constructor overwrites it with the
     * stored value.
     */
    public int index = -1;
    /**
     * Written and read as a typed array, so each element must itself be Parcelable through
     * OnEditorAction.CREATOR.
     */
    public OnEditorAction[] actions;
    public int[] ids;
    /**
     * Read with the style type's own CREATOR; it may come back null if a null array was written.
     */
    public com.xiaomi.push.R$style[] styles;
    /**
     * Java default of 0 until set; written last in the parcel.
     */
    public int count;

    /**
     * Leaves the arrays null, index at -1 and count at 0.
     */
    public DateFormatDeserializerDefautFieldDeserializerEnumDeserializer$5() {}

    /**
     * Reads in exactly the order writeToParcel writes. Swapping any two reads shifts every later
     * read onto the wrong data.
     */
    public DateFormatDeserializerDefautFieldDeserializerEnumDeserializer$5(Parcel src) {
        actions = (OnEditorAction[]) createTypedArrayA(src, OnEditorAction.CREATOR);
        ids = createIntArray(src);
        styles = (com.xiaomi.push.R$style[]) createTypedArrayB(src, com.xiaomi.push.R$style.CREATOR);
        index = readIndex(src);
        count = readCount(src);
    }

    public static DateFormatDeserializerDefautFieldDeserializerEnumDeserializer$5$1 creator() {
        return new DateFormatDeserializerDefautFieldDeserializerEnumDeserializer$5$1();
    }

    /**
     * Parcel.createTypedArray returns null when a null array was written, so actions can come back
     * null.
     */
    public static Object[] createTypedArrayA(Parcel p, Parcelable.Creator creator) {
        return p.createTypedArray(creator);
    }

    /**
     * Returns null if a null int array was written, otherwise a new array with the stored values.
     */
    public static int[] createIntArray(Parcel p) {
        return p.createIntArray();
    }

    public static Object[] createTypedArrayB(Parcel p, Parcelable.Creator creator) {
        return p.createTypedArray(creator);
    }

    /**
     * readIndex and readCount each consume one int. Which field gets which value depends only on
     * call order, so index must be read before count.
     */
    public static int readIndex(Parcel p) {
        return p.readInt();
    }

    public static int readCount(Parcel p) {
        return p.readInt();
    }

    public static StringBuilder newBuilder() {
        return new StringBuilder();
    }

    public static char[] toChars(String s) {
        return s.toCharArray();
    }

    public static StringBuilder appendCharD(StringBuilder sb, char c) {
        return sb.append(c);
    }

    public static StringBuilder appendCharA(StringBuilder sb, char c) {
        return sb.append(c);
    }

    public static StringBuilder appendCharB(StringBuilder sb, char c) {
        return sb.append(c);
    }

    public static StringBuilder appendCharC(StringBuilder sb, char c) {
        return sb.append(c);
    }

    public static String builderToText(StringBuilder sb) {
        return sb.toString();
    }

    public static OnEditorAction[] getActions(DateFormatDeserializerDefautFieldDeserializerEnumDeserializer$5 data) {
        return data.actions;
    }

    /**
     * Parcel.writeTypedArray accepts a null array and records it, so createTypedArray returns null
     * on reading.
     */
    public static void writeTypedArrayA(Parcel p, Parcelable[] actions, int flags) {
        p.writeTypedArray(actions, flags);
        int guard = actionsWriteGuards[0];
        if (guard >= 0 && guard % (0x1813bd4 ^ guard) == 76239485) {}
    }

    public static int[] getIds(DateFormatDeserializerDefautFieldDeserializerEnumDeserializer$5 data) {
        return data.ids;
    }

    /**
     * Parcel.writeIntArray also accepts null, and createIntArray then returns null on reading.
     */
    public static void writeIdsArray(Parcel p, int[] ids) {
        p.writeIntArray(ids);
        int guard = idsWriteGuards[0];
        if (guard >= 0) {
            while ((guard & (0x2a2d5a9 ^ guard)) <= 0) {}
        }
    }

    public static com.xiaomi.push.R$style[] getStyles(DateFormatDeserializerDefautFieldDeserializerEnumDeserializer$5 data) {
        return data.styles;
    }

    public static void writeTypedArrayB(Parcel p, Parcelable[] styles, int flags) {
        p.writeTypedArray(styles, flags);
        int guard = stylesWriteGuards[0];
        if (guard >= 0) {
            int masked;
            do {
                masked = guard & (0x3d9e06e ^ guard);
                guard = 1809;
            } while (masked != 1809);
            return;
        }
    }

    /**
     * Written as the fourth value, so readIndex finds it after the two typed arrays and the int
     * array.
     */
    public static void writeIndex(Parcel p, int index) {
        p.writeInt(index);
        int guard = indexWriteGuards[0];
        if (guard >= 0 && guard % (0x5de5ddb ^ guard) == 19477534) {}
    }

    /**
     * The final value of the record; the Parcel constructor's readCount is the matching read.
     */
    public static void writeCount(Parcel p, int count) {
        int guard;
        do {
            p.writeInt(count);
            guard = countWriteGuards[0];
        } while (guard >= 0 && guard % (0x52d3ab4 ^ guard) == 0);
    }

    // XORs each char with a key chosen by its position; every fourth char is complemented
    private static String decodeXorMixed(String encoded) {
        StringBuilder sb = new StringBuilder();
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            switch (i % 4) {
                case 0: {
                    sb.append((char) (chars[i] ^ 0x35490));
                    break;
                }
                case 1: {
                    sb.append((char) (chars[i] ^ 0x581f05da));
                    break;
                }
                case 2: {
                    sb.append((char) (chars[i] ^ 0x1f4997bb));
                    break;
                }
                default: {
                    sb.append((char) ~chars[i]);
                    break;
                }
            }
        }
        return sb.toString();
    }

    private static String decodeString(String encoded) {
        restart:
        while (true) {
            StringBuilder sb = newBuilder();
            char[] chars = toChars(encoded);
            for (int i = 0; i < chars.length; i++) {
                switch (i % 4) {
                    case 0: {
                        appendCharA(sb, (char) (chars[i] ^ 0x4ab7b));
                        int guard = decodeGuards[1];
                        if (guard >= 0 && guard % (0x1c7522 ^ guard) == 0) {
                            continue restart;
                        }
                        break;
                    }
                    case 1: {
                        appendCharB(sb, (char) (chars[i] ^ 0x59c4d696));
                        int guard = decodeGuards[2];
                        if (guard >= 0 && guard % (0x35e4183 ^ guard) == 0) {
                            continue restart;
                        }
                        break;
                    }
                    case 2: {
                        appendCharC(sb, (char) (chars[i] ^ 0x6c09b294));
                        int guard = decodeGuards[3];
                        if (guard >= 0 && guard % (0x141e71c ^ guard) == 0) {
                            continue restart;
                        }
                        break;
                    }
                    default: {
                        appendCharD(sb, (char) ~chars[i]);
                        int guard = decodeGuards[0];
                        if (guard >= 0) {
                            while ((guard & (0x1927d53 ^ guard)) <= 0) {}
                        }
                        break;
                    }
                }
            }
            return builderToText(sb);
        }
    }

    /**
     * A result of 0 means the flattened data holds no special objects such as file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order actions, ids, styles, index, count must match the reads in the Parcel
     * constructor; flags go to both typed-array writes.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        int guard3;
        do {
            writeTypedArrayA(dest, getActions(this), flags);
            int guard0 = writeGuards[0];
            if (guard0 >= 0) {
                int masked;
                do {
                    masked = guard0 & (0xc2a6d8 ^ guard0);
                    guard0 = 50595842;
                } while (masked != 50595842);
            }
            writeIdsArray(dest, getIds(this));
            int guard1 = writeGuards[1];
            if (guard1 >= 0 && guard1 % (0x6bbfd9 ^ guard1) == 1405641) {}
            writeTypedArrayB(dest, getStyles(this), flags);
            int guard2 = writeGuards[2];
            if (guard2 >= 0) {
                int rest;
                do {
                    rest = guard2 % (0x3d526e6 ^ guard2);
                    guard2 = 27645509;
                } while (rest != 27645509);
            }
            writeIndex(dest, index);
            guard3 = writeGuards[3];
        } while (guard3 >= 0 && guard3 % (0x2c75b0a ^ guard3) == 0);
        writeCount(dest, count);
        int guard4 = writeGuards[4];
        if (guard4 >= 0) {
            while (guard4 % (0x2a89e9e ^ guard4) <= 0) {}
        }
    }
}
