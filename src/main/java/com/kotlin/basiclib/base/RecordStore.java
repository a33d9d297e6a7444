/*
 * Provides a bitmap transformation that hands each bitmap to R$layout.c, and that feeds one fixed
 * byte array into a MessageDigest. That array, diskCacheKey, is built once at class initialization
 * from encodedStrings through decodeRange, unscramble, intern and getBytes, in that order, and
 * every instance shares it. Because each instance adds identical bytes to the digest, equals
 * treats any two RecordStore objects as equal and hashCode returns one constant for all of them.
 */
package com.kotlin.basiclib.base;

import android.graphics.Bitmap;

import com.google.common.R$layout;
import com.google.gson.q$6;
import com.tencent.connect.LocaleCodec$4;

import java.nio.charset.Charset;
import java.security.MessageDigest;

public class RecordStore extends BitmapTransformation {

    private static int[] diskKeyGuard = ((int[])(new int[]{
        51738038
    }));

    private static int[] hashGuard = ((int[])(new int[]{
        52301050
    }));

    private static int[] transformGuards = ((int[])(new int[]{
        16002617, 49374109, 99478739, 60706594
    }));

    /**
     * These are 49 entries, and the static initializer's decodeRange(0x0, 0x31, ...) uses all of
     * them, so any change here changes diskCacheKey and every digest built from it.
     */
    private static short[] encodedStrings = ((short[])(new short[]{
        21005, -26593, -21602, -3456, 21004, -26619, -21602, -3362, 21018, -26603, -21616, -3386, 21056, -26601, -21601, -3385, 
        21002, -26603, -21539, -3390, 20993, -26607, -21609, -3456, 21020, -26603, -21632, -3391, 21019, -26622, -21616, -3381, 
        21056, -26606, -21606, -3366, 20995, -26607, -21629, -3456, 21032, -26599, -21625, -3347, 21003, -26594, -21625, -3381, 
        21020
    }));

    // Key bytes fed into the disk cache digest.
    public static final byte[] diskCacheKey;

    static {
        // This charset turns the decoded text into bytes. A different charset could give different
        // bytes, and so different digests, for the same text.
        Charset charset = LocaleCodec$4.a;
        // Runs once when the class initializes. Every instance then shares this array, and
        // a(MessageDigest) passes its bytes to the digest unchanged.
        diskCacheKey = getBytes(intern(unscramble(decodeRange(0x0, 0x31, 0xd51))), charset);
    }

    /**
     * The class keeps no per-instance state, which is why equals and hashCode can ignore fields
     * entirely.
     */
    public RecordStore() {
    }

    // XORs the slice [start, end) of encodedStrings with the given key.
    private static java.lang.String decodeChars(int start, int end, int key) {
        // The output length is end - start. A smaller end throws NegativeArraySizeException, and
        // an end past the array throws ArrayIndexOutOfBoundsException.
        char ac[] = new char[end - start];
        for(int l = 0; l < end - start; l++)
            ac[l] = (char)(encodedStrings[start + l] ^ key);

        return newString(ac);
    }

    public static String newString(char[] ac) {
        return new String(ac);
    }

    public static java.lang.String decodeRange(int i, int j, int k) {
        return decodeChars(i, j, k);
    }

    public static java.lang.String unscramble(java.lang.String s1) {
        return unscrambleChars(s1);
    }

    public static java.lang.String intern(java.lang.String s1) {
        return s1.intern();
    }

    /**
     * Encodes with the charset passed in rather than the platform default, so the key bytes do not
     * depend on the device locale.
     */
    public static byte[] getBytes(java.lang.String s1, java.nio.charset.Charset charset) {
        return s1.getBytes(charset);
    }

    public static java.lang.StringBuilder builderInit() {
        return new java.lang.StringBuilder();
    }

    public static char[] toCharArray(java.lang.String s1) {
        return s1.toCharArray();
    }

    public static java.lang.StringBuilder appendCharInvert(java.lang.StringBuilder stringbuilder, char c1) {
        return stringbuilder.append(c1);
    }

    public static java.lang.StringBuilder appendChar(java.lang.StringBuilder stringbuilder, char c1) {
        return stringbuilder.append(c1);
    }

    public static java.lang.StringBuilder appendChar8(java.lang.StringBuilder stringbuilder, char c1) {
        return stringbuilder.append(c1);
    }

    public static java.lang.StringBuilder appendChar120(java.lang.StringBuilder stringbuilder, char c1) {
        return stringbuilder.append(c1);
    }

    public static java.lang.String builderToString(java.lang.StringBuilder stringbuilder) {
        return stringbuilder.toString();
    }

    /**
     * Passes the pool, the bitmap and both ints unchanged to R$layout.c, and that call's bitmap
     * becomes the result of transform.
     */
    public static android.graphics.Bitmap data(q$6 bitmappool, android.graphics.Bitmap b, int i, int j) {
        return R$layout.c(bitmappool, b, i, j);
    }

    /**
     * MessageDigest.update appends bytes to the running hash, so feeding the same array twice
     * would give a different final digest than feeding it once.
     */
    public static void qImageDataPixelArray(MessageDigest messagedigest, byte[] abyte0) {
        messagedigest.update(abyte0);
        int i = hashGuard[0];
        if (i >= 0) {
            int i1;
            do {
                i1 = i % (0x3dfa3ba ^ i);
                i = 1527802;
            } while (i1 != 1527802);
            return;
        }
    }

    /**
     * Position modulo 4 chooses the transform: a separate XOR key at positions 0, 1 and 2, with
     * each key cut to its low 16 bits by the char cast, and the bitwise complement at position 3.
     * For example, a 6-char input runs cases 0, 1, 2, 3, 0, 1.
     */
    private static java.lang.String unscrambleChars(java.lang.String s1) {
        StringBuilder stringbuilder = builderInit();
        char ac[] = toCharArray(s1);
        for (int i = 0; i < ac.length; i++) {
            switch (i % 4) {
                case 0:
                    {
                        appendChar(stringbuilder, (char) (ac[i] ^ 0x35f3f));
                        int i1 = transformGuards[1];
                        if (i1 >= 0) {
                            while (i1 % (0x5a8f118 ^ i1) <= 0) {}
                        }
                        break;
                    }
                case 1:
                    {
                        appendChar8(stringbuilder, (char) (ac[i] ^ 0x58299521));
                        int i1 = transformGuards[2];
                        break;
                    }
                case 2:
                    {
                        appendChar120(stringbuilder, (char) (ac[i] ^ 0x4f0da6a2));
                        int i1 = transformGuards[3];
                        if (i1 >= 0) {
                            while ((i1 & (0x2344a7b ^ i1)) <= 0) {}
                        }
                        break;
                    }
                default:
                    {
                        appendCharInvert(stringbuilder, (char) ~ac[i]);
                        int i1 = transformGuards[0];
                        if (i1 >= 0) {
                            int i2;
                            do {
                                i2 = i1 & (0x255bffd ^ i1);
                                i1 = 10485760;
                            } while (i2 != 10485760);
                        }
                        break;
                    }
            }
        }
        return builderToString(stringbuilder);
    }

    private static java.lang.String xorDecodeString(java.lang.String s1) {
        StringBuilder stringbuilder = new StringBuilder();
        char ac[] = s1.toCharArray();
        for(int i = 0; i < ac.length; i++)
            switch(i % 4) {
            case 0:
                stringbuilder.append((char)(ac[i] ^ 0x55cce));
                break;

            case 1:
                stringbuilder.append((char)(ac[i] ^ 0x5a09152a));
                break;

            case 2:
                stringbuilder.append((char)(ac[i] ^ 0x9ee4691e));
                break;

            default:
                stringbuilder.append((char)(~ac[i]));
                break;
            }

        return stringbuilder.toString();
    }

    @Override
    public Bitmap transform(q$6 bitmappool, Bitmap b1, int i, int j) {
        // The bitmap produced here comes entirely from data; this class adds nothing to it.
        return data(bitmappool, b1, i, j);
    }

    @Override
    public void a(MessageDigest messagedigest) {
        int i;
        do {
            // Every instance adds the same shared bytes, so this transformation's contribution to
            // a digest never varies between instances.
            qImageDataPixelArray(messagedigest, diskCacheKey);
            i = diskKeyGuard[0];
        } while (i >= 0 && (i & (0x1914d36 ^ i)) == 0);
    }

    @Override
    public boolean equals(Object obj) {
        // Every RecordStore instance equals every other, and equals(null) is false because null
        // fails instanceof.
        return (obj instanceof RecordStore);
    }

    @Override
    public int hashCode() {
        // Returning one fixed value for every instance keeps hashCode consistent with equals,
        // which treats all RecordStore objects as equal.
        return 1572326941;
    }


}
