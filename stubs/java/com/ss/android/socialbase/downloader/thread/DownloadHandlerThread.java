/* Stand-in for the download SDK's DownloadHandlerThread (com.ss.android.socialbase.downloader.thread, not in the tree): the members its callers use. */
package com.ss.android.socialbase.downloader.thread;

public class DownloadHandlerThread {
    public DownloadHandlerThread(java.lang.String a0) {}
    public DownloadHandlerThread() {}
    public void postDelayed(java.lang.Object a0) { }
    public void postDelayed(java.lang.Object a0, long a1) { }
    public void quit() { }
    public void start() { }
}
