/* Stand-in for the download SDK's bad-response error (not in the tree). */
package com.ss.android.socialbase.downloader.exception;

public class DownloadResponseException extends BaseException {
    public DownloadResponseException(int errorCode, String message) {
        super(errorCode, message);
    }
}
