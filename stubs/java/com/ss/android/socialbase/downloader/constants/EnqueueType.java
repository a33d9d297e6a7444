/* Stand-in for the download SDK's EnqueueType (com.ss.android.socialbase.downloader.constants, not in the tree): the members its callers use. */
package com.ss.android.socialbase.downloader.constants;

public enum EnqueueType {
    ENQUEUE_NONE, ENQUEUE_TAIL;
}
