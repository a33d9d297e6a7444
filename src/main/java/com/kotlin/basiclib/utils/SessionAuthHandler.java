/*
 * SessionAuthHandler implements MediaType$6 for a FontCodec$1 source. Its a method casts the
 * CipherSuite to d$a and reads the R$id in its f field and the Array in its b field. It then
 * compares the id's b string with a three-char constant rebuilt from encodedTable. The result,
 * true when they differ, goes with the source to Array.a. The object that returns is passed with
 * the id, the array and array.b() to the session's own a method, whose return value becomes the
 * result.
 */
package com.kotlin.basiclib.utils;

import android.support.v4.app.EnumSerializerExceptionSerializerFieldSrilizerFileCodec$b;

import androidx.activity.d$a;

import com.huawei.android.hms.pps.R$id;
import com.tencent.connect.Array;
import com.tencent.connect.CipherSuite;
import com.tencent.connect.MediaType$6;

import okio.FontCodec$1;

public final class SessionAuthHandler implements MediaType$6 {
    /**
     * Read only by the checks in decodeWithKeys; they add nothing to the decoded text.
     */
    private static int[] xorKeys = new int[]{55054311, 30557051, 57988122, 99156633};
    /**
     * decodeRange(0, 3, 7714) covers all three entries.
     */
    private static short[] encodedTable = new short[]{-6189, 7061, 12137};

    /**
     * Produces to - from chars, each one a table entry XORed with key and cut to 16 bits.
     */
    private static String decodeSlice(int from, int to, int key) {
        char[] chars = new char[to - from];
        for (int i = 0; i < to - from; i++) {
            chars[i] = (char) (encodedTable[from + i] ^ key);
        }
        return newStringFromChars(chars);
    }

    public static String newStringFromChars(char[] chars) {
        return new String(chars);
    }

    public static StringBuilder newStringBuilder() {
        return new StringBuilder();
    }

    public static char[] charsOf(String text) {
        return text.toCharArray();
    }

    public static StringBuilder appendInverse(StringBuilder builder, char ch) {
        return builder.append(ch);
    }

    public static StringBuilder appendXorFirst(StringBuilder builder, char ch) {
        return builder.append(ch);
    }

    public static StringBuilder appendXorSecond(StringBuilder builder, char ch) {
        return builder.append(ch);
    }

    public static StringBuilder appendXorThird(StringBuilder builder, char ch) {
        return builder.append(ch);
    }

    public static String buildString(StringBuilder builder) {
        return builder.toString();
    }

    public static R$id extractId(d$a session) {
        return session.f;
    }

    public static Array extractArray(d$a session) {
        return session.b;
    }

    public static String extractKey(R$id id) {
        return id.b;
    }

    public static String decodeRange(int from, int to, int key) {
        return decodeSlice(from, to, key);
    }

    public static String deobfuscate(String text) {
        return decodeWithKeys(text);
    }

    public static String internString(String value) {
        return value.intern();
    }

    /**
     * left is the receiver, so a null left throws NullPointerException; a null right simply
     * returns false.
     */
    public static boolean equalsValue(String left, Object right) {
        return left.equals(right);
    }

    public static FontCodec$1 getSource(SessionAuthHandler handler) {
        return handler.source;
    }

    public static androidx.activity.b openSession(Array array, FontCodec$1 source, boolean flag) {
        return array.a(source, flag);
    }

    public static com.google.utils.h_2 fetchHolder(Array array) {
        return array.b();
    }

    private static String decodeWithKeys(String input) {
        StringBuilder builder = newStringBuilder();
        char[] chars = charsOf(input);
        for (int index = 0; index < chars.length; ) {
            switch (index % 4) {
                case 0:
                    appendXorFirst(builder, (char) (chars[index] ^ 0x4f9b6));
                    if (SessionAuthHandler.xorKeys[1] < 0) break;
                    // This test only chooses between two breaks, so both outcomes continue with
                    // the next char.
                    if (SessionAuthHandler.xorKeys[1] % (SessionAuthHandler.xorKeys[1] ^ 0x3268da1) != 30557051) break;
                    break;
                case 1:
                    appendXorSecond(builder, (char) (chars[index] ^ 0x59e105f2));
                    if (SessionAuthHandler.xorKeys[2] < 0) break;
                    do { } while (SessionAuthHandler.xorKeys[2] % (SessionAuthHandler.xorKeys[2] ^ 0x1af8f32) <= 0);
                    break;
                case 2:
                    appendXorThird(builder, (char) (chars[index] ^ 0xaffa311f));
                    if (SessionAuthHandler.xorKeys[3] < 0) break;
                    do { } while (SessionAuthHandler.xorKeys[3] % (SessionAuthHandler.xorKeys[3] ^ 0x1bf0aaa) <= 0);
                    break;
                default:
                    appendInverse(builder, (char) ~chars[index]);
                    if (SessionAuthHandler.xorKeys[0] < 0) break;
                    do { } while ((SessionAuthHandler.xorKeys[0] & (SessionAuthHandler.xorKeys[0] ^ 0x18c96c)) <= 0);
                    break;
            }
            index++;
        }
        return buildString(builder);
    }

    /**
     * Applies the same positional scheme with different constants and no key checks.
     */
    private static String decodeWithoutKeys(String input) {
        StringBuilder builder = new StringBuilder();
        char[] chars = input.toCharArray();
        for (int index = 0; index < chars.length; index++) {
            switch (index % 4) {
                case 0:
                    builder.append((char) (chars[index] ^ 0x352ab));
                    break;
                case 1:
                    builder.append((char) (chars[index] ^ 0x581ea479));
                    break;
                case 2:
                    builder.append((char) (chars[index] ^ 0x1f2b23b8));
                    break;
                default:
                    builder.append((char) ~chars[index]);
                    break;
            }
        }
        return builder.toString();
    }

    public final FontCodec$1 source;

    public SessionAuthHandler(FontCodec$1 source) {
        this.source = source;
    }

    @Override
    public EnumSerializerExceptionSerializerFieldSrilizerFileCodec$b a(CipherSuite suite) {
        // The cast throws ClassCastException if the suite is not a d$a.
        d$a session = (d$a) suite;
        R$id keyId = extractId(session);
        Array array = extractArray(session);
        
        // The constant is decoded again on every call; equals compares content, so interning does
        // not change the outcome.
        boolean differs = !equalsValue(extractKey(keyId), internString(deobfuscate(decodeRange(0, 3, 7714))));
        // differs is true when the stored key does not equal the constant, and it becomes
        // Array.a's boolean argument.
        androidx.activity.b decoder = openSession(array, getSource(this), differs);
        // fetchHolder runs after openSession because the arguments are evaluated in order.
        return session.a(keyId, array, decoder, fetchHolder(array));
    }
}
