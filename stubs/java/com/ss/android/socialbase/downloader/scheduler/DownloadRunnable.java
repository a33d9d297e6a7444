/*
 * Stand-in for the download SDK's download runnable (not in the tree), the engine the tree's
 * scheduler runs: it fetches the task's url through okhttp into a temporary file in the save path
 * (a paused download keeps the file and goes on from its end with a Range request), renames it to
 * the record's name, keeps the byte counts on the record and reports start, progress and the
 * outcome to the task manager's handler. Network errors are classified by the tree's DownloadUtils.
 */
package com.ss.android.socialbase.downloader.scheduler;

import com.ss.android.socialbase.downloader.constants.DownloadStatus;
import com.ss.android.socialbase.downloader.downloader.AppContextProvider;
import com.ss.android.socialbase.downloader.downloader.DownloadStatusNotifier;
import com.ss.android.socialbase.downloader.exception.BaseException;
import com.ss.android.socialbase.downloader.model.DownloadInfo;
import com.ss.android.socialbase.downloader.model.DownloadTask;
import com.ss.android.socialbase.downloader.thread.DownloadHandler;
import com.ss.android.socialbase.downloader.util.DownloadUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.Future;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class DownloadRunnable implements Runnable {
    private final DownloadTask task;
    private final DownloadStatusNotifier notifier;
    private volatile Future<?> future;
    private volatile boolean alive;
    private volatile boolean stopped;
    private volatile boolean paused;

    public DownloadRunnable(DownloadTask task, DownloadHandler handler) {
        this.task = task;
        this.notifier = new DownloadStatusNotifier(task, handler);
    }

    public DownloadTask getDownloadTask() { return task; }
    public int getDownloadId() { return task == null ? 0 : task.getDownloadId(); }
    public Future getFuture() { return future; }
    public void setFuture(Future<?> future) { this.future = future; }
    public boolean isAlive() { return alive; }

    public void prepare() {
        DownloadInfo info = task == null ? null : task.getDownloadInfo();
        if (info != null) {
            info.setStatus(DownloadStatus.PREPARE);
            AppContextProvider.getDownloadCache().updateDownloadInfo(info);
        }
    }

    public void pause() { paused = true; stopped = true; }
    public void cancel() { stopped = true; }

    /** Speed limits are not applied by this engine. */
    public void updateProgress(long bytesPerSecond) {
    }

    @Override
    public void run() {
        DownloadInfo info = task == null ? null : task.getDownloadInfo();
        if (info == null) {
            return;
        }
        alive = true;
        File dir = new File(info.getSavePath());
        File temp = new File(dir, info.getTempName());
        try {
            notifier.notifyStart();
            if (!dir.isDirectory() && !dir.mkdirs()) {
                throw new BaseException(1030, "cannot create " + dir);
            }
            long cur = temp.length();
            Request.Builder request = new Request.Builder().url(info.getUrl());
            if (cur > 0) {
                request.header("Range", "bytes=" + cur + "-");
            }
            try (Response response = AppContextProvider.getHttpClient().newCall(request.build()).execute()) {
                if (!response.isSuccessful()) {
                    throw new BaseException(1004, "http status " + response.code());
                }
                ResponseBody body = response.body();
                if (response.code() != 206) {
                    cur = 0;
                    info.setTotalBytes(body.contentLength());
                }
                info.setStatus(DownloadStatus.RUNNING);
                long notified = 0;
                byte[] buf = new byte[8192];
                try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(temp, cur > 0)) {
                    int n;
                    while ((n = in.read(buf)) != -1) {
                        if (stopped) {
                            break;
                        }
                        out.write(buf, 0, n);
                        cur += n;
                        info.setCurBytes(cur);
                        if (System.currentTimeMillis() - notified >= info.getMinProgressTimeMsInterval()) {
                            notified = System.currentTimeMillis();
                            notifier.notifyProgress();
                        }
                    }
                }
                if (stopped) {
                    if (paused) {
                        notifier.notifyPause();
                    } else {
                        temp.delete();
                        notifier.notifyCancel();
                    }
                    return;
                }
                if (info.getTotalBytes() <= 0) {
                    info.setTotalBytes(cur);
                }
            }
            File target = new File(dir, info.getName());
            if (target.exists() && !target.delete() || !temp.renameTo(target)) {
                throw new BaseException(1038, "cannot rename " + temp + " to " + target);
            }
            notifier.notifySuccess();
        } catch (Throwable t) {
            temp.delete();
            BaseException e;
            if (t instanceof BaseException) {
                e = (BaseException) t;
            } else {
                try {
                    DownloadUtils.rethrowAsBaseException(t, "download");
                    e = new BaseException(1000, t);
                } catch (BaseException converted) {
                    e = converted;
                }
            }
            notifier.notifyError(e);
        } finally {
            alive = false;
        }
    }
}
