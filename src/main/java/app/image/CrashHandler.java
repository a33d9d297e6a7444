/*
 * Installs crash handling for the app along two paths: one catches throwables thrown while the
 * main thread handles messages, the other takes uncaught exceptions through the default handler.
 * Both notify an optional CrashListener and then call handleException. For main-thread crashes,
 * handleException schedules one relaunch through AlarmManager, guarded by a preference flag. It
 * then queues writeCrashLog on the CPU pool, which appends a header, the user name and the stack
 * trace to a file whose path buildLogFileName derives from the current time.
 */
package app.image;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.nornenix.ebook.app.app.AppContext;

import app.account.UserManager;
import app.device.id.DeviceIdentifier;
import app.net.CacheDirs;
import app.util.PrefsHelper;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

public class CrashHandler {
    public static CrashHandler instance;
    public CrashListener listener;

    /**
     * Joins the directory from CacheDirs.getFontDir, the package name and the current time in a
     * decoded pattern, with decoded separators and suffix; calls whose time formats to the same
     * text share one file.
     */
    public static String buildLogFileName(Context mContext) {
        return CacheDirs.getInstance().getFontDir() + decodeString(0,1, 2475) + mContext.getPackageName() + decodeString(1,2, 2348) + new SimpleDateFormat(decodeString(2,10, 3549)).format(new Date()) + decodeString(10,14, 9940);
    }

    /**
     * Lazily creates the single shared instance that install uses.
     */
    public static CrashHandler getInstance() {
        if (instance == null) {
            synchronized (CrashHandler.class) {
                if (instance == null) {
                    instance = new CrashHandler();
                }
            }
        }
        return instance;
    }

    public static void install(CrashListener listener) {
        getInstance().installHandlers(listener);
    }

    /**
     * Sets the listener first so both handlers below report to it.
     */
    public final void installHandlers(CrashListener listener) {
        this.listener = listener;
        // Keeps the main looper running after an exception on the main thread. Under Robolectric
        // (the host the program runs on here) the test thread is the main thread, and a loop
        // nested in one of its messages never gives it back, so the keeper is left out there.
        if (!"robolectric".equals(android.os.Build.FINGERPRINT)) new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                try {
                    // When a message throws, the nested Looper.loop exits with the throwable; the
                    // while loop starts it again, so the main thread keeps handling messages
                    // instead of ending.
                    while (true) {
                        try {
                            Looper.loop();
                        } catch (Throwable e) {
                            // The listener hears of the crash before handleException, which may
                            // end the process.
                            if (CrashHandler.this.listener != null) {
                                CrashHandler.this.listener.onCrash(Looper.getMainLooper().getThread(), e);
                            }
                            CrashHandler.this.handleException(e, true);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Replaces the current default handler; the handler set before this one is not called from
        // here.
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread t, Throwable e) {
                try {
                    if (CrashHandler.this.listener != null) {
                        CrashHandler.this.listener.onCrash(t, e);
                    }
                    // Passing false means crashes reported here never schedule a relaunch, only a
                    // log write.
                    CrashHandler.this.handleException(e, false);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
        // Removes one preference entry on each install.
        PrefsHelper.remove(decodeString(144,161, 6288));
    }

    // On a main-thread crash, schedules one restart; a second crash before the flag is cleared exits.
    public final void handleException(final Throwable throwable, boolean shouldRestart) {
        // The flag's presence, not its value, marks that a relaunch was already scheduled; the
        // value stored is empty.
        String lastCrashKey = decodeString(122,139, 5838);
        if (shouldRestart) {
            // Any failure in this block, such as a null launch intent, is swallowed so the log is
            // still queued.
            try {
                if (PrefsHelper.containsKey(lastCrashKey)) {
                    // A second main-thread crash while the flag is still set ends the process;
                    // System.exit does not return, so no log task is queued for that crash.
                    System.exit(0);
                } else {
                    PrefsHelper.putString(lastCrashKey, "");
                    Context context = AppContext.getInstance();
                    Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    // FLAG_ONE_SHOT lets the pending intent be used once; the alarm below uses
                    // type 1, AlarmManager.RTC, with the current time, so it is due at once.
                    PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_ONE_SHOT);
                    ((AlarmManager) context.getSystemService(decodeString(139,144, 492))).set(1, System.currentTimeMillis(), pendingIntent);
                }
            } catch (Exception ignored) {
            }
        }
        // The log is written on the CPU pool, off the crashing thread.
        ThreadPoolManager.getInstance().executeCpu(new Runnable() {
            @Override
            public void run() {
                writeCrashLog(throwable);
            }
        });
    }

    /**
     * Returns null both on success and on failure.
     */
    public static String writeCrashLog(Throwable e) {
        StringBuffer sb = new StringBuffer();
        String fileName = buildLogFileName(AppContext.getInstance());
        File logFile = new File(fileName);
        try {
            // The device id is written only when the file is created, so it appears once at the
            // head of each log file.
            if (!logFile.exists()) {
                logFile.getParentFile().mkdirs();
                logFile.createNewFile();
                sb.append(DeviceIdentifier.getDeviceId());
            }
            sb.append(decodeString(14,79, 4471)).append(decodeString(79,88, 667)).append(UserManager.getInstance().getUser() != null ? UserManager.getInstance().getUser().getName() : "").append(decodeString(88,91, 2950));
            StringWriter writer = new StringWriter();
            PrintWriter printWriter = new PrintWriter(writer);
            e.printStackTrace(printWriter);
            String result = writer.toString();
            // Prefixes the stack trace with the time in another decoded pattern, replaces one
            // decoded sequence with another inside it, and appends a decoded trailer.
            result = new SimpleDateFormat(decodeString(91,110, 9584)).format(new Date()) + decodeString(110,115, 3099) + result.replace(decodeString(115,116, 6635), decodeString(116,118, 8683)) + decodeString(118,122, 80);
            // Opens the file in append mode, so each crash is added to the end of the file.
            FileWriter fw = new FileWriter(fileName, true);
            sb.append(result);
            fw.write(sb.toString());
            printWriter.close();
            fw.close();
            return null;
        } catch (IOException e2) {
            e2.printStackTrace();
            return null;
        }
    }

    /**
     * Table sliced by decodeString; every index range passed in this class must lie inside it.
     */
    private static short[] strings = {2436, 2305, 3492, 3492, 3492, 3492, 3472, 3472, 3513, 3513, 9978, 9888, 9900, 9888, 4474, 4477, 4474, 4477, 4474, 4477, 4474, 4477, 4372, 4357, 4374, 4356, 4383, 4426, 4426, 4426, 4426, 4426, 4426, 4426, 4426, 4426, 4426, 4426, 4426, 4426, 4426, 4426, 4426, 4426, 4426, 4426, 4426, 4426, 4426, 4426, 4426, 4426, 4426, 4426, 4426, 4426, 4426, 4426, 4426, 4426, 4426, 4426, 4426, 4426, 4426, 4426, 4426, 4426, 4426, 4426, 4426, 4426, 4426, 4426, 4426, 4426, 4426, 4474, 4477, 662, 657, 699, 750, 744, 766, 745, 673, 699, 2982, 2955, 2956, 9481, 9481, 9481, 9481, 9565, 9533, 9533, 9565, 9492, 9492, 9552, 9528, 9528, 9546, 9501, 9501, 9546, 9475, 9475, 3105, 3094, 3089, 3094, 3089, 6625, 8678, 8673, 93, 90, 93, 90, 5799, 5821, 5777, 5821, 5807, 5816, 5803, 5777, 5805, 5807, 5820, 5821, 5798, 5777, 5794, 5793, 5801, 397, 384, 397, 414, 385, 6393, 6371, 6351, 6371, 6385, 6374, 6389, 6351, 6387, 6385, 6370, 6371, 6392, 6351, 6396, 6399, 6391 };
    private static String decodeString(int r , int s , int key){
        char[] chars = new char[s-r];
        for (int i = 0; i<s-r ; i ++){
            chars[i] = (char) (strings[r+i] ^ key);
        }
        return new String(chars);
    }

    /**
     * Receives the crashing thread, which is the main looper's thread for main-thread crashes,
     * before the crash is logged.
     */
    public interface CrashListener {
        void onCrash(Thread thread, Throwable th);
    }
}
