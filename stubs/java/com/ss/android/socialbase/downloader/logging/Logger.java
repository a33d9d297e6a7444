/* Stand-in for the download SDK's Logger (com.ss.android.socialbase.downloader.logging, not in the tree): the members its callers use. */
package com.ss.android.socialbase.downloader.logging;

public class Logger {
    public static boolean isDebug() { return false; }
    public static void log(java.lang.String a0, java.lang.String a1) { }
}
