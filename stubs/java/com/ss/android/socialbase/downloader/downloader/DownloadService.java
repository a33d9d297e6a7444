/* Stand-in for the download SDK's DownloadService (com.ss.android.socialbase.downloader.downloader, not in the tree): the members its callers use. */
package com.ss.android.socialbase.downloader.downloader;

public class DownloadService {
}
