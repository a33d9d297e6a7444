/*
 * Writes ad debug messages to the error log and, when asked, as a short toast. dispatchLog, which
 * log calls, first checks TrAdSdk.isOpenLog. When called off the main thread it posts the work
 * through MainThread.runOnMain, because toasts are shown there. printLog and logMessage do no such
 * check and print straight away.
 */
package ad.controller;

import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import com.fenrelia.gg.sdk.TrAdSdk;

public class AdLog {
    private static short[] encoded = {9069, 9069, 9069, 9069, 9069, 9069, 9069, 9069};
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        int index = 0;
        while (index < end - start) {
            chars[index] = (char)(AdLog.encoded[start + index] ^ key);
            ++index;
        }
        return new String(chars);
    }
    public static void log(String message) {
        AdLog.dispatchLog(message, true);
    }

    public static void logMessage(String message, boolean showToast) {
        AdLog.printLog(message, showToast);
    }

    public static void printLog(String message, boolean showToast) {
        // The log tag is decoded from the eight-entry table with a fixed key.
        Log.e(AdLog.decode(0, 8, 9040), message);
        if (showToast) {
            // Toast duration 0 is Toast.LENGTH_SHORT. The application context from TrAdSdk.getApp
            // is used, so no Activity is needed.
            Toast.makeText(TrAdSdk.getApp(), message, 0).show();
        }
    }

    // Logs only when enabled, switching to the main thread for the toast
    public static void dispatchLog(final String message, final boolean showToast) {
        try {
            if (TrAdSdk.isOpenLog()) {
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    AdLog.printLog(message, showToast);
                } else {
                    MainThread.runOnMain(new Runnable(){

                        @Override
                        public void run() {
                            AdLog.logMessage(message, showToast);
                        }
                    });
                }
            }
        }
        catch (Exception exception) {
            // An exception raised while checking or posting is printed and swallowed, so it does
            // not reach the caller.
            exception.printStackTrace();
        }
    }

}
