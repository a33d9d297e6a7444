/* Stand-in for the download SDK's listener dispatch (not in the tree): status code to callback. */
package com.ss.android.socialbase.downloader.utils;

import android.util.SparseArray;

import com.ss.android.socialbase.downloader.constants.DownloadStatus;
import com.ss.android.socialbase.downloader.depend.IDownloadListener;
import com.ss.android.socialbase.downloader.exception.BaseException;
import com.ss.android.socialbase.downloader.model.DownloadInfo;

public class DownloadListenerUtils {
    public static void notifyListeners(int status, SparseArray<IDownloadListener> listeners, boolean notify,
                                       DownloadInfo info, BaseException e) {
        if (!notify || listeners == null) {
            return;
        }
        for (int i = 0; i < listeners.size(); i++) {
            IDownloadListener l = listeners.valueAt(i);
            if (l == null) {
                continue;
            }
            if (status == DownloadStatus.SUCCESSED) {
                l.onSuccessed(info);
            } else if (status == DownloadStatus.FAILED) {
                l.onFailed(info, e);
            } else if (status == DownloadStatus.CANCELED) {
                l.onCanceled(info);
            } else if (status == DownloadStatus.PAUSED) {
                l.onPause(info);
            } else if (status == DownloadStatus.PREPARE) {
                l.onPrepare(info);
            } else if (status == DownloadStatus.START) {
                l.onStart(info);
            } else if (status == DownloadStatus.RUNNING) {
                l.onProgress(info);
            }
        }
    }
}
