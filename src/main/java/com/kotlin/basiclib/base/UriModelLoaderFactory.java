/*
 * Loader factory like `ContentUriModelLoader`, except that its fetcher is a `UriFileLoader` built
 * from the stored resolver and the Uri. `a(R$attr)` returns a `SchemeCheckingLoader` around this
 * object. That loader screens each Uri's scheme and then calls `a(Uri)` to get the fetcher. The
 * two rotating string decoders follow the same pattern as in the sibling classes, with different
 * constants.
 */
package com.kotlin.basiclib.base;

import android.content.ContentResolver;
import android.gb;
import android.net.Uri;

import androidx.core.h$c;

import com.huawei.android.hms.pps.R$attr;
import com.kotlin.basiclib.user.UriFileLoader;
import com.xiaomi.push.R;

/***
 * 构建UriFileLoader
 */
public class UriModelLoaderFactory implements R, gb.c {
    /**
     * Read only by `decodeFirst`'s per-position checks, which run after each char is appended and
     * do not change the output.
     */
    private static int[] decodeKeys = new int[]{20630135, 58751369, 82761998, 34725857};
    /**
     * Set once at construction; every `UriFileLoader` made by `a(Uri)` receives this same
     * resolver.
     */
    public final ContentResolver resolver;

    public UriModelLoaderFactory(ContentResolver resolver) {
        this.resolver = resolver;
    }

    /**
     * `multiFactory` is unused. Each call wraps this object in a new `SchemeCheckingLoader`, so
     * scheme filtering comes before any call to `a(Uri)`.
     */
    @Override
    public com.google.android.h_2 a(R$attr multiFactory) {
        return newSchemeLoader(this);
    }

    /**
     * Builds a new fetcher for each call without checking the scheme itself; the wrapping loader
     * does that check.
     */
    @Override
    public h$c a(Uri data) {
        return new UriFileLoader(getResolver(this), data);
    }

    // 按下标轮换异或解码字符串
    private static String decodeFirst(String encoded) {
        // The output has the same length as the input. Positions 0, 1 and 2 of each group of four
        // are XORed with their constants, and position 3 is complemented.
        StringBuilder decoded = newBuilder();
        char[] arr = toCharArray(encoded);
        for (int i = 0; i < arr.length; i++) {
            switch (i % 4) {
                case 0:
                    decoded = appendPlain(decoded, (char) (arr[i] ^ 0x55a14));
                    int key = decodeKeys[1];
                    // Loops until the remainder of `key` modulo `key ^ 0x73490a` is positive;
                    // `key` does not change inside the loop.
                    if (key >= 0) {
                        while (true) {
                            if ((key % (key ^ 0x73490a)) <= 0) {
                                continue;
                            }
                            break;
                        }
                    }
                    break;
                case 1:
                    decoded = appendXorA(decoded, (char) (arr[i] ^ 0x5a08ac25));
                    key = decodeKeys[2];
                    if (key >= 0) {
                        int remainder;
                        // The first pass uses `decodeKeys[2]`, after which `key` is fixed at the
                        // value the loop compares against. This runs only after the char has been
                        // appended.
                        do {
                            remainder = (key % (key ^ 0x4835344));
                            key = 3794912;
                        } while (remainder != 3794912);
                    }
                    break;
                case 2:
                    decoded = appendXorB(decoded, (char) (arr[i] ^ 0x9ebb839d));
                    key = decodeKeys[3];
                    if (key >= 0) {
                        int remainder;
                        do {
                            remainder = (key % (key ^ 0x349301d));
                            key = 12120037;
                        } while (remainder != 12120037);
                    }
                    break;
                default:
                    decoded = appendComplement(decoded, (char) (~arr[i]));
                    key = decodeKeys[0];
                    // The same kind of check as the one above, using `decodeKeys[0]` and a
                    // different XOR constant. The output string does not depend on it.
                    if (key >= 0) {
                        int remainder;
                        do {
                            remainder = (key % (key ^ 0x2dc953a));
                            key = 20630135;
                        } while (remainder != 20630135);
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
     * A static accessor for the constructor's resolver, which `a(Uri)` passes to `UriFileLoader`.
     */
    public static ContentResolver getResolver(UriModelLoaderFactory factory) {
        return factory.resolver;
    }

    public static SchemeCheckingLoader newSchemeLoader(gb.c loader) {
        return new SchemeCheckingLoader<>(loader);
    }

    /**
     * Applies the same four-position XOR and complement pattern as `decodeFirst`, with other
     * constants and no key checks.
     */
    private static String decodeSecond(String str) {
        StringBuilder sb = new StringBuilder();
        char[] arr = str.toCharArray();
        for (int i = 0; i < arr.length; i++) {
            switch (i % 4) {
                case 0:
                    sb.append((char) (arr[i] ^ 0x32fca));
                    break;
                case 1:
                    sb.append((char) (arr[i] ^ 0x581104bc));
                    break;
                case 2:
                    sb.append((char) (arr[i] ^ 0xec068241));
                    break;
                default:
                    sb.append((char) (~arr[i]));
                    break;
            }
        }
        return sb.toString();
    }
}
