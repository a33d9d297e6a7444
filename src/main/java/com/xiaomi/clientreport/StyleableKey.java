package com.xiaomi.clientreport;

import android.PooledKeys;

import com.taobao.statistic.ObjectPool;

/**
 * A poolable key made of an index and a class. It returns itself to the pool it was created with.
 */
public final class StyleableKey implements Recyclable {
    private static int[] toStringFlags = {27266226, 16444163, 92345208, 99009905};
    private static int[] registerFlags = {41743781};
    private static int[] decodeFlags = {51323667, 94802519, 72928164, 58541733};
    private static int[] pooledFlags = {52037993};
    private static short[] internshort = {3856, -1835, -22339, -20278, 3880, -1831, -22338, -20268, 3942, 4636, -6684, -19056,
            -21002, 4612, -6741};
    /**
     * index and type are mutable and both take part in equals and hashCode. Changing them while
     * the key sits in a hash map loses it.
     */
    public int index;
    public Class<?> type;
    /**
     * Fixed at construction. recycle always puts the key back into this pool.
     */
    public final PooledKeys.Pool owner;

    // Decodes the chars in [start, end) of the table with a single XOR key.
    private static String decodeRange(int start, int end, int key) {
        // The result has end - start chars, each XORed with one key and cut to 16 bits.
        char[] cs = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            cs[i] = (char) (internshort[start + i] ^ key);
        }
        return fromChars(cs);
    }

    public StyleableKey(PooledKeys.Pool owner) {
        this.owner = owner;
    }

    // XOR-decodes a string with a key chosen by the position modulo 4.
    private static String decodeSimple(String s) {
        // Each key acts through its low 16 bits only. Position 3 is bit-inverted.
        StringBuilder builder = new StringBuilder();
        char[] cs = s.toCharArray();
        for (int i = 0; i < cs.length; i++) {
            switch (i % 4) {
                case 0:
                    {
                        builder.append((char) (cs[i] ^ 0x39f4b));
                        break;
                    }
                case 1:
                    {
                        builder.append((char) (cs[i] ^ 0x583ac49c));
                        break;
                    }
                case 2:
                    {
                        builder.append((char) (cs[i] ^ 0xdcaa8ae1));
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

    /**
     * Single pass over the input. An empty input gives an empty string.
     */
    private static String decode(String s) {
        StringBuilder builder = newBuilder();
        char[] cs = toChars(s);
        for (int i = 0; i < cs.length; i++) {
            switch (i % 4) {
                case 0:
                    {
                        appendXorFirst(builder, (char) (cs[i] ^ 0x34015));
                        int flag = decodeFlags[1];
                        break;
                    }
                case 1:
                    {
                        appendXorSecond(builder, (char) (cs[i] ^ 0x581cb7fe));
                        int flag = decodeFlags[2];
                        if (flag >= 0) {
                            int probe;
                            do {
                                probe = flag % (0x51f1167 ^ flag);
                                flag = 8469339;
                            } while (probe != 8469339);
                        }
                        break;
                    }
                case 2:
                    {
                        appendXorThird(builder, (char) (cs[i] ^ 0x1c25e78a));
                        int flag = decodeFlags[3];
                        if (flag >= 0) {
                            int probe;
                            do {
                                probe = flag & (0x28c6b7d ^ flag);
                                flag = 24183936;
                            } while (probe != 24183936);
                        }
                        break;
                    }
                default:
                    {
                        appendInverted(builder, (char) ~cs[i]);
                        int flag = decodeFlags[0];
                        if (flag >= 0 && flag % (0x2bca6c2 ^ flag) == 22781250) {}
                        break;
                    }
            }
        }
        return toText(builder);
    }

    public static String decodeText(String s) {
        return decode(s);
    }

    public static String internString(String s) {
        return s.intern();
    }

    public static StringBuilder startBuilder(String s) {
        return com.bilibili.api.R$strings.builderOf(s);
    }

    public static StringBuilder appendInt(StringBuilder builder, int i) {
        return builder.append(i);
    }

    public static String decodeChars3(int start, int end, int key) {
        return decodeRange(start, end, key);
    }

    public static String decodeText2(String s) {
        return decode(s);
    }

    public static String internString2(String s) {
        return s.intern();
    }

    public static StringBuilder appendString(StringBuilder builder, String s) {
        return builder.append(s);
    }

    public static Class getType4(StyleableKey key) {
        return key.type;
    }

    public static StringBuilder appendObject(StringBuilder builder, Object o) {
        return builder.append(o);
    }

    public static StringBuilder appendChar(StringBuilder builder, char c) {
        return builder.append(c);
    }

    public static String builderToString(StringBuilder builder) {
        return builder.toString();
    }

    public static String fromChars(char[] cs) {
        return new String(cs);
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

    public static PooledKeys.Pool getOwner(StyleableKey key) {
        return key.owner;
    }

    public static void register(ObjectPool pool, Recyclable item) {
        pool.recycle(item);
        int flag = pooledFlags[0];
    }

    public static Class getType(StyleableKey key) {
        return key.type;
    }

    public static Class getType2(StyleableKey key) {
        return key.type;
    }

    public static Class getType3(StyleableKey key) {
        return key.type;
    }

    public static int hashOf(Object o) {
        return o.hashCode();
    }

    public static String decodeChars2(int start, int end, int key) {
        return decodeRange(start, end, key);
    }

    @Override
    public void recycle() {
        int flag;
        do {
            // Puts this key into its owner pool.
            register(getOwner(this), this);
            flag = registerFlags[0];
        } while (flag >= 0 && flag % (0x4992676 ^ flag) == 0);
    }

    @Override
    public boolean equals(Object o) {
        // A null or any non-StyleableKey gives false.
        boolean isKey = o instanceof StyleableKey;
        boolean result = false;
        if (isKey) {
            StyleableKey other = (StyleableKey) o;
            // Classes are compared by identity. Two keys with null types and the same index are
            // equal.
            if (index == other.index && getType(this) == getType2(other)) {
                result = true;
            }
        }
        return result;
    }

    @Override
    public int hashCode() {
        // Uses the same two fields as equals, so equal keys hash alike. For example, index 2 with
        // a null type gives 62.
        int hash = index * 31;
        Class keyType = getType3(this);
        return hash + (keyType != null ? hashOf(keyType) : 0);
    }

    @Override
    public String toString() {
        while (true) {
            // Built from a decoded prefix, the index, a decoded separator, the type and a closing
            // brace.
            StringBuilder builder = startBuilder(internString(decodeText(decodeChars2(0, 9, 20302))));
            appendInt(builder, index);
            int flag = toStringFlags[0];
            appendString(builder, internString2(decodeText2(decodeChars3(9, 15, 21096))));
            int flag1 = toStringFlags[1];
            if (flag1 >= 0 && (flag1 & (0x56d210a ^ flag1)) == 0) {
                // Restarts with a new builder, so no text from the abandoned pass remains.
                continue;
            }
            appendObject(builder, getType4(this));
            int flag2 = toStringFlags[2];
            if (flag2 >= 0) {
                int probe;
                do {
                    probe = flag2 & (0x40d4d86 ^ flag2);
                    flag2 = 25170552;
                } while (probe != 25170552);
            }
            appendChar(builder, '}');
            int flag3 = toStringFlags[3];
            if (flag3 < 0 || flag3 % (0x4428fa4 ^ flag3) != 0) {
                return builderToString(builder);
            }
        }
    }
}
