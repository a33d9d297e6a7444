/*
 * A worker thread that downloads a nine-patch image from the address it was given and turns it
 * into a drawable for a FetchLayout. If the server answers with any code other than 200, or the
 * download raises an IOException, it uses a nine-patch bundled with the app instead. run does the
 * network and decoding work on this thread, then posts a runnable through a Handler on the main
 * looper, because Android views may only be changed on the main thread. The applyDrawable methods
 * are the view-side calls that set the layout's background. The asset name, the request method and
 * the error texts come from an XOR table that is passed through decodeChars before use. The
 * layout, address and context are fixed at construction and are only read afterwards.
 */
package android.support.v4.os;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.os.Handler;
import android.os.Looper;
import android.widget.LinearLayout;

import com.bilibili.live.DeviceUtils;
import com.kotlin.basiclib.base.DimenUtils;
import com.taobao.agoo.DrawableRunner;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.net.URL;
import java.net.URLConnection;

public class ImageFetchThread extends Thread {

    // 控制流干扰用的常量
    private static int[] guardA = new int[]{83350083};
    private static int[] guardB = new int[]{98440565};
    private static int[] guardC = new int[]{19729482};
    private static int[] decodeKeys = new int[]{32184355, 65701009, 68935431, 73516146};
    private static int[] guardD = new int[]{49625322};
    private static int[] guardE = new int[]{44436088};
    private static int[] guardF = new int[]{79032464};
    private static int[] guardG = new int[]{47525928};
    private static int[] guardH = new int[]{45507302};
    private static int[] guardI = new int[]{72515230};
    private static int[] retryGuards = new int[]{51257786, 12593434, 63350559, 19663007, 11634513, 84616413, 55275280};

    // 加密的字符串池
    private static short[] encodedChars = {-12337, -25032, 4067, 25626, -12327, -25041, 4081, 25666, -12324, -25025, 4092, 25680,
            -12398, -25025, 4089, 25689, -12332, -25025, 4089, 25689, -12332, -24973, 4064, 25691, -12326, -7637,
            -19511, 8725, -14305, -26146, 2140, 25481, -14288, -26171, 2079, 25521, -14223, -26126, 2068, 25516, -14273,
            -26150, -144, -20847, 16218, 21747, -144, -20847, 16153, 21726, -131, -20864, 16212, 21757, -156, -20780,
            16223, 21757, -131, -20840};

    /**
     * The layout whose background is replaced; run also reads its tag when a download fails.
     */
    public final FetchLayout layout;
    /**
     * The pin given to FetchLayout.load. It is opened as an HttpURLConnection, so it must use an
     * http or https scheme.
     */
    public final String url;
    /**
     * Supplies the class loader used to find the bundled fallback image, and is passed to the
     * helper that builds each drawable.
     */
    public final Context context;

    /**
     * Uses the same XOR scheme as in FetchLayout. The callers take the slices 0–25 for the
     * fallback asset name, 25–28 for the request method, and 28–42 and 42–60 for the two exception
     * texts, so these slices cover the table's sixty entries without overlap.
     */
    private static String decryptString(int beginInclusive, int endExclusive, int key) {
        char[] resultChars = new char[endExclusive - beginInclusive];
        for (int i = 0; i < endExclusive - beginInclusive; i++) {
            resultChars[i] = (char) (encodedChars[beginInclusive + i] ^ key);
        }
        return newStringFromChars(resultChars);
    }

    /**
     * Only stores the references; nothing else happens until start() runs run on the new thread.
     */
    public ImageFetchThread(FetchLayout fetchLayout, String url, Context context) {
        this.layout = fetchLayout;
        this.url = url;
        this.context = context;
    }

    /**
     * Sets np as the layout's background. As a view call, it belongs on the main thread, which is
     * where runnables posted through the main-looper handlers execute.
     */
    public void applyDrawableA(NinePatchDrawable np) {
        setLayoutBackgroundA(getFetchLayout4(this), np);
        int guard = guardA[0];
        if (guard >= 0) {
            int result;
            do {
                result = guard & (0x12f0c19 ^ guard);
                guard = 80794178;
            } while (result != 80794178);
            return;
        }
    }

    public void applyDrawableB(NinePatchDrawable np) {
        setLayoutBackgroundB(getFetchLayout2(this), np);
        int guard = guardB[0];
        if (guard >= 0 && guard % (0x486e23 ^ guard) == 4692511) {}
    }

    /**
     * The do-while makes the background call at least once and repeats it only while the guard's
     * remainder is zero.
     */
    public void applyDrawableC(NinePatchDrawable np) {
        int guard;
        do {
            setLayoutBackgroundC(getFetchLayout3(this), np);
            guard = guardI[0];
        } while (guard >= 0 && guard % (0x8e1e03 ^ guard) == 0);
    }

    public static FetchLayout getFetchLayout4(ImageFetchThread t) {
        return t.layout;
    }

    public static FetchLayout getFetchLayout2(ImageFetchThread t) {
        return t.layout;
    }

    public static FetchLayout getFetchLayout3(ImageFetchThread t) {
        return t.layout;
    }

    /**
     * Accepts any LinearLayout and any Drawable; the three setLayoutBackground helpers make the
     * same setBackground call.
     */
    public static void setLayoutBackgroundA(LinearLayout layout, Drawable np) {
        layout.setBackground(np);
        int guard = guardG[0];
        if (guard >= 0) {
            int result;
            do {
                result = guard & (0x44c6a03 ^ guard);
                guard = 43061288;
            } while (result != 43061288);
            return;
        }
    }

    public static void setLayoutBackgroundB(LinearLayout layout, Drawable np) {
        layout.setBackground(np);
        int guard = guardF[0];
        if (guard >= 0) {
            int result;
            do {
                result = guard & (0x24aeb30 ^ guard);
                guard = 78975104;
            } while (result != 78975104);
            return;
        }
    }

    public static void setLayoutBackgroundC(LinearLayout layout, Drawable np) {
        layout.setBackground(np);
        int guard = guardE[0];
        if (guard >= 0) {
            while (guard % (0x1d4525b ^ guard) <= 0) {}
        }
    }

    // 下载点九图作为背景，失败时改用内置资源
    @Override
    public void run() {
        // The loop repeats only when a guard check reaches continue; every other path reaches a
        // return after one pass.
        while (true) {
            // The name of the bundled fallback resource is decoded before the try, so both the
            // non-200 branch and the IOException handler can use it.
            String assetName = internString3(decodeString3(decryptString3(0, 25, -25654)));
            try {
                // The cast succeeds only for http or https addresses; any other scheme raises
                // ClassCastException, which the IOException handler does not catch.
                HttpURLConnection connection = (HttpURLConnection) openConnection(new URL(getUrl(this)));
                // setRequestMethod throws ProtocolException, a subclass of IOException, for a
                // method the connection rejects, which sends control to the fallback handler.
                setRequestMethod(connection, internString4(decodeString4(decryptString4(25, 28, -18917))));
                // A zero result from this AND sends control back to the top of the loop, where a
                // new connection is opened.
                int guard = retryGuards[0];
                if (guard >= 0 && (guard & (0x59d9b16 ^ guard)) == 0) {
                    continue;
                }
                // Only the connect step is limited, to 3000 ms; no read timeout is set here, so
                // reads wait as long as the connection's default allows.
                setConnectTimeout(connection, 3000);
                int timeoutGuard = retryGuards[1];
                if (timeoutGuard >= 0) {
                    while (timeoutGuard % (0x51a5529 ^ timeoutGuard) <= 0) {}
                }
                Handler handler;
                Runnable runnable;
                // getResponseCode sends the request. Any code other than 200, such as 404, makes
                // run use the bundled image instead of the response body.
                if (getResponseCode(connection) == 200) {
                    InputStream inputStream = getInputStream(connection);
                    Bitmap bitmap = decodeStream(inputStream);
                    // The stream is closed as soon as decoding returns, before the checks on the
                    // result.
                    closeStream(inputStream);
                    int streamGuard = retryGuards[2];
                    // A continue here restarts the loop after the stream has been closed, which
                    // opens a fresh connection and drops this bitmap.
                    if (streamGuard >= 0 && (streamGuard & (0x2b53cce ^ streamGuard)) == 0) {
                        continue;
                    }
                    // decodeStream returns null for data it cannot decode; throwing IOException
                    // here sends that case to the same fallback as a network error.
                    if (bitmap == null) {
                        throw new IOException(internString2(decodeString2(decryptString2(42, 60, -21661))));
                    }
                    // A bitmap without nine-patch chunk data cannot be stretched as a nine-patch,
                    // so it is also rejected and sent to the fallback handler.
                    if (getNinePatchChunk(bitmap) == null) {
                        throw new IOException(internString(decodeString(decryptString5(28, 42, -25562))));
                    }
                    // The drawable is built on this worker thread; only applying it to the view is
                    // handed to the main thread.
                    NinePatchDrawable npDrawable = create9Patch3(getContext5(this), bitmap, null);
                    // Binding the handler to the main looper makes the posted runnable run on the
                    // UI thread, where view changes are allowed.
                    handler = new Handler(mainLooper2());
                    runnable = newLoadedRunnable(this, npDrawable);
                } else {
                    // In the non-200 path, the image is read as a resource named by assetName
                    // through the context's class loader, decoded from bytes and wrapped the same
                    // way, but it is posted with a different runnable class.
                    byte[] data = readAllBytes(getResourceStream(getClassLoader(getContext(this)), assetName));
                    Bitmap bitmap = decodeByteArray(data, 0, data.length);
                    NinePatchDrawable npDrawable = create9Patch(getContext2(this), bitmap, null);
                    handler = new Handler(mainLooper());
                    runnable = newFallbackRunnable(this, npDrawable);
                }
                // Both branches leave handler and runnable set, so this one post covers either
                // case.
                postRunnable(handler, runnable);
                // The return inside this check ends run; if the check is skipped, the return after
                // the try ends it the same way.
                int postGuard = retryGuards[3];
                if (postGuard >= 0) {
                    int result;
                    do {
                        result = postGuard % (0x1a7661b ^ postGuard);
                        postGuard = 1387415;
                    } while (result != 1387415);
                    return;
                }
            } catch (IOException st) {
                // 读取标签与异常信息（结果未使用）
                getTag(getFetchLayout(this));
                if (getMessage(st) == null) {
                    exceptionToString(st);
                    int guard = retryGuards[4];
                    if (guard >= 0) {
                        while ((guard & (0x217b028 ^ guard)) <= 0) {}
                    }
                } else {
                    getMessage2(st);
                    int guard = retryGuards[5];
                    if (guard >= 0 && guard % (0xaf5a53 ^ guard) == 84616413) {}
                }
                // The handler repeats the bundled-image path and posts a DrawableRunner. Anything
                // thrown here is outside the try and ends the thread.
                byte[] data = readAllBytes2(getResourceStream2(getClassLoader2(getContext3(this)), assetName));
                Bitmap bitmap = decodeByteArray2(data, 0, data.length);
                NinePatchDrawable npDrawable = create9Patch2(getContext4(this), bitmap, null);
                postRunnable2(new Handler(mainLooper3()), newErrorRunnable(this, npDrawable));
                int errorGuard = retryGuards[6];
                if (errorGuard >= 0 && errorGuard % (0x19d2605 ^ errorGuard) == 7677435) {}
            }
            return;
        }
    }

    public static String getUrl(ImageFetchThread t) {
        return t.url;
    }

    /**
     * Opening the connection does not contact the server; the request is sent later, when run
     * calls getResponseCode.
     */
    public static URLConnection openConnection(URL url) throws IOException {
        return url.openConnection();
    }

    public static void setRequestMethod(HttpURLConnection conn, String method) throws ProtocolException {
        conn.setRequestMethod(method);
        int guard = guardH[0];
    }

    public static void setConnectTimeout(HttpURLConnection conn, int timeout) {
        int guard;
        do {
            conn.setConnectTimeout(timeout);
            guard = guardD[0];
        } while (guard >= 0 && guard % (0x2ae0cc2 ^ guard) == 0);
    }

    public static int getResponseCode(HttpURLConnection conn) throws IOException {
        return conn.getResponseCode();
    }

    public static InputStream getInputStream(HttpURLConnection conn) throws IOException {
        return conn.getInputStream();
    }

    public static Bitmap decodeStream(InputStream is) {
        return BitmapFactory.decodeStream(is);
    }

    public static void closeStream(InputStream is) throws IOException {
        is.close();
        int guard = guardC[0];
        if (guard >= 0) {
            while (guard % (0x1574465 ^ guard) <= 0) {}
        }
    }

    /**
     * Returns null for bitmaps decoded without nine-patch data, and run treats that as an error.
     */
    public static byte[] getNinePatchChunk(Bitmap bmp) {
        return bmp.getNinePatchChunk();
    }

    public static Context getContext5(ImageFetchThread t) {
        return t.context;
    }

    public static NinePatchDrawable create9Patch3(Context ctx, Bitmap bmp, String prefix) {
        return DimenUtils.create9PatchDrawable(ctx, bmp, prefix);
    }

    public static Looper mainLooper2() {
        return Looper.getMainLooper();
    }

    /**
     * This runnable is posted after a successful download and receives this thread and the
     * downloaded drawable.
     */
    public static com.taobao.accs.DrawableRunnable newLoadedRunnable(ImageFetchThread t, NinePatchDrawable d) {
        return new com.taobao.accs.DrawableRunnable(t, d);
    }

    public static boolean postRunnable(Handler handler, Runnable r) {
        return handler.post(r);
    }

    public static Context getContext(ImageFetchThread t) {
        return t.context;
    }

    public static ClassLoader getClassLoader(Context ctx) {
        return ctx.getClassLoader();
    }

    /**
     * Returns null when no resource has that name; the stream is passed on to readAllBytes without
     * a check.
     */
    public static InputStream getResourceStream(ClassLoader cl, String name) {
        return cl.getResourceAsStream(name);
    }

    public static byte[] readAllBytes(InputStream is) {
        InputStream stream = is;
        return DeviceUtils.readAllBytes(stream);
    }

    public static Bitmap decodeByteArray(byte[] data, int offset, int length) {
        return BitmapFactory.decodeByteArray(data, offset, length);
    }

    public static Context getContext2(ImageFetchThread t) {
        return t.context;
    }

    public static NinePatchDrawable create9Patch(Context ctx, Bitmap bmp, String prefix) {
        return DimenUtils.create9PatchDrawable(ctx, bmp, prefix);
    }

    public static Looper mainLooper() {
        Looper looper = Looper.getMainLooper();
        return looper;
    }

    /**
     * This runnable is posted when the server answers with a code other than 200.
     */
    public static com.bilibili.api.R$integer newFallbackRunnable(ImageFetchThread t, NinePatchDrawable d) {
        return new com.bilibili.api.R$integer(t, d);
    }

    public static FetchLayout getFetchLayout(ImageFetchThread t) {
        return t.layout;
    }

    public static String getTag(FetchLayout layout) {
        return layout.tag;
    }

    public static String getMessage(IOException e) {
        return e.getMessage();
    }

    public static String exceptionToString(IOException e) {
        return e.toString();
    }

    public static String getMessage2(IOException e) {
        return e.getMessage();
    }

    public static Context getContext3(ImageFetchThread t) {
        return t.context;
    }

    public static ClassLoader getClassLoader2(Context ctx) {
        return ctx.getClassLoader();
    }

    public static InputStream getResourceStream2(ClassLoader cl, String name) {
        return cl.getResourceAsStream(name);
    }

    public static byte[] readAllBytes2(InputStream is) {
        return DeviceUtils.readAllBytes(is);
    }

    public static Bitmap decodeByteArray2(byte[] data, int offset, int length) {
        return BitmapFactory.decodeByteArray(data, offset, length);
    }

    public static Context getContext4(ImageFetchThread t) {
        return t.context;
    }

    public static NinePatchDrawable create9Patch2(Context ctx, Bitmap bmp, String prefix) {
        return DimenUtils.create9PatchDrawable(ctx, bmp, prefix);
    }

    public static Looper mainLooper3() {
        return Looper.getMainLooper();
    }

    /**
     * This runnable is posted from the IOException handler in run.
     */
    public static DrawableRunner newErrorRunnable(ImageFetchThread t, NinePatchDrawable d) {
        return new DrawableRunner(t, d);
    }

    public static boolean postRunnable2(Handler handler, Runnable r) {
        return handler.post(r);
    }

    /**
     * Each group of three wrappers chains decryptString, decodeChars and intern. run applies every
     * group in that order, because decodeChars works on the XOR-decrypted text.
     */
    public static String decryptString3(int start, int end, int key) {
        return decryptString(start, end, key);
    }

    public static String decodeString3(String s) {
        return decodeChars(s);
    }

    public static String internString3(String s) {
        return s.intern();
    }

    public static String decryptString4(int start, int end, int key) {
        return decryptString(start, end, key);
    }

    public static String decodeString4(String s) {
        return decodeChars(s);
    }

    public static String internString4(String s) {
        return s.intern();
    }

    public static String decryptString5(int start, int end, int key) {
        return decryptString(start, end, key);
    }

    public static String decodeString(String s) {
        return decodeChars(s);
    }

    public static String internString(String s) {
        return s.intern();
    }

    public static String decryptString2(int start, int end, int key) {
        return decryptString(start, end, key);
    }

    public static String decodeString2(String s) {
        return decodeChars(s);
    }

    public static String internString2(String s) {
        return s.intern();
    }

    public static String newStringFromChars(char[] chars) {
        return new String(chars);
    }

    public static StringBuilder newStringBuilder() {
        return new StringBuilder();
    }

    public static char[] toCharArray(String s) {
        return s.toCharArray();
    }

    public static StringBuilder appendCharNeg(StringBuilder sb, char c) {
        return sb.append(c);
    }

    public static StringBuilder appendChar(StringBuilder sb, char c) {
        return sb.append(c);
    }

    public static StringBuilder appendChar2(StringBuilder sb, char c) {
        return sb.append(c);
    }

    public static StringBuilder appendChar3(StringBuilder sb, char c) {
        return sb.append(c);
    }

    public static String builderToString(StringBuilder sb) {
        return sb.toString();
    }

    // 按位置轮换异或/取反解码字符串
    private static String decodeChars(String str) {
        restart:
        while (true) {
            // Four-step positional cycle: for index mod 4 equal to 0, 1 and 2, the char is XORed
            // with 0x5477, 0x0597 and 0x945A (the masks' low 16 bits); for 3 it takes the bitwise
            // NOT. A new builder is made on each pass of the outer loop, so a restart drops any
            // chars already appended.
            StringBuilder result = newStringBuilder();
            char[] strChars = toCharArray(str);
            for (int charIdx = 0; charIdx < strChars.length; charIdx++) {
                switch (charIdx % 4) {
                    case 0: {
                        appendChar(result, (char) (strChars[charIdx] ^ 0x35477));
                        int guard = decodeKeys[1];
                        if (guard >= 0) {
                            while ((guard & (0x55c16ff ^ guard)) <= 0) {}
                        }
                        break;
                    }
                    case 1: {
                        appendChar2(result, (char) (strChars[charIdx] ^ 0x581f0597));
                        int guard = decodeKeys[2];
                        if (guard >= 0) {
                            while (guard % (0x2fc8b64 ^ guard) <= 0) {}
                        }
                        break;
                    }
                    case 2: {
                        appendChar3(result, (char) (strChars[charIdx] ^ 0x1f49945a));
                        int guard = decodeKeys[3];
                        if (guard >= 0 && guard % (0x8f1702 ^ guard) == 0) {
                            // Starts decoding again from the first char with a new builder; the
                            // input string is unchanged.
                            continue restart;
                        }
                        break;
                    }
                    default: {
                        appendCharNeg(result, (char) ~strChars[charIdx]);
                        int guard = decodeKeys[0];
                        break;
                    }
                }
            }
            return builderToString(result);
        }
    }

    // 未使用的另一套解码
    private static String decodeCharsB(String s) {
        // Uses the same scheme as decodeChars, but with masks whose low 16 bits are 0x6F3F, 0xB91A
        // and 0xE84B; position 3 is still a bitwise NOT.
        StringBuilder result = new StringBuilder();
        char[] strChars = s.toCharArray();
        for (int charIdx = 0; charIdx < strChars.length; charIdx++) {
            switch (charIdx % 4) {
                case 0: {
                    result.append((char) (strChars[charIdx] ^ 0x36f3f));
                    break;
                }
                case 1: {
                    result.append((char) (strChars[charIdx] ^ 0x582bb91a));
                    break;
                }
                case 2: {
                    result.append((char) (strChars[charIdx] ^ 0x50fae84b));
                    break;
                }
                default: {
                    result.append((char) ~strChars[charIdx]);
                    break;
                }
            }
        }
        return result.toString();
    }
}
