/* Stand-in for the download SDK's app download event hook (not in the tree): told of download events, resolved packages, installs and intercepted downloads, and asked whether cleaning and pause/resume actions are allowed (the tree's AppDownloadCallback answers it). */
package com.ss.android.socialbase.appdownloader.depend;

import android.content.Context;

import com.ss.android.socialbase.downloader.model.DownloadInfo;

public interface AppDownloadEventHandler {
    void onDownloadEvent(int downloadId, int eventType, String session, int percent, long speed);

    void onPackageResolved(int downloadId, int downloadStatus, String errorMsg, String packageName, String extra);

    void onAppInstalled(Context context, String packageName);

    void onDownloadIntercepted(DownloadInfo info);

    boolean isCleanEnabled();

    boolean allowAction(int downloadId, boolean isPause);
}
