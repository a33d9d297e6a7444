/*
 * Stand-in for the download SDK's download task (not in the tree): the record to download, its
 * listeners by kind and the callbacks the task manager reads. download() hands it to the engine.
 */
package com.ss.android.socialbase.downloader.model;

import android.util.SparseArray;

import com.ss.android.socialbase.downloader.constants.DownloadStatus2;
import com.ss.android.socialbase.downloader.depend.DownloadCallback;
import com.ss.android.socialbase.downloader.depend.DownloadCompleteHandler;
import com.ss.android.socialbase.downloader.depend.DownloadDepend;
import com.ss.android.socialbase.downloader.depend.IDownloadFileUriProvider;
import com.ss.android.socialbase.downloader.depend.IDownloadListener;
import com.ss.android.socialbase.downloader.depend.INotificationClickCallback;
import com.ss.android.socialbase.downloader.depend.NavigationHelper;
import com.ss.android.socialbase.downloader.downloader.AppContextProvider;
import com.ss.android.socialbase.downloader.downloader.Downloader;

import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public class DownloadTask {
    private DownloadInfo downloadInfo;
    private final Map<DownloadStatus2, SparseArray<IDownloadListener>> listeners = new EnumMap<>(DownloadStatus2.class);
    private List<DownloadCompleteHandler> downloadCompleteHandlers;
    private NavigationHelper notificationEventListener;
    private DownloadDepend depend;
    private IDownloadFileUriProvider fileUriProvider;
    private DownloadCallback monitorDepend;
    private INotificationClickCallback notificationClickCallback;
    private boolean showNotification;
    private int hashCodeForSameTask;

    public DownloadTask() {
    }

    public DownloadTask(DownloadInfo downloadInfo) {
        this.downloadInfo = downloadInfo;
    }

    public DownloadInfo getDownloadInfo() { return downloadInfo; }
    public int getDownloadId() { return downloadInfo == null ? 0 : downloadInfo.getId(); }

    public SparseArray<IDownloadListener> getDownloadListeners(DownloadStatus2 kind) {
        synchronized (listeners) {
            SparseArray<IDownloadListener> list = listeners.get(kind);
            if (list == null) {
                list = new SparseArray<>();
                listeners.put(kind, list);
            }
            return list;
        }
    }

    public void addDownloadListener(int hash, IDownloadListener listener, DownloadStatus2 kind, boolean uiListener) {
        if (listener != null) {
            getDownloadListeners(kind).put(hash, listener);
        }
    }

    public void removeDownloadListener(int hash, IDownloadListener listener, DownloadStatus2 kind, boolean uiListener) {
        getDownloadListeners(kind).remove(hash);
    }

    /** Copies the listeners of a task that waited for this id. */
    public void copyListenerFromPendingTask(DownloadTask pending) {
        if (pending == null) {
            return;
        }
        for (DownloadStatus2 kind : DownloadStatus2.values()) {
            SparseArray<IDownloadListener> from = pending.getDownloadListeners(kind);
            for (int i = 0; i < from.size(); i++) {
                getDownloadListeners(kind).put(from.keyAt(i), from.valueAt(i));
            }
        }
    }

    /** Joins this task's listeners to the task already running under the same id. */
    public void addListenerToDownloadingSameTask() {
        Downloader.getInstance(AppContextProvider.getAppContext()).addListenersToRunningTask(this);
    }

    public void download() {
        Downloader.getInstance(AppContextProvider.getAppContext()).download(this);
    }

    public boolean canShowNotification() { return showNotification; }
    public void setShowNotification(boolean show) { this.showNotification = show; }
    public int getHashCodeForSameTask() { return hashCodeForSameTask; }
    public boolean isAutoSetHashCodeForSameTask() { return false; }
    public int autoCalAndGetHashCodeForSameTask() {
        hashCodeForSameTask = System.identityHashCode(this);
        return hashCodeForSameTask;
    }

    public DownloadDepend getDepend() { return depend; }
    public IDownloadFileUriProvider getFileUriProvider() { return fileUriProvider; }
    public DownloadCallback getMonitorDepend() { return monitorDepend; }
    public INotificationClickCallback getNotificationClickCallback() { return notificationClickCallback; }
    public NavigationHelper getNotificationEventListener() { return notificationEventListener; }
    public void setNotificationEventListener(NavigationHelper l) { this.notificationEventListener = l; }
    public void setDownloadCompleteHandlers(List<DownloadCompleteHandler> handlers) { this.downloadCompleteHandlers = handlers; }
}
