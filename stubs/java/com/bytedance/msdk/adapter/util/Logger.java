// Stand-in for the GroMore (msdk) mediation SDK's logger: debug output goes to android.util.Log
// once debug mode is opened; errors always do.
package com.bytedance.msdk.adapter.util;

import android.util.Log;

public final class Logger {
    private static final String TAG = "msdk";
    private static volatile boolean debug;

    private Logger() {
    }

    public static void openDebugMode() {
        debug = true;
    }

    public static boolean isDebug() {
        return debug;
    }

    public static void d(String tag, String msg) {
        if (debug) {
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void d(String tag, String msg, Throwable t) {
        if (debug) {
            Log.d(tag, String.valueOf(msg), t);
        }
    }

    public static void i(String tag, String msg) {
        if (debug) {
            Log.i(tag, String.valueOf(msg));
        }
    }

    public static void w(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg, Throwable t) {
        Log.e(tag, String.valueOf(msg), t);
    }
}
