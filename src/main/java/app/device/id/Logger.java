package app.device.id;

import android.util.Log;

import app.identity.DebugLog;

/**
 * Debug log lines, written only while the app's debug mode is on (as DebugLog does).
 */
public class Logger {

    public static void log(String message) {
        DebugLog.log(message);
    }

    public static void log(String tag, String message) {
        if (DebugLog.isEnabled()) {
            Log.i(tag, message);
        }
    }
}
