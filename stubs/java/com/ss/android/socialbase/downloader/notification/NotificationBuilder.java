/* Stand-in for the download SDK's NotificationBuilder (com.ss.android.socialbase.downloader.notification, not in the tree): the members its callers use. */
package com.ss.android.socialbase.downloader.notification;

public class NotificationBuilder {
}
