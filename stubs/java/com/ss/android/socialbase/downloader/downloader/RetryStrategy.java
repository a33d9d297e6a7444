/* Stand-in for the download SDK's RetryStrategy (com.ss.android.socialbase.downloader.downloader, not in the tree): the members its callers use. */
package com.ss.android.socialbase.downloader.downloader;

public interface RetryStrategy {
    int adjustRetryCount(int a0, com.ss.android.socialbase.downloader.network.NetworkErrorType a1);
}
