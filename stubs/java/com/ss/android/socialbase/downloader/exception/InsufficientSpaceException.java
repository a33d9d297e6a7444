/* Stand-in for the download SDK's InsufficientSpaceException (com.ss.android.socialbase.downloader.exception, not in the tree): the members its callers use. */
package com.ss.android.socialbase.downloader.exception;

public class InsufficientSpaceException extends com.ss.android.socialbase.downloader.exception.BaseException {
    public long getRequiredBytes() { return 0L; }
}
