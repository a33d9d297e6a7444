/* Stand-in for the download SDK's status hook (not in the tree): told when an install was started. */
package com.ss.android.socialbase.downloader.depend;

import com.ss.android.socialbase.downloader.exception.BaseException;
import com.ss.android.socialbase.downloader.model.DownloadInfo;

public interface DownloadStatusDepend {
    void handleStatus(DownloadInfo downloadInfo, BaseException exception);
}
