/* Stand-in for the download SDK's notification listener (not in the tree): keeps a download's
 * notification item in the notification manager and tells it how the download ended. */
package com.ss.android.socialbase.appdownloader.notification;

import android.content.Context;

import com.ss.android.socialbase.downloader.depend.IDownloadListener;
import com.ss.android.socialbase.downloader.exception.BaseException;
import com.ss.android.socialbase.downloader.model.DownloadInfo;
import com.ss.android.socialbase.downloader.notification.BaseNotificationItem;
import com.ss.android.socialbase.downloader.notification.DownloadNotificationManager;

public class DownloadNotificationListener implements IDownloadListener {
    private final BaseNotificationItem item;

    public DownloadNotificationListener(BaseNotificationItem item) {
        this.item = item;
    }

    public DownloadNotificationListener(Context context, int downloadId, String title, String savePath, String fileName,
                                        String extra) {
        this(new BaseNotificationItem(downloadId, title));
    }

    private void update(DownloadInfo info, BaseException e) {
        if (item == null || info == null) {
            return;
        }
        item.bind(info);
        item.setCurBytes(info.getCurBytes());
        item.setTotalBytes(info.getTotalBytes());
        if (e != null) {
            item.onFailure(e, false);
        }
        DownloadNotificationManager.getInstance().addNotification(item);
    }

    @Override
    public void onSuccessed(DownloadInfo info) {
        update(info, null);
    }

    @Override
    public void onFailed(DownloadInfo info, BaseException e) {
        update(info, e);
    }

    @Override
    public void onCanceled(DownloadInfo info) {
        if (info != null) {
            DownloadNotificationManager.getInstance().cancel(info.getId());
        }
    }
}
