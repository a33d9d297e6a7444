/* Stand-in for the download SDK's DownloadDepend (com.ss.android.socialbase.downloader.depend, not in the tree): the members its callers use. */
package com.ss.android.socialbase.downloader.depend;

public class DownloadDepend {
    public void handleEvent(com.ss.android.socialbase.downloader.model.DownloadInfo a0, com.ss.android.socialbase.downloader.exception.BaseException a1, int a2) { }
    public void onDownloadMonitor(com.ss.android.socialbase.downloader.model.DownloadInfo a0, com.ss.android.socialbase.downloader.exception.BaseException a1, int a2) { }
}
