/* Stand-in for the download SDK's ExtraData (com.ss.android.socialbase.downloader.notification, not in the tree): the members its callers use. */
package com.ss.android.socialbase.downloader.notification;

public class ExtraData {
    public void cancelNotification(int a0) { }
    private static final ExtraData INSTANCE = new ExtraData();
    public static com.ss.android.socialbase.downloader.notification.ExtraData getInstance() { return INSTANCE; }
    private final android.util.SparseArray<com.ss.android.socialbase.downloader.notification.NotificationItem> notificationItemsHeld = new android.util.SparseArray<>();
    public android.util.SparseArray<com.ss.android.socialbase.downloader.notification.NotificationItem> getNotificationItems() { return this.notificationItemsHeld; }
}
