/* Stand-in for the download SDK's RetryDelayStatus (com.ss.android.socialbase.downloader.constants, not in the tree): the members its callers use. */
package com.ss.android.socialbase.downloader.constants;

public enum RetryDelayStatus {
    NONE;
}
