/* Stand-in for the download SDK's notification tap hook (not in the tree): asked first when a download notification is tapped, cancelled or completed; true means handled. */
package com.ss.android.socialbase.downloader.depend;

import com.ss.android.socialbase.downloader.model.DownloadInfo;

public interface NotificationClickCallback {
    boolean onClick(DownloadInfo info);

    boolean onCancel(DownloadInfo info);

    boolean onComplete(DownloadInfo info);
}
