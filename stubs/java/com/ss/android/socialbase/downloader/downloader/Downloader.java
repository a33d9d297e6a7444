/*
 * Stand-in for the download SDK's public entry (not in the tree): hands tasks to the tree's task
 * manager (impls.TaskManager, which schedules the engine's DownloadRunnable) and answers for the
 * records kept in the download cache.
 */
package com.ss.android.socialbase.downloader.downloader;

import android.content.Context;
import android.os.Environment;

import com.ss.android.socialbase.downloader.constants.DownloadStatus;
import com.ss.android.socialbase.downloader.constants.DownloadStatus2;
import com.ss.android.socialbase.downloader.impls.TaskManager;
import com.ss.android.socialbase.downloader.model.DownloadInfo;
import com.ss.android.socialbase.downloader.model.DownloadTask;

import java.io.File;
import java.util.List;

public class Downloader {
    private static volatile Downloader instance;
    private final TaskManager taskManager = new TaskManager();
    private volatile ReserveWifiStatusListener reserveWifiStatusListener;

    public static Downloader getInstance(Context context) {
        AppContextProvider.setAppContext(context);
        if (instance == null) {
            synchronized (Downloader.class) {
                if (instance == null) {
                    instance = new Downloader();
                }
            }
        }
        return instance;
    }

    private static volatile DownloaderBuilder builder;

    /** Takes the host's setup: its notification tap hook and completion handlers (a later call replaces an earlier one when cover is set). */
    public static synchronized void initOrCover(DownloaderBuilder newBuilder, boolean cover) {
        if (newBuilder != null && (builder == null || cover)) {
            builder = newBuilder;
        }
    }

    public static DownloaderBuilder getBuilder() {
        return builder;
    }

    public void download(DownloadTask task) {
        if (task == null || task.getDownloadInfo() == null) {
            return;
        }
        AppContextProvider.getDownloadCache().updateDownloadInfo(task.getDownloadInfo());
        taskManager.startTask(task);
    }

    /** Adds the listeners of a task started again for an id that is already running. */
    public void addListenersToRunningTask(DownloadTask task) {
        for (DownloadStatus2 kind : DownloadStatus2.values()) {
            android.util.SparseArray<com.ss.android.socialbase.downloader.depend.IDownloadListener> from =
                    task.getDownloadListeners(kind);
            for (int i = 0; i < from.size(); i++) {
                taskManager.addDownloadListener(task.getDownloadId(), from.keyAt(i), from.valueAt(i), kind, false);
            }
        }
    }

    /** Adds a listener told on the main thread (the same listener object is kept once). */
    public void setMainThreadListener(int id, com.ss.android.socialbase.downloader.depend.IDownloadListener listener) {
        setMainThreadListener(id, listener, false);
    }

    public void setMainThreadListener(int id, com.ss.android.socialbase.downloader.depend.IDownloadListener listener, boolean notifyNow) {
        if (listener != null) {
            taskManager.addDownloadListener(id, listener.hashCode(), listener, DownloadStatus2.MAIN, notifyNow);
        }
    }

    /** Removes the main-thread listeners of a task. */
    public void removeTaskMainListener(int id) {
        DownloadTask task = getDownloadTask(id);
        if (task == null) {
            return;
        }
        android.util.SparseArray<com.ss.android.socialbase.downloader.depend.IDownloadListener> listeners = task.getDownloadListeners(DownloadStatus2.MAIN);
        for (int i = listeners.size() - 1; i >= 0; i--) {
            taskManager.removeListener(id, listeners.keyAt(i), listeners.valueAt(i), DownloadStatus2.MAIN, false);
        }
    }

    /** A finished download whose file is gone. */
    public boolean isDownloadSuccessAndFileNotExist(DownloadInfo info) {
        if (info == null || info.getStatus() != DownloadStatus.SUCCESSED) {
            return false;
        }
        String path = info.getTargetFilePath();
        return path == null || !new File(path).exists();
    }

    /** Records of a mime type that finished. */
    public List<DownloadInfo> getSuccessedDownloadInfosWithMimeType(String mimeType) {
        List<DownloadInfo> out = new java.util.ArrayList<>();
        for (DownloadInfo info : AppContextProvider.getDownloadCache().getAllDownloadInfo()) {
            if (mimeType != null && mimeType.equals(info.getMimeType()) && info.getStatus() == DownloadStatus.SUCCESSED) {
                out.add(info);
            }
        }
        return out;
    }

    /** The engine runs in this process, never as a foreground service. */
    public boolean isDownloadServiceForeground(int id) {
        return false;
    }

    public void cancel(int id) {
        cancel(id, true);
    }

    /** Cancels a task; deleteFiles also removes its files and record. */
    public void cancel(int id, boolean deleteFiles) {
        if (deleteFiles) {
            clearDownloadData(id);
        } else {
            taskManager.cancelTask(id, false);
        }
    }

    /** A paused or failed download can go on. */
    public boolean canResume(int id) {
        int status = getStatus(id);
        return status == DownloadStatus.PAUSED || status == DownloadStatus.FAILED;
    }

    public DownloadTask getDownloadTask(int id) {
        return com.ss.android.socialbase.downloader.impls.AbstractDownloadTaskManager.findTaskOf(taskManager, id);
    }

    public ReserveWifiStatusListener getReserveWifiStatusListener() {
        return reserveWifiStatusListener;
    }

    public void setReserveWifiStatusListener(ReserveWifiStatusListener listener) {
        this.reserveWifiStatusListener = listener;
    }

    public int getStatus(int id) {
        DownloadInfo info = getDownloadInfo(id);
        return info == null ? 0 : info.getStatus();
    }

    public boolean isDownloading(int id) {
        return DownloadStatus.isDownloading(getStatus(id));
    }

    /** Starts a failed task again (the task manager's resume, which also takes failed tasks). */
    public void restart(int id) {
        taskManager.resumeFromReserveWifi(id);
    }

    public void pauseAll() {
        for (Integer id : taskManager.getAllTaskIds()) {
            TaskManager.downloadCore.pauseTask(id);
        }
    }

    public void restartAllFailedDownloadTasks(List<String> mimeTypes) {
        taskManager.resumeFailedByMimeType(mimeTypes);
    }

    public void restartAllPauseReserveOnWifiDownloadTasks(List<String> mimeTypes) {
        taskManager.resumeReserveWifiByMimeTypes(mimeTypes);
    }

    private volatile String defaultSavePath;

    public void setDefaultSavePath(String path) {
        this.defaultSavePath = path;
    }

    public DownloadInfo getDownloadInfo(String url, String savePath) {
        return getDownloadInfo(AppContextProvider.getDownloadId(url, savePath));
    }

    public void pause(int id) {
        if (TaskManager.downloadCore != null) {
            TaskManager.downloadCore.pauseTask(id);
        }
    }

    /**
     * Goes on with a paused task: the task manager's resumeFromReserveWifi restarts a tracked task
     * (its resumeTask is the pause: the task leaves the scheduler and is marked paused).
     */
    public void resume(int id) {
        taskManager.resumeFromReserveWifi(id);
    }

    public com.ss.android.socialbase.downloader.depend.IDownloadFileUriProvider getDownloadFileUriProvider(int id) {
        return taskManager.getFileUriProvider(id);
    }

    public com.ss.android.socialbase.downloader.depend.NavigationHelper getDownloadNotificationEventListener(int id) {
        return taskManager.getNotificationEventListener(id);
    }

    /** Records of a mime type that have not finished. */
    public List<DownloadInfo> getUnCompletedDownloadInfosWithMimeType(String mimeType) {
        List<DownloadInfo> out = new java.util.ArrayList<>();
        for (DownloadInfo info : AppContextProvider.getDownloadCache().getAllDownloadInfo()) {
            if (mimeType != null && mimeType.equals(info.getMimeType()) && info.getStatus() != DownloadStatus.SUCCESSED) {
                out.add(info);
            }
        }
        return out;
    }

    /** Records of a mime type that are downloading now. */
    public List<DownloadInfo> getDownloadingDownloadInfosWithMimeType(String mimeType) {
        List<DownloadInfo> out = new java.util.ArrayList<>();
        for (DownloadInfo info : AppContextProvider.getDownloadCache().getAllDownloadInfo()) {
            if (mimeType != null && mimeType.equals(info.getMimeType()) && DownloadStatus.isDownloading(info.getStatus())) {
                out.add(info);
            }
        }
        return out;
    }

    /** Cancels the task of an id, deletes its files and forgets its record. */
    public void clearDownloadData(int id) {
        taskManager.cancelTask(id, false);
        DownloadInfo info = getDownloadInfo(id);
        if (info != null && info.getSavePath() != null) {
            if (info.getName() != null) {
                new File(info.getSavePath(), info.getName()).delete();
            }
            if (info.getTempName() != null) {
                new File(info.getSavePath(), info.getTempName()).delete();
            }
        }
        AppContextProvider.getDownloadCache().removeDownloadTaskData(id);
    }

    public DownloadInfo getDownloadInfo(int id) {
        return AppContextProvider.getDownloadCache().getDownloadInfo(id);
    }

    public List<DownloadInfo> getDownloadInfoList(String url) {
        return AppContextProvider.getDownloadCache().getDownloadInfoList(url);
    }

    public File getGlobalSaveDir() {
        if (defaultSavePath != null) {
            return new File(defaultSavePath);
        }
        Context context = AppContextProvider.getAppContext();
        return context == null ? null : context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
    }

    public File getGlobalSaveTempDir() {
        return getGlobalSaveDir();
    }
}
