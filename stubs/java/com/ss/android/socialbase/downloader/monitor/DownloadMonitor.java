/* Stand-in for the download SDK's DownloadMonitor (com.ss.android.socialbase.downloader.monitor, not in the tree): the members its callers use. */
package com.ss.android.socialbase.downloader.monitor;

public class DownloadMonitor {
    public static void report(com.ss.android.socialbase.downloader.depend.DownloadCallback a0, com.ss.android.socialbase.downloader.model.DownloadInfo a1, com.ss.android.socialbase.downloader.exception.BaseException a2, int a3) { }
    public static void report(com.ss.android.socialbase.downloader.setting.DownloadSettings a0, com.ss.android.socialbase.downloader.model.DownloadInfo a1, java.lang.String a2, java.lang.Object a3, boolean a4, boolean a5, com.ss.android.socialbase.downloader.exception.BaseException a6, long a7, long a8, boolean a9, long a10, long a11, long a12, java.lang.Object a13) { }
}
