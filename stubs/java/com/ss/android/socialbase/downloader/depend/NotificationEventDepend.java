/* Stand-in for the download SDK's notification event listener (not in the tree). */
package com.ss.android.socialbase.downloader.depend;

import com.ss.android.socialbase.downloader.model.DownloadInfo;

public interface NotificationEventDepend {
    String getEventTag();
    boolean shouldContinue(boolean continueWithoutWifi);
    void onNotificationEvent(int eventType, DownloadInfo downloadInfo, String scene, String event);
}
