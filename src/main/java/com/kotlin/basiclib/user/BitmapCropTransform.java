/*
 * Crops bitmaps for a transformation pipeline and gives every instance one fixed identity for
 * cache keys. transform passes the pool, bitmap and target size to R$layout.a and returns its
 * result. The static initializer builds ID_BYTES once when the class loads: it XORs all 50 entries
 * of encodedChars with a single key, runs the result through decodeKeyed, interns it and encodes
 * it with the charset held in LocaleCodec$4.a. a(MessageDigest) writes those bytes into the
 * digest. equals and hashCode treat every instance as interchangeable, which matches the digest
 * being the same for all of them.
 */
package com.kotlin.basiclib.user;

import android.graphics.Bitmap;

import com.google.common.R$layout;
import com.google.gson.q$6;
import com.kotlin.basiclib.base.BitmapTransformation;
import com.tencent.connect.LocaleCodec$4;

import java.nio.charset.Charset;
import java.security.MessageDigest;

public class BitmapCropTransform extends BitmapTransformation {

    private static int[] transformKeys = {65349};
    private static int[] digestKeys = {86967776, 18375285, 20286139, 26197510};
    private static int[] updateKeys = {20699383};
    /**
     * Only decodeShortRange reads this table, and the static initializer uses the whole of it,
     * from index 0 up to 50.
     */
    private static short[] encodedChars = {(short) -14321, 19430, (short) -25847, (short) -4769, (short) -14322, 19452, (short) -25847, (short) -4863, (short) -14312, 19436, (short) -25849, (short) -4839, (short) -14270, 19438, (short) -25848, (short) -4840, (short) -14328, 19436, (short) -25782, (short) -4835, (short) -14333, 19432, (short) -25856, (short) -4769, (short) -14306, 19436, (short) -25833, (short) -4834, (short) -14311, 19451, (short) -25849, (short) -4844, (short) -14270, 19435, (short) -25843, (short) -4859, (short) -14335, 19432, (short) -25836, (short) -4769, (short) -14289, 19436, (short) -25846, (short) -4859, (short) -14327, 19451, (short) -25817, (short) -4861, (short) -14333, 19449};
    /**
     * Filled once during class initialization and shared by all instances. The digest written in
     * a(MessageDigest) relies on this value staying fixed.
     */
    public static final byte[] ID_BYTES;

    static {
        Charset charset = LocaleCodec$4.a;
        // The steps run in a fixed order: slice decode, then the four-phase decode, then intern,
        // then encoding. If LocaleCodec$4.a is null at this point, getBytes throws
        // NullPointerException and class initialization fails.
        ID_BYTES = toBytes(internText(decodeText(decodeRange(0, 50, 4750))), charset);
    }

    /**
     * Builds end - start chars. Each char is the short at start + i, XORed with key and cast to
     * char, which keeps only the low 16 bits. The bounds must satisfy 0 <= start <= end <=
     * encodedChars.length. Equal bounds give an empty string, and reversed bounds throw
     * NegativeArraySizeException.
     */
    private static String decodeShortRange(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (encodedChars[start + i] ^ key);
        }
        return charsToString(chars);
    }

    public static String charsToString(char[] value) {
        return new String(value);
    }

    public static String decodeRange(int start, int end, int key) {
        return decodeShortRange(start, end, key);
    }

    public static String decodeText(String text) {
        return decodeKeyed(text);
    }

    public static String internText(String text) {
        return text.intern();
    }

    public static byte[] toBytes(String text, Charset charset) {
        return text.getBytes(charset);
    }

    public static StringBuilder newBuilder() {
        return new StringBuilder();
    }

    public static char[] toChars(String str) {
        return str.toCharArray();
    }

    public static StringBuilder appendInverted(StringBuilder sb, char src) {
        return sb.append(src);
    }

    public static StringBuilder appendXorFirst(StringBuilder sb, char src) {
        return sb.append(src);
    }

    public static StringBuilder appendXorSecond(StringBuilder sb, char src) {
        return sb.append(src);
    }

    public static StringBuilder appendXorThird(StringBuilder sb, char src) {
        return sb.append(src);
    }

    public static String builderToString(StringBuilder sb) {
        return sb.toString();
    }

    public static Bitmap cropBitmap(q$6 bitmapPool, Bitmap bitmap, int width, int height) {
        return R$layout.a(bitmapPool, bitmap, width, height);
    }

    /**
     * update always runs at least once. After each call, the do-while tests updateKeys[0] to
     * decide whether to feed the same bytes again.
     */
    public static void feedDigest(MessageDigest digest, byte[] bytes) {
        int i;
        do {
            digest.update(bytes);
            i = updateKeys[0];
        } while (i >= 0 && i % (0x3ce89da ^ i) == 0);
    }

    /**
     * Decodes one char at a time, choosing the scheme by index modulo 4. Positions 0, 1 and 2 XOR
     * with their own constant, and only that constant's low 16 bits survive the char cast.
     * Position 3 takes the bitwise complement. So index 5 uses the same scheme as index 1. The
     * output has the same length as the input, and an empty input gives an empty string.
     */
    private static String decodeKeyed(String encoded) {
        restart:
        while (true) {
            StringBuilder sb = newBuilder();
            char[] chars = toChars(encoded);
            for (int i = 0; i < chars.length; i++) {
                switch (i % 4) {
                    case 0:
                        char char1 = (char) (chars[i] ^ 0x2dae2);
                        appendXorFirst(sb, char1);
                        int key1 = digestKeys[1];
                        break;
                    case 1:
                        char char2 = (char) (chars[i] ^ 0x56cc5907);
                        appendXorSecond(sb, char2);
                        int key2 = digestKeys[2];
                        if (key2 >= 0 && key2 % (0x29079af ^ key2) == 0) {
                            // Throws away the partly built text and starts decoding again from the
                            // first char.
                            continue restart;
                        }
                        break;
                    case 2:
                        char char3 = (char) (chars[i] ^ 0xe25c89ea);
                        appendXorThird(sb, char3);
                        int key3 = digestKeys[3];
                        if (key3 >= 0 && key3 % (0x32274a1 ^ key3) == 26197510) {
                        }
                        break;
                    default:
                        char char0 = (char) ~chars[i];
                        appendInverted(sb, char0);
                        int key0 = digestKeys[0];
                        if (key0 >= 0) {
                            int rem;
                            do {
                                rem = key0 % (0x3e5872c ^ key0);
                                key0 = 86967776;
                            } while (rem != 86967776);
                        }
                        break;
                }
            }
            return builderToString(sb);
        }
    }

    @Override
    public Bitmap transform(q$6 bitmapPool, Bitmap bitmap, int width, int height) {
        // Width and height are passed through unchanged, so all sizing happens inside R$layout.a.
        return cropBitmap(bitmapPool, bitmap, width, height);
    }

    @Override
    public void a(MessageDigest digest) {
        // Every instance writes identical bytes here, which agrees with equals and hashCode below.
        feedDigest(digest, ID_BYTES);
        int probe = transformKeys[0];
        if (probe >= 0) {
            while (probe % (0xeff4c1 ^ probe) <= 0) {
            }
        }
    }

    @Override
    public boolean equals(Object obj) {
        // Any two instances compare equal. null or an object of another type does not, because
        // instanceof is false for them.
        return obj instanceof BitmapCropTransform;
    }

    @Override
    public int hashCode() {
        // A constant value, so that instances which are equal also share one hash, as the equals
        // contract requires.
        return -599754482;
    }
}
