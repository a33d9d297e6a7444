/* Stand-in for the download SDK's retry hook (not in the tree): told when a failed download is retried or resumed. */
package com.ss.android.socialbase.appdownloader.depend;

import com.ss.android.socialbase.downloader.model.DownloadInfo;

public interface DownloadRetryHandler {
    void onRetry(DownloadInfo info, boolean isResume);
}
