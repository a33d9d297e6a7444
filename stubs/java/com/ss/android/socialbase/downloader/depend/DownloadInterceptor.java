/* Stand-in for the download SDK's DownloadInterceptor (com.ss.android.socialbase.downloader.depend, not in the tree): the members its callers use. */
package com.ss.android.socialbase.downloader.depend;

public class DownloadInterceptor {
}
