/* Stand-in for the download SDK's BaseNotificationItem (com.ss.android.socialbase.downloader.notification, not in the tree): the members its callers use. */
package com.ss.android.socialbase.downloader.notification;

public class BaseNotificationItem extends NotificationItem {
    public java.lang.Object notification;
    public BaseNotificationItem(int a0, java.lang.String a1) {}
    public BaseNotificationItem() {}
    private long curBytes;
    private boolean ongoing;
    private long totalBytes;
    public void bind(com.ss.android.socialbase.downloader.model.DownloadInfo a0) { }
    public long getCurBytes() { return this.curBytes; }
    public long getFirstShowTime() { return 0L; }
    public int getId() { return 0; }
    public int getShowCount() { return 0; }
    public int getStatus() { return 0; }
    public java.lang.String getTitle() { return null; }
    public long getTotalBytes() { return this.totalBytes; }
    public void onFailure(com.ss.android.socialbase.downloader.exception.BaseException a0, boolean a1) { }
    public void setCurBytes(long a0) { this.curBytes = a0; }
    public void setOngoing(boolean a0) { this.ongoing = a0; }
    public void setTotalBytes(long a0) { this.totalBytes = a0; }
    public void showNotification(java.lang.Object a0, boolean a1) { }
    public void updateNotification(java.lang.Object a0) { }
    public void updateStatus(int a0, java.lang.Object a1, boolean a2, boolean a3) { }
}
