/* Stand-in for the download SDK's AsyncHandleStatus (com.ss.android.socialbase.downloader.constants, not in the tree): the members its callers use. */
package com.ss.android.socialbase.downloader.constants;

public enum AsyncHandleStatus {
    STATUS_DO_ASYNC_HANDLE_START;
}
