/*
 * Opens a content URI as an AssetFileDescriptor in load and closes it in store, overriding the
 * superclass's hooks. load obtains its open-mode string and its error text at runtime by reading
 * encodedTable through decodeRange, then decodeText, then intern. A null descriptor becomes a
 * FileNotFoundException whose message ends with the URI. The many static helpers are one-line
 * wrappers around StringBuilder, String and ContentResolver calls. The guard arrays are read by
 * guard checks and never written in this class.
 */
package com.taobao.accs;

import android.content.ContentResolver;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;

import java.io.FileNotFoundException;
import java.io.IOException;

public final class AssetFileLoader extends com.google.utils.UriLoader {
    /**
     * Read by closeDescriptor, load, store and decodeText respectively; no code in this class
     * writes them.
     */
    private static int[] dispatchGuard = {24013004};
    private static int[] openGuards = {31042426, 49230127};
    private static int[] closeGuard = {35639906};
    private static int[] decodeGuards = {87503410, 86397675, 5158552, 41425907};
    /**
     * All 29 entries are consumed by load: index 0 alone as one slice and indices 1 through 28 as
     * a second slice.
     */
    private static short[] encodedTable = {-15895, -3455, -20823, 22746, -8765, -3453, -20827, 22725, -8763, -3403, -20823, 22726, -8750, -3416, -20814, 22678, -8753, -3404, -20768, 22744, -8749, -3413, -20820, 22678, -8768, -3416, -20814, 22668, -8826};

    // Decodes encodedTable[start..end) by XOR with key.
    private static String decodeRange(int start, int end, int key) {
        // Requires start <= end <= encodedTable.length; end below start throws
        // NegativeArraySizeException. The short is widened to int, XORed with the key, then cut to
        // its low 16 bits by the char cast. For (1, 29) the result has 28 chars.
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (encodedTable[start + i] ^ key);
        }
        return charsToString(chars);
    }

    /**
     * Both arguments go to the superclass; this class keeps no instance state of its own.
     */
    public AssetFileLoader(ContentResolver resolver, Uri uri) {
        super(resolver, uri);
    }

    public static String charsToString(char[] chars) {
        return new String(chars);
    }

    public static StringBuilder newStringBuilder() {
        return new StringBuilder();
    }

    public static char[] toCharArray(String value) {
        return value.toCharArray();
    }

    /**
     * Despite their differing names, the four append helpers add the char unchanged; each caller
     * applies the mask before the call.
     */
    public static StringBuilder appendComplement(StringBuilder builder, char value) {
        return builder.append(value);
    }

    public static StringBuilder appendPlain(StringBuilder builder, char value) {
        return builder.append(value);
    }

    public static StringBuilder appendMasked(StringBuilder builder, char value) {
        return builder.append(value);
    }

    public static StringBuilder appendMaskedHigh(StringBuilder builder, char value) {
        return builder.append(value);
    }

    public static String buildString(StringBuilder builder) {
        return builder.toString();
    }

    /**
     * decodeSlice and decodeSpan both forward to decodeRange, just as decodeName and decodeTag
     * both forward to decodeText.
     */
    public static String decodeSlice(int start, int end, int key) {
        return decodeRange(start, end, key);
    }

    public static String decodeName(String value) {
        return decodeText(value);
    }

    /**
     * Returns the pooled canonical instance, so equal decoded strings share one object.
     */
    public static String internValue(String value) {
        return value.intern();
    }

    /**
     * load still handles a null return from this call, besides the FileNotFoundException it
     * declares.
     */
    public static AssetFileDescriptor openDescriptor(ContentResolver resolver, Uri uri, String mode) throws FileNotFoundException {
        return resolver.openAssetFileDescriptor(uri, mode);
    }

    public static StringBuilder newStringBuilderAlt() {
        return new StringBuilder();
    }

    public static String decodeSpan(int start, int end, int key) {
        return decodeRange(start, end, key);
    }

    public static String decodeTag(String value) {
        return decodeText(value);
    }

    public static String internKey(String value) {
        return value.intern();
    }

    public static StringBuilder appendText(StringBuilder builder, String value) {
        return builder.append(value);
    }

    public static StringBuilder appendObject(StringBuilder builder, Object value) {
        return builder.append(value);
    }

    public static String buildStringAlt(StringBuilder builder) {
        return builder.toString();
    }

    /**
     * The descriptor is closed before the guard runs, so an IOException from close leaves the
     * method without touching dispatchGuard.
     */
    public static void closeDescriptor(AssetFileDescriptor descriptor) throws IOException {
        descriptor.close();
        int guard = dispatchGuard[0];
        if (guard >= 0) {
            // Guard loop; ends once the fixed value is reached.
            int remainder;
            do {
                remainder = guard % (0x366a42 ^ guard);
                guard = 1467966;
            } while (remainder != 1467966);
        }
    }

    /**
     * The mask for each char depends on its index mod 4. Indexes 0 to 2 use XOR with an int
     * constant, of which only the low 16 bits survive the char cast. Index 3 uses bitwise
     * complement. For example, a 6-char input uses cases 0,1,2,3,0,1. An empty input returns ""
     * without entering the switch.
     */
    public static String decodeText(String input) {
        int guard;
        retrySeed:
        while (true) {
            StringBuilder sb = newStringBuilder();
            char[] chars = toCharArray(input);
            for (int i = 0; i < chars.length; i++) {
                switch (i % 4) {
                    case 0:
                        appendPlain(sb, (char) (chars[i] ^ 0x4d09e));
                        guard = decodeGuards[1];
                        // Jumping to retrySeed discards the builder and decodes again from index
                        // 0, so the output depends only on input.
                        if (guard >= 0 && guard % (0x52f687d ^ guard) == 0) {
                            continue retrySeed;
                        }
                        break;
                    case 1:
                        appendMasked(sb, (char) (chars[i] ^ 0x59d28c99));
                        guard = decodeGuards[2];
                        if (guard >= 0 && guard % (0x39cac4c ^ guard) == 5158552) {
                        }
                        break;
                    case 2:
                        appendMaskedHigh(sb, (char) (chars[i] ^ 0x7b647aef));
                        guard = decodeGuards[3];
                        if (guard >= 0) {
                            do {
                            } while ((guard & (0x3c6d805 ^ guard)) <= 0);
                        }
                        break;
                    default:
                        appendComplement(sb, (char) ~chars[i]);
                        guard = decodeGuards[0];
                        if (guard >= 0) {
                            int remainder;
                            do {
                                remainder = guard % (0x412a564 ^ guard);
                                guard = 10540250;
                            } while (remainder != 10540250);
                        }
                        break;
                }
            }
            // Reached only after a pass over all chars finishes with no restart.
            return buildString(sb);
        }
    }

    /**
     * Declares AssetFileDescriptor as the type this loader produces, matching what load returns.
     */
    @Override
    public Class<AssetFileDescriptor> a() {
        return AssetFileDescriptor.class;
    }

    @Override
    public Object load(Uri uri, ContentResolver resolver) throws FileNotFoundException {
        // The mode is the single char at index 0, decoded twice: first with key 4357, then by the
        // position masks. Any descriptor returned is passed back unchanged, and the caller owns it
        // until store closes it.
        AssetFileDescriptor afd = openDescriptor(resolver, uri, internValue(decodeName(decodeSlice(0, 1, 4357))));
        if (afd != null) {
            return afd;
        }
        // The message is the 28-char decoded text followed by the URI. append(Object) writes
        // "null" when uri is null.
        StringBuilder sb = newStringBuilderAlt();
        appendText(sb, internKey(decodeTag(decodeSpan(1, 29, 8793))));
        int guard = openGuards[0];
        if (guard >= 0) {
            while (guard % (0x42fe0a4 ^ guard) <= 0) {
            }
        }
        appendObject(sb, uri);
        int nextGuard = openGuards[1];
        throw new FileNotFoundException(buildStringAlt(sb));
    }

    @Override
    public void store(Object value) throws IOException {
        // value must be an AssetFileDescriptor, or the cast throws ClassCastException before
        // anything is closed.
        do {
            closeDescriptor((AssetFileDescriptor) value);
        } while (closeGuard[0] >= 0 && closeGuard[0] % (0x4fcd387 ^ closeGuard[0]) == 0);
    }
}
