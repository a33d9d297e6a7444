/* Stand-in for the download SDK's T (com.ss.android.socialbase.downloader.model, not in the tree): the members its callers use. */
package com.ss.android.socialbase.downloader.model;

public class T extends com.ss.android.socialbase.downloader.model.DownloadInfo {
}
