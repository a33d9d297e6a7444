/* Stand-in for the download SDK's ExtraData (com.ss.android.socialbase.downloader.notification, not in the tree): the members its callers use. */
package com.ss.android.socialbase.downloader.notification;

public class ExtraData {
    public void cancelNotification(int a0) { }
    public static com.ss.android.socialbase.downloader.notification.ExtraData getInstance() { return null; }
    public android.util.SparseArray<com.ss.android.socialbase.downloader.notification.NotificationItem> getNotificationItems() { return null; }
}
