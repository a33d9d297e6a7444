/*
 * Kind is an i_2 task tied to one client, a stream index, a Buffer2 source and a byte count. Its
 * a() method calls skip on the source with byteCount, passes the index and R$integer.CANCEL to the
 * object held in client.q, and then removes the index from client.s while holding the client's
 * monitor. The static accessors return the task's and client's fields, and a() reads those fields
 * through them. The two private decode methods apply the same position-based XOR and complement
 * scheme as the other classes in this package.
 */
package com.kotlin.basiclib.utils;

import android.support.v4.app.R$styleabletyle;

import com.google.utils.i_2;
import com.huawei.hianalytics.R$integer;
import com.kotlin.basiclib.base.TextDecoder;
import com.kotlin.basiclib.base.XorTextDecoder;
import com.tencent.connect.DateFormatDeserializerDefautFieldDeserializerEnumDeserializer$2;

import java.io.IOException;
import java.util.Set;

public class Kind extends i_2 {
    /**
     * Read only by checks in putEntry, a() and decodeLoopKeys; they change no stored value or
     * returned text.
     */
    private static int[] singleKey = new int[]{1817463};
    private static int[] primaryKeys = new int[]{85608011, 66504504, 67911220, 10023909};
    private static int[] secondaryKeys = new int[]{21364442, 92918519};

    /**
     * Forwards key and mode to target.a, then runs a wait loop whose condition reads only
     * singleKey.
     */
    public static void putEntry(DateFormatDeserializerDefautFieldDeserializerEnumDeserializer$2 target, int key, R$integer mode) {
        target.a(key, mode);
        if (Kind.singleKey[0] >= 0) {
            do { } while ((Kind.singleKey[0] & (Kind.singleKey[0] ^ 0x34f10ba)) <= 0);
        }
    }

    public static R$styleabletyle getSyncClient(Kind task) {
        return task.client;
    }

    public static R$styleabletyle getRemoveClient(Kind task) {
        return task.client;
    }

    /**
     * Returns the client's s set itself, not a copy; a() removes from it while synchronized on the
     * client.
     */
    public static Set getPendingSet(R$styleabletyle client) {
        return client.s;
    }

    /**
     * Boxing lets Set.remove match by Integer equality.
     */
    public static Integer boxInt(int value) {
        return Integer.valueOf(value);
    }

    public static StringBuilder newTextBuilder() {
        return new StringBuilder();
    }

    public static char[] toChars(String value) {
        return value.toCharArray();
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

    public static String buildText(StringBuilder builder) {
        return builder.toString();
    }

    public static R$styleabletyle getClient(Kind task) {
        return task.client;
    }

    /**
     * Casts client.j to TextDecoder; a ClassCastException follows if it holds any other type.
     */
    public static TextDecoder getBaseHandler(R$styleabletyle client) {
        return (TextDecoder) client.j;
    }

    public static Buffer2 getSource(Kind task) {
        return task.source;
    }

    public static R$styleabletyle getStreamClient(Kind task) {
        return task.client;
    }

    public static DateFormatDeserializerDefautFieldDeserializerEnumDeserializer$2 getListener(R$styleabletyle client) {
        return (DateFormatDeserializerDefautFieldDeserializerEnumDeserializer$2) client.q;
    }

    private static String decodeLoopKeys(String input) {
        restart:
        while (true) {
            StringBuilder builder = newTextBuilder();
            char[] chars = toChars(input);
            for (int index = 0; index < chars.length; ) {
                switch (index % 4) {
                    case 0:
                        appendXorFirst(builder, (char) (chars[index] ^ 0x4f2bd));
                        if (Kind.primaryKeys[1] < 0) break;
                        do { } while (Kind.primaryKeys[1] % (Kind.primaryKeys[1] ^ 0x4137367) <= 0);
                        break;
                    case 1:
                        appendXorSecond(builder, (char) (chars[index] ^ 0x59e024da));
                        if (Kind.primaryKeys[2] < 0) break;
                        // When this remainder is zero, continue restart throws away the builder
                        // and decodes the input again from the start.
                        if (Kind.primaryKeys[2] % (Kind.primaryKeys[2] ^ 0x11a5df6) != 0) break;
                        continue restart;
                    case 2:
                        appendXorThird(builder, (char) (chars[index] ^ 0xae8839cf));
                        if (Kind.primaryKeys[3] < 0) break;
                        do { } while (Kind.primaryKeys[3] % (Kind.primaryKeys[3] ^ 0x3a958b7) <= 0);
                        break;
                    default:
                        appendInverse(builder, (char) ~chars[index]);
                        if (Kind.primaryKeys[0] < 0) break;
                        break;
                }
                index++;
            }
            return buildText(builder);
        }
    }

    /**
     * Decodes with no checks: each char is XORed with one of three constants chosen by index % 4,
     * or complemented at position 3; e.g. a 5-char input uses the first constant twice, at indices
     * 0 and 4.
     */
    private static String decodeNoKeys(String input) {
        StringBuilder builder = new StringBuilder();
        char[] chars = input.toCharArray();
        for (int index = 0; index < chars.length; index++) {
            switch (index % 4) {
                case 0:
                    builder.append((char) (chars[index] ^ 0x418bf));
                    break;
                case 1:
                    builder.append((char) (chars[index] ^ 0x58658322));
                    break;
                case 2:
                    builder.append((char) (chars[index] ^ 0x77f40ae5));
                    break;
                default:
                    builder.append((char) ~chars[index]);
                    break;
            }
        }
        return builder.toString();
    }

    public final R$styleabletyle client;
    public final int index;
    public final boolean complete;
    public final Buffer2 source;
    public final int byteCount;

    /**
     * name and args go to the i_2 constructor; streamId is stored as index, and flag as complete,
     * which a() does not read.
     */
    public Kind(R$styleabletyle client, String name, Object[] args, int streamId, Buffer2 source, int byteCount, boolean flag) {
        super(name, args);
        this.client = client;
        this.index = streamId;
        this.source = source;
        this.byteCount = byteCount;
        this.complete = flag;
    }

    @Override
    public void a() {
        try {
            // skip() may throw an IOException without declaring it
            if (false) {
                throw (IOException) null;
            }
            // The handler is cast first to TextDecoder and then to XorTextDecoder; a
            // ClassCastException escapes, because only IOException is caught.
            XorTextDecoder baseHandler = (XorTextDecoder) ((TextDecoder) Kind.getBaseHandler(Kind.getClient(this)));
            Buffer2 buf = Kind.getSource(this);
            int bytes = this.byteCount;
            // A null handler ends the task before any bytes are skipped: throw null raises a
            // NullPointerException, which the IOException catch does not intercept.
            if (baseHandler == null) {
                throw null;
            }
            // The skip comes before the listener call and the set removal, so if it fails neither
            // of them happens.
            buf.skip(bytes);
            int check = Kind.secondaryKeys[0];
            if (check >= 0 && check % (check ^ 0x3d8f2b0) == 21364442) {
            }
            // Reports this task's index with mode CANCEL through putEntry.
            Kind.putEntry(Kind.getListener(Kind.getStreamClient(this)), this.index, R$integer.CANCEL);
            int probe = Kind.secondaryKeys[1];
            if (probe >= 0) {
                int rest;
                do {
                    rest = probe % (probe ^ 0x3d78ffd);
                    probe = 92918519;
                } while (rest != 92918519);
            }
            // Removal happens under the client's monitor; other code that changes client.s must
            // take the same lock for this to exclude concurrent changes.
            synchronized (Kind.getSyncClient(this)) {
                Kind.getPendingSet(Kind.getRemoveClient(this)).remove(Kind.boxInt(this.index));
            }
            return;
        } catch (IOException ignored) {
            return;
        }
    }
}
