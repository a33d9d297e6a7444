/* Stand-in for the download SDK's download status hook (not in the tree): told each status change of a download, with the error of a failure. */
package com.ss.android.socialbase.appdownloader.callback;

import com.ss.android.socialbase.downloader.exception.BaseException;
import com.ss.android.socialbase.downloader.model.DownloadInfo;

public interface DownloadStatusListener {
    void onDownloadStatusChanged(DownloadInfo info, BaseException e, int status);
}
