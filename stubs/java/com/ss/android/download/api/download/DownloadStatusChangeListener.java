/* Stand-in for the download SDK's download status listener (not in the tree): told each state a download's button shows. */
package com.ss.android.download.api.download;

import com.ss.android.download.api.model.DownloadShortInfo;

public interface DownloadStatusChangeListener {
    void onIdle();

    void onDownloadStart(DownloadModel model, DownloadController controller);

    void onDownloadActive(DownloadShortInfo shortInfo, int percent);

    void onDownloadPaused(DownloadShortInfo shortInfo, int percent);

    void onDownloadFailed(DownloadShortInfo shortInfo);

    void onDownloadFinished(DownloadShortInfo shortInfo);

    void onInstalled(DownloadShortInfo shortInfo);
}
