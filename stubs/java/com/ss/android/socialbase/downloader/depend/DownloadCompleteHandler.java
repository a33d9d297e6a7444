/* Stand-in for the download SDK's DownloadCompleteHandler (com.ss.android.socialbase.downloader.depend, not in the tree): the members its callers use. */
package com.ss.android.socialbase.downloader.depend;

public interface DownloadCompleteHandler {
    void handle(com.ss.android.socialbase.downloader.model.DownloadInfo a0) throws com.ss.android.socialbase.downloader.exception.BaseException ;
    boolean needHandle(com.ss.android.socialbase.downloader.model.DownloadInfo a0);
}
