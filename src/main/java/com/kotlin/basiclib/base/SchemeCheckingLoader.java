/*
 * Wraps an inner loader so it only takes Uris whose scheme is in `SUPPORTED_SCHEMES`. The three
 * schemes are decoded once, at class load, from slices of `encodedStrings`. Each slice is first
 * XORed with its mask and then run through the rotating `decodeFirst`. For an accepted Uri, the
 * load-data method pairs a key that wraps the Uri with the fetcher from `modelLoader.a(uri)`.
 */
package com.kotlin.basiclib.base;

import android.gb;
import android.net.Uri;
import android.xa;

import com.google.android.R$layout;
import com.xiaomi.push.R$drawable;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/***
 * scheme 检查
 */
public class SchemeCheckingLoader<Data> implements com.google.android.h_2 {
    /**
     * Read only inside `decodeFirst`'s loop conditions after each append; they do not change the
     * decoded schemes.
     */
    private static int[] decodeKeys = {3475479, 60514885, 14532569, 70084841};
    /**
     * Three slices are decoded from here: elements 0 to 4 with mask 122, 4 to 20 with mask 7604,
     * and 20 to 27 with mask 2841.
     */
    private static short[] encodedStrings = {-542, 23445, 28212, -32, -8149, 18012, 29682, -7623, -8155, 18011, 29682,
            -7579, -8136, 18007, 29669, -7644, -8129, 17984, 29685, -7634, -2428, 20720, 25941, -2926, -2430, 20721, 25935};
    /**
     * Built once during class initialisation. The `HashSet` drops duplicates, and the unmodifiable
     * view makes `add` or `remove` throw `UnsupportedOperationException`. Lookups compare exact
     * strings, so they are case-sensitive.
     */
    public static final Set<String> SUPPORTED_SCHEMES =
            unmodifiableOf(new HashSet<>(asListOf(new String[]{
                    internA(decodeRangeA(decodeSegment1(0, 4, 122))),
                    internB(decodeRangeB(decodeSegment2(4, 20, 7604))),
                    internC(decodeRangeC(decodeSegment3(20, 27, 2841)))})));
    /**
     * This is the inner factory's callback; it turns an accepted Uri into a fetcher. It is final,
     * fixed at construction.
     */
    public final gb.c modelLoader;

    /**
     * Returns `to - from` chars, each an array element XORed with `mask`. For example, `(4, 20,
     * 7604)` yields 16 chars, which then go to `decodeFirst`.
     */
    private static String decodeSlice(int from, int to, int mask) {
        char[] out = new char[to - from];
        for (int i = 0; i < to - from; i++) {
            out[i] = (char) (encodedStrings[from + i] ^ mask);
        }
        return charsToString(out);
    }

    public SchemeCheckingLoader(gb.c modelLoader) {
        this.modelLoader = modelLoader;
    }

    // 以Uri为键构建加载数据
    @Override
    public xa.a a(Object model, int width, int height, R$drawable
            options) {
        // A model that is not a `Uri` throws `ClassCastException` here. `width`, `height` and
        // `options` play no part in the result.
        Uri uri = (Uri) model;
        // The Uri itself is the cache key, so two requests with equal Uris share a key whatever
        // size they ask for.
        return new xa.a<>(wrapKey(uri), getModelLoader(this).a(uri));
    }

    // 判断Uri的scheme是否受支持
    @Override
    public boolean a(Object model) {
        // A Uri with no scheme (a relative Uri) gives `null`, which the set does not contain, so
        // the check returns false.
        Uri uri = (Uri) model;
        return SUPPORTED_SCHEMES.contains(getScheme(uri));
    }

    public static String decodeSegment1(int from, int to, int mask) {
        return decodeSlice(from, to, mask);
    }

    public static String decodeRangeA(String encoded) {
        return decodeFirst(encoded);
    }

    // 按下标轮换异或解码字符串
    private static String decodeFirst(String encoded) {
        // Each input char gives one output char. The index modulo 4 picks one of three XOR
        // constants or, for position 3, the bitwise complement.
        StringBuilder out = newBuilder();
        char[] in = toCharArray(encoded);
        for (int i = 0; i < in.length; i++) {
            switch (i % 4) {
                case 0:
                    out = appendChar1(out, (char) (in[i] ^ 0x3fdfe));
                    int key = decodeKeys[1];
                    if (key >= 0) {
                        int masked;
                        // The first pass masks `decodeKeys[1]`, after which `key` is fixed at the
                        // value the loop compares against. The char has already been appended
                        // before this loop.
                        do {
                            masked = (key & (key ^ 0x5c90547));
                            key = 34759168;
                        } while (masked != 34759168);
                    }
                    break;
                case 1:
                    out = appendChar2(out, (char) (in[i] ^ 0x58625b86));
                    key = decodeKeys[2];
                    if (key >= 0) {
                        while (true) {
                            if ((key % (key ^ 0x4bbd0c8)) <= 0) {
                                continue;
                            }
                            break;
                        }
                    }
                    break;
                case 2:
                    out = appendChar3(out, (char) (in[i] ^ 0x50b16e22));
                    key = decodeKeys[3];
                    if (key >= 0) {
                        while (true) {
                            if ((key & (key ^ 0x291fe6b)) <= 0) {
                                continue;
                            }
                            break;
                        }
                    }
                    break;
                default:
                    out = appendChar4(out, (char) (~in[i]));
                    key = decodeKeys[0];
                    break;
            }
        }
        return toText(out);
    }

    public static String decodeSegment2(int from, int to, int mask) {
        return decodeSlice(from, to, mask);
    }

    public static String decodeRangeB(String str) {
        return decodeFirst(str);
    }

    private static String decodeSecond(String str) {
        StringBuilder sb = new StringBuilder();
        char[] arr = str.toCharArray();
        for (int i = 0; i < arr.length; i++) {
            switch (i % 4) {
                case 0:
                    sb.append((char) (arr[i] ^ 0x412aa));
                    break;
                case 1:
                    sb.append((char) (arr[i] ^ 0x5864ac87));
                    break;
                case 2:
                    sb.append((char) (arr[i] ^ 0x52ad9da0));
                    break;
                default:
                    sb.append((char) (~arr[i]));
                    break;
            }
        }
        return sb.toString();
    }

    public static String decodeSegment3(int from, int to, int mask) {
        return decodeSlice(from, to, mask);
    }

    public static String decodeRangeC(String encoded) {
        return decodeFirst(encoded);
    }

    public static String internA(String str) {
        return str.intern();
    }

    public static String internB(String str) {
        return str.intern();
    }

    public static String internC(String str) {
        return str.intern();
    }

    /**
     * Returns a fixed-size list view of the array, which is used only to fill the `HashSet` above.
     */
    public static List asListOf(Object[] array) {
        return Arrays.asList(array);
    }

    /**
     * `contains` passes through to the wrapped set, while calls that would change it throw.
     */
    public static Set unmodifiableOf(Set set) {
        return Collections.unmodifiableSet(set);
    }

    public static StringBuilder newBuilder() {
        return new StringBuilder();
    }

    public static char[] toCharArray(String str) {
        return str.toCharArray();
    }

    public static StringBuilder appendChar1(StringBuilder builder, char ch) {
        return builder.append(ch);
    }

    public static StringBuilder appendChar2(StringBuilder builder, char ch) {
        return builder.append(ch);
    }

    public static StringBuilder appendChar3(StringBuilder builder, char ch) {
        return builder.append(ch);
    }

    public static StringBuilder appendChar4(StringBuilder builder, char ch) {
        return builder.append(ch);
    }

    public static String toText(StringBuilder builder) {
        return builder.toString();
    }

    /**
     * Wraps any object as a key, here always the Uri from the load-data method.
     */
    public static R$layout wrapKey(Object model) {
        return new R$layout(model);
    }

    public static gb.c getModelLoader(SchemeCheckingLoader loader) {
        return loader.modelLoader;
    }

    /**
     * Android returns `null` for a relative Uri; the support check relies on that `null` not being
     * in the set.
     */
    public static String getScheme(Uri uri) {
        return uri.getScheme();
    }

    public static String charsToString(char[] chars) {
        return new String(chars);
    }
}
