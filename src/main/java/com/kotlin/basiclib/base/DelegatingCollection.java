/*
 * Maps the operations inherited from MonkeyPatch$1 onto one r instance held in delegate. Lookups
 * by value go to delegate.a, reads index into the array field delegate.b, and removal by position
 * calls delegate.b(int). Additions call delegate.add, and the count reads delegate.c. setValue and
 * toMap are not supported and throw UnsupportedOperationException. Their messages are built at run
 * time from the encodedChars table in two stages: decodeChars XORs a slice with a mask, then
 * decryptString transforms each character by its position modulo four. Every delegate access goes
 * through a static accessor that reads the same final field.
 */
package com.kotlin.basiclib.base;

import java.util.Map;

import androidx.activity.r;
import okio.MonkeyPatch$1;

public class DelegatingCollection extends MonkeyPatch$1 {

    /**
     * Assigned once in the constructor and never replaced, so each overridden operation reaches
     * the same r object that was passed in.
     */
    public final r delegate;

    /**
     * The given r is stored without a null check. With a null delegate, each forwarding operation
     * fails with NullPointerException when it first dereferences the field.
     */
    public DelegatingCollection(r delegate) {
        this.delegate = delegate;
    }

    @Override
    public int indexOf(Object item) {
        // Routes through getDelegateForIndexOf and indexOfInDelegate, which return
        // delegate.a(item) unchanged.
        return indexOfInDelegate(getDelegateForIndexOf(this), item);
    }

    @Override
    public Object getEntry(int index, int offset) {
        // The offset argument is ignored, and the result is element index of the Object[] field b.
        // No bounds check is made here, so an index outside that array throws
        // ArrayIndexOutOfBoundsException.
        return delegateArray(getDelegateForGet(this))[index];
    }

    @Override
    public Object setValue(int index, Object value) {
        // The message is decoded from encodedChars entries 0 through 8 XORed with 7435, then
        // passed through decryptString and interned. Nothing in the delegate changes before the
        // throw.
        throw new UnsupportedOperationException(
                internLabel(decryptLabel(decodeRange(0, 9, 7435))));
    }

    @Override
    public void clear() {
        // Clearing is done entirely by delegate.clear().
        clearDelegate(getDelegateForClear(this));
        int seed = seedFour[0];
        if (seed >= 0) {
            while (seed % (0x4963722 ^ seed) <= 0);
        }
    }

    @Override
    public void removeAt(int index) {
        int seed;
        do {
            // The Object returned by delegate.b(index) is discarded, so callers cannot see which
            // element was removed.
            removeAtDelegate(getDelegateForRemoveAt(this), index);
            seed = seedTwo[0];
        } while (seed >= 0 && (seed & (0x1aec048 ^ seed)) == 0);
    }

    @Override
    public void put(Object key, Object value) {
        int seed;
        do {
            // Only key is passed to delegate.add, so the value argument is never stored. The
            // boolean that add returns is also discarded.
            addToDelegate(getDelegateForAdd(this), key);
            seed = seedThree[0];
        } while (seed >= 0 && seed % (0x485d1e9 ^ seed) == 0);
    }

    @Override
    public int size() {
        // Reads the int field c of the delegate directly rather than calling a method on it.
        return getDelegateForCount(this).c;
    }

    @Override
    public int remove(Object value) {
        // This uses the same delegate.a lookup as indexOf(Object), so both methods return the same index
        // for the same argument.
        return indexOfItem(getDelegate(this), value);
    }

    @Override
    public Map toMap() {
        // Uses the second slice of the table, entries 9 through 17 XORed with 6685. Those nine
        // characters then go through the same decryptString and intern steps as the setValue
        // message.
        throw new UnsupportedOperationException(
                internText(decryptText(decodeSegment(9, 18, 6685))));
    }

    public static r getDelegate(DelegatingCollection instance) {
        return instance.delegate;
    }

    /**
     * decodeSegment and decodeRange both forward their arguments unchanged to decodeChars, so the
     * same range and mask give the same string through either one.
     */
    public static String decodeSegment(int start, int end, int mask) {
        return decodeChars(start, end, mask);
    }

    public static String decodeRange(int start, int end, int mask) {
        return decodeChars(start, end, mask);
    }

    public static int indexOfItem(r delegate, Object item) {
        return delegate.a(item);
    }

    private static int[] seedOne = new int[]{34690207};

    public static String internText(String s) {
        return s.intern();
    }

    public static String internLabel(String s) {
        return s.intern();
    }

    public static String charsToString(char[] chars) {
        return new String(chars);
    }

    public static String decryptText(String encoded) {
        return decryptString(encoded);
    }

    public static String decryptLabel(String encoded) {
        return decryptString(encoded);
    }

    public static StringBuilder newStringBuilder() {
        return new StringBuilder();
    }

    private static int[] seedTwo = new int[]{69373406};

    public static char[] stringToChars(String value) {
        return value.toCharArray();
    }

    public static StringBuilder appendFirstChar(StringBuilder builder, char c) {
        return builder.append(c);
    }

    private static int[] seedThree = new int[]{54074534};

    public static StringBuilder appendSecondChar(StringBuilder builder, char c) {
        return builder.append(c);
    }

    public static r getDelegateForIndexOf(DelegatingCollection instance) {
        return instance.delegate;
    }

    private static int[] seedFour = new int[]{87315697};

    public static int indexOfInDelegate(r delegate, Object item) {
        return delegate.a(item);
    }

    public static r getDelegateForGet(DelegatingCollection instance) {
        return instance.delegate;
    }

    public static Object[] delegateArray(r delegate) {
        return delegate.b;
    }

    public static r getDelegateForClear(DelegatingCollection instance) {
        return instance.delegate;
    }

    public static void clearDelegate(r delegate) {
        delegate.clear();
        int seed = seedOne[0];
    }

    public static r getDelegateForRemoveAt(DelegatingCollection instance) {
        return instance.delegate;
    }

    public static Object removeAtDelegate(r delegate, int index) {
        return delegate.b(index);
    }

    public static r getDelegateForAdd(DelegatingCollection instance) {
        return instance.delegate;
    }

    public static boolean addToDelegate(r delegate, Object item) {
        return delegate.add(item);
    }

    public static r getDelegateForCount(DelegatingCollection instance) {
        return instance.delegate;
    }

    private static int[] seedArray = new int[]{75472540, 50761908, 81275266, 50430007};

    /**
     * Eighteen entries split into two nine-entry slices, 0 to 8 and 9 to 17, one for each
     * exception message built in this class.
     */
    private static short[] encodedChars = new short[]{32655, (short) -17448, 30301, (short) -7468, 32640, (short) -17513, 30276, (short) -7531, 32657, 30873, (short) -17202, 29003, (short) -6718, 30870, (short) -17279, 29010, (short) -6781, 30855};

    public static StringBuilder appendThirdChar(StringBuilder builder, char c) {
        return builder.append(c);
    }

    /**
     * Builds end - start characters, each being the table entry at start + i XORed with mask and
     * narrowed to char. For decodeRange(0, 9, 7435) that covers entries 0 through 8. If end is
     * below start, the array creation throws NegativeArraySizeException. If end exceeds the table
     * length of 18, indexing throws ArrayIndexOutOfBoundsException.
     */
    private static String decodeChars(int start, int end, int mask) {
        char[] result = new char[end - start];

        for (int i = 0; i < end - start; ++i) {
            result[i] = (char) (encodedChars[start + i] ^ mask);
        }

        return charsToString(result);
    }

    public static StringBuilder appendFourthChar(StringBuilder builder, char c) {
        return builder.append(c);
    }

    private static String xorDecodeSimple(String encoded) {
        // 简单的 XOR 解码方法
        StringBuilder result = new StringBuilder();
        char[] chars = encoded.toCharArray();

        for (int i = 0; i < chars.length; i++) {
            char c = chars[i];
            switch (i % 4) {
                case 0:
                    result.append((char) (c ^ 0x56b01));
                    break;
                case 1:
                    result.append((char) (c ^ 0x5A0AD819));
                    break;
                case 2:
                    result.append((char) (c ^ 0xA0B38BC3));
                    break;
                default:
                    result.append((char) ~c);
                    break;
            }
        }

        return result.toString();
    }

    /**
     * Maps each character by its index modulo four. Indexes 0, 1 and 2 XOR with different
     * constants, and index 3 takes the bitwise complement. Because the cast to char keeps only the
     * low 16 bits, only those bits of each constant matter; for example, 0x262ea acts as 0x62ea.
     * Each output character depends only on its own input character and position, so the output
     * has the same length as the input, and an empty input gives an empty string.
     */
    private static String decryptString(String encoded) {
        // XOR 解码方法，用于解密字符串
        StringBuilder result = newStringBuilder();
        char[] chars = stringToChars(encoded);

        for (int i = 0; i < chars.length; i++) {
            char c = chars[i];

            switch (i % 4) {
                case 0: {
                    appendFirstChar(result, (char) (c ^ 0x262ea));
                    int seed = seedArray[1];
                    if (seed >= 0) {
                        while ((seed & (0x5821f14 ^ seed)) <= 0);
                    }
                    break;
                }
                case 1: {
                    appendSecondChar(result, (char) (c ^ 0x56a1a6bc));
                    int seed = seedArray[2];
                    if (seed >= 0) {
                        int rest;
                        do {
                            rest = seed % (0x49ecfbc ^ seed);
                            seed = 2285412;
                        } while (rest != 2285412);
                    }
                    break;
                }
                case 2: {
                    appendThirdChar(result, (char) (c ^ 0x47146b22));
                    int seed = seedArray[3];
                    if (seed >= 0) {
                        while ((seed & (0x54430ea ^ seed)) <= 0);
                    }
                    break;
                }
                default: {
                    appendFourthChar(result, (char) ~c);
                    int seed = seedArray[0];
                    if (seed >= 0) {
                        int rest;
                        do {
                            rest = seed % (0x24f977d ^ seed);
                            seed = 75472540;
                        } while (rest != 75472540);
                    }
                    break;
                }
            }
        }

        return builderToString(result);
    }

    public static String builderToString(StringBuilder builder) {
        return builder.toString();
    }
}
