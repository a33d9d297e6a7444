/* Stand-in for the download SDK's DownloadLogger (com.ss.android.socialbase.downloader.logger, not in the tree): the members its callers use. */
package com.ss.android.socialbase.downloader.logger;

public class DownloadLogger {
    public static void d(java.lang.String a0, java.lang.String a1) { }
    public static void debug(java.lang.String a0, java.lang.String a1) { }
    public static void e(java.lang.String a0, java.lang.String a1) { }
    public static void error(java.lang.String a0, java.lang.String a1) { }
    public static void error(java.lang.String a0, java.lang.String a1, java.lang.Throwable a2) { }
    public static void i(java.lang.String a0, java.lang.String a1) { }
    public static void info(java.lang.String a0, java.lang.String a1) { }
    public static boolean isDebugEnabled() { return false; }
    public static void log(java.lang.String a0, java.lang.String a1) { }
    public static void w(java.lang.String a0, java.lang.String a1) { }
    public static void warn(java.lang.String a0, java.lang.String a1) { }
}
