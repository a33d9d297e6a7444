/*
 * Supplies a new, empty TreeSet on every getValue call, which makes the class a ValueSupplier for
 * sorted-set values. The constructor does not keep its argument, so instances hold no state. The
 * two private routines map a string to another of the same length by each character's index mod 4.
 * decodeKey can start its pass over when a check on the codes table holds.
 */
package com.google.android.adapter;

import com.meizu.flyme.openidsdk.R$integer;
import com.tencent.collection.ValueSupplier;

import java.util.TreeSet;

public class KeySetSupplier implements ValueSupplier {
    private static int[] codes = {13787015, 41236249, 10216508, 14349629};

    /**
     * Appends each transformed character (XOR with a key at positions 0, 1 and 2, complement at 3)
     * and returns after a full pass. A check that holds after position 0, 2 or 3 restarts from the
     * first character with a new builder. At position 1, both branches go on to the next
     * character.
     */
    private static String decodeKey(String encoded) {
        restart:
        while (true) {
            StringBuilder builder = newStringBuilder();
            char[] chars = toCharArray(encoded);
            for (int i = 0; i < chars.length; i++) {
                switch (i % 4) {
                    case 0:
                        appendCharTwo(builder, (char) (chars[i] ^ 0x41b14));
                        int guard = codes[1];
                        if (guard >= 0 && guard % (guard ^ 0xc590ff) == 0) {
                            continue restart;
                        }
                        break;
                    case 1:
                        appendCharThree(builder, (char) (chars[i] ^ 0x5865e87a));
                        int guard2 = codes[2];
                        if (guard2 < 0) {
                            continue;
                        } else {
                            break;
                        }
                    case 2:
                        appendCharFour(builder, (char) (chars[i] ^ 0x781c7cab));
                        int guard3 = codes[3];
                        if (guard3 >= 0 && guard3 % (guard3 ^ 0x4c11f9e) == 0) {
                            continue restart;
                        }
                        break;
                    default:
                        appendCharOne(builder, (char) (~chars[i]));
                        int guard4 = codes[0];
                        if (guard4 >= 0 && (guard4 & (guard4 ^ 0x5dc9317)) == 0) {
                            continue restart;
                        }
                        break;
                }
            }
            return finishString(builder);
        }
    }

    public static StringBuilder newStringBuilder() {
        return new StringBuilder();
    }

    public static char[] toCharArray(String value) {
        return value.toCharArray();
    }

    public static StringBuilder appendCharOne(StringBuilder builder, char c) {
        return builder.append(c);
    }

    public static StringBuilder appendCharTwo(StringBuilder builder, char c) {
        return builder.append(c);
    }

    public static StringBuilder appendCharThree(StringBuilder builder, char c) {
        return builder.append(c);
    }

    public static StringBuilder appendCharFour(StringBuilder builder, char c) {
        return builder.append(c);
    }

    public static String finishString(StringBuilder builder) {
        return builder.toString();
    }

    /**
     * The raw TreeSet uses natural ordering, so elements added later must be mutually Comparable
     * and non-null, or add throws.
     */
    public static TreeSet newTreeSet() {
        return new TreeSet<>();
    }

    /**
     * Same scheme as decodeKey, with different keys and no checks. For example, a char 0x0041 at
     * index 3 comes out as 0xFFBE.
     */
    private static String decodeXorC(String value) {
        StringBuilder builder = new StringBuilder();
        char[] chars = value.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            switch (i % 4) {
                case 0:
                    builder.append((char) (chars[i] ^ 0x3a456));
                    break;
                case 1:
                    builder.append((char) (chars[i] ^ 0x583b4420));
                    break;
                case 2:
                    builder.append((char) (chars[i] ^ 0xdcd62012));
                    break;
                default:
                    builder.append((char) (~chars[i]));
                    break;
            }
        }
        return builder.toString();
    }

    /**
     * The argument is neither stored nor read.
     */
    public KeySetSupplier(R$integer integer) {
    }

    @Override
    public Object getValue() {
        // Builds a new set on each call, so a set filled by one caller is not handed to another.
        return newTreeSet();
    }
}
