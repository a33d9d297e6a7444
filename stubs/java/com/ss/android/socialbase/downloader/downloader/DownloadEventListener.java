/* Stand-in for the download SDK's engine event hook (not in the tree): told a download's status changes with its progress offset. */
package com.ss.android.socialbase.downloader.downloader;

import com.ss.android.socialbase.downloader.model.DownloadInfo;

public interface DownloadEventListener {
    void onDownloadEvent(DownloadInfo downloadInfo, int offset, int status);
}
