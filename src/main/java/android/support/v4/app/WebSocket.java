/*
 * Turns a content Uri into a delegate h$c and forwards calls to it. The constructor stores the
 * application context, two loaders, the Uri, the target size and the options. When a(priority,
 * listener) runs, openFetcher either resolves the Uri to a file path through the content resolver
 * and hands a File to fileLoader (legacy external storage), or hands the Uri to secondLoader;
 * field c of the loader's result becomes the delegate. The volatile delegate and cancelled fields
 * are shared between a and c, which may run on different threads. The column name, permission name
 * and error texts are built by decodeRange, then decodeText, then intern.
 */
package android.support.v4.app;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.t7;
import android.text.TextUtils;
import android.xa;

import androidx.core.h$c;

import com.google.android.h_2;
import com.taobao.accs.m_2;
import com.tencent.connect.PatternCodecPointCodecPropertyiltrPropertyPreFilteRectangleCodec$3;

import java.io.File;
import java.io.FileNotFoundException;

public final class WebSocket<DataT> implements h$c {
    /**
     * Read only inside a(priority, listener); none of these values reaches the message or the
     * listener.
     */
    private static int[] keysMain = {51328292, 32735834, 38583809, 89204902};
    /**
     * Shared table cut into contiguous slices 0-5, 5-34, 34-39, 39-79, 79-112 and 112-152, each
     * with its own XOR key. Static initializers run in textual order, so this array and keysText
     * must stay declared above projection, whose initializer decodes from them.
     */
    private static short[] encoded = {
            -6317, 27586, 19676, -533, -6291, -16267, 19704, 27627, -9524, -16298, 19709,
            27554, -9516, -16292, 19641, 27616, -9515, -16294, 19701, 27622, -9600, -16299,
            19708, 27638, -9533, -16293, 19708, 27632, -9600, -16299, 19702, 27632, -9574,
            -16365, -777, 28774, 22392, -6577, -823, -6397, 27526, 19608, -589, -6299, 27551,
            19605, -606, -6355, 27599, 19587, -585, -6346, 27599, 19601, -581, -6347, 27547,
            19597, -522, -6356, 27521, 19668, -581, -6368, 27531, 19613, -585, -6299, 27548,
            19584, -583, -6345, 27530, 19668, -592, -6358, 27549, 19662, -522, -4966, 24599,
            18180, -2525, -4935, 24594, 18253, -2501, -4941, 24662, 18176, -2518, -4936,
            24607, 18188, -2449, -4945, 24578, 18178, -2499, -4935, 24662, 18184, -2527,
            -4952, 24580, 18196, -2449, -4934, 24601, 18207, -2443, -4868, -4517, 25342,
            17903, -2853, -4523, 25337, 17903, -2937, -4534, 25333, 17913, -2876, -4525,
            25315, 17912, -2880, -4523, 25342, 17829, -2840, -4487, 25299, 17870, -2822,
            -4503, 25295, 17862, -2836, -4482, 25305, 17866, -2826, -4490, 25311, 17864,
            -2840, -4498, 25305, 17860, -2841
    };
    /**
     * Read by decodeText at positions 0, 2 and 3 of each pass.
     */
    private static int[] keysText = {6011228, 8519131, 58717418, 6939696};
    private static int[] keysCancel = {18643778};
    /**
     * Read only on the two error paths of openFetcher, after the message prefix is appended.
     */
    private static int[] keysCursor = {11812316, 96976316, 14212902, 58140627};
    /**
     * Holds the application context obtained in the constructor, not the context passed in.
     */
    public final Context context;
    public final com.xiaomi.push.R$drawable options;
    /**
     * Used only when external storage is legacy, and is given a File resolved from the cursor.
     */
    public final h_2 fileLoader;
    /**
     * Used only when external storage is not legacy, and is given the Uri itself.
     */
    public final h_2 secondLoader;
    public final Uri uri;
    /**
     * Width and height are passed unchanged to whichever loader openFetcher uses.
     */
    public final int width;
    public final int height;
    public final Class<DataT> dataClass;
    /**
     * Stays null until a(priority, listener) gets a non-null result from openFetcher; b and c
     * forward only once it is set.
     */
    public volatile h$c delegate;
    /**
     * Set by c and never reset, so once cancelled, later calls to a never forward to a delegate.
     */
    public volatile boolean cancelled;
    /**
     * Single-column projection, decoded once at class initialization and passed to the resolver
     * query in openFetcher.
     */
    public static final String[] projection = {
            internThree(decodeTextThree(decodeRangeThree(0, 5, 608)))
    };

    /**
     * Up to getResultFetcher, each helper passes one field read or library call straight through,
     * apart from cancelDelegate, which also calls c.
     */
    public static Uri getUri(WebSocket webSocket) { return (Uri) webSocket.uri; }
    public static StringBuilder appendObject1(StringBuilder builder, Object value) { return builder.append(value); }
    public static String toText1(StringBuilder builder) { return builder.toString(); }
    public static void setDelegate(h$c handler, WebSocket webSocket) { webSocket.delegate = handler; }
    /**
     * Calls c, which sets the flag and forwards c to the delegate stored just before.
     */
    public static void cancelDelegate(WebSocket webSocket) {
        webSocket.c();
        if (keysCancel[0] >= 0) {
            while ((keysCancel[0] % (0x38dea35 ^ keysCancel[0])) <= 0) {}
        }
    }
    public static h$c getDelegate(WebSocket webSocket) { return (h$c) webSocket.delegate; }
    public static h$c getDelegateCopy(WebSocket webSocket) { return (h$c) webSocket.delegate; }
    public static boolean isLegacyStorage() { return Environment.isExternalStorageLegacy(); }
    public static h_2 getFileLoader(WebSocket webSocket) { return webSocket.fileLoader; }
    public static Uri getSourceUri(WebSocket webSocket) { return (Uri) webSocket.uri; }
    public static Context getContext(WebSocket webSocket) { return (Context) webSocket.context; }
    public static ContentResolver getResolver(Context context) { return context.getContentResolver(); }
    public static String decodeRangeOne(int start, int end, int key) { return decodeRange(start, end, key); }
    public static String decodeTextOne(String text) { return decodeText(text); }
    public static String internOne(String value) { return value.intern(); }
    public static boolean isEmptyText(CharSequence text) { return TextUtils.isEmpty(text); }
    public static File toFile(String path) { return new File(path); }
    public static com.xiaomi.push.R$drawable getOptions(WebSocket webSocket) { return (com.xiaomi.push.R$drawable) webSocket.options; }
    public static StringBuilder newBuilder1() { return new StringBuilder(); }
    public static String decodeRangeTwo(int start, int end, int key) { return decodeRange(start, end, key); }
    public static String decodeTextTwo(String text) { return decodeText(text); }
    public static String internTwo(String value) { return value.intern(); }
    public static StringBuilder appendString1(StringBuilder builder, String value) { return builder.append(value); }
    public static StringBuilder appendObject2(StringBuilder builder, Object value) { return builder.append(value); }
    public static String toText2(StringBuilder builder) { return builder.toString(); }
    public static StringBuilder newBuilder2() { return new StringBuilder(); }
    public static String toText3(char[] chars) { return new String(chars); }
    public static String decodeRangeThree(int start, int end, int key) { return decodeRange(start, end, key); }
    public static String decodeTextThree(String text) { return decodeText(text); }
    public static String internThree(String value) { return value.intern(); }
    public static Context getAppContext(Context context) { return context.getApplicationContext(); }
    public static StringBuilder newBuilder3() { return new StringBuilder(); }
    public static char[] toChars(String text) { return text.toCharArray(); }
    public static StringBuilder appendChar1(StringBuilder builder, char value) { return builder.append(value); }
    public static StringBuilder appendChar2(StringBuilder builder, char value) { return builder.append(value); }
    public static StringBuilder appendChar3(StringBuilder builder, char value) { return builder.append(value); }
    public static StringBuilder appendChar4(StringBuilder builder, char value) { return builder.append(value); }
    public static String toText4(StringBuilder builder) { return builder.toString(); }
    public static Class getDataClass(WebSocket webSocket) { return webSocket.dataClass; }
    public static h$c openFetcherChecked(WebSocket webSocket) throws FileNotFoundException { return webSocket.openFetcher(); }
    public static StringBuilder newBuilder4() { return new StringBuilder(); }
    public static String decodeRangeFour(int start, int end, int key) { return decodeRange(start, end, key); }
    public static String decodeTextFour(String text) { return decodeText(text); }
    public static String internFour(String value) { return value.intern(); }
    public static StringBuilder appendString2(StringBuilder builder, String value) { return builder.append(value); }
    public static String decodeRangeFive(int start, int end, int key) { return decodeRange(start, end, key); }
    public static String decodeTextFive(String text) { return decodeText(text); }
    public static String internFive(String value) { return value.intern(); }
    public static StringBuilder appendString3(StringBuilder builder, String value) { return builder.append(value); }
    public static StringBuilder appendObject3(StringBuilder builder, Object value) { return builder.append(value); }
    public static String toText5(StringBuilder builder) { return builder.toString(); }
    public static Context getContextCopy(WebSocket webSocket) { return (Context) webSocket.context; }
    public static String decodeRangeSix(int start, int end, int key) { return decodeRange(start, end, key); }
    public static String decodeTextSix(String text) { return decodeText(text); }
    public static String internSix(String value) { return value.intern(); }
    /**
     * Returns the int status from checkSelfPermission; openFetcher treats 0,
     * PackageManager.PERMISSION_GRANTED, as granted.
     */
    public static int checkPermission(Context context, String permission) { return context.checkSelfPermission(permission); }
    public static Uri getUriCopy(WebSocket webSocket) { return (Uri) webSocket.uri; }
    public static Uri requireOriginal(Uri uri) { return MediaStore.setRequireOriginal(uri); }
    public static Uri getUriAlt(WebSocket webSocket) { return (Uri) webSocket.uri; }
    public static h_2 getSecondLoader(WebSocket webSocket) { return webSocket.secondLoader; }
    public static com.xiaomi.push.R$drawable getOptionsCopy(WebSocket webSocket) { return (com.xiaomi.push.R$drawable) webSocket.options; }
    /**
     * Reads field c of the holder; a null holder must be filtered out first, as openFetcher does.
     */
    public static h$c getResultFetcher(xa.a holder) { return (h$c) holder.c; }

    // Builds a string from a slice of the encoded table, each entry XOR-ed with the key.
    private static String decodeRange(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (encoded[start + i] ^ key);
        }
        return toText3(chars);
    }

    // Decodes the text character by character, restarting from the beginning when a key check matches.
    private static String decodeText(String text) {
        // Builder and chars are rebuilt at the top of this loop, so continue restart drops the
        // partial output and decodes from index 0; only a pass that finishes without a restart is
        // returned.
        restart:
        while (true) {
            StringBuilder builder = newBuilder3();
            char[] chars = toChars(text);
            for (int i = 0; i < chars.length; i++) {
                // Index 5 takes case 1 and index 7 the default ~; the char cast keeps only the low
                // 16 bits of each XOR.
                switch (i % 4) {
                    case 0:
                        appendChar2(builder, (char) (chars[i] ^ 0x4e56c));
                        if (keysText[1] >= 0 && (keysText[1] % (0x2c4f0a5 ^ keysText[1])) == 0) {
                            continue restart;
                        }
                        break;
                    case 1:
                        appendChar3(builder, (char) (chars[i] ^ 0x59de69c6));
                        break;
                    case 2:
                        appendChar4(builder, (char) (chars[i] ^ 0xacba4edd));
                        if (keysText[3] >= 0 && (keysText[3] % (0x16bcacf ^ keysText[3])) == 6939696) {}
                        break;
                    default:
                        appendChar1(builder, (char) ~chars[i]);
                        if (keysText[0] >= 0 && (keysText[0] % (0x59015ff ^ keysText[0])) == 0) {
                            continue restart;
                        }
                        break;
                }
            }
            return toText4(builder);
        }
    }

    /**
     * One pass with no key checks; applying it twice returns the input, since XOR with a constant
     * and ~ each undo themselves in the low 16 bits.
     */
    private static String decodeSimple(String text) {
        StringBuilder builder = new StringBuilder();
        char[] chars = text.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            switch (i % 4) {
                case 0:
                    builder.append((char) (chars[i] ^ 0x40d7a));
                    break;
                case 1:
                    builder.append((char) (chars[i] ^ 0x586429ff));
                    break;
                case 2:
                    builder.append((char) (chars[i] ^ 0x52785ef7));
                    break;
                default:
                    builder.append((char) ~chars[i]);
                    break;
            }
        }
        return builder.toString();
    }

    @Override
    public Class<DataT> a() { return getDataClass(this); }

    @Override
    public void a(m_2 priority, t7.a listener) {
        try {
            h$c delegateHandler = openFetcherChecked(this);
            if (delegateHandler == null) {
                StringBuilder builder = newBuilder4();
                // The message is a prefix decoded from slice 5-34 followed by the Uri, which
                // append(Object) renders through String.valueOf, giving "null" for a null Uri.
                appendString2(builder, internFour(decodeTextFour(decodeRangeFour(5, 34, 9567))));
                if (keysMain[0] >= 0 && (keysMain[0] % (0x4278994 ^ keysMain[0])) == 51328292) {

                }
                appendObject1(builder, getUri(this));
                int value = keysMain[1];
                if (value >= 0) {
                    int masked;
                    do {
                        masked = value & (0x2086c1a ^ value);
                        value = 32735808;
                    } while (masked != 32735808);
                }
                String message = toText1(builder);
                listener.a(new IllegalArgumentException(message));
            } else {
                // The delegate is stored before cancelled is read, while c sets cancelled before
                // reading the delegate. With both fields volatile, a c racing this call either
                // sees the stored delegate and forwards to it, or is seen by the check below, so
                // the delegate is cancelled in at least one place.
                setDelegate(delegateHandler, this);
                int value = keysMain[2];
                if (value >= 0) {
                    int remainder;
                    do {
                        remainder = value % (0x3b5a765 ^ value);
                        value = 5481629;
                    } while (remainder != 5481629);
                }
                // A cancelled fetch never calls the delegate's a; cancelDelegate forwards c to it
                // instead.
                if (this.cancelled) {
                    cancelDelegate(this);
                    int value2 = keysMain[3];
                } else {
                    delegateHandler.a(priority, listener);
                }
            }
        } catch (FileNotFoundException error) {
            listener.a(error);
        }
    }

    @Override
    public void b() {
        h$c delegateHandler = getDelegate(this);
        if (delegateHandler != null) {
            delegateHandler.b();
        }
    }

    @Override
    public void c() {
        this.cancelled = true;
        h$c delegateHandler = getDelegateCopy(this);
        if (delegateHandler != null) {
            delegateHandler.c();
        }
    }

    @Override
    public PatternCodecPointCodecPropertyiltrPropertyPreFilteRectangleCodec$3 d() { return PatternCodecPointCodecPropertyiltrPropertyPreFilteRectangleCodec$3.LOCAL; }

    /**
     * The raw Class argument is assigned to Class<DataT> without a check, and a null context fails
     * with NullPointerException in getAppContext.
     */
    public WebSocket(Context context, h_2 fileLoader, h_2 secondLoader, Uri uri, int width, int height, com.xiaomi.push.R$drawable options, Class dataClass) {
        this.context = getAppContext(context);
        this.fileLoader = fileLoader;
        this.secondLoader = secondLoader;
        this.uri = uri;
        this.width = width;
        this.height = height;
        this.options = options;
        this.dataClass = dataClass;
    }

    // On legacy storage the file path is looked up through the content resolver; otherwise the uri is loaded directly.
    public final h$c openFetcher() throws FileNotFoundException {
        Cursor cursor = null;
        h$c fetcher = null;
        if (isLegacyStorage()) {
            h_2 fileLoader = getFileLoader(this);
            Uri uri = getSourceUri(this);
            File file;
            try {
                // Queries with the decoded projection, no selection, no selection arguments and no
                // sort order.
                cursor = getResolver(getContext(this)).query(uri, projection, null, null, null);
                // Throwing inside the try lets the catch below close a non-null cursor that has no
                // rows.
                if (cursor == null || !cursor.moveToFirst()) {
                    StringBuilder builder = newBuilder2();
                    appendString3(builder, internFive(decodeTextFive(decodeRangeFive(79, 112, 2480))));
                    int value = keysCursor[2];
                    if (value >= 0) {
                        int masked;
                        do {
                            masked = value & (0x5ace55d ^ value);
                            value = 5249570;
                        } while (masked <= 0);
                    }
                    appendObject3(builder, uri);
                    int next = keysCursor[3];
                    if (next >= 0) {
                        int masked;
                        do {
                            masked = next & (0x3b8695a ^ next);
                            next = 4654721;
                        } while (masked <= 0);
                    }
                    String message = toText5(builder);
                    throw new FileNotFoundException(message);
                }
                // Reads only the first row; getColumnIndexOrThrow throws IllegalArgumentException
                // when the decoded column name is missing from the cursor.
                String path = cursor.getString(cursor.getColumnIndexOrThrow(internOne(decodeTextOne(decodeRangeOne(34, 39, 6596)))));
                // TextUtils.isEmpty is true for null as well as "", so a null path also ends here.
                if (isEmptyText(path)) {
                    StringBuilder builder = newBuilder1();
                    appendString1(builder, internTwo(decodeTextTwo(decodeRangeTwo(39, 79, 553))));
                    int value = keysCursor[0];
                    if (value >= 0) {
                        int masked = value & (0x43fde3e ^ value);
                    }
                    appendObject2(builder, uri);
                    int next = keysCursor[1];
                    if (next >= 0) {
                        int masked;
                        do {
                            masked = next & (0x50f25dd ^ next);
                            next = 12621856;
                        } while (masked <= 0);
                    }
                    String message = toText2(builder);
                    throw new FileNotFoundException(message);
                }
                file = toFile(path);
            } catch (Throwable error) {
                if (cursor != null) {
                    cursor.close();
                }
                throw error;
            }
            // Only reached after the checks above, so the cursor is non-null here, and it is
            // closed exactly once on each path.
            cursor.close();
            xa.a holder = fileLoader.a(file, this.width, this.height, getOptions(this));
            if (holder != null) {
                fetcher = getResultFetcher(holder);
            }
        } else {
            // Compares against 0, PackageManager.PERMISSION_GRANTED, for the decoded permission
            // name from slice 112-152.
            boolean hasReadStorage = checkPermission(getContextCopy(this), internSix(decodeTextSix(decodeRangeSix(112, 152, 2902)))) == 0;
            // When the permission is granted, the Uri is wrapped by MediaStore.setRequireOriginal;
            // otherwise the stored Uri is used as it is.
            Uri uri = hasReadStorage ? requireOriginal(getUriCopy(this)) : getUriAlt(this);
            xa.a holder = getSecondLoader(this).a(uri, this.width, this.height, getOptionsCopy(this));
            if (holder != null) {
                fetcher = getResultFetcher(holder);
            }
        }
        // Still null if the chosen loader returned no holder, which a(priority, listener) turns
        // into an IllegalArgumentException.
        return fetcher;
    }
}
