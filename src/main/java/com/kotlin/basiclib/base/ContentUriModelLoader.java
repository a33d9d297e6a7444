/*
 * Loader factory backed by a `ContentResolver`. `a(R$attr)` wraps this object in a
 * `SchemeCheckingLoader`, which accepts a Uri only if its scheme is in a fixed set. For accepted
 * Uris it calls back `a(Uri)`, which builds a fetcher from the stored resolver and that Uri. The
 * class also carries two rotating string decoders like those in its sibling classes.
 */
package com.kotlin.basiclib.base;

import android.content.ContentResolver;
import android.gb;
import android.net.Uri;

import androidx.core.h$c;

import com.huawei.android.hms.pps.R$attr;
import com.tencent.connect.PatternCodecPointCodecPropertyiltrPropertyPreFilteRectangleCodec$4;
import com.xiaomi.push.R;

/***
 * 构建URI加载器
 */
public class ContentUriModelLoader implements R, gb.c{
    /**
     * Read only in `decodeFirst` after each append, inside conditions that leave the decoded text
     * unchanged.
     */
    private static int[] decodeKeys = new int[]{18412317, 11110719, 47777991, 63163195};
    /**
     * Set once in the constructor and handed to every fetcher this object creates, so all loads
     * share one resolver.
     */
    public final ContentResolver resolver;

    public ContentUriModelLoader(ContentResolver resolver) {
        this.resolver = resolver;
    }

    /**
     * Ignores `multiFactory` and returns a new scheme-checking wrapper on each call. The wrapper
     * calls back into this object for the actual fetcher.
     */
    @Override
    public com.google.android.h_2 a(R$attr multiFactory) {
        return newSchemeLoader(this);
    }

    /**
     * Creates a new fetcher for each Uri and does no scheme check itself. The filtering happens in
     * the `SchemeCheckingLoader` that wraps this object.
     */
    @Override
    public h$c a(Uri uri) {
        return new PatternCodecPointCodecPropertyiltrPropertyPreFilteRectangleCodec$4(getResolver(this), uri);
    }

    // 按下标轮换异或解码字符串
    private static String decodeFirst(String encoded) {
        // One char comes out per input char. Positions 0 to 2 of each group of four are XORed with
        // their own constants, and position 3 is complemented.
        StringBuilder decoded = newBuilder();
        char[] arr = toCharArray(encoded);
        for (int i = 0; i < arr.length; i++) {
            switch (i % 4) {
                case 0:
                    decoded = appendPlain(decoded, (char) (arr[i] ^ 0x3b583));
                    int key = decodeKeys[1];
                    break;
                case 1:
                    decoded = appendXorA(decoded, (char) (arr[i] ^ 0x5846ff3d));
                    key = decodeKeys[2];
                    if (key >= 0 && key % (key ^ 0x45186dc) == 47777991) {
                    }
                    break;
                case 2:
                    decoded = appendXorB(decoded, (char) (arr[i] ^ 0xe2798c4));
                    key = decodeKeys[3];
                    // On the first pass `remainder` comes from `decodeKeys[3]`, after which `key`
                    // is set to a fixed value. The loop ends when a remainder equals that value,
                    // and the appended char is already in place either way.
                    if (key >= 0) {
                        int remainder;
                        do {
                            remainder = (key % (key ^ 0x3f5d7f9));
                            key = 2875993;
                        } while (remainder != 2875993);
                    }
                    break;
                default:
                    decoded = appendComplement(decoded, (char) (~arr[i]));
                    key = decodeKeys[0];
                    if (key >= 0 && key % (key ^ 0x30624f) == 18412317) {
                    }
                    break;
            }
        }
        return toText(decoded);
    }

    public static StringBuilder newBuilder() {
        return new StringBuilder();
    }

    public static char[] toCharArray(String text) {
        return text.toCharArray();
    }

    public static StringBuilder appendComplement(StringBuilder builder, char ch) {
        return builder.append(ch);
    }

    public static StringBuilder appendPlain(StringBuilder builder, char ch) {
        return builder.append(ch);
    }

    public static StringBuilder appendXorA(StringBuilder builder, char ch) {
        return builder.append(ch);
    }

    public static StringBuilder appendXorB(StringBuilder builder, char ch) {
        return builder.append(ch);
    }

    public static String toText(StringBuilder builder) {
        return builder.toString();
    }

    /**
     * A static accessor for the constructor's resolver, which `a(Uri)` uses.
     */
    public static ContentResolver getResolver(ContentUriModelLoader loader) {
        return loader.resolver;
    }

    public static SchemeCheckingLoader newSchemeLoader(gb.c loader) {
        return new SchemeCheckingLoader<>(loader);
    }

    /**
     * Applies the same four-position rotation as `decodeFirst`, with its own XOR constants and
     * without the key checks.
     */
    private static String decodeSecond(String str) {
        StringBuilder sb = new StringBuilder();
        char[] arr = str.toCharArray();
        for (int i = 0; i < arr.length; i++) {
            switch (i % 4) {
                case 0:
                    sb.append((char) (arr[i] ^ 0x3b424));
                    break;
                case 1:
                    sb.append((char) (arr[i] ^ 0x5846a489));
                    break;
                case 2:
                    sb.append((char) (arr[i] ^ 0xe0a04e5));
                    break;
                default:
                    sb.append((char) (~arr[i]));
                    break;
            }
        }
        return sb.toString();
    }
}
