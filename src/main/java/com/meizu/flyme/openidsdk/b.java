/*
 * Resolves a content Uri to a local File by querying the content resolver for one column of the
 * first row, and reports the outcome through the callback passed to a(m_2, t7.a). The column names
 * and the error message prefix are built at runtime by slicing encodedChars, XOR-ing each slice
 * with a key and running it through decodeText, and the projection array is built this way once at
 * class load. When no non-empty value comes back, the callback receives a FileNotFoundException
 * naming the Uri; otherwise it receives a File built from the stored path. The remaining overrides
 * report File as the produced type, return the LOCAL constant and leave b() and c() empty.
 */
package com.meizu.flyme.openidsdk;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.t7;
import android.text.TextUtils;

import androidx.core.h$c;

import com.taobao.accs.m_2;
import com.tencent.connect.PatternCodecPointCodecPropertyiltrPropertyPreFilteRectangleCodec$3;

import java.io.File;
import java.io.FileNotFoundException;

public class b implements h$c {
    private static int[] keyIds = new int[]{51411752, 77112174, 2908816, 63197611};
    private static int[] sizeKeys = new int[]{37067055};
    /**
     * Holds 40 entries, which the code splits into three non-overlapping slices: 0 to 5 for the
     * projection column, 5 to 10 for the column read back and 10 to 40 for the error message
     * prefix.
     */
    private static short[] encodedChars = new short[]{-29975, -18961, -11854, -965, -29993, -26357, -23027, -15792, -4135, -26315, -25657, -23331, -16243, -4844, -25628, -23336, -16188, -4852, -25618, -23396, -16254, -4847, -25617, -23336, -16188, -4834, -25624, -23344, -16255, -4776, -25615, -23331, -16240, -4848, -25695, -23334, -16245, -4854, -25669, -23396};
    /**
     * A one-column projection built once during class initialization and shared by every query.
     */
    public static final String[] projection = new String[]{b.internString(b.decodeString(b.decodeSegment(0, 5, 944)))};
    /**
     * Used only to obtain the ContentResolver for the query.
     */
    public final Context context;
    /**
     * Both the Uri queried and the one appended to the error message.
     */
    public final Uri uri;
    // Builds a string from a slice of encodedChars, each XOR-ed with the given key.
    private static String decodeRange(int startIndex, int endIndex, int keyBase) {
        // The length is endIndex minus startIndex; the slice from 10 to 40 yields 30 characters.
        char[] result = new char[endIndex - startIndex];
        for (int i = 0; i < endIndex - startIndex; ++i) {
            // Each short is sign-extended before the XOR, and the char cast keeps the low 16 bits.
            result[i] = (char) (encodedChars[startIndex + i] ^ keyBase);
        }
        return b.newString(result);
    }

    public static String newString(char[] chars) {
        return new String(chars);
    }

    public b(Context ctx, Uri u) {
        this.context = ctx;
        this.uri = u;
    }
    public static String buildMessage(StringBuilder builder) {
        return builder.toString();
    }

    public static File newFile(String path) {
        return new File(path);
    }



    @Override
    public Class<File> a() {
        // Declares File as the produced type, matching what a(m_2, t7.a) hands to the callback on
        // success.
        return File.class;
    }

    @Override
    public void b() {
    }

    @Override
    public void c() {
    }

    public static Context getContext(b b_ctx) {
        return b_ctx.context;
    }

    public static ContentResolver getResolver(Context ctx) {
        return ctx.getContentResolver();
    }

    public static Uri getUri(b b_uri) {
        return b_uri.uri;
    }



    public static Uri getSourceUri(b b_uri) {
        return b_uri.uri;
    }

    public static String decodeSegment(int b_startIndex, int b_endIndex, int b_key2) {
        return b.decodeRange(b_startIndex, b_endIndex, b_key2);
    }

    public static String decodeString(String b_str) {
        return b.decodeText(b_str);
    }

    public static String internString(String str) {
        return str.intern();
    }


    @Override
    public PatternCodecPointCodecPropertyiltrPropertyPreFilteRectangleCodec$3 d() {
        // Returns the same LOCAL constant on every call.
        return PatternCodecPointCodecPropertyiltrPropertyPreFilteRectangleCodec$3.LOCAL;
    }

    // Looks up the file path stored for the uri and hands the file, or an error, to the callback.
    @Override
    public void a(m_2 tier, t7.a callback) {
        // No selection, arguments or sort order are passed, so the provider decides which rows
        // come back, and only the first row is read.
        Cursor query = b.getResolver(b.getContext(this)).query(b.getUri(this), projection, null, null, null);
        String str = null;
        // A null cursor leaves str null, which leads to the FileNotFoundException path.
        if (query != null) {
            try {
                if (query.moveToFirst()) {
                    // getColumnIndexOrThrow throws IllegalArgumentException when the column is
                    // absent, and the finally block still closes the cursor before that exception
                    // leaves the method.
                    str = query.getString(query.getColumnIndexOrThrow(b.internName(b.decodeWord(b.decodeSpan(5, 10, 4178)))));
                }
            } finally {
                query.close();
            }
        }
        // TextUtils.isEmpty treats both null and "" as missing, so an empty stored path fails the
        // same way as an empty cursor.
        if (b.isEmptyText(str)) {
            // The message is the decoded prefix followed by the Uri's string form, or "null" if
            // the Uri is null.
            StringBuilder builder = startBuilder(b.internValue(b.decodeLabel(b.decodeBlock(10, 40, 4743))));
            appendObject(builder, getSourceUri(this));
            int key = sizeKeys[0];
            if (key >= 0 && key % (0x12c5d4b ^ key) == 37067055) {
            }
            String message = buildMessage(builder);
            FileNotFoundException notFound = new FileNotFoundException(message);
            // The error goes to the callback instead of being thrown, and the return keeps a File
            // from also being delivered.
            callback.a(notFound);
            return;
        }
        // The path is used as given; nothing here checks that the file exists or can be read.
        File file = newFile(str);
        callback.a(file);
    }

    // Decodes a string by XOR-ing each character with a key picked by its position.
    private static String decodeSimple(String str) {
        StringBuilder result = new StringBuilder();
        char[] chars = str.toCharArray();
        for (int i = 0; i < chars.length; ++i) {
            if (i % 4 == 0) {
                // Positions 0, 4, 8 and so on use 0x3d4d3, of which the char cast keeps 0xd4d3.
                result.append((char) (chars[i] ^ 0x3d4d3));
                continue;
            }
            if (i % 4 == 1) {
                result.append((char) (chars[i] ^ 0x58542e3a));
                continue;
            }
            if (i % 4 == 2) {
                result.append((char) (chars[i] ^ 0x1d56359b));
                continue;
            }
            // Positions 3, 7, 11 and so on are bit-inverted.
            result.append((char) ~chars[i]);
        }
        return result.toString();
    }

    // Decodes a string by XOR-ing each character with a key picked by its position.
    private static String decodeText(String str) {
        restart:
        while (true) {
            int n;
            // A fresh builder on each restart pass keeps a jump back from mixing in earlier
            // output.
            StringBuilder sb = b.newBuilder();
            char[] charArray = b.toCharArray(str);
            for (n = 0; n < charArray.length; ++n) {
                if (n % 4 == 0) {
                    // 0x28906 reaches the character as 0x8906 after the char cast.
                    b.appendCharSecond(sb, (char) (charArray[n] ^ 0x28906));
                    int key = keyIds[1];
                    if (key >= 0) {
                        int rest;
                        do {
                            rest = key % (0xfecc53 ^ key);
                            key = 3290161;
                        } while (rest != 3290161);
                    }
                    continue;
                }
                if (n % 4 == 1) {
                    b.appendCharThird(sb, (char) (charArray[n] ^ 0x56afb63b));
                    int key = keyIds[2];
                    continue;
                }
                if (n % 4 == 2) {
                    b.appendCharFourth(sb, (char) (charArray[n] ^ 0x7a62d263));
                    int key = keyIds[3];
                    continue;
                }
                // Only positions where n % 4 is 3 reach here, because the other branches all
                // continue.
                b.appendCharFirst(sb, (char) ~charArray[n]);
                int key = keyIds[0];
                if (key >= 0 && (key & (0x4963d14 ^ key)) == 0) {
                    continue restart;
                }
            }
            // An empty input returns an empty string.
            return b.buildText(sb);
        }
    }

    public static String decodeSpan(int c_startIndex, int c_endIndex, int c_key2) {
        return b.decodeRange(c_startIndex, c_endIndex, c_key2);
    }

    public static String decodeWord(String c_str) {
        return b.decodeText(c_str);
    }

    public static String internName(String str) {
        return str.intern();
    }

    public static boolean isEmptyText(CharSequence c_str) {
        return TextUtils.isEmpty(c_str);
    }


    public static String decodeBlock(int c_endIndex, int d_endIndex, int c_key2) {
        return b.decodeRange(c_endIndex, d_endIndex, c_key2);
    }

    public static String decodeLabel(String str) {
        return b.decodeText(str);
    }

    public static String internValue(String str) {
        return str.intern();
    }

    public static StringBuilder startBuilder(String str) {
        // R$idayout.a receives the decoded prefix and returns the builder to which appendObject
        // then adds the Uri.
        return com.bilibili.api.R$idayout.a(str);
    }

    public static StringBuilder appendObject(StringBuilder str, Object d_uri) {
        return str.append(d_uri);
    }


    public static StringBuilder newBuilder() {
        return new StringBuilder();
    }

    public static char[] toCharArray(String str) {
        return str.toCharArray();
    }

    public static StringBuilder appendCharFirst(StringBuilder builder, char ch) {
        return builder.append(ch);
    }

    public static StringBuilder appendCharSecond(StringBuilder builder, char ch) {
        return builder.append(ch);
    }

    public static StringBuilder appendCharThird(StringBuilder builder, char ch) {
        return builder.append(ch);
    }

    public static StringBuilder appendCharFourth(StringBuilder builder, char ch) {
        return builder.append(ch);
    }

    public static String buildText(StringBuilder str) {
        return str.toString();
    }
}
