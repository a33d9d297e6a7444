/* Stand-in for the download SDK's DownloadInfoListListener (com.ss.android.socialbase.downloader.downloader, not in the tree): the members its callers use. */
package com.ss.android.socialbase.downloader.downloader;

public class DownloadInfoListListener {
    public void onStatusChange(java.util.List<com.ss.android.socialbase.downloader.model.DownloadInfo> a0, int a1) { }
}
