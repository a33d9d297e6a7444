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
        if (downloadInfo != null && downloadInfo.getId() == 0 && url != null && savePath != null) {
            downloadInfo.setId(AppContextProvider.getDownloadId(url, savePath));
        }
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

    // The task as the download SDK builds it (Downloader.with(context).url(...)...): each setter
    // keeps its value on its record (the record's getters read them), and on the task too where
    // the task itself reads it; the id is computed from url and save path.
    private String url;
    private String savePath;
    private boolean force;
    private boolean autoResumed;
    private boolean showNotificationForAutoResumed;
    private String iconUrl;
    private long throttleNetSpeed;
    private boolean distinctDirectory;
    private boolean autoInstall;
    private IDownloadListener mainThreadListener;
    private IDownloadListener notificationListener;

    private DownloadInfo info() {
        if (downloadInfo == null) {
            downloadInfo = new DownloadInfo();
        }
        return downloadInfo;
    }

    public DownloadTask url(String url) { this.url = url; info().setUrl(url); return this; }
    public DownloadTask backUpUrls(java.util.List<String> urls) { info().options.put("backUpUrls", urls); return this; }
    public DownloadTask name(String name) { info().setName(name); return this; }
    public DownloadTask title(String title) { info().setTitle(title); return this; }
    public DownloadTask savePath(String path) { this.savePath = path; info().setSavePath(path); return this; }
    public DownloadTask onlyWifi(boolean onlyWifi) { info().setOnlyWifi(onlyWifi); return this; }
    public DownloadTask extraHeaders(java.util.List<HttpHeader> headers) { info().options.put("extraHeaders", headers); return this; }
    public DownloadTask depend(DownloadDepend depend) { this.depend = depend; return this; }
    public DownloadTask retryCount(int count) { info().options.put("retryCount", count); return this; }
    public DownloadTask backUpUrlRetryCount(int count) { info().options.put("backUpUrlRetryCount", count); return this; }
    public DownloadTask showNotification(boolean show) { this.showNotification = show; info().options.put("showNotification", show); return this; }
    public DownloadTask extra(String extra) { info().setExtra(extra); return this; }
    public DownloadTask mimeType(String mimeType) { info().setMimeType(mimeType); return this; }
    public DownloadTask minProgressTimeMsInterval(int ms) { info().options.put("minProgressTimeMsInterval", ms); return this; }
    public DownloadTask maxProgressCount(int count) { info().options.put("maxProgressCount", count); return this; }
    public DownloadTask mainThreadListener(IDownloadListener l) {
        this.mainThreadListener = l;
        if (l != null) {
            addDownloadListener(l.hashCode(), l, DownloadStatus2.MAIN, true);
        }
        return this;
    }
    public DownloadTask notificationListener(IDownloadListener l) {
        this.notificationListener = l;
        if (l != null) {
            addDownloadListener(l.hashCode(), l, DownloadStatus2.NOTIFICATION, false);
        }
        return this;
    }
    public DownloadTask notificationEventListener(com.ss.android.socialbase.downloader.depend.NotificationEventDepend l) { this.notificationEventListener = l; return this; }
    public DownloadTask force(boolean force) { this.force = force; info().options.put("force", force); return this; }
    public DownloadTask autoResumed(boolean autoResumed) { this.autoResumed = autoResumed; info().setAutoResumed(autoResumed); return this; }
    public DownloadTask showNotificationForAutoResumed(boolean show) { this.showNotificationForAutoResumed = show; return this; }
    public DownloadTask chunkStategy(Object strategy) { info().options.put("chunkStrategy", strategy); return this; }
    public DownloadTask chunkAdjustCalculator(Object calculator) { info().options.put("chunkAdjustCalculator", calculator); return this; }
    public DownloadTask needHttpsToHttpRetry(boolean need) { info().options.put("needHttpsToHttpRetry", need); return this; }
    public DownloadTask packageName(String packageName) { info().setPackageName(packageName); return this; }
    public DownloadTask md5(String md5) { info().setMd5(md5); return this; }
    public DownloadTask expectFileLength(long length) { info().options.put("expectFileLength", length); return this; }
    public DownloadTask needRetryDelay(boolean need) { info().options.put("needRetryDelay", need); return this; }
    public DownloadTask retryDelayTimeArray(Object array) { info().options.put("retryDelayTimeArray", array); return this; }
    public DownloadTask needDefaultHttpServiceBackUp(boolean need) { info().options.put("needDefaultHttpServiceBackUp", need); return this; }
    public DownloadTask needReuseFirstConnection(boolean need) { info().options.put("needReuseFirstConnection", need); return this; }
    public DownloadTask needReuseChunkRunnable(boolean need) { info().options.put("needReuseChunkRunnable", need); return this; }
    public DownloadTask needIndependentProcess(boolean need) { info().options.put("needIndependentProcess", need); return this; }
    public DownloadTask enqueueType(com.ss.android.socialbase.downloader.constants.EnqueueType type) { info().options.put("enqueueType", type); return this; }
    public DownloadTask monitorDepend(DownloadCallback depend) { this.monitorDepend = depend; return this; }
    public DownloadTask retryDelayTimeCalculator(Object calculator) { info().options.put("retryDelayTimeCalculator", calculator); return this; }
    public DownloadTask headConnectionAvailable(boolean available) { info().options.put("headConnectionAvailable", available); return this; }
    public DownloadTask fileUriProvider(IDownloadFileUriProvider provider) { this.fileUriProvider = provider; return this; }
    public DownloadTask diskSpaceHandler(Object handler) { info().options.put("diskSpaceHandler", handler); return this; }
    public DownloadTask needChunkDowngradeRetry(boolean need) { info().options.put("needChunkDowngradeRetry", need); return this; }
    public DownloadTask notificationClickCallback(INotificationClickCallback callback) { this.notificationClickCallback = callback; return this; }
    public DownloadTask downloadSetting(org.json.JSONObject setting) { info().options.put("downloadSetting", setting); return this; }
    public DownloadTask iconUrl(String iconUrl) { this.iconUrl = iconUrl; info().options.put("iconUrl", iconUrl); return this; }
    public DownloadTask needSDKMonitor(boolean need) { info().options.put("needSDKMonitor", need); return this; }
    public DownloadTask monitorScene(String scene) { info().options.put("monitorScene", scene); return this; }
    public DownloadTask extraMonitorStatus(int[] status) { info().options.put("extraMonitorStatus", status); return this; }
    public DownloadTask executorGroup(int group) { info().options.put("executorGroup", group); return this; }
    public DownloadTask throttleNetSpeed(long speed) { this.throttleNetSpeed = speed; info().setThrottleNetSpeed(speed); return this; }
    public DownloadTask distinctDirectory(boolean distinct) { this.distinctDirectory = distinct; return this; }
    public DownloadTask setAutoInstall(boolean autoInstall) { this.autoInstall = autoInstall; info().options.put("autoInstall", autoInstall); return this; }

    public boolean isAutoInstall() { return autoInstall; }
    public boolean isForce() { return force; }
    public String getIconUrl() { return iconUrl; }
}
