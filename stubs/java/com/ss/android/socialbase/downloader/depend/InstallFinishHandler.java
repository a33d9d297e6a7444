/* Stand-in for the download SDK's install finish hook (not in the tree): told when an app install finished, with its download when known. */
package com.ss.android.socialbase.downloader.depend;

import com.ss.android.socialbase.downloader.model.DownloadInfo;

public interface InstallFinishHandler {
    void onInstallFinished(DownloadInfo downloadInfo, String packageName);
}
