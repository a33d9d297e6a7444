/* Stand-in for the download SDK's HTTP status error (not in the tree): an error code with the HTTP status. */
package com.ss.android.socialbase.downloader.exception;

public class HttpStatusException extends BaseException {
    private final int httpStatusCode;

    public HttpStatusException(int errorCode, int httpStatusCode, String message) {
        super(errorCode, message);
        this.httpStatusCode = httpStatusCode;
    }

    public int getHttpStatusCode() {
        return httpStatusCode;
    }
}
