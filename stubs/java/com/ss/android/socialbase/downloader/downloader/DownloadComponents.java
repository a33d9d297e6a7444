/* Stand-in for the download SDK's DownloadComponents (com.ss.android.socialbase.downloader.downloader, not in the tree): the members its callers use. */
package com.ss.android.socialbase.downloader.downloader;

public class DownloadComponents {
    public static com.ss.android.socialbase.downloader.downloader.DownloadStore getDownloadStore() { return null; }
}
