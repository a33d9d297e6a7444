/* Stand-in for the download SDK's DownloadRequestHandler (com.ss.android.socialbase.downloader.depend, not in the tree): the members its callers use. */
package com.ss.android.socialbase.downloader.depend;

public class DownloadRequestHandler {
}
