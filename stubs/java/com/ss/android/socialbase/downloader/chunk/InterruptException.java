/* Stand-in for the download SDK's "download was stopped" error (not in the tree). */
package com.ss.android.socialbase.downloader.chunk;

import com.ss.android.socialbase.downloader.exception.BaseException;

public class InterruptException extends BaseException {
    public InterruptException(String message) {
        super(1068, message);
    }
}
