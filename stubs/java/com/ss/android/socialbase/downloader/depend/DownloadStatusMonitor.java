/* Stand-in for the download SDK's engine start hook (not in the tree): told when the engine starts, when its stored downloads are loaded and when it is ready. */
package com.ss.android.socialbase.downloader.depend;

import com.ss.android.socialbase.downloader.model.DownloadInfo;

import java.util.List;

public interface DownloadStatusMonitor {
    void onInit();

    void onDownloadInfosLoaded(List<DownloadInfo> infoList);

    void onReady();
}
