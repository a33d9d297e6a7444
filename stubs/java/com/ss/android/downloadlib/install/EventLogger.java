/* Stand-in for the download library's debug logger (not in the tree): hands its lines on to the library's DownloadLogger. */
package com.ss.android.downloadlib.install;

import com.ss.android.socialbase.downloader.logger.DownloadLogger;

public class EventLogger {
    public static void log(String tag, String message, Throwable error) {
        if (error != null) {
            DownloadLogger.error(tag, message, error);
        } else {
            DownloadLogger.d(tag, message);
        }
    }

    public static void logEvent(String tag, String message) {
        DownloadLogger.d(tag, message);
    }
}
