/*
 * Recreates $5 objects from a Parcel for Android's Parcelable machinery. createFromParcel hands
 * the parcel to $5's Parcel constructor, which reads the fields back in the order writeToParcel
 * wrote them. newArray returns a $5 array of the requested size with every slot null. $5.creator()
 * builds the instance stored in $5.CREATOR.
 */
package com.tencent.connect;

import android.os.Parcel;
import android.os.Parcelable;

public final class DateFormatDeserializerDefautFieldDeserializerEnumDeserializer$5$1 implements Parcelable.Creator {
    // Values tested by the control-flow guards in decodeWithKeys
    private static int[] decodeGuards = {28827457, 56982972, 93235362, 23136554};

    public static StringBuilder newBuilder() {
        return new StringBuilder();
    }

    public static char[] toChars(String s) {
        return s.toCharArray();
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

    public static StringBuilder appendCharD(StringBuilder sb, char c) {
        return sb.append(c);
    }

    public static String builderToText(StringBuilder sb) {
        return sb.toString();
    }

    /**
     * The parcel's read position must be at the start of a $5 record, because the constructor
     * reads five values in sequence from there.
     */
    public static DateFormatDeserializerDefautFieldDeserializerEnumDeserializer$5 newDataFromParcel(Parcel in) {
        return new DateFormatDeserializerDefautFieldDeserializerEnumDeserializer$5(in);
    }

    // XORs each char with a key chosen by its position; every fourth char is complemented
    private static String decodeWithKeys(String encoded) {
        StringBuilder result = newBuilder();
        char[] chars = toChars(encoded);
        for (int index = 0; index < chars.length; index++) {
            switch (index % 4) {
                case 0: {
                    appendCharB(result, (char) (chars[index] ^ 0x40e98));
                    int guard = decodeGuards[1];
                    break;
                }
                case 1: {
                    appendCharC(result, (char) (chars[index] ^ 0x5864351f));
                    int guard = decodeGuards[2];
                    if (guard >= 0) {
                        while (guard % (0xb4a7fd ^ guard) <= 0) {}
                    }
                    break;
                }
                case 2: {
                    appendCharD(result, (char) (chars[index] ^ 0x52834381));
                    int guard = decodeGuards[3];
                    if (guard >= 0) {
                        while ((guard & (0x4e2a2ea ^ guard)) <= 0) {}
                    }
                    break;
                }
                default: {
                    appendCharA(result, (char) ~chars[index]);
                    int guard = decodeGuards[0];
                    if (guard >= 0 && guard % (0x15c5946 ^ guard) == 13392186) {}
                    break;
                }
            }
        }
        return builderToText(result);
    }

    @Override
    public Object createFromParcel(Parcel in) {
        // Each call consumes one $5 record from the parcel and advances its read position past it.
        return newDataFromParcel(in);
    }

    @Override
    public Object[] newArray(int size) {
        // Java fills a new object array with null; a size of 0 gives an empty array.
        return new DateFormatDeserializerDefautFieldDeserializerEnumDeserializer$5[size];
    }
}
