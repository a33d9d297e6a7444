/* Stand-in for the download SDK's DownloadResponseException (com.ss.android.socialbase.downloader.exception, not in the tree): the members its callers use. */
package com.ss.android.socialbase.downloader.exception;

public class DownloadResponseException extends com.ss.android.socialbase.downloader.exception.BaseException {
    public DownloadResponseException(int a0, java.lang.String a1) {}
    public DownloadResponseException() {}
}
