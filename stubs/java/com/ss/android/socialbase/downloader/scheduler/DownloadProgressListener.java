/* Stand-in for the download SDK's DownloadProgressListener (com.ss.android.socialbase.downloader.scheduler, not in the tree): the members its callers use. */
package com.ss.android.socialbase.downloader.scheduler;

public class DownloadProgressListener {
    public void updateRange(long a0, long a1) { }
}
