/*
 * Installs itself as the process-wide uncaught exception handler while keeping the previous
 * default. For crashes whose stack trace contains a marker string, it keeps a small properties
 * file that counts repeated crashes. The count and the start time of the current window live in
 * that file under logDir, which ensureLogDir picks on construction and again on demand if it is
 * still empty. When three counted crashes fall within five minutes, the file is deleted and the
 * SdkContext identity is reset. In every case the crash is then passed on to the earlier handler.
 */
package mediation.sdk.core.util;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.bytedance.msdk.adapter.util.Logger;

import app.settings.SdkContext;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Properties;

public class CrashHandler implements Thread.UncaughtExceptionHandler {
    private static short[] table = {3616, 3628, 4798, 8288, 8288, 8313, 8273, 8272, 8285, 8277, 8256, 8285, 8283, 8282, 8311, 8262, 8277, 8263, 8284, 8316, 8277, 8282, 8272, 8280, 8273, 8262, 2101, 2101, 2078, 2092, 2084, 2085, 2088, 2080, 2101, 2088, 2094, 2095, 2078, 2082, 2099, 2080, 2098, 2089, 2078, 2082, 2094, 2100, 2095, 2101, 2159, 2097, 2099, 2094, 2097, 2084, 2099, 2101, 2088, 2084, 2098, 1553, 1553, 1544, 1568, 1569, 1580, 1572, 1585, 1580, 1578, 1579, 1558, 1537, 1550, 387, 396, 393, 384, 453, 453, 453, 479, 453, 453, 453, 453, 453, 453, 2190, 2190, 2213, 2201, 2184, 2203, 2185, 2194, 2213, 2195, 2196, 2204, 2197, 4897, 4912, 4899, 4913, 4906, 4893, 4910, 4899, 4913, 4918, 4893, 4918, 4907, 4911, 4903, 6217, 6232, 6219, 6233, 6210, 6261, 6217, 6213, 6239, 6212, 6238, 9516, 9516, 1881, 1864, 1883, 1865, 1874, 1818, 1881, 1877, 1871, 1876, 1870, 1818, 1887, 1864, 1864, 1877, 1864, 7984, 7986, 7976, 7987, 7977, 7992, 7993, 8565, 8565, 8546, 8512, 8514, 8521, 8516, -29572, -29584, -29582, -29647, -29571, -29594, -29589, -29574, -29573, -29570, -29583, -29572, -29574, -29647, -29582, -29588, -29573, -29580};
    /**
     * Initialised before the constructor body runs, so it holds the handler that was the default
     * before this instance replaced it.
     */
    public Thread.UncaughtExceptionHandler defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
    /**
     * Directory for the crash record. It stays null when SdkContext has no context or directory
     * setup throws.
     */
    public String logDir;

    private static String decode(int i, int i2, int i3) {
        char[] cArr = new char[i2 - i];
        for (int i4 = 0; i4 < i2 - i; i4++) {
            cArr[i4] = (char) (table[i4 + i] ^ i3);
        }
        return new String(cArr);
    }

    public CrashHandler() {
        // Registration comes before the directory lookup, so the handler is active even if no log
        // directory can be found.
        Thread.setDefaultUncaughtExceptionHandler(this);
        ensureLogDir();
    }

    /**
     * Any failure from the reset is swallowed so it cannot disturb crash handling.
     */
    private void flushStats() {
        try {
            SdkContext.getIdentity().reset();
        } catch (Throwable unused) {
        }
    }

    private void recordCrash(Thread thread, Throwable th) {
        String decode = decode(0, 2, 3596);
        String decode2 = decode(2, 3, 4750);
        String decode3 = decode(3, 26, 8244);
        FileOutputStream fileOutputStream = null;
        FileInputStream fileInputStream = null;
        try {
            // The directory is looked up again here because setup at construction may have run
            // before a context was available. If it is still empty, the crash goes unrecorded.
            if (TextUtils.isEmpty(this.logDir)) {
                ensureLogDir();
            }
            if (TextUtils.isEmpty(this.logDir)) {
                return;
            }
            File file = new File(this.logDir, decode(26, 61, 2113));
            Logger.e(decode(61, 75, 1605), decode(75, 89, 485) + file.getPath());
            boolean exists = file.exists();
            String decode4 = decode(89, 102, 2298);
            String decode5 = decode(102, 117, 4930);
            String decode6 = decode(117, 128, 6186);
            // A missing, non-regular or unreadable file starts a fresh record with count 1 and the
            // current time as the window start.
            if (!exists || !file.isFile() || !file.canRead()) {
                Properties properties = new Properties();
                properties.setProperty(decode6, String.valueOf(1));
                properties.setProperty(decode5, String.valueOf(System.currentTimeMillis()));
                fileOutputStream = new FileOutputStream(file);
                properties.store(fileOutputStream, decode4);
            } else {
                Properties properties2 = new Properties();
                fileInputStream = new FileInputStream(file);
                properties2.load(fileInputStream);
                String property = properties2.getProperty(decode6, decode2);
                String property2 = properties2.getProperty(decode5, decode2);
                // Stored values that cannot be parsed throw NumberFormatException, which the outer
                // catch logs, leaving the file as it was.
                int intValue = Integer.valueOf(property).intValue();
                long longValue = Long.valueOf(property2).longValue();
                // Crashes within five minutes of the recorded time add up; otherwise counting restarts.
                int i = 1;
                boolean z2 = true;
                if (System.currentTimeMillis() - longValue < 300000) {
                    i = intValue + 1;
                    z2 = false;
                }
                // On the third counted crash the record is cleared and the stats are reset.
                boolean z = i >= 3;
                if (z) {
                    i = 0;
                }
                Logger.e(decode3, decode(128, 130, 9489) + i + decode + z + decode + z2);
                if (z) {
                    try {
                        file.delete();
                    } catch (Throwable unused) {
                    }
                } else {
                    properties2.setProperty(decode6, String.valueOf(i));
                    // The window start is rewritten only when counting restarts, so the five
                    // minutes run from the first crash of a series, not the latest. For example,
                    // crashes at t=0, 4 and 4.5 minutes count 1, 2 and 3 and trigger the reset,
                    // while a crash at t=6 minutes restarts at 1.
                    if (z2) {
                        properties2.setProperty(decode5, String.valueOf(System.currentTimeMillis()));
                    }
                    fileOutputStream = new FileOutputStream(file);
                    properties2.store(fileOutputStream, decode4);
                }
                if (z) {
                    flushStats();
                }
            }
        } catch (Throwable th2) {
            Logger.e(decode3, decode(130, 147, 1850), th2);
        } finally {
            // Both streams are closed here, with close failures ignored, so an exception while
            // writing still releases the file.
            if (fileInputStream != null) {
                try {
                    fileInputStream.close();
                } catch (Throwable unused2) {
                }
            }
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (Throwable unused3) {
                }
            }
        }
    }

    // Prefers the external files directory and falls back to internal storage.
    private void ensureLogDir() {
        Context context = SdkContext.getContext();
        if (context != null) {
            try {
                String externalStorageState = Environment.getExternalStorageState();
                String decode = decode(147, 154, 8029);
                // The external files directory is used only when the storage state equals the
                // decoded value.
                boolean equals = decode.equals(externalStorageState);
                String decode2 = decode(154, 161, 8481);
                if (equals) {
                    File externalFilesDir = context.getExternalFilesDir(decode2);
                    // getExternalFilesDir can return null, in which case logDir stays empty and
                    // the internal fallback below applies.
                    if (externalFilesDir != null) {
                        externalFilesDir.mkdirs();
                        this.logDir = externalFilesDir.getPath();
                    }
                }
                if (TextUtils.isEmpty(this.logDir)) {
                    File filesDir = context.getFilesDir();
                    File file = new File(filesDir, decode2);
                    file.mkdirs();
                    this.logDir = file.getPath();
                }
            } catch (Throwable unused) {
            }
        }
    }

    /**
     * Each call creates and registers another handler, which chains to whichever handler was the
     * default at that moment.
     */
    public static CrashHandler install() {
        return new CrashHandler();
    }

    @Override // java.lang.Thread.UncaughtExceptionHandler
    public void uncaughtException(Thread thread, Throwable th) {
        boolean z;
        try {
            StringWriter stringWriter = new StringWriter();
            th.printStackTrace(new PrintWriter(stringWriter));
            String stringWriter2 = stringWriter.toString();
            // Only crashes whose printed stack trace contains the decoded marker are counted. A
            // failure while rendering the trace counts as no match.
            z = stringWriter2 != null ? stringWriter2.contains(decode(161, 179, -29665)) : false;
        } catch (Throwable unused) {
            z = false;
        }
        if (z) {
            recordCrash(thread, th);
        }
        Thread.UncaughtExceptionHandler uncaughtExceptionHandler = this.defaultHandler;
        // The earlier handler is skipped when there was none or when it is this same instance,
        // which would otherwise recurse.
        if (!(uncaughtExceptionHandler == null || uncaughtExceptionHandler == this)) {
            uncaughtExceptionHandler.uncaughtException(thread, th);
        }
    }
}
