/*
 * A base for loaders that produce a T from a content Uri. Subclasses supply load, which is given
 * the Uri and the ContentResolver, and store, which later receives the produced value. a runs
 * load, keeps the value in result and hands it to the callback; on FileNotFoundException it hands
 * the exception over instead. b later passes result to store if result is set. result is the only
 * state shared between a and b, so b does nothing unless a has succeeded first.
 */
package com.google.utils;

import android.content.ContentResolver;
import android.net.Uri;
import android.t7;
import android.util.Log;

import androidx.core.h$c;

import com.tencent.connect.PatternCodecPointCodecPropertyiltrPropertyPreFilteRectangleCodec$3;

import java.io.FileNotFoundException;
import java.io.IOException;

public abstract class UriLoader<T> implements h$c {
    private static int[] keysA = {59134155};
    private static int[] keysB = {95957500};
    private static int[] keysC = {56801182};
    private static int[] keysD = {91042327, 43017413, 77987281, 29127507};
    /**
     * Fifteen masked values; the failure path in a takes all of them, XORed with one key, as input
     * to decode.
     */
    private static short[] encoded = {3767, 1445, 26801, -9675, 3735, 1439, 26784, -9667, 3773, 1455, 26790, -9673, 3731,
            1455, 26784};
    /**
     * Null until a succeeds; b reads it and leaves it set.
     */
    public T result;
    public final ContentResolver resolver;
    public final Uri uri;

    // XORs the slice [s, e) of the encoded table with p.
    private static String decodeRange(int s, int e, int p) {
        // Each char is the short, sign-extended to int, XORed with p and then cut to 16 bits. If e
        // equals s the result is an empty string, if e is less than s the array size is negative
        // and construction throws, and if e is past encoded.length indexing throws.
        int len = e - s;
        char[] i = new char[len];
        short[] arr = encoded;
        int i1 = 0;
        while (i1 < len) {
            int c = arr[s + i1];
            int d = p;
            i[i1] = (char)(c ^ d);
            i1++;
        }
        return newString(i);
    }

    public UriLoader(ContentResolver resolver, Uri uri) {
        this.resolver = resolver;
        this.uri = uri;
    }

    public static String newString(char[] chars) {
        return new String(chars);
    }

    public static StringBuilder newBuilder() {
        return new StringBuilder();
    }

    public static char[] toCharArray(String s) {
        return s.toCharArray();
    }

    public static StringBuilder appendComplement(StringBuilder builder, char value) {
        return builder.append(value);
    }

    public static StringBuilder appendXorA(StringBuilder builder, char value) {
        return builder.append(value);
    }

    public static StringBuilder appendXorB(StringBuilder builder, char value) {
        return builder.append(value);
    }

    public static StringBuilder appendXorC(StringBuilder builder, char value) {
        return builder.append(value);
    }

    public static String buildString(StringBuilder builder) {
        return builder.toString();
    }

    public static Uri getUri(UriLoader loader) {
        return (Uri) loader.uri;
    }

    public static ContentResolver getResolver(UriLoader loader) {
        return (ContentResolver) loader.resolver;
    }

    /**
     * Calls the subclass's load; declared to throw FileNotFoundException so a can catch it.
     */
    public static Object loadResult(UriLoader loader, Uri uri, ContentResolver resolver) throws FileNotFoundException {
        return loader.load(uri, resolver);
    }

    public static void setResult(Object value, UriLoader loader) {
        loader.result = value;
    }

    public static String decodeSlice(int s, int e, int p) {
        return decodeRange(s, e, p);
    }

    public static String decodeText(String value) {
        return decode(value);
    }

    public static String internString(String value) {
        return value.intern();
    }

    /**
     * Thin wrapper over Log.isLoggable; the 3 passed from a is Log.DEBUG.
     */
    public static boolean logEnabled(String tag, int level) {
        return Log.isLoggable(tag, level);
    }

    public static Object getResult(UriLoader loader) {
        return (Object) loader.result;
    }

    /**
     * Any IOException from store passes back to b, which catches it.
     */
    public static void consumeResult(UriLoader loader, Object value) throws IOException {
        loader.store(value);
        int check = keysC[0];
    }

    // Decodes a string masked with a key that rotates every four characters.
    private static String decode(String value) {
        // The effective 16-bit masks for positions 0, 1 and 2 are 0x2b50, 0x2061 and 0x4d79, and
        // position 3 becomes 0xFFFF minus the char.
        StringBuilder builder = newBuilder();
        char[] chars = toCharArray(value);
        for (int index = 0; index < chars.length; index++) {
            switch (index % 4) {
                case 0: {
                    appendXorA(builder, (char) (chars[index] ^ 0x52b50));
                    int check = keysD[1];
                    break;
                }
                case 1: {
                    appendXorB(builder, (char) (chars[index] ^ 0x59f02061));
                    int check = keysD[2];
                    if (check >= 0 && check % (0x94c2cc ^ check) == 7650996) {}
                    break;
                }
                case 2: {
                    appendXorC(builder, (char) (chars[index] ^ 0xe4d24d79));
                    int check = keysD[3];
                    if (check >= 0) {
                        while (check % (0x92172c ^ check) <= 0) {}
                    }
                    break;
                }
                default: {
                    appendComplement(builder, (char) ~chars[index]);
                    int check = keysD[0];
                    if (check >= 0 && check % (0xd28c55 ^ check) == 91042327) {}
                    break;
                }
            }
        }
        return buildString(builder);
    }

    // Same scheme as decode, with other keys.
    private static String decodeSecond(String value) {
        // The masks are 0xd4bf, 0x2dfc and 0x34df after the char cast; this routine reads no keys.
        StringBuilder builder = new StringBuilder();
        char[] chars = value.toCharArray();
        for (int index = 0; index < chars.length; index++) {
            switch (index % 4) {
                case 0:
                    builder.append((char) (chars[index] ^ 0x3d4bf));
                    break;
                case 1:
                    builder.append((char) (chars[index] ^ 0x58542dfc));
                    break;
                case 2:
                    builder.append((char) (chars[index] ^ 0x1d5634df));
                    break;
                default:
                    builder.append((char) ~chars[index]);
                    break;
            }
        }
        return builder.toString();
    }

    /**
     * Called once per a; a FileNotFoundException is forwarded to the callback, while unchecked
     * exceptions propagate out of a.
     */
    public abstract T load(Uri uri, ContentResolver resolver) throws FileNotFoundException;

    /**
     * result is set before callback.a(obj) runs, so a b triggered from inside the callback already
     * sees the value.
     */
    @Override
    public final void a(com.taobao.accs.m_2 request, t7.a callback) {
        Object obj;
        try {
            obj = loadResult(this, getUri(this), getResolver(this));
            setResult(obj, this);
            int check = keysA[0];
            if (check >= 0) {
                while (check % (0x35cb8c5 ^ check) <= 0) {}
            }
        } catch (FileNotFoundException e) {
            // The tag comes from all 15 table entries XORed with 9643, passed through decode and
            // then interned; the isLoggable answer is computed at level 3, and the return then
            // keeps callback.a(obj) from also running.
            logEnabled(internString(decodeText(decodeSlice(0, 15, 9643))), 3);
            callback.a(e);
            return;
        }
        // Reached only when load returned normally; a null result is still delivered.
        callback.a(obj);
    }

    /**
     * Receives the value that a saved; b calls it only when that value is non-null.
     */
    public abstract void store(T obj) throws IOException;

    /**
     * An IOException from store is caught and dropped, so b never reports failure; because result
     * is not cleared, calling b twice stores the same value twice.
     */
    @Override
    public void b() {
        Object result = getResult(this);
        if (result != null) {
            try {
                consumeResult(this, result);
                int check = keysB[0];
                if (check >= 0 && check % (0x3bf6f92 ^ check) == 95957500) {}
            } catch (IOException e) {
            }
        }
    }

    /**
     * Does nothing, so calling it has no effect on result or on pending work.
     */
    @Override
    public void c() {
    }

    /**
     * Returns the LOCAL constant regardless of uri or result.
     */
    @Override
    public PatternCodecPointCodecPropertyiltrPropertyPreFilteRectangleCodec$3 d() {
        return PatternCodecPointCodecPropertyiltrPropertyPreFilteRectangleCodec$3.LOCAL;
    }
}
