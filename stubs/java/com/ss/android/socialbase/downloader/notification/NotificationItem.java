/* Stand-in for the download SDK's NotificationItem (com.ss.android.socialbase.downloader.notification, not in the tree): the members its callers use. */
package com.ss.android.socialbase.downloader.notification;

public class NotificationItem {
    private long curBytes;
    private long totalBytes;
    public int getId() { return 0; }
    public boolean isOngoing() { return false; }
    public void refreshNotification(java.lang.Object a0, boolean a1) { }
    public void refreshStatus(int a0, java.lang.Object a1, boolean a2, boolean a3) { }
    public void setCurBytes(long a0) { this.curBytes = a0; }
    public void setTotalBytes(long a0) { this.totalBytes = a0; }
    public void updateDownloadInfo(com.ss.android.socialbase.downloader.model.DownloadInfo a0) { }
}
