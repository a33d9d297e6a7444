/*
 * Opens a content Uri as a ParcelFileDescriptor for the loader base class w, and closes it again
 * afterwards. a(Uri, ContentResolver) asks the resolver for an AssetFileDescriptor, using a
 * one-char mode decoded from encodedChars, and returns its ParcelFileDescriptor. When the resolver
 * returns null, it throws FileNotFoundException with a decoded prefix followed by the Uri.
 * a(Object) closes what the open returned, and a() reports ParcelFileDescriptor as the type
 * produced. The constructor only forwards the resolver and Uri to w.
 */
package com.kotlin.basiclib.user;

import android.content.ContentResolver;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import com.google.utils.w;

import java.io.FileNotFoundException;
import java.io.IOException;

public class UriFileLoader extends w {

    /**
     * Index 0 feeds a check placed between the message-building steps. Index 1 decides whether the
     * open is retried.
     */
    private static int[] openKeys = {53959216, 41017958};
    private static int[] closeKeys = {52306461};
    private static int[] pathKeys = {41567748, 89862790, 21133914, 7616803};
    private static int[] releaseKeys = {93506482};
    /**
     * Holds 29 entries: slice [0, 1) decodes to the open mode and slice [1, 29) to the error
     * message prefix.
     */
    private static short[] encodedChars = {8891, 943, (short) -32479, 7437, (short) -9487, 941, (short) -32467, 7442, (short) -9481, 923, (short) -32479, 7441, (short) -9504, 902, (short) -32454, 7489, (short) -9475, 922, (short) -32408, 7439, (short) -9503, 901, (short) -32476, 7489, (short) -9486, 902, (short) -32454, 7515, (short) -9548};

    /**
     * Needs 0 <= start <= end <= 29. Each char is the short XORed with key and cut to 16 bits.
     */
    private static String decodeRange(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (encodedChars[start + i] ^ key);
        }
        return charsToString(chars);
    }

    public UriFileLoader(ContentResolver contentResolver, Uri uri) {
        super(contentResolver, uri);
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

    public static String decodeModeRange(int start, int end, int key) {
        return decodeRange(start, end, key);
    }

    public static String decodeModeText(String text) {
        return decodeMain(text);
    }

    public static String internModeText(String text) {
        return text.intern();
    }

    public static AssetFileDescriptor openDescriptor(ContentResolver contentResolver, Uri uri, String mode) throws FileNotFoundException {
        // The resolver call can itself throw FileNotFoundException. That exception passes straight
        // out of a(Uri, ContentResolver) without a retry.
        return contentResolver.openAssetFileDescriptor(uri, mode);
    }

    public static ParcelFileDescriptor getParcelDescriptor(AssetFileDescriptor assetFileDescriptor) {
        // Only the ParcelFileDescriptor is returned, and the AssetFileDescriptor around it is not
        // kept.
        return assetFileDescriptor.getParcelFileDescriptor();
    }

    public static StringBuilder newErrorBuilder() {
        return new StringBuilder();
    }

    public static String decodeErrorRange(int start, int end, int key) {
        return decodeRange(start, end, key);
    }

    public static String decodeErrorText(String text) {
        return decodeMain(text);
    }

    public static String internErrorText(String text) {
        return text.intern();
    }

    public static StringBuilder appendString(StringBuilder sb, String str) {
        return sb.append(str);
    }

    public static StringBuilder appendObject(StringBuilder sb, Object obj) {
        return sb.append(obj);
    }

    public static String errorToString(StringBuilder sb) {
        return sb.toString();
    }

    public static void closeDescriptor(ParcelFileDescriptor parcelFileDescriptor) throws IOException {
        // close can throw IOException, which propagates to a(Object) and on to its caller.
        parcelFileDescriptor.close();
        int key = releaseKeys[0];
        if (key >= 0) {
            int rem;
            do {
                rem = key % (0x2ae35e6 ^ key);
                key = 93506482;
            } while (rem != 93506482);
        }
    }

    public static String charsToString(char[] value) {
        return new String(value);
    }

    @Override
    public Object a(Uri uri, ContentResolver contentResolver) throws FileNotFoundException {
        StringBuilder sb;
        int key;
        do {
            // The mode is decoded again on every pass and then interned, so repeated calls share
            // one String instance.
            AssetFileDescriptor descriptor = openDescriptor(contentResolver, uri, internModeText(decodeModeText(decodeModeRange(0, 1, 1099))));
            if (descriptor != null) {
                // A non-null descriptor ends the call at once. The message code below runs only
                // when the result is null.
                return getParcelDescriptor(descriptor);
            }
            sb = newErrorBuilder();
            appendString(sb, internErrorText(decodeErrorText(decodeErrorRange(1, 29, 9579))));
            int probe = openKeys[0];
            if (probe >= 0 && probe % (0x33e6dfe ^ probe) == 193426) {
            }
            appendObject(sb, uri);
            // Decides whether to try the open again instead of throwing. A negative key never
            // retries.
            key = openKeys[1];
        } while (key >= 0 && key % (0x2a8526c ^ key) == 0);
        String message = errorToString(sb);
        // The message is the decoded prefix followed by the Uri's string form.
        throw new FileNotFoundException(message);
    }

    @Override
    public void a(Object obj) throws IOException {
        // Expects the ParcelFileDescriptor produced by the open. Any other type throws
        // ClassCastException.
        closeDescriptor((ParcelFileDescriptor) obj);
        int i = closeKeys[0];
        if (i >= 0 && i % (0x310c0c4 ^ i) == 600880) {
        }
    }

    @Override
    public Class<ParcelFileDescriptor> a() {
        // Tells w which type the open returns.
        return ParcelFileDescriptor.class;
    }

    /**
     * The phase is the index modulo 4. Phases 0 to 2 XOR the char with a constant, keeping only
     * its low 16 bits, and phase 3 complements the char. After phases 0 and 1, a true key test
     * discards the partial text and restarts. A 1-char input runs only phase 0.
     */
    private static String decodeMain(String encoded) {
        restart:
        while (true) {
            StringBuilder sb = newBuilder();
            char[] chars = toChars(encoded);
            for (int i = 0; i < chars.length; i++) {
                switch (i % 4) {
                    case 0:
                        char char0 = (char) (chars[i] ^ 0x52682);
                        appendXorFirst(sb, char0);
                        int key1 = pathKeys[1];
                        if (key1 >= 0 && (key1 & (0x2763799 ^ key1)) == 0) {
                            continue restart;
                        }
                        break;
                    case 1:
                        char char1 = (char) (chars[i] ^ 0x59efa423);
                        appendXorSecond(sb, char1);
                        int key2 = pathKeys[2];
                        if (key2 >= 0 && key2 % (0x1557d3b ^ key2) == 0) {
                            continue restart;
                        }
                        break;
                    case 2:
                        char char2 = (char) (chars[i] ^ 0xe37f380a);
                        appendXorThird(sb, char2);
                        int key3 = pathKeys[3];
                        break;
                    default:
                        char char3 = (char) ~chars[i];
                        appendInverted(sb, char3);
                        int key0 = pathKeys[0];
                        if (key0 >= 0 && key0 % (0x37c6d36 ^ key0) == 7204768) {
                        }
                        break;
                }
            }
            return builderToString(sb);
        }
    }
}
