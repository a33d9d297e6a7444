/* Stand-in for the download SDK's ReserveWifiStatusListener (com.ss.android.socialbase.downloader.downloader, not in the tree): the members its callers use. */
package com.ss.android.socialbase.downloader.downloader;

public class ReserveWifiStatusListener extends com.ss.android.socialbase.downloader.downloader.WifiStatusListener {
    public void onStatusChange(com.ss.android.socialbase.downloader.model.DownloadInfo a0, int a1, int a2) { }
    public void onStatusChanged(com.ss.android.socialbase.downloader.model.DownloadInfo a0, int a1, int a2) { }
}
