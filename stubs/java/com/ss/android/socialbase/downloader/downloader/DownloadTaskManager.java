/* Stand-in for the download SDK's DownloadTaskManager (com.ss.android.socialbase.downloader.downloader, not in the tree): the members its callers use. */
package com.ss.android.socialbase.downloader.downloader;

public class DownloadTaskManager {
    public void dispatchTask(int a0) { }
    /** The task the engine holds for an id, or null. */
    public com.ss.android.socialbase.downloader.model.DownloadTask getDownloadTask(int a0) { return Downloader.getInstance(null).getDownloadTask(a0); }
    private static final DownloadTaskManager INSTANCE = new DownloadTaskManager();
    public static com.ss.android.socialbase.downloader.downloader.DownloadTaskManager getInstance() { return INSTANCE; }
    public int getProcessType(int a0) { return 0; }
    public com.ss.android.socialbase.downloader.downloader.Tier getServiceHandler(int a0) { return null; }
    public boolean isRunning(int a0) { return Downloader.getInstance(null).isDownloading(a0); }
    public void processTask(int a0) { }
}
