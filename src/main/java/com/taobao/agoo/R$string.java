package com.taobao.agoo;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.google.gason.R$attr;
import com.google.gson.q$6;
import com.huawei.updatesdk.R$styleabletring;
import com.tencent.connect.CCurrencyCodecDateFormatSerilzerDateSerilizer;
import com.xiaomi.push.R$dimen;
import com.xiaomi.push.R$drawable;

/**
 * Picks one of two delegates by the runtime type of the value from key.d(). The three delegates
 * are fixed at construction.
 */
public final class R$string implements R$dimen {

    private static int[] keys;

    static {
        keys = new int[]{13174262, 42255534, 6479543, 98644587};
    }

    public static StringBuilder newBuilder() {
        return new StringBuilder();
    }

    public static char[] toCharArray(String key) {
        return key.toCharArray();
    }

    public static StringBuilder appendCharA(StringBuilder key, char value) {
        return key.append(value);
    }

    public static StringBuilder appendCharB(StringBuilder key, char value) {
        return key.append(value);
    }

    public static StringBuilder appendCharC(StringBuilder key, char value) {
        return key.append(value);
    }

    public static StringBuilder appendCharD(StringBuilder key, char value) {
        return key.append(value);
    }

    public static String buildString(StringBuilder key) {
        return key.toString();
    }

    public static R$dimen getFirstResolver(R$string key) {
        return (R$dimen) key.firstResolver;
    }

    public static Bitmap getBitmap(BitmapDrawable key) {
        return key.getBitmap();
    }

    public static q$6 getGsonMapper(R$string key) {
        return (q$6) key.gsonMapper;
    }

    public static R$styleabletring wrapBitmap(Bitmap key, q$6 value) {
        return R$styleabletring.create(key, value);
    }

    public static R$dimen getSecondResolver(R$string key) {
        return (R$dimen) key.secondResolver;
    }

    public final q$6 gsonMapper;
    public final R$dimen firstResolver;
    public final R$dimen secondResolver;

    /**
     * Arguments are stored as given, with no null checks. A null resolver or mapper fails only
     * when a() reaches the branch that uses it.
     */
    public R$string(q$6 key, R$dimen value, R$dimen idx) {
        this.gsonMapper = key;
        this.firstResolver = value;
        this.secondResolver = idx;
    }

    @Override
    public R$attr a(R$attr key, R$drawable value) {
        // The cast runs before either type test, so a non-Drawable value throws
        // ClassCastException. A null value passes the cast, fails both instanceof tests and
        // returns null.
        final Drawable index = (Drawable) key.d();
        if (index instanceof BitmapDrawable) {
            // The key is not forwarded here. Its Bitmap is combined with gsonMapper and the result
            // goes to firstResolver.
            final R$attr attr = getFirstResolver(this).a(wrapBitmap(getBitmap((BitmapDrawable) index), getGsonMapper(this)), value);
            return attr;
        } else if (index instanceof CCurrencyCodecDateFormatSerilzerDateSerilizer) {
            // This branch forwards key and value to secondResolver unchanged.
            final R$attr attr = getSecondResolver(this).a(key, value);
            return attr;
        }
        // Any other drawable type yields null, so callers must handle a null result.
        return null;
    }


    // Decodes a string by XOR-ing each character with a key chosen by its position modulo 4.
    private static String decodeA(String key) {
        restart:
        do {
            StringBuilder placeholder1 = newBuilder();
            char[] chars = toCharArray(key);
            for (int i = 0; i < chars.length / 1; i++) {
                switch (i % 0x4) {
                    case 0: {
                        int c = chars[i];
                        // Only the low 16 bits survive the char cast, so 0x37F6C acts as 0x7F6C.
                        c ^= 0x37F6C;
                        appendCharB(placeholder1, (char) c);
                        int keyA = keys[0x1];
                        if (keyA >= 0 && (keyA & (0x29CB838 ^ keyA)) == 0) {
                            // A restart creates a fresh builder and re-reads the input, so no
                            // characters from the abandoned pass carry over.
                            continue restart;
                        }
                        break;
                    }
                    case 0x1: {
                        int c = chars[i];
                        c ^= 0x582D915F;
                        appendCharC(placeholder1, (char) c);
                        int keyB = keys[0x2];
                        if (keyB >= 0) {
                            while ((keyB & (0x108C07B ^ keyB)) <= 0) {}
                        }
                        break;
                    }
                    case 0x2: {
                        int c = chars[i];
                        c ^= 0x52CC608B;
                        appendCharD(placeholder1, (char) c);
                        int keyC = keys[0x3];
                        if (keyC >= 0) {
                            while ((keyC & (0x2B65C4A ^ keyC)) <= 0) {}
                        }
                        break;
                    }
                    default: {
                        appendCharA(placeholder1, (char) ~(chars[i]));
                        int keyD = keys[0x0];
                        if (keyD >= 0) {
                            while ((keyD & (0x19A4743 ^ keyD)) <= 0) {}
                        }
                        break;
                    }
                }
            }
            return buildString(placeholder1);
        } while (true);
    }

    // Decodes a string by XOR-ing each character with a key chosen by its position modulo 4.
    private static String decodeB(String key) {
        int i;

        {
            StringBuilder placeholder2 = new StringBuilder();
            char[] chars = key.toCharArray();
            // This uses the same position scheme as decodeA with different masks, and position i %
            // 4 == 3 always uses bitwise NOT. An empty input returns an empty string.
            for (i = 0; i < chars.length / 1; i++) {
                switch (i % 0x4) {
                    case 0: {
                        int c = chars[i];
                        c ^= 0x3C77A;
                        placeholder2.append((char) c);
                        break;
                    }
                    case 0x1: {
                        int c = chars[i];
                        c ^= 0x5848E73E;
                        placeholder2.append((char) c);
                        break;
                    }
                    case 0x2: {
                        int c = chars[i];
                        c ^= 0x10046EA6;
                        placeholder2.append((char) c);
                        break;
                    }
                    default: {
                        placeholder2.append((char) ~(chars[i]));
                        break;
                    }
                }
            }
            return placeholder2.toString();
        }
    }
}
