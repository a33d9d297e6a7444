/* Stand-in for the download SDK's DownloadNotificationManager (com.ss.android.socialbase.downloader.notification, not in the tree): the members its callers use. */
package com.ss.android.socialbase.downloader.notification;

public class DownloadNotificationManager {
    public void addNotification(com.ss.android.socialbase.downloader.notification.NotificationItem a0) { }
    public void cancel(int a0) { }
    public void cancelNotification(int a0) { }
    private static final DownloadNotificationManager INSTANCE = new DownloadNotificationManager();
    public static com.ss.android.socialbase.downloader.notification.DownloadNotificationManager getInstance() { return INSTANCE; }
    public void getNotification(int a0) { }
    public com.ss.android.socialbase.downloader.notification.NotificationItem getNotificationItem(int a0) { return null; }
}
