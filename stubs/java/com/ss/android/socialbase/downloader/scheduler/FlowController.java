/* Stand-in for the download SDK's FlowController (com.ss.android.socialbase.downloader.scheduler, not in the tree): the members its callers use. */
package com.ss.android.socialbase.downloader.scheduler;

public class FlowController {
    public boolean onBytesRead(int a0) { return false; }
    public boolean onBytesRead(long a0) { return false; }
    public void onContentLength(long a0) { }
    public void onResponse(java.lang.String a0, com.ss.android.socialbase.downloader.network.HttpResponse2 a1, long a2) { }
}
