package com.xiaomi.clientreport;

import android.Storable;
import android.os.Parcel;
import android.os.Parcelable;

import com.kotlin.basiclib.user.ParcelHolder;

/**
 * Reads and writes flagged fields through the Parcel of a ParcelHolder. Each value is guarded by a
 * flag written before it.
 */
public abstract class ParcelWrapper {
    private static int[] keysA = {30822004, 28387569, 9288984, 14225440};
    private static int[] flagTable2 = {96430144};
    private static int[] flagTable = {16072681};
    private static int[] writeTable = {75491282, 26598422};
    private static short[] internshort = {-26005, 22802, 5487, -2470, -26051, 22833, 5408, -2547, -26067, 22788, 5421, -2538,
            -26060, 22788, 5427};

    // Decodes the chars in [start, end) of the table with a single XOR key.
    private static String decodeRange(int start, int end, int key) {
        // The result has end - start chars, each a table entry XORed with the key and cut to 16
        // bits.
        char[] cs = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            cs[i] = (char) (internshort[start + i] ^ key);
        }
        return fromChars(cs);
    }

    /**
     * The class name is formatted from the class's package name and simple name. A class without a
     * package throws NullPointerException.
     */
    public static Class loadClassFor(Class<? extends Storable> clazz) throws ClassNotFoundException {
        Object[] args = {getPackageName(getPackage(clazz)), getSimpleName(clazz)};
        // The class is loaded without being initialized, using the class loader of the given
        // class. A missing class throws ClassNotFoundException.
        return forName(formatMessage(internString(decodeText(decodeChars2(0, 15, 2432))), args), false, getLoader(clazz));
    }

    public static String getPackageName(Package p) {
        return p.getName();
    }

    public static String getSimpleName(Class c) {
        return c.getSimpleName();
    }

    public static String decodeChars2(int start, int end, int key) {
        return decodeRange(start, end, key);
    }

    public static String decodeText(String s) {
        return decode(s);
    }

    public static String internString(String s) {
        return s.intern();
    }

    public static String formatMessage(String s, Object[] args) {
        return String.format(s, args);
    }

    public static ClassLoader getLoader(Class c) {
        return c.getClassLoader();
    }

    public static Class forName(String name, boolean initialize, ClassLoader loader) throws ClassNotFoundException {
        return Class.forName(name, initialize, loader);
    }

    public static StringBuilder newBuilder() {
        return new StringBuilder();
    }

    public static char[] toChars(String s) {
        return s.toCharArray();
    }

    public static StringBuilder appendInverted(StringBuilder builder, char c) {
        return builder.append(c);
    }

    public static StringBuilder appendXorFirst(StringBuilder builder, char c) {
        return builder.append(c);
    }

    public static StringBuilder appendXorSecond(StringBuilder builder, char c) {
        return builder.append(c);
    }

    public static StringBuilder appendXorThird(StringBuilder builder, char c) {
        return builder.append(c);
    }

    public static String toText(StringBuilder builder) {
        return builder.toString();
    }

    public static boolean hasFlag2(ParcelWrapper wrapper, int flag) {
        return wrapper.hasFlag(flag);
    }

    public static Parcel getParcel(ParcelHolder holder) {
        return (Parcel) holder.parcel;
    }

    public static int readInt(Parcel parcel) {
        return parcel.readInt();
    }

    public static boolean hasFlag3(ParcelWrapper wrapper, int flag) {
        return wrapper.hasFlag(flag);
    }

    public static Parcel getParcel2(ParcelHolder holder) {
        return (Parcel) holder.parcel;
    }

    public static ClassLoader getLoader2(Class c) {
        return c.getClassLoader();
    }

    public static Parcelable readParcelable(Parcel parcel, ClassLoader loader) {
        return parcel.readParcelable(loader);
    }

    public static void callWriteFlag(ParcelWrapper wrapper, int flag) {
        wrapper.writeFlag(flag);
        int check = flagTable[0];
    }

    public static Parcel getParcel3(ParcelHolder holder) {
        return (Parcel) holder.parcel;
    }

    public static void writeInt(Parcel parcel, int value) {
        parcel.writeInt(value);
        int flag = flagTable2[0];
        if (flag >= 0 && flag % (0x2a1427 ^ flag) == 2747353) {}
    }

    public static String fromChars(char[] cs) {
        return new String(cs);
    }

    public static Package getPackage(Class c) {
        return c.getPackage();
    }

    // XOR-decodes a string with a key chosen by the position modulo 4.
    private static String decode(String s) {
        // A continue retry restarts decoding with a fresh builder. Only the low 16 bits of each
        // key apply.
        retry: while (true) {
            StringBuilder builder = newBuilder();
            char[] cs = toChars(s);
            for (int i = 0; i < cs.length; i++) {
                switch (i % 4) {
                    case 0:
                        {
                            appendXorFirst(builder, (char) (cs[i] ^ 0x493ce));
                            int flag = keysA[1];
                            if (flag >= 0) {
                                int probe;
                                do {
                                    probe = flag & (0x1aaf0b ^ flag);
                                    flag = 27328752;
                                } while (probe != 27328752);
                            }
                            break;
                        }
                    case 1:
                        {
                            appendXorSecond(builder, (char) (cs[i] ^ 0x589050e1));
                            int flag = keysA[2];
                            if (flag >= 0) {
                                int probe;
                                do {
                                    probe = flag & (0x2830775 ^ flag);
                                    flag = 833544;
                                } while (probe != 833544);
                            }
                            break;
                        }
                    case 2:
                        {
                            appendXorThird(builder, (char) (cs[i] ^ 0xef731cc1));
                            int flag = keysA[3];
                            if (flag >= 0 && flag % (0x3afd3a4 ^ flag) == 0) {
                                continue retry;
                            }
                            break;
                        }
                    default:
                        {
                            appendInverted(builder, (char) ~cs[i]);
                            int flag = keysA[0];
                            break;
                        }
                }
            }
            return toText(builder);
        }
    }

    private static String decodeSimple(String s) {
        // Single pass with its own keys. Position 3 is bit-inverted.
        StringBuilder builder = new StringBuilder();
        char[] cs = s.toCharArray();
        for (int i = 0; i < cs.length; i++) {
            switch (i % 4) {
                case 0:
                    {
                        builder.append((char) (cs[i] ^ 0x3d876));
                        break;
                    }
                case 1:
                    {
                        builder.append((char) (cs[i] ^ 0x5854a1c1));
                        break;
                    }
                case 2:
                    {
                        builder.append((char) (cs[i] ^ 0x1d806cd7));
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

    public int readIntOrDefault(int defaultValue, int flag) {
        // When the flag is absent, nothing is read, so the parcel position stays put. Reads must
        // follow the same order as the writes.
        if (!hasFlag2(this, flag)) {
            return defaultValue;
        }
        // Assumes this object is a ParcelHolder. Any other subclass throws ClassCastException.
        return readInt(getParcel((ParcelHolder) this));
    }

    public <T extends Parcelable> T readParcelableOrDefault(T defaultValue, int flag) {
        if (!hasFlag3(this, flag)) {
            return defaultValue;
        }
        // Uses ParcelHolder's class loader, so the Parcelable class must be visible to it. The
        // returned value is cast without a check.
        return (T) readParcelable(getParcel2((ParcelHolder) this), getLoader2(ParcelHolder.class));
    }

    /**
     * Subclasses define what the flags mean and how they are stored.
     */
    public abstract void reset();

    public abstract boolean hasFlag(int flag);

    public abstract void writeFlag(int flag);

    public void writeIntFlag(int value, int flag) {
        int check;
        do {
            // The flag is written before the value, matching readIntOrDefault, which tests the
            // flag before reading.
            callWriteFlag(this, flag);
            check = writeTable[0];
        } while (check >= 0 && check % (0x58c863f ^ check) == 0);
        // Assumes this object is a ParcelHolder. Writing to a different parcel than the reader
        // uses breaks the pairing.
        writeInt(getParcel3((ParcelHolder) this), value);
        int check1 = writeTable[1];
    }
}
