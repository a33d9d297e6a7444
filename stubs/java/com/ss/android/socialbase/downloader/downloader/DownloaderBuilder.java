/* Stand-in for the download SDK's engine setup (not in the tree): the notification tap hook and the completion handlers handed to Downloader.initOrCover. */
package com.ss.android.socialbase.downloader.downloader;

import com.ss.android.socialbase.downloader.depend.DownloadCompleteHandler;
import com.ss.android.socialbase.downloader.depend.NotificationClickCallback;

import java.util.ArrayList;
import java.util.List;

public class DownloaderBuilder {
    private NotificationClickCallback notificationClickCallback;
    private final List<DownloadCompleteHandler> completeHandlers = new ArrayList<>();

    public NotificationClickCallback getNotificationClickCallback() {
        return notificationClickCallback;
    }

    public DownloaderBuilder notificationClickCallback(NotificationClickCallback callback) {
        this.notificationClickCallback = callback;
        return this;
    }

    public DownloaderBuilder addDownloadCompleteHandler(DownloadCompleteHandler handler) {
        if (handler != null) {
            completeHandlers.add(handler);
        }
        return this;
    }

    public List<DownloadCompleteHandler> getDownloadCompleteHandlers() {
        return completeHandlers;
    }
}
