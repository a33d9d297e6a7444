/* Stand-in for the download SDK's resume lifecycle hook (not in the tree): told which downloads are
 * about to be resumed and whether each resume started. */
package com.ss.android.socialbase.appdownloader.depend;

import com.ss.android.socialbase.downloader.model.DownloadInfo;

import java.util.List;

public interface AppLifecycleDepend {
    void onListReceived(List<DownloadInfo> list);

    void onResumeResult(DownloadInfo downloadInfo, boolean started);
}
