/*
 * Wraps a small ArrayList of v8.d_2 entries so it can be iterated and tested for emptiness, and
 * exposes that same list to other classes through static accessors. MapResolveFieldDeserializer
 * reaches this list through Credentials and calls contains on it with a
 * CharArrayDeserializerClassDerializer probe, so a match is decided by that class's equals. The
 * private decoder rebuilds masked strings with a four-position mask cycle.
 */
package com.bilibili.base;

import android.v8;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class AfterFilter implements Iterable<v8.d_2> {
    private static int[] keyTable = {62441445, 35233846, 44845463, 76045733};
    /**
     * The 2 is only the starting capacity, and the list grows past it as needed. The list is
     * public and mutable, and the accessors below hand out this same list rather than a copy.
     */
    public final List<v8.d_2> items = new ArrayList<>(2);

    public static StringBuilder newStringBuilder() {
        return new StringBuilder();
    }

    public static char[] toCharArray(String str) {
        return str.toCharArray();
    }

    public static StringBuilder appendNegated(StringBuilder sb, char c) {
        return sb.append(c);
    }

    public static StringBuilder appendXorKeyA(StringBuilder sb, char c) {
        return sb.append(c);
    }

    public static StringBuilder appendXorKeyB(StringBuilder sb, char c) {
        return sb.append(c);
    }

    public static StringBuilder appendXorKeyC(StringBuilder sb, char c) {
        return sb.append(c);
    }

    public static String builderToText(StringBuilder keyedBuilder) {
        return keyedBuilder.toString();
    }

    /**
     * getItems and getIterableItems both return the live items list as a raw List.
     */
    public static List getItems(AfterFilter filter) {
        return (List) filter.items;
    }

    public static List getIterableItems(AfterFilter filter) {
        return (List) filter.items;
    }

    // Unmasks a string whose characters were XOR-encoded by position.
    private static String decodeKeyed(String str) {
        // A continue restart throws away the builder built so far and decodes again from the first
        // character.
        restart: while (true) {
            StringBuilder keyedBuilder = newStringBuilder();
            char[] cs = toCharArray(str);
            for (int i = 0; i < cs.length; i++) {
                // Masks cycle with i mod 4, and the char cast keeps the low 16 bits: position 0
                // effectively XORs with 0xcbec, position 1 with 0x6263, and position 3 is
                // complemented.
                switch (i % 4) {
                    case 0:
                        {
                            appendXorKeyA(keyedBuilder, (char) (cs[i] ^ 0x3cbec));
                            int i1 = keyTable[1];
                            if (i1 >= 0) {
                                while ((i1 & (0x2f5ac93 ^ i1)) <= 0) {}
                            }
                            break;
                        }
                    case 1:
                        {
                            appendXorKeyB(keyedBuilder, (char) (cs[i] ^ 0x58496263));
                            int i1 = keyTable[2];
                            if (i1 >= 0 && i1 % (0x53b6017 ^ i1) == 0) {
                                continue restart;
                            }
                            break;
                        }
                    case 2:
                        {
                            appendXorKeyC(keyedBuilder, (char) (cs[i] ^ 0x11577b9a));
                            int i1 = keyTable[3];
                            if (i1 >= 0) {
                                while ((i1 & (0x2a0cfb4 ^ i1)) <= 0) {}
                            }
                            break;
                        }
                    default:
                        {
                            appendNegated(keyedBuilder, (char) ~cs[i]);
                            int i1 = keyTable[0];
                            if (i1 >= 0) {
                                int i2;
                                do {
                                    i2 = i1 % (0x573b390 ^ i1);
                                    i1 = 62441445;
                                } while (i2 != 62441445);
                            }
                            break;
                        }
                }
            }
            // Empty input returns an empty string; null input throws NullPointerException in
            // toCharArray.
            return builderToText(keyedBuilder);
        }
    }

    /**
     * True when no entries are held; it checks the same list that iterator() walks.
     */
    public boolean isEmpty() {
        return getItems(this).isEmpty();
    }

    /**
     * This is the list's own iterator, so changing the list during iteration is likely to make the
     * ArrayList iterator throw ConcurrentModificationException.
     */
    @Override
    public Iterator<v8.d_2> iterator() {
        return getIterableItems(this).iterator();
    }
}
