/* Stand-in for the download SDK's HttpStatusException (com.ss.android.socialbase.downloader.exception, not in the tree): the members its callers use. */
package com.ss.android.socialbase.downloader.exception;

public class HttpStatusException extends com.ss.android.socialbase.downloader.exception.BaseException {
    public HttpStatusException(int a0, int a1, java.lang.String a2) {}
    public HttpStatusException() {}
    public int getHttpStatusCode() { return 0; }
}
