/* Stand-in for the download SDK's download event hook (not in the tree): told about a download's
 * events and failures. */
package com.ss.android.socialbase.appdownloader.depend;

import com.ss.android.socialbase.downloader.exception.BaseException;
import com.ss.android.socialbase.downloader.model.DownloadInfo;

public interface AppDownloadDepend {
    void handleEvent(DownloadInfo downloadInfo, BaseException exception, int code);
}
