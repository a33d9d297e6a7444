/* Stand-in for the download SDK's Logger (com.ss.android.socialbase.downloader.logger, not in the tree): the members its callers use. */
package com.ss.android.socialbase.downloader.logger;

public class Logger {
    public static void error(java.lang.String a0, java.lang.String a1) { }
    public static void info(java.lang.String a0, java.lang.String a1) { }
    public static boolean isDebugEnabled() { return false; }
}
