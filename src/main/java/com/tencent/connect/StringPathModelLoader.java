/*
 * Adapts string models to a Uri-based loader: a(Object, int, int, ...) turns the string into a
 * Uri, asks the delegate whether it handles that Uri, and if so forwards the Uri and the remaining
 * arguments to it. Strings starting with '/' and strings that parse without a scheme both become
 * file Uris, while anything else keeps its parsed form. The one-argument a(Object) accepts every
 * model. Both delegate getters read the same final field, so the acceptance test and the load go
 * to one delegate.
 */
package com.tencent.connect;

import android.net.Uri;
import android.text.TextUtils;
import android.xa;

import com.google.android.h_2;

import java.io.File;

public class StringPathModelLoader<Data> implements h_2 {
    private static int[] keyTable = {79655469, 72486440, 65706571, 3654270};
    /**
     * Set once in the constructor; getFirstDelegate and getSecondDelegate both return this field.
     */
    public final h_2 delegate;

    public StringPathModelLoader(h_2 delegate) {
        this.delegate = delegate;
    }

    public static StringBuilder newBuilder() {
        return new StringBuilder();
    }

    public static char[] toChars(String s) {
        return s.toCharArray();
    }

    public static StringBuilder appendInvertedChar(StringBuilder sb, char c) {
        return sb.append(c);
    }

    public static StringBuilder appendFirstChar(StringBuilder sb, char c) {
        return sb.append(c);
    }

    public static StringBuilder appendSecondChar(StringBuilder sb, char c) {
        return sb.append(c);
    }

    public static StringBuilder appendThirdChar(StringBuilder sb, char c) {
        return sb.append(c);
    }

    public static String buildString(StringBuilder sb) {
        return sb.toString();
    }

    // Reverses a per-position XOR mask; every fourth char is bitwise inverted.
    private static String xorDecode(String encoded) {
        StringBuilder decoded = new StringBuilder();
        char[] enc = encoded.toCharArray();
        for (int i = 0; i < enc.length; i++) {
            switch (i % 4) {
                case 0:
                    // The char cast keeps the low 16 bits, so 0x34D00 acts as 0x4D00.
                    decoded.append((char) (enc[i] ^ 0x34D00));
                    break;
                case 1:
                    decoded.append((char) (enc[i] ^ 0x581E207A));
                    break;
                case 2:
                    decoded.append((char) (enc[i] ^ 0x1DCD9C84));
                    break;
                default:
                    decoded.append((char) ~enc[i]);
                    break;
            }
        }
        return decoded.toString();
    }

    @Override
    public xa.a a(Object obj, int i, int i2, com.xiaomi.push.R$drawable r$drawable) {
        Uri uri;
        // The cast throws ClassCastException when the model is not a String; a null model passes
        // the cast and is then treated as empty by TextUtils.isEmpty.
        String uriStr = (String) obj;
        Uri firstUri = null;
        if (isEmptyText(uriStr)) {
            uri = null;
        } else if (charAtIndex(uriStr, 0) == '/') {
            // An absolute path such as /sdcard/a.png goes straight to a file Uri without parsing.
            uri = fileToUri(pathToFile(uriStr));
        } else {
            firstUri = parseUri(uriStr);
            uri = firstUri;
            // A string without a scheme is treated as a file path
            if (getUriScheme(firstUri) == null) {
                // For example, images/a.png has no scheme after Uri.parse, so it is rebuilt as a
                // file Uri from the same text.
                uri = fileToUri(pathToFileFallback(uriStr));
            }
        }
        // Returns null both for empty input and when the delegate's a(uri) check is false;
        // short-circuiting keeps a null uri away from the delegate.
        if (uri == null || !getFirstDelegate(this).a(uri)) {
            return null;
        }
        // The two ints and the drawable argument pass through unchanged.
        return getSecondDelegate(this).a(uri, i, i2, r$drawable);
    }

    public static File pathToFile(String s) {
        return new File(s);
    }

    public static Uri parseUri(String s) {
        return Uri.parse(s);
    }

    public static char charAtIndex(String s, int index) {
        return s.charAt(index);
    }

    public static boolean isEmptyText(CharSequence s) {
        return TextUtils.isEmpty(s);
    }

    // Same scheme as xorDecode, with key checks that may restart the decoding.
    private static String keyedDecode(String encoded) {
        final int[] keys = keyTable;
        restart:
        while (true) {
            // A new builder per pass drops earlier output when a restart happens.
            StringBuilder decoded = newBuilder();
            char[] enc = toChars(encoded);
            for (int i = 0; i < enc.length; i++) {
                switch (i % 4) {
                    case 0: {
                        appendFirstChar(decoded, (char) (enc[i] ^ 0x59C1A));
                        int key = keys[1];
                        if (key >= 0) {
                            int probe;
                            do {
                                probe = key % (0xF86332 ^ key);
                                key = 72486440;
                            } while (probe != 72486440);
                        }
                        break;
                    }
                    case 1: {
                        appendSecondChar(decoded, (char) (enc[i] ^ 0x5A19EE80));
                        int key = keys[2];
                        if (key >= 0) {
                            while (key % (0x1A0762E ^ key) <= 0) {
                            }
                        }
                        break;
                    }
                    case 2: {
                        appendThirdChar(decoded, (char) (enc[i] ^ 0xD581561F));
                        int key = keys[3];
                        if (key >= 0) {
                            int probe;
                            do {
                                probe = key & (0x166E202 ^ key);
                                key = 1114236;
                            } while (probe != 1114236);
                        }
                        break;
                    }
                    default: {
                        appendInvertedChar(decoded, (char) ~enc[i]);
                        int key = keys[0];
                        // Restarts from index 0 when keyTable[0] is non-negative and all of its
                        // set bits appear in the constant.
                        if (key >= 0 && (key & (0x43D5E7C ^ key)) == 0) {
                            continue restart;
                        }
                        break;
                    }
                }
            }
            return buildString(decoded);
        }
    }

    @Override
    public boolean a(Object obj) {
        // Accepting any object means filtering happens only later, through the empty-string case
        // and the delegate's a(uri) check.
        return true;
    }

    public static File pathToFileFallback(String s) {
        return new File(s);
    }

    public static Uri fileToUri(File file) {
        // Uri.fromFile builds a Uri with the file scheme from the File's path.
        return Uri.fromFile(file);
    }

    public static h_2 getFirstDelegate(StringPathModelLoader stringPathModelLoader) {
        return stringPathModelLoader.delegate;
    }

    public static h_2 getSecondDelegate(StringPathModelLoader stringPathModelLoader) {
        return stringPathModelLoader.delegate;
    }

    public static String getUriScheme(Uri uri) {
        return uri.getScheme();
    }
}
