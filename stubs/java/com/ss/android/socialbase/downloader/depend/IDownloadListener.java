/* Stand-in for the download SDK's download listener (not in the tree). */
package com.ss.android.socialbase.downloader.depend;

import com.ss.android.socialbase.downloader.exception.BaseException;
import com.ss.android.socialbase.downloader.model.DownloadInfo;

public interface IDownloadListener {
    void onSuccessed(DownloadInfo info);

    void onFailed(DownloadInfo info, BaseException e);

    void onCanceled(DownloadInfo info);

    default void onPrepare(DownloadInfo info) {
    }

    default void onStart(DownloadInfo info) {
    }

    default void onProgress(DownloadInfo info) {
    }

    default void onPause(DownloadInfo info) {
    }
}
