/*
 * Wraps one Bitmap together with a q$6 owner and answers the R$attr and x interface calls about
 * it. The constructor checks both arguments through l_2.a, using messages rebuilt from
 * encodedChars, while the static create returns null for a null bitmap instead. Accessors return
 * the bitmap and its class, b reports a size computed by x$c.a, a calls prepareToDraw, and e hands
 * the bitmap to the owner's putBitmap.
 */
package com.huawei.updatesdk;

import android.graphics.Bitmap;

import com.bilibili.live.l_2;
import com.google.android.x$c;
import com.google.gason.R$attr;
import com.google.gson.q$6;
import com.google.utils.x;

/**
 * Both fields are final, so a wrapper refers to the same bitmap and owner for its whole life.
 */
public class R$styleabletring implements R$attr, x {
    private static int[] cipherKeys = {34493501, 49973221, 19870969, 18402442};
    private static int[] cipherKeysB = {71478600};
    private static int[] cipherKeysC = {95671170};
    /**
     * The slice 0 to 23 and the slice 23 to 50 give the two messages used by the constructor's
     * checks.
     */
    private static short[] encodedChars = {24479, -16905, 17891, -5227, 24508, -16914, 17847, -5227, 24488, -16915, 17891, -5160, 24499, -16911, 17891, -5160, 24511, -16901, 17847, -5226, 24488, -16910, 17915, 16521, -23839, 23285, -2941, 16554, -23816, 23249, -2943, 16548, -23836, 23201, -2941, 16574, -23813, 23285, -2866, 16549, -23833, 23285, -2866, 16553, -23827, 23201, -2944, 16574, -23836, 23277};
    /**
     * Returned as-is by d, with no copy.
     */
    public final Bitmap bitmap;
    /**
     * Receives the bitmap when e is called.
     */
    public final q$6 owner;

    /**
     * The output length is end minus start; each short is XORed with key and narrowed to a char.
     */
    private static String decodeChars(int start, int end, int key) {
        char[] chars = new char[(end - start)];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encodedChars[start + index] ^ key);
        }
        return newString(chars);
    }

    public static String newString(char[] chars) {
        return new String(chars);
    }

    public static String decodeChunk(int start, int end, int key) {
        return decodeChars(start, end, key);
    }

    public static String decodeText(String str) {
        return decodeString(str);
    }

    public static String internText(String str) {
        return str.intern();
    }

    /**
     * l_2.a receives the value and the message; the constructor discards its return value and
     * assigns each field from its own parameter.
     */
    public static Object requireNonNullWithMessage(Object obj, String str) {
        return l_2.a(obj, str);
    }

    public static String decodeChunk2(int start, int end, int key) {
        return decodeChars(start, end, key);
    }

    public static String decodeText2(String str) {
        return decodeString(str);
    }

    public static String internText2(String str) {
        return str.intern();
    }

    public static Object requireNonNullWithMessage2(Object obj, String str) {
        return l_2.a(obj, str);
    }

    /**
     * Each field is assigned right after its own check, bitmap first and bitmapPool second.
     */
    public R$styleabletring(Bitmap bitmap, q$6 bitmapPool) {
        requireNonNullWithMessage(bitmap, internText(decodeText(decodeChunk(0, 23, 5127))));
        this.bitmap = (Bitmap) bitmap;
        requireNonNullWithMessage2(bitmapPool, internText2(decodeText2(decodeChunk2(23, 50, 2833))));
        this.owner = (q$6) bitmapPool;
    }

    /**
     * A null bitmap yields null without reaching the constructor's check, while a null bitmapPool
     * is still passed on to the constructor.
     */
    public static R$styleabletring create(Bitmap bitmap, q$6 bitmapPool) {
        if (bitmap == null) {
            return null;
        }
        return newInstance(bitmap, bitmapPool);
    }

    /**
     * Reports the class of the value that d returns.
     */
    @Override
    public Class<Bitmap> c() {
        return Bitmap.class;
    }

    @Override
    public Object d() {
        return getBitmapC(this);
    }

    /**
     * The size comes from x$c.a applied to the held bitmap.
     */
    @Override
    public int b() {
        return bitmapSize(getBitmapB(this));
    }

    /**
     * Calls Bitmap.prepareToDraw, which asks Android to build the bitmap's drawing caches ahead of
     * use.
     */
    @Override
    public void a() {
        prepareBitmap(getBitmapA(this));
        int key = cipherKeysB[0];
    }

    /**
     * Hands the held bitmap to owner.putBitmap. The field still refers to it afterwards, so d
     * keeps returning the same bitmap.
     */
    @Override
    public void e() {
        getOwner(this).putBitmap(getBitmapD(this));
    }

    public static R$styleabletring newInstance(Bitmap bitmap, q$6 bitmapPool) {
        return new R$styleabletring(bitmap, bitmapPool);
    }

    public static StringBuilder newStringBuilder() {
        return new StringBuilder();
    }

    public static char[] toCharArray(String str) {
        return str.toCharArray();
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

    public static StringBuilder appendChar(StringBuilder sb, char c) {
        return sb.append(c);
    }

    public static String builderToString(StringBuilder sb) {
        return sb.toString();
    }

    public static Bitmap getBitmapA(R$styleabletring styleabletring) {
        return styleabletring.bitmap;
    }

    public static Bitmap getBitmapB(R$styleabletring styleabletring) {
        return styleabletring.bitmap;
    }

    public static int bitmapSize(Bitmap bitmap) {
        return x$c.a(bitmap);
    }

    public static Bitmap getBitmapC(R$styleabletring styleabletring) {
        return styleabletring.bitmap;
    }

    public static Bitmap getBitmapD(R$styleabletring styleabletring) {
        return styleabletring.bitmap;
    }

    public static q$6 getOwner(R$styleabletring styleabletring) {
        return styleabletring.owner;
    }

    /**
     * The key test after prepareToDraw does not involve the bitmap.
     */
    public static void prepareBitmap(Bitmap bitmap) {
        bitmap.prepareToDraw();
        int key = cipherKeysC[0];
        if (key >= 0) {
            int probe;
            do {
                probe = key & (0xefef5d ^ key);
                key = 84938882;
            } while (probe != 84938882);
            return;
        }
    }

    /**
     * Slots 0 to 2 XOR with constants and slot 3 takes the complement. Only the slot 0 test can
     * drop the builder and restart from index 0.
     */
    private static String decodeString(String source) {
        restart:
        while (true) {
            StringBuilder sb = newStringBuilder();
            char[] charArray = toCharArray(source);
            for (int i = 0; i < charArray.length; i++) {
                int slot = i % 4;
                if (slot == 0) {
                    appendCharB(sb, (char) (charArray[i] ^ 0x54bda));
                    int key = cipherKeys[1];
                    if (key >= 0 && key % (0x5b4440e ^ key) == 0) {
                        continue restart;
                    }
                } else if (slot == 1) {
                    appendCharC(sb, (char) (charArray[i] ^ 0x59fda999));
                    int key = cipherKeys[2];
                    if (key >= 0) {
                        while ((key & (0x5c96053 ^ key)) <= 0) {
                        }
                    }
                } else if (slot == 2) {
                    appendCharD(sb, (char) (charArray[i] ^ 0x16cc5190));
                    int key = cipherKeys[3];
                    if (key >= 0 && key % (0x464fd24 ^ key) == 18402442) {
                    }
                } else {
                    appendChar(sb, (char) ~charArray[i]);
                    int key = cipherKeys[0];
                    if (key >= 0 && key % (0x49a9ed4 ^ key) == 34493501) {
                    }
                }
            }
            return builderToString(sb);
        }
    }

    /**
     * Same positional transform with other constants and no key tests.
     */
    private static String decodeSimple12(String source) {
        StringBuilder sb = new StringBuilder();
        char[] charArray = source.toCharArray();
        for (int i = 0; i < charArray.length; i++) {
            int slot = i % 4;
            if (slot == 0) {
                sb.append((char) (charArray[i] ^ 0x458f6));
            } else if (slot == 1) {
                sb.append((char) (charArray[i] ^ 0x587ff2b2));
            } else if (slot != 2) {
                sb.append((char) ~charArray[i]);
            } else {
                sb.append((char) (charArray[i] ^ 0xb9014f21));
            }
        }
        return sb.toString();
    }
}
