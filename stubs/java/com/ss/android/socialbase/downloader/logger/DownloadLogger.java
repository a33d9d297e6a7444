/* Stand-in for the download SDK's logger (not in the tree): hands each line to android.util.Log. */
package com.ss.android.socialbase.downloader.logger;

import android.util.Log;

public class DownloadLogger {
    public static boolean isDebugEnabled() { return Log.isLoggable("DownloadLogger", Log.DEBUG); }
    public static void d(String tag, String msg) { Log.d(tag, String.valueOf(msg)); }
    public static void debug(String tag, String msg) { d(tag, msg); }
    public static void log(String tag, String msg) { d(tag, msg); }
    public static void i(String tag, String msg) { Log.i(tag, String.valueOf(msg)); }
    public static void info(String tag, String msg) { i(tag, msg); }
    public static void w(String tag, String msg) { Log.w(tag, String.valueOf(msg)); }
    public static void warn(String tag, String msg) { w(tag, msg); }
    public static void e(String tag, String msg) { Log.e(tag, String.valueOf(msg)); }
    public static void error(String tag, String msg) { e(tag, msg); }
    public static void error(String tag, String msg, Throwable t) { Log.e(tag, String.valueOf(msg), t); }
}
