/*
 * Accepts Uri models that pass l_2.a(Uri) and have no path segment equal to a decoded 5-character
 * string. For such a Uri it pairs a key wrapping the Uri with the result of OnEditorAction$4.a,
 * which gets the stored context, the Uri and a g8.a made from the context's ContentResolver. That
 * build returns null unless l_2.a(width, height) accepts the requested size. The only stored state
 * is the application context taken in the constructor.
 */
package android.support.v4.os;

import android.content.ContentResolver;
import android.content.Context;
import android.g8;
import android.net.Uri;
import android.xa;

import com.bilibili.live.l_2;
import com.google.android.h_2;

import java.util.List;

import okio.OnEditorAction$1;
import okio.OnEditorAction$4;

public class MediaStoreUriLoader implements h_2 {
    /**
     * Read only by the checks inside decodeText; the decoded characters never depend on these
     * values.
     */
    private static int[] codes = {32806094, 68260419, 22911464, 68313197};
    /**
     * Five encoded shorts; decodeSpan(0, 5, 6116) turns them into the segment that a(Object)
     * rejects.
     */
    private static short[] encodedChars = {-29454, 14911, 31302, -6018, -29461};
    public final Context context;

    /**
     * Returns end - start chars, each made from the short at start + i XORed with key and cast to
     * char; span 0–5 gives 5 chars.
     */
    private static String decodeString(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (encodedChars[start + i] ^ key);
        }
        return newStringFromChars(chars);
    }

    /**
     * Keeps getApplicationContext() rather than the given context, so the loader does not hold a
     * shorter-lived context such as an Activity.
     */
    public MediaStoreUriLoader(Context context) {
        this.context = applicationContext(context);
    }

    /**
     * Casts to Uri first. When l_2.a(width, height) is false it returns null before reading the
     * context or the content resolver.
     */
    @Override
    public xa.a a(Object o, int width, int height, com.xiaomi.push.R$drawable options) {
        Uri model = (Uri) o;
        Context context;
        if (isValidSize(width, height)) {
            context = getContext(this);
            // Creates a new g8.a over the ContentResolver on every call.
            return new xa.a<>(wrapResource(model), openFetcher(context, model, new g8.a(contentResolverOf(context))));
        }
        return null;
    }

    @Override
    public boolean a(Object o) {
        Uri model = (Uri) o;
        // l_2.a(Uri) runs first and a false result skips the segment scan. contains compares whole
        // segments with equals, so a segment that merely includes the decoded text still passes.
        return isMediaUri(model) && !uriPathSegments(model).contains(internKey(decodeKey(decodeSpan(0, 5, 6116))));
    }

    public static String newStringFromChars(char[] data) {
        return new String(data);
    }

    public static Context applicationContext(Context context) {
        return context.getApplicationContext();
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

    public static boolean isValidSize(int width, int height) {
        return l_2.a(width, height);
    }

    public static com.google.android.R$layout wrapResource(Object model) {
        return new com.google.android.R$layout(model);
    }

    public static Context getContext(MediaStoreUriLoader mediaStoreUriLoader) {
        return mediaStoreUriLoader.context;
    }

    public static ContentResolver contentResolverOf(Context context) {
        return context.getContentResolver();
    }

    public static OnEditorAction$4 openFetcher(Context context, Uri model, OnEditorAction$1 onEditorAction$1) {
        return OnEditorAction$4.a(context, model, onEditorAction$1);
    }

    public static boolean isMediaUri(Uri uri) {
        return l_2.a(uri);
    }

    public static List uriPathSegments(Uri uri) {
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

    // XOR-decodes the text with four rotating masks; a passing check on codes starts over from scratch.
    private static String decodeText(String original) {
        // A restart builds a fresh builder from the original chars, so characters appended before
        // it are dropped.
        restart:
        while (true) {
            StringBuilder builder = newStringBuilder();
            char[] chars = stringToChars(original);
            for (int i = 0; i < chars.length; i++) {
                // Indices 0, 4, 8 use the first mask, 1, 5 the second, 2, 6 the third, and 3, 7 a
                // bitwise NOT; each char is appended in index order.
                switch (i % 4) {
                    case 0: {
                        // The char cast keeps only the low 16 bits, so this mask acts as 0x9b60.
                        appendSecondChar(builder, (char) (chars[i] ^ 0x29b60));
                        int check = codes[1];
                        if (check >= 0) {
                            while (check % (0x40e0445 ^ check) <= 0) {
                            }
                        }
                        break;
                    }
                    case 1: {
                        // Only the low 16 bits matter here, so the mask acts as 0x2db2.
                        appendThirdChar(builder, (char) (chars[i] ^ 0x56bb2db2));
                        int check = codes[2];
                        if (check >= 0 && check % (0x5bb23f6 ^ check) == 0) {
                            continue restart;
                        }
                        break;
                    }
                    case 2: {
                        // Only the low 16 bits matter here, so the mask acts as 0x6dc6.
                        appendFourthChar(builder, (char) (chars[i] ^ 0xab996dc6));
                        int check = codes[3];
                        if (check >= 0 && (check & (0x58091de ^ check)) == 0) {
                            continue restart;
                        }
                        break;
                    }
                    default: {
                        // ~ flips all 16 bits, so 0x0041 becomes 0xffbe.
                        appendFirstChar(builder, (char) ~chars[i]);
                        int check = codes[0];
                        if (check >= 0) {
                            while (check % (0x4661659 ^ check) <= 0) {
                            }
                        }
                        break;
                    }
                }
            }
            return builderToString(builder);
        }
    }
}
