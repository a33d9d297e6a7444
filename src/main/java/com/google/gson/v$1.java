/*
 * Loads one value of type T from a file in an Android asset store, hands it to a callback, and
 * keeps it so it can be released later. A subclass supplies the two abstract a methods: one opens
 * the value from the AssetManager and path held in b and a, the other releases it. The
 * callback-taking a runs the open synchronously, stores the result in c, then reports either the
 * value or the IOException. b later reads c and releases it, ignoring release failures. The static
 * helpers are one-line wrappers for field access, StringBuilder calls and string decoding used
 * along these paths.
 */
package com.google.gson;

import android.content.res.AssetManager;
import android.t7;
import android.util.Log;

import androidx.core.h$c;

import com.tencent.connect.PatternCodecPointCodecPropertyiltrPropertyPreFilteRectangleCodec$3;

import java.io.IOException;

public abstract class v$1<T> implements h$c {
    public final AssetManager b;
    public final String a;
    /**
     * Holds the last value opened successfully. It stays null until a succeeds, and it is what b
     * releases.
     */
    public T c;

    public v$1(AssetManager assetManager, String path) {
        this.b = assetManager;
        this.a = path;
    }

    // Decodes a slice of the encoded table with a single XOR key.
    private static String $(int start, int end, int key) {
        // The slice is the half-open range from start to end of the table, so end must be at least
        // start and at most 16, the table length. For example, kWp(0, 16, k) covers every entry,
        // while a negative length throws NegativeArraySizeException.
        char[] cs = new char[end - start];
        for (int j = 0; j < end - start; j++) {
            // Each short is XORed with the key and cast to char, which keeps only the low 16 bits.
            cs[j] = (char) ($[start + j] ^ key);
        }
        return kWd(cs);
    }

    public static String kWd(char[] cs) {
        return new String(cs);
    }

    public static String kWk(StringBuilder builder) {
        return builder.toString();
    }

    public static StringBuilder kWj(StringBuilder builder, char ch) {
        return builder.append(ch);
    }

    public static StringBuilder kWi(StringBuilder builder, char ch) {
        return builder.append(ch);
    }

    public static StringBuilder kWh(StringBuilder builder, char ch) {
        return builder.append(ch);
    }

    public static StringBuilder kWg(StringBuilder builder, char ch) {
        return builder.append(ch);
    }

    public static char[] kWf(String s) {
        return s.toCharArray();
    }

    public static StringBuilder kWe() {
        return new StringBuilder();
    }

    public static AssetManager kWl(v$1 loader) {
        return loader.b;
    }

    public static String kWm(v$1 loader) {
        return loader.a;
    }

    /**
     * Dispatches to the subclass's open method, and any IOException it throws passes straight
     * through to the caller.
     */
    public static Object kWn(v$1 loader, AssetManager assets, String path) throws IOException {
        return loader.a(assets, path);
    }

    /**
     * Assigns through the raw type, so no type check happens here; the value must be what the
     * subclass's open method produced.
     */
    public static void kWo(Object value, v$1 loader) {
        loader.c = value;
    }

    private static int[] mlX = {81599820};
    private static short[] $ = {-16663, 22715, 26516, -8472, -16676, 22680, 26502, -8455, -16704, 22670, 26498, -8455,
            -16693, 22688, 26498, -8449};

    public static String kWp(int start, int end, int key) {
        return $(start, end, key);
    }

    // XOR-decodes an obfuscated string, the key chosen by character position.
    private static String oY(String s) {
        // Position i picks the transform from i % 4: indexes 0, 1 and 2 XOR with their own key,
        // and index 3 flips every bit. For i = 6, 6 % 4 = 2, so the third key applies, and because
        // the result is cast to char only its low 16 bits, 0x4695, matter.
        StringBuilder builder = kWe();
        char[] cs = kWf(s);
        for (int i = 0; i < cs.length; i++) {
            switch (i % 4) {
                case 0:
                    {
                        kWh(builder, (char) (cs[i] ^ 0x49fda));
                        int key = mlW[1];
                        if (key >= 0 && key % (0x4c84b40 ^ key) == 28592411) {}
                        break;
                    }
                case 1:
                    {
                        kWi(builder, (char) (cs[i] ^ 0x59c379ba));
                        int key = mlW[2];
                        if (key >= 0) {
                            int check;
                            do {
                                check = key % (0x38ef0dc ^ key);
                                key = 20540030;
                            } while (check != 20540030);
                        }
                        break;
                    }
                case 2:
                    {
                        kWj(builder, (char) (cs[i] ^ 0x468d4695));
                        int key = mlW[3];
                        if (key >= 0) {
                            int check;
                            do {
                                check = key & (0x140923c ^ key);
                                key = 37503363;
                            } while (check != 37503363);
                        }
                        break;
                    }
                default:
                    {
                        kWg(builder, (char) ~cs[i]);
                        int key = mlW[0];
                        if (key >= 0) {
                            while ((key & (0x32319b2 ^ key)) <= 0) {}
                        }
                        break;
                    }
            }
        }
        return kWk(builder);
    }

    private static int[] mlW = {47545218, 28592411, 20540030, 41701763};

    public static String kWq(String s) {
        return oY(s);
    }

    // XOR-decodes an obfuscated string, the key chosen by character position.
    private static String pc(String s) {
        // Same position rule as oY with different keys and no extra checks; index 1 uses
        // 0x580e4286, of which the char cast keeps 0x4286.
        StringBuilder builder = new StringBuilder();
        char[] cs = s.toCharArray();
        for (int i = 0; i < cs.length; i++) {
            switch (i % 4) {
                case 0:
                    {
                        builder.append((char) (cs[i] ^ 0x3176c));
                        break;
                    }
                case 1:
                    {
                        builder.append((char) (cs[i] ^ 0x580e4286));
                        break;
                    }
                case 2:
                    {
                        builder.append((char) (cs[i] ^ 0xe8af077c));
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

    private static int[] mlV = {23080714};

    /**
     * Hands the value to the subclass's release method, and an IOException from it propagates to
     * b, which swallows it.
     */
    public static void kWu(v$1 loader, Object value) throws IOException {
        loader.a(value);
        int key = mlV[0];
        if (key >= 0) {
            int check;
            do {
                check = key & (0x3902cdd ^ key);
                key = 6292226;
            } while (check != 6292226);
            return;
        }
    }

    /**
     * Opens the value; it is called only through kWn from a, and its result becomes c.
     */
    public abstract T a(AssetManager assetManager, String path) throws IOException;

    /**
     * Releases a value returned by the open method, and is called from b through kWu only when c
     * is non-null.
     */
    public abstract void a(T data) throws IOException;

    public static String kWr(String s) {
        return s.intern();
    }

    public static boolean kWs(String tag, int level) {
        return Log.isLoggable(tag, level);
    }

    public static Object kWt(v$1 loader) {
        return loader.c;
    }

    private static int[] mlY = {39107109};

    @Override
    public void b() {
        // c is null when a has not run or its open failed, so there is nothing to release.
        Object data = kWt(this);
        if (data == null) {
            return;
        }
        try {
            kWu(this, data);
            int key = mlY[0];
            if (key >= 0) {
                int check;
                do {
                    check = key & (0x2e113ef ^ key);
                    key = 1353728;
                } while (check != 1353728);
                return;
            }
        } catch (IOException e) {
            // Failures while releasing the data are ignored.
        }
    }

    @Override
    public void a(com.taobao.accs.m_2 request, t7.a callback) {
        Object data;
        try {
            // Opens synchronously on the caller's thread, using the asset store and path given at
            // construction.
            data = kWn(this, kWl(this), kWm(this));
            // Stores the value before calling back, so that b can release it later whatever the
            // callback does with it.
            kWo(data, this);
            int key = mlX[0];
        } catch (IOException e) {
            // The 16-entry table is decoded, passed through oY and interned to form a log tag,
            // which is then checked at level 3, Log.DEBUG.
            kWs(kWr(kWq(kWp(0, 16, 8562))), 3);
            // The failure goes to the callback and the method returns, so c keeps whatever it held
            // before.
            callback.a(e);
            return;
        }
        // On success the callback gets the same object now held in c.
        callback.a(data);
    }

    /**
     * There is nothing to stop here: a finishes its work before returning and starts no background
     * task.
     */
    @Override
    public void c() {
    }

    /**
     * Reports the LOCAL constant as the source of the data, since the data comes from an
     * AssetManager.
     */
    @Override
    public PatternCodecPointCodecPropertyiltrPropertyPreFilteRectangleCodec$3 d() {
        return PatternCodecPointCodecPropertyiltrPropertyPreFilteRectangleCodec$3.LOCAL;
    }
}
