/* Stand-in for the download SDK's notification event listener (not in the tree). The install helpers read it
 * as NavigationHelper: interceptInstall is shouldContinue, onEvent is onNotificationEvent. */
package com.ss.android.socialbase.downloader.depend;

import com.ss.android.socialbase.downloader.model.DownloadInfo;

public interface NotificationEventDepend extends NavigationHelper {
    String getEventTag();
    boolean shouldContinue(boolean continueWithoutWifi);
    void onNotificationEvent(int eventType, DownloadInfo downloadInfo, String scene, String event);

    @Override
    default boolean interceptInstall(boolean autoOpen) { return shouldContinue(autoOpen); }

    @Override
    default void onEvent(int eventType, DownloadInfo downloadInfo, String scene, String event) {
        onNotificationEvent(eventType, downloadInfo, scene, event);
    }
}
