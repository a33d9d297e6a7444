/* Stand-in for the download SDK's Log (com.ss.android.socialbase.downloader.logger, not in the tree): the members its callers use. */
package com.ss.android.socialbase.downloader.logger;

public class Log {
    public static void d(java.lang.String a0, java.lang.String a1) { }
}
