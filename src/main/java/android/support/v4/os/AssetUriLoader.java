/*
 * Matches Uri models against a fixed scheme and a fixed first path segment. For a matching Uri it
 * pairs a key object wrapping the whole Uri with the result of calling a on the injected factory,
 * passing the asset manager and the tail of the Uri string. The build method casts and slices the
 * Uri without checking it, so callers should call a(Object) on the Uri first. Both comparison
 * strings are rebuilt on every check: decodeString reads encodedChars, then decodeText transforms
 * the result.
 */
package android.support.v4.os;

import android.content.res.AssetManager;
import android.ka;
import android.net.Uri;
import android.xa;

import com.google.android.h_2;

import java.util.List;

public class AssetUriLoader<Data> implements h_2 {
    /**
     * Read only by the checks inside decodeText; the decoded characters never depend on these
     * values.
     */
    private static int[] keys = {20396652, 38315396, 62392401, 30960760};
    /**
     * Encoded source for decodeString: span 0–4 gives the scheme and span 4–17 gives the first
     * segment compared in a(Object).
     */
    private static short[] encodedChars = {-22305, 28345, 24071, -1318, -29098, 18480, 30849, -9149, -29096, 18487, 30849, -9106, -29098, 18477, 30870, -9132, -29117};
    public final AssetManager assetManager;
    public final ka.a loaderFactory;

    /**
     * Returns end - start chars, each made from the short at start + i XORed with key and cast to
     * char; start 0 and end 4 give a 4-char string. An end below start throws
     * NegativeArraySizeException.
     */
    private static String decodeString(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (encodedChars[start + i] ^ key);
        }
        return newStringFromChars(chars);
    }

    public AssetUriLoader(AssetManager assetManager, ka.a loaderFactory) {
        this.assetManager = assetManager;
        this.loaderFactory = loaderFactory;
    }

    /**
     * Casts the model to Uri, so any other type throws ClassCastException. It then drops the first
     * 22 characters of the full string form: a 30-character string leaves its last 8, and a string
     * shorter than 22 throws StringIndexOutOfBoundsException.
     */
    @Override
    public xa.a a(Object model, int width, int height, com.xiaomi.push.R$drawable options) {
        Uri uri = (Uri) model;
        String uriString = uriToString(uri);
        String asset = substringFrom(uriString, 22);
        // The key wraps the whole Uri while the factory gets only the sliced tail, so two Uris
        // that differ only in their first 22 characters still get different keys.
        return new xa.a<>(wrapResource(uri), getLoaderFactory(this).a(getAssetManager(this), asset));
    }

    /**
     * Accepts only when the scheme equals the first decoded string, the path has at least one
     * segment, and segment 0 equals the second decoded string.
     */
    @Override
    public boolean a(Object o) {
        Uri model = (Uri) o;
        String scheme = uriScheme(model);
        // The && operands run left to right and stop at the first false, so get(0) is reached only
        // after isEmpty has returned false. Calling equals on the decoded string gives false for a
        // null scheme instead of throwing.
        return stringEqualsCheck(internString(decodeValue(decodeSlice(0, 4, 1344))), scheme) && !uriPathSegments(model).isEmpty() && stringEquals(internKey(decodeKey(decodeSpan(4, 17, 9166))), uriSegments(model).get(0));
    }

    public static String internString(String value) {
        return value.intern();
    }

    public static boolean stringEqualsCheck(String value, Object other) {
        return value.equals(other);
    }

    public static List uriPathSegments(Uri uri) {
        return uri.getPathSegments();
    }

    /**
     * Identical to uriPathSegments; both return getPathSegments().
     */
    public static List uriSegments(Uri uri) {
        return uri.getPathSegments();
    }

    public static String decodeSpan(int start, int end, int key) {
        return decodeString(start, end, key);
    }

    public static String decodeKey(String sequence) {
        return decodeText(sequence);
    }

    public static String internKey(String value) {
        return value.intern();
    }

    public static boolean stringEquals(String value, Object other) {
        return value.equals(other);
    }

    public static String newStringFromChars(char[] data) {
        return new String(data);
    }

    public static StringBuilder newStringBuilder() {
        return new StringBuilder();
    }

    public static char[] stringToChars(String value) {
        return value.toCharArray();
    }

    public static StringBuilder appendFirstChar(StringBuilder builder, char c) {
        return builder.append(c);
    }

    public static StringBuilder appendSecondChar(StringBuilder builder, char c) {
        return builder.append(c);
    }

    public static StringBuilder appendThirdChar(StringBuilder builder, char c) {
        return builder.append(c);
    }

    public static StringBuilder appendFourthChar(StringBuilder builder, char c) {
        return builder.append(c);
    }

    public static String builderToString(StringBuilder builder) {
        return builder.toString();
    }

    public static String uriToString(Uri uri) {
        return uri.toString();
    }

    public static String substringFrom(String value, int startIndex) {
        return value.substring(startIndex);
    }

    public static com.google.android.R$layout wrapResource(Object model) {
        return new com.google.android.R$layout(model);
    }

    public static ka.a getLoaderFactory(AssetUriLoader assetUriLoader) {
        return assetUriLoader.loaderFactory;
    }

    public static AssetManager getAssetManager(AssetUriLoader assetUriLoader) {
        return assetUriLoader.assetManager;
    }

    public static String uriScheme(Uri uri) {
        return uri.getScheme();
    }

    public static String decodeSlice(int start, int end, int key) {
        return decodeString(start, end, key);
    }

    public static String decodeValue(String sequence) {
        return decodeText(sequence);
    }

    // XOR-decodes the text with four rotating masks; a passing check on keys starts over from scratch.
    private static String decodeText(String original) {
        // A restart builds a fresh builder from the original chars, so characters appended before
        // the restart are dropped, not duplicated.
        restart:
        while (true) {
            StringBuilder builder = newStringBuilder();
            char[] chars = stringToChars(original);
            for (int i = 0; i < chars.length; i++) {
                // i % 4 picks the transform: indices 0, 4, 8 use the first mask, 1, 5 the second,
                // 2, 6 the third, and 3, 7 a bitwise NOT. Each char is appended in index order,
                // whichever helper name appends it.
                switch (i % 4) {
                    case 0: {
                        // The char cast keeps only the low 16 bits, so this mask acts as 0xadf9;
                        // 0x0041 becomes 0xadb8.
                        appendSecondChar(builder, (char) (chars[i] ^ 0x2adf9));
                        int check = keys[1];
                        if (check >= 0 && (check & (0x214d840 ^ check)) == 0) {
                            continue restart;
                        }
                        break;
                    }
                    case 1: {
                        // Only the low 16 bits matter here, so the mask acts as 0x6b90.
                        appendThirdChar(builder, (char) (chars[i] ^ 0x56bd6b90));
                        int check = keys[2];
                        if (check >= 0) {
                            while (check % (0x31ca25d ^ check) <= 0) {
                            }
                        }
                        break;
                    }
                    case 2: {
                        // Only the low 16 bits matter here, so the mask acts as 0x5b2b.
                        appendFourthChar(builder, (char) (chars[i] ^ 0xad935b2b));
                        int check = keys[3];
                        break;
                    }
                    default: {
                        // ~ flips all 16 bits, so 0x0041 becomes 0xffbe.
                        appendFirstChar(builder, (char) ~chars[i]);
                        int check = keys[0];
                        break;
                    }
                }
            }
            return builderToString(builder);
        }
    }
}
