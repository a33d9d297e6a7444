/* Stand-in for the download SDK's error helper (not in the tree): tells a download error caused by a full disk. */
package com.ss.android.socialbase.downloader.util;

import com.ss.android.socialbase.downloader.exception.InsufficientSpaceException;

public class DownloaderUtils {
    public static boolean isNoSpaceError(Throwable error) {
        return error instanceof InsufficientSpaceException;
    }
}
