/*
 * Stand-in for the download SDK's status notifier (not in the tree): sets the record's status and
 * posts it to the task manager's handler (what = status, arg1 = download id, obj = error).
 */
package com.ss.android.socialbase.downloader.downloader;

import android.os.Handler;
import android.os.Message;

import com.ss.android.socialbase.downloader.constants.DownloadStatus;
import com.ss.android.socialbase.downloader.exception.BaseException;
import com.ss.android.socialbase.downloader.model.DownloadInfo;
import com.ss.android.socialbase.downloader.model.DownloadTask;

public class DownloadStatusNotifier {
    private final DownloadTask task;
    private final Handler handler;

    public DownloadStatusNotifier(DownloadTask task, Handler handler) {
        this.task = task;
        this.handler = handler;
    }

    public void notifyPrepare() { post(DownloadStatus.PREPARE, null); }
    public void notifyStart() { post(DownloadStatus.START, null); }
    public void notifyProgress() { post(DownloadStatus.RUNNING, null); }
    public void notifyPause() { post(DownloadStatus.PAUSED, null); }
    public void notifyCancel() { post(DownloadStatus.CANCELED, null); }
    public void notifySuccess() { post(DownloadStatus.SUCCESSED, null); }
    public void notifyError(BaseException e) { post(DownloadStatus.FAILED, e); }

    private void post(int status, BaseException e) {
        DownloadInfo info = task == null ? null : task.getDownloadInfo();
        if (info == null) {
            return;
        }
        info.setStatus(status);
        AppContextProvider.getDownloadCache().updateDownloadInfo(info);
        if (handler != null) {
            handler.sendMessage(Message.obtain(handler, status, info.getId(), 0, e));
        }
    }
}
