/* Stand-in for the download SDK's listener adapter (not in the tree): an IDownloadListener whose every step is told nothing until a subclass overrides it. */
package com.ss.android.socialbase.downloader.depend;

import com.ss.android.socialbase.downloader.exception.BaseException;
import com.ss.android.socialbase.downloader.model.DownloadInfo;

public abstract class DownloadListenerAdapter implements IDownloadListener {
    @Override
    public void onPrepare(DownloadInfo info) {
    }

    public void onStart(DownloadInfo info) {
    }

    public void onProgress(DownloadInfo info) {
    }

    @Override
    public void onPause(DownloadInfo info) {
    }

    public void onEvent(DownloadInfo info) {
    }

    @Override
    public void onSuccessed(DownloadInfo info) {
    }

    @Override
    public void onFailed(DownloadInfo info, BaseException e) {
    }

    @Override
    public void onCanceled(DownloadInfo info) {
    }
}
