/* Stand-in for the download SDK's WifiStatusListener (com.ss.android.socialbase.downloader.downloader, not in the tree): the members its callers use. */
package com.ss.android.socialbase.downloader.downloader;

public class WifiStatusListener {
    public void onStatusChanged(com.ss.android.socialbase.downloader.model.DownloadInfo a0, int a1, int a2) { }
}
