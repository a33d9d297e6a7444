/* Stand-in for the download SDK's StreamStopException (com.ss.android.socialbase.downloader.exception, not in the tree): the members its callers use. */
package com.ss.android.socialbase.downloader.exception;

public class StreamStopException extends com.ss.android.socialbase.downloader.exception.BaseException {
}
