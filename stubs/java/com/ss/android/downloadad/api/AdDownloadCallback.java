/* Stand-in for the download SDK's ad download monitor (not in the tree): asked to check ad downloads for a scene and to keep a finished apk's package (the tree's AdDownloadManager answers it). */
package com.ss.android.downloadad.api;

import com.ss.android.downloadad.api.model.AdDownloadInfo;
import com.ss.android.socialbase.downloader.model.DownloadInfo;

public interface AdDownloadCallback {
    void scheduleAdCheck(int scene);

    void persistApkPackage(DownloadInfo downloadInfo, AdDownloadInfo adInfo);
}
