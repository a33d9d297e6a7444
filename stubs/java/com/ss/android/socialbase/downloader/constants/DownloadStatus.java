/*
 * Stand-in for the download SDK's status codes (not in the tree). The codes are the ones the tree's
 * task manager switches on: -3 done, -1 failed, -4 canceled, -2 paused; positive codes are running.
 */
package com.ss.android.socialbase.downloader.constants;

public class DownloadStatus {
    public static final int PREPARE = 1;
    public static final int START = 2;
    public static final int RUNNING = 4;
    public static final int PAUSED = -2;
    public static final int SUCCESSED = -3;
    public static final int FAILED = -1;
    public static final int CANCELED = -4;

    public static boolean isDownloading(int status) {
        return status > 0 && status < 7;
    }

    public static boolean isDownloadOver(int status) {
        return status == SUCCESSED || status == FAILED || status == CANCELED;
    }

    public static boolean isMonitorStatus(int status) {
        return isDownloadOver(status) || status == PAUSED;
    }
}
