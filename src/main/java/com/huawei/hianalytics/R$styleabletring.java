/*
 * Wraps a byte array behind the R$attr interface. b returns the array's length, c returns
 * byte[].class, d returns the same array object, and e does nothing. Before storing the array, the
 * constructor passes it to DeviceUtils.requireNonNullWithMessage together with a message. That
 * message is built by running all of valuesA through decodeShorts, then decodeA, then intern.
 */
package com.huawei.hianalytics;

import com.bilibili.live.DeviceUtils;

public class R$styleabletring implements com.google.gason.R$attr {
    /**
     * Read in decodeA after each character: index 0 goes with the default branch, and indexes 1 to
     * 3 go with cases 0 to 2.
     */
    private static int[] keysA = new int[]{9107998, 90037709, 45716892, 19814964};
    /**
     * Holds 25 entries, and the constructor decodes all of them through the range 0 to 25.
     */
    private static short[] valuesA = new short[]{(short) 2085, (short) -12609, (short) -14119, (short) -8694, (short) 2057, (short) -12632, (short) -14128, (short) -8693, (short) 2116, (short) -12640, (short) -14133, (short) -8692, (short) 2064, (short) -12563, (short) -14128, (short) -8688, (short) 2064, (short) -12563, (short) -14116, (short) -8678, (short) 2116, (short) -12637, (short) -14133, (short) -8685, (short) 2056};
    /**
     * Holds the array passed to the constructor, not a copy, so any change made by a caller shows
     * up in b and d.
     */
    public final byte[] bytes;

    // XORs each character with a key picked by its position.
    private static String decodeA(String text) {
        StringBuilder stringBuilder = newBuilder();
        char[] cArr = toChars5(text);
        for (int l = 0; l < cArr.length; l++) {
            int i;
            // Cases 0 to 2 XOR with a constant, truncated to 16 bits by the char cast, and
            // position 3 is complemented. There is no restart path, so each character is appended
            // exactly once.
            switch (l % 4) {
                case 0:
                    appendSecond(stringBuilder, (char) (cArr[l] ^ 0x429e4));
                    i = keysA[1];
                    if (i >= 0) {
                        int i2;
                        do {
                            // After the first pass, i is reset to 90037709, so every later pass
                            // computes from that fixed value.
                            i2 = i % (0x2757307 ^ i);
                            i = 90037709;
                        } while (i2 != 90037709);
                    }
                    break;
                case 1:
                    appendThird(stringBuilder, (char) (cArr[l] ^ 0x5870ef4d));
                    i = keysA[2];
                    break;
                case 2:
                    appendFourth(stringBuilder, (char) (cArr[l] ^ 0x842be93e));
                    i = keysA[3];
                    break;
                default:
                    appendFirst(stringBuilder, (char) (~cArr[l]));
                    i = keysA[0];
                    break;
            }
        }
        return toText(stringBuilder);
    }

    // Rebuilds a string from valuesA[i, i2), XORing each entry with i3.
    private static String decodeShorts(int i, int i2, int i3) {
        // The output length is i2 minus i. If i2 is less than i, array creation throws; if the
        // range passes the end of valuesA, indexing throws.
        char[] cArr = new char[(i2 - i)];
        for (int i4 = 0; i4 < i2 - i; i4++) {
            // Each short is sign-extended to int, XORed with i3, then cut back to 16 bits. The
            // call (0, 25, 8576) yields 25 chars.
            cArr[i4] = (char) (valuesA[i + i4] ^ i3);
        }
        return newString(cArr);
    }

    public static StringBuilder newBuilder() {
        return new StringBuilder();
    }

    public static String newString(char[] cArr) {
        return new String(cArr);
    }

    public static String decodeWith(String str) {
        return decodeA(str);
    }

    public static char[] toChars5(String str) {
        return str.toCharArray();
    }

    public static StringBuilder appendFirst(StringBuilder stringBuilder, char ch) {
        return stringBuilder.append(ch);
    }

    public static StringBuilder appendSecond(StringBuilder stringBuilder, char ch) {
        return stringBuilder.append(ch);
    }

    public static StringBuilder appendThird(StringBuilder stringBuilder, char ch) {
        return stringBuilder.append(ch);
    }

    public static StringBuilder appendFourth(StringBuilder stringBuilder, char ch) {
        return stringBuilder.append(ch);
    }

    public static String toText(StringBuilder stringBuilder) {
        return stringBuilder.toString();
    }

    public static byte[] getBytes(R$styleabletring string) {
        return string.bytes;
    }

    public static byte[] getData(R$styleabletring string) {
        return string.bytes;
    }

    public static String decodeString(int i, int i2, int i3) {
        return decodeShorts(i, i2, i3);
    }

    public static String intern(String str) {
        return str.intern();
    }

    public static Object lookupValue(Object obj, String str) {
        return DeviceUtils.requireNonNullWithMessage(obj, str);
    }

    public R$styleabletring(byte[] bArr) {
        // The steps run in order: slice and XOR valuesA, map by position, intern, call the check,
        // and only then store the array.
        lookupValue(bArr, intern(decodeWith(decodeString(0, 25, 8576))));
        this.bytes = bArr;
    }

    @Override
    public int b() {
        return getBytes(this).length;
    }

    @Override
    public Class<byte[]> c() {
        return byte[].class;
    }

    @Override
    public void e() {
    }

    @Override
    public Object d() {
        // Returns the stored array itself, so it is the same object that b measures.
        return getData(this);
    }
}
