/* Stand-in for the download SDK's NotificationListener (not in the tree): told about a download's
 * failure and the scene it happened in. */
package com.ss.android.socialbase.appdownloader.callback;

import com.ss.android.socialbase.downloader.exception.BaseException;
import com.ss.android.socialbase.downloader.model.DownloadInfo;

public interface NotificationListener {
    void onNotify(DownloadInfo downloadInfo, BaseException exception, int scene);
}
