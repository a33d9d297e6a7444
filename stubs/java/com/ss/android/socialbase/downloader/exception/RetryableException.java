/* Stand-in for the download SDK's RetryableException (com.ss.android.socialbase.downloader.exception, not in the tree): the members its callers use. */
package com.ss.android.socialbase.downloader.exception;

public class RetryableException extends com.ss.android.socialbase.downloader.exception.BaseException {
}
