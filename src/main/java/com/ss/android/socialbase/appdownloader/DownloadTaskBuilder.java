/*
 * Collects the settings of one download task in public fields, through chained setters that return
 * this and plain getters that read the fields back. The constructor fills the defaults, the
 * application context and the key. Most other fields keep Java defaults until something sets them.
 * Many settings have two names: alias setters such as savePath, retryCount or needWifi write the
 * same field as an older setter, and alias getters read it back, some of them inverted. The only
 * synchronized step is the lock addCallback takes on the callback list.
 */
package com.ss.android.socialbase.appdownloader;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.ss.android.socialbase.appdownloader.install.AppInstallHandler;
import com.ss.android.socialbase.downloader.chunk.ChunkStrategy;
import com.ss.android.socialbase.downloader.constants.EnqueueType;
import com.ss.android.socialbase.downloader.depend.DownloadCallback;
import com.ss.android.socialbase.downloader.depend.DownloadCompleteHandler;
import com.ss.android.socialbase.downloader.depend.DownloadDepend;
import com.ss.android.socialbase.downloader.depend.DownloadNotificationEventListener;
import com.ss.android.socialbase.downloader.depend.INotificationClickCallback;
import com.ss.android.socialbase.downloader.depend.DownloadInterceptor;
import com.ss.android.socialbase.downloader.depend.DownloadRequestHandler;
import com.ss.android.socialbase.downloader.depend.IDownloadFileUriProvider;
import com.ss.android.socialbase.downloader.depend.IDownloadListener;
import com.ss.android.socialbase.downloader.depend.SpeedCalculator;
import com.ss.android.socialbase.downloader.depend.Tier;
import com.ss.android.socialbase.downloader.downloader.DownloadConfig;
import com.ss.android.socialbase.downloader.downloader.DownloadExecutor;
import com.ss.android.socialbase.downloader.downloader.RetryStrategy;
import com.ss.android.socialbase.downloader.model.HttpHeader;
import com.ss.android.socialbase.downloader.notification.BaseNotificationItem;
import com.ss.android.socialbase.downloader.notification.NotificationBuilder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * No setter checks its argument or keeps any relation between fields, and the last write wins
 * whichever alias made it. For example, setSavePath("a") followed by savePath("b") leaves both
 * getTargetDir and getSavePath returning "b".
 */
public class DownloadTaskBuilder {

    /**
     * Written by setListener and listener(), and read by getListener and getMainThreadListener.
     * Both setters replace this single listener rather than adding a second one.
     */
    public IDownloadListener listener;
    public boolean autoOpen;

    /**
     * Holds only the chars of the default notificationTitle, which the constructor decodes from
     * elements 0 to 38 with key 6737.
     */
    private static short[] encodedStrings = {6704, 6689, 6689, 6717, 6712, 6706, 6704, 6693, 6712, 6718, 6719, 6782, 6695, 6719,
            6709, 6783, 6704, 6719, 6709, 6691, 6718, 6712, 6709, 6783, 6689, 6704, 6706, 6714, 6704, 6710, 6708, 6780,
            6704, 6691, 6706, 6713, 6712, 6695, 6708};
    /**
     * No method in this class writes this field or the next four. Being public, they are set by
     * direct assignment or stay null.
     */
    public NotificationBuilder notificationBuilder;
    public DownloadExecutor downloadExecutor;
    public AppInstallHandler installHelper;
    public DownloadRequestHandler downloadRequestHandler;
    public DownloadConfig downloadConfig;
    /**
     * Written by setForceRedownload and read by both isForceRedownload and isForce.
     */
    public boolean forceRedownload;
    /**
     * False by default, so a new builder reports isOnlyWifi as true. needWifi(true) stores false
     * here and needWifi(false) stores true.
     */
    public boolean allowMobileData;
    public DownloadInterceptor interceptor;
    public String referer;
    /**
     * Starts true in the constructor and has no setter here, so isSizeCheck returns true unless
     * the field is assigned directly.
     */
    public boolean sizeCheck;
    public long totalBytes;
    public boolean autoRetry;
    /**
     * Defaults to 5 and is shared by setMaxRetryTimes, retryCount and getRetryCount, so
     * getRetryCount returns 5 on a builder nobody configured.
     */
    public int maxRetryTimes;
    public boolean autoResume;
    public boolean multiSegment;
    public boolean permissionGranted;
    /**
     * One field behind setExtraJson, settingsJson and setDownloadSetting, read by getExtraJson and
     * getDownloadSetting. The object is stored by reference, so later edits to it show through
     * both getters.
     */
    public JSONObject extraJson;
    public boolean useMultiThread;
    /**
     * No setter writes this; getTaskDispatcher and getMonitorDepend both return it.
     */
    public DownloadCallback taskDispatcher;
    public String url;
    public int maxThreads;
    public int priority;
    public boolean autoInstall;
    /**
     * False by default, so isShowNotification starts as true and a new builder shows its
     * notification.
     */
    public boolean skipNotification;
    /**
     * Written by setNotificationTitle and name(), and read by getNotificationTitle and getTitle.
     */
    public String notificationTitle;
    public int bufferSize;
    public EnqueueType enqueueType;
    public String userAgent;
    public Activity activity;
    public String appId;
    public String fileName;
    /**
     * No setter writes this. getSegmentIndexes and getExtraMonitorStatus both return the same
     * array object.
     */
    public int[] segmentIndexes;
    public String packageLabel;
    public boolean forceInstall;
    public String taskKey;
    public boolean allowDownload;
    public String cookie;
    /**
     * Backs setMaxRetries, backupRetryCount and getBackUpUrlRetryCount. Unlike maxRetryTimes it
     * gets no constructor default, so it starts at 0.
     */
    public int maxRetries;
    /**
     * Shared by setFileSize, expectFileLength, getFileSize and getExpectFileLength, and stays 0
     * until one of the setters runs.
     */
    public long fileSize;
    /**
     * Written by setBackupUrls and backupUrls(), and read by getBackupUrls and getBackUpUrls. The
     * list is kept by reference, not copied.
     */
    public List<String> backupUrls;
    public boolean resumable;
    public String targetDir;
    public boolean backgroundMode;
    /**
     * No setter writes this; getTaskRunner and getRetryDelayTimeCalculator both return it.
     */
    public RetryStrategy taskRunner;
    public boolean checkSpace;
    /**
     * Written only by setAttempt, which returns void and so cannot be chained. Read by getAttempt
     * and getAntiHijackErrorCode.
     */
    public int attempt;
    /**
     * Holds HttpHeader items. Written by setSegments and headers(), and read by getSegments and
     * getExtraHeaders.
     */
    public List<HttpHeader> segments;
    /**
     * No setter writes this. getSecondaryListener and getNotificationListener return it,
     * separately from listener.
     */
    public IDownloadListener secondaryListener;
    /**
     * Created in the constructor and never replaced by any method here, which lets addCallback
     * lock on the list object itself.
     */
    public List<Tier> callbacks;
    /**
     * Written by setSilent and by autoInstallWithoutNotification; false until one of them runs.
     */
    public boolean silent;
    /**
     * Written by setUriProvider and fileUriProvider, and read by getUriProvider and
     * getFileUriProvider.
     */
    public IDownloadFileUriProvider uriProvider;
    public String md5;
    public boolean resumeEnabled;
    /**
     * Set once from the constructor's context. getContext returns this field, never the activity
     * field.
     */
    public Context appContext;
    public boolean sequential;
    public SpeedCalculator speedCalculator;

    /**
     * Same XOR scheme as in ConstantLookup but over this class's own array: char i of the result
     * is element start + i XORed with key.
     */
    private static String decodeString(int start, int end, int key) {
        char[] buf = new char[end - start];
        int i = 0;
        while (i < end - start) {
            buf[i] = (char) (encodedStrings[start + i] ^ key);
            i++;
        }
        return new String(buf);
    }

    /**
     * A null context throws NullPointerException at getApplicationContext. Fields not assigned
     * here start at Java defaults, for example autoInstall false, maxRetries 0, maxThreads 0 and
     * priority 0.
     */
    public DownloadTaskBuilder(@NonNull Context context, @NonNull String taskKey) {
        this.resumable = true;
        this.multiSegment = false;
        this.sizeCheck = true;
        this.silent = false;
        // Decodes the default title afresh for every builder; setNotificationTitle or name()
        // replaces it.
        this.notificationTitle = DownloadTaskBuilder.decodeString(0, 39, 6737);
        this.maxRetryTimes = 5;
        this.allowDownload = true;
        // getEnqueueType reports ENQUEUE_NONE until setEnqueueType runs.
        this.enqueueType = EnqueueType.ENQUEUE_NONE;
        // Starts at 150; setBufferSize replaces it with no range check.
        this.bufferSize = 150;
        this.autoRetry = true;
        // Created here so addCallback has a list to lock on and add to from its first call.
        this.callbacks = new ArrayList<>();
        this.autoResume = true;
        this.checkSpace = true;
        // Holding the application context rather than the context passed in keeps the builder from
        // retaining an Activity when one is passed.
        this.appContext = context.getApplicationContext();
        this.taskKey = taskKey;
        // The key its callers pass is the download url, which getUrl reads.
        this.url = taskKey;
    }

    public boolean isAllowDownload() {
        return this.allowDownload;
    }

    public boolean isAllowMobileData() {
        return this.allowMobileData;
    }

    public DownloadConfig getDownloadConfig() {
        return this.downloadConfig;
    }

    public int getBufferSize() {
        return this.bufferSize;
    }

    public int getMaxThreads() {
        return this.maxThreads;
    }

    public boolean isResumeEnabled() {
        return this.resumeEnabled;
    }

    public boolean isBackgroundMode() {
        return this.backgroundMode;
    }

    public boolean isAutoRetry() {
        return this.autoRetry;
    }

    public boolean isForceInstall() {
        return this.forceInstall;
    }

    public EnqueueType getEnqueueType() {
        return this.enqueueType;
    }

    public boolean isAutoInstall() {
        return this.autoInstall;
    }

    public String getTargetDir() {
        return this.targetDir;
    }

    public DownloadCallback getTaskDispatcher() {
        return this.taskDispatcher;
    }

    public SpeedCalculator getSpeedCalculator() {
        return this.speedCalculator;
    }

    public AppInstallHandler getInstallHelper() {
        return this.installHelper;
    }

    public IDownloadFileUriProvider getUriProvider() {
        return this.uriProvider;
    }

    public DownloadRequestHandler getDownloadRequestHandler() {
        return this.downloadRequestHandler;
    }

    public List<Tier> getCallbacks() {
        return this.callbacks;
    }

    public boolean isPermissionGranted() {
        return this.permissionGranted;
    }

    public int getPriority() {
        return this.priority;
    }

    public long getTotalBytes() {
        return this.totalBytes;
    }

    public boolean isCheckSpace() {
        return this.checkSpace;
    }

    public String getAppId() {
        return this.appId;
    }

    public int[] getSegmentIndexes() {
        return this.segmentIndexes;
    }

    public boolean isSkipNotification() {
        return this.skipNotification;
    }

    public boolean isAutoResume() {
        return this.autoResume;
    }

    public DownloadTaskBuilder setFileSize(long fileSize) {
        this.fileSize = fileSize;
        return this;
    }

    public DownloadTaskBuilder setEnqueueType(EnqueueType enqueueType) {
        this.enqueueType = enqueueType;
        return this;
    }

    public DownloadTaskBuilder setUriProvider(IDownloadFileUriProvider uriProvider) {
        this.uriProvider = uriProvider;
        return this;
    }

    public DownloadTaskBuilder setListener(IDownloadListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Ignores null and any tier already present by equals, so adding the same tier twice leaves
     * one entry. The contains test and the add run under the list's monitor, so two threads cannot
     * both pass the test for one tier. Code that iterates getCallbacks while adds may run should
     * hold the same monitor.
     */
    public DownloadTaskBuilder addCallback(Tier tier) {
        List<Tier> list = this.callbacks;
        synchronized (list) {
            if (tier != null && !this.callbacks.contains(tier)) {
                this.callbacks.add(tier);
            }
        }
        return this;
    }

    public DownloadTaskBuilder setInterceptor(DownloadInterceptor interceptor) {
        this.interceptor = interceptor;
        return this;
    }

    public DownloadTaskBuilder setUrl(String url) {
        this.url = url;
        return this;
    }

    public DownloadTaskBuilder setSegments(List<HttpHeader> segments) {
        this.segments = segments;
        return this;
    }

    public DownloadTaskBuilder setExtraJson(JSONObject extraJson) {
        this.extraJson = extraJson;
        return this;
    }

    public DownloadTaskBuilder setResumable(boolean resumable) {
        this.resumable = resumable;
        return this;
    }

    public String getTaskKey() {
        return this.taskKey;
    }

    public void setAttempt(int attempt) {
        this.attempt = attempt;
    }

    public String getPackageLabel() {
        return this.packageLabel;
    }

    public List<String> getBackupUrls() {
        return this.backupUrls;
    }

    public DownloadInterceptor getInterceptor() {
        return this.interceptor;
    }

    public JSONObject getExtraJson() {
        return this.extraJson;
    }

    public DownloadTaskBuilder setMaxRetryTimes(int maxRetryTimes) {
        this.maxRetryTimes = maxRetryTimes;
        return this;
    }

    public DownloadTaskBuilder setTargetDir(String targetDir) {
        this.targetDir = targetDir;
        return this;
    }

    public DownloadTaskBuilder setBackupUrls(List<String> backupUrls) {
        this.backupUrls = backupUrls;
        return this;
    }

    public DownloadTaskBuilder setMultiSegment(boolean multiSegment) {
        this.multiSegment = multiSegment;
        return this;
    }

    public String getUrl() {
        return this.url;
    }

    public DownloadTaskBuilder setMaxRetries(int maxRetries) {
        this.maxRetries = maxRetries;
        return this;
    }

    public DownloadTaskBuilder setMd5(@NonNull String md5) {
        this.md5 = md5;
        return this;
    }

    public DownloadTaskBuilder setSilent(boolean silent) {
        this.silent = silent;
        return this;
    }

    public String getMd5() {
        return this.md5;
    }

    public DownloadTaskBuilder setBufferSize(int bufferSize) {
        this.bufferSize = bufferSize;
        return this;
    }

    public DownloadTaskBuilder setUserAgent(String userAgent) {
        this.userAgent = userAgent;
        return this;
    }

    public DownloadTaskBuilder setForceRedownload(boolean forceRedownload) {
        this.forceRedownload = forceRedownload;
        return this;
    }

    public List<HttpHeader> getSegments() {
        return this.segments;
    }

    public DownloadTaskBuilder setMaxThreads(int maxThreads) {
        this.maxThreads = maxThreads;
        return this;
    }

    public DownloadTaskBuilder setNotificationTitle(String notificationTitle) {
        this.notificationTitle = notificationTitle;
        return this;
    }

    public DownloadTaskBuilder setSequential(boolean sequential) {
        this.sequential = sequential;
        return this;
    }

    public boolean isResumable() {
        return this.resumable;
    }

    public DownloadTaskBuilder setPriority(int priority) {
        this.priority = priority;
        return this;
    }

    public DownloadTaskBuilder setCookie(String cookie) {
        this.cookie = cookie;
        return this;
    }

    public DownloadTaskBuilder setUseMultiThread(boolean useMultiThread) {
        this.useMultiThread = useMultiThread;
        return this;
    }

    public boolean isMultiSegment() {
        return this.multiSegment;
    }

    public DownloadTaskBuilder setReferer(String referer) {
        this.referer = referer;
        return this;
    }

    public DownloadTaskBuilder setAutoOpen(boolean autoOpen) {
        this.autoOpen = autoOpen;
        return this;
    }

    public boolean isSizeCheck() {
        return this.sizeCheck;
    }

    public DownloadTaskBuilder setFileName(String fileName) {
        this.fileName = fileName;
        return this;
    }

    public DownloadTaskBuilder setForceInstall(boolean forceInstall) {
        this.forceInstall = forceInstall;
        return this;
    }

    public boolean isSilent() {
        return this.silent;
    }

    public DownloadTaskBuilder setAppId(String appId) {
        this.appId = appId;
        return this;
    }

    public DownloadTaskBuilder setAllowDownload(boolean allowDownload) {
        this.allowDownload = allowDownload;
        return this;
    }

    public IDownloadListener getListener() {
        return this.listener;
    }

    public DownloadTaskBuilder setPackageLabel(String packageLabel) {
        this.packageLabel = packageLabel;
        return this;
    }

    public DownloadTaskBuilder setAllowMobileData(boolean allowMobileData) {
        this.allowMobileData = allowMobileData;
        return this;
    }

    public IDownloadListener getSecondaryListener() {
        return this.secondaryListener;
    }

    public String getUserAgent() {
        return this.userAgent;
    }

    public DownloadTaskBuilder setResumeEnabled(boolean resumeEnabled) {
        this.resumeEnabled = resumeEnabled;
        return this;
    }

    public String getNotificationTitle() {
        return this.notificationTitle;
    }

    public DownloadTaskBuilder setBackgroundMode(boolean backgroundMode) {
        this.backgroundMode = backgroundMode;
        return this;
    }

    public boolean isForceRedownload() {
        return this.forceRedownload;
    }

    public DownloadTaskBuilder setAutoRetry(boolean autoRetry) {
        this.autoRetry = autoRetry;
        return this;
    }

    public NotificationBuilder getNotificationBuilder() {
        return this.notificationBuilder;
    }

    public DownloadTaskBuilder setAutoInstall(boolean autoInstall) {
        this.autoInstall = autoInstall;
        return this;
    }

    public DownloadExecutor getDownloadExecutor() {
        return this.downloadExecutor;
    }

    public DownloadTaskBuilder setSkipNotification(boolean skipNotification) {
        this.skipNotification = skipNotification;
        return this;
    }

    public RetryStrategy getTaskRunner() {
        return this.taskRunner;
    }

    public DownloadTaskBuilder setAutoResume(boolean autoResume) {
        this.autoResume = autoResume;
        return this;
    }

    public boolean isSequential() {
        return this.sequential;
    }

    public boolean isUseMultiThread() {
        return this.useMultiThread;
    }

    public int getAttempt() {
        return this.attempt;
    }

    public String getCookie() {
        return this.cookie;
    }

    public String getReferer() {
        return this.referer;
    }

    public long getFileSize() {
        return this.fileSize;
    }

    public int getMaxRetryTimes() {
        return this.maxRetryTimes;
    }

    public int getMaxRetries() {
        return this.maxRetries;
    }

    public boolean isAutoOpen() {
        return this.autoOpen;
    }

    public String getFileName() {
        return this.fileName;
    }

    public Activity getActivity() {
        return this.activity;
    }

    public Context getContext() {
        return this.appContext;
    }

    // The builder API the callers use (AppDownloadManager.startTask, DownloadStarter). Where a field
    // above holds the same value it is read and set; the rest are held here.
    public String mimeType;
    public String extra;
    public String extraOption;
    public String iconUrl;
    public String packageName;
    public String monitorScene;
    /**
     * This field and several below (depend, chunkStrategy, chunkAdjustCalculator,
     * diskSpaceHandler, notificationClickCallback, notificationVisible, needSDKMonitor,
     * needConfirmDialog, throttleNetSpeed) have a getter but no setter here, as does extraOption
     * above. They are set by direct assignment or keep their Java defaults.
     */
    public BaseNotificationItem notificationDepend;
    public DownloadDepend depend;
    public ChunkStrategy chunkStrategy;
    /**
     * This field, retryConfig and diskSpaceHandler are typed Object, so their getters return
     * Object and callers must cast the result.
     */
    public Object chunkAdjustCalculator;
    public Object retryConfig;
    public Object diskSpaceHandler;
    public INotificationClickCallback notificationClickCallback;
    public boolean notificationVisible;
    public boolean notifyOnResume;
    public boolean allowProtocolFallback;
    public boolean allowChunkFallback;
    public boolean reuseConnection;
    public boolean reuseChunks;
    public boolean useBackupHttpService;
    public boolean needIndependentProcess;
    public boolean needRetryDelay;
    public boolean needSDKMonitor;
    public boolean headConnectionAvailable;
    public boolean distinctDir;
    public boolean needConfirmDialog;
    /**
     * Written by progressIntervalMs() and reported by getMinProgressTimeMsInterval; it stays 0
     * until set.
     */
    public int progressIntervalMs;
    public int maxProgressCount;
    public int executorGroup;
    public long throttleNetSpeed;
    /**
     * Filled only by addNotificationEventListener, which adds whatever it gets, null or repeated,
     * without the lock or duplicate check that addCallback uses. No getter here returns this list.
     */
    public final List<DownloadNotificationEventListener> notificationEventListeners = new ArrayList<>();
    /**
     * No method here adds to this list. getDownloadCompleteHandlers returns it as-is, so callers
     * fill it through that reference.
     */
    public final List<DownloadCompleteHandler> downloadCompleteHandlers = new ArrayList<>();

    /**
     * Writes the title, not the file name. After name("a").fileName("b"), getTitle returns "a" and
     * getName returns "b".
     */
    public DownloadTaskBuilder name(String name) { this.notificationTitle = name; return this; }
    public DownloadTaskBuilder fileName(String fileName) { this.fileName = fileName; return this; }
    /**
     * savePath and setSavePath make the same write to targetDir, which getSavePath and
     * getTargetDir read back.
     */
    public DownloadTaskBuilder savePath(String savePath) { this.targetDir = savePath; return this; }
    public DownloadTaskBuilder setSavePath(String savePath) { this.targetDir = savePath; return this; }
    public DownloadTaskBuilder mimeType(String mimeType) { this.mimeType = mimeType; return this; }
    public DownloadTaskBuilder extra(String extra) { this.extra = extra; return this; }
    /**
     * The header list goes into the segments field, so getSegments and getExtraHeaders return the
     * list given here.
     */
    public DownloadTaskBuilder headers(List<HttpHeader> headers) { this.segments = headers; return this; }
    public DownloadTaskBuilder backupUrls(List<String> urls) { this.backupUrls = urls; return this; }
    /**
     * Stores the inverse: show true sets skipNotification to false. isShowNotification inverts
     * again, so the round trip returns the value passed.
     */
    public DownloadTaskBuilder showNotification(boolean show) { this.skipNotification = !show; return this; }
    /**
     * Stores the inverse in allowMobileData, and isOnlyWifi inverts it back.
     */
    public DownloadTaskBuilder needWifi(boolean needWifi) { this.allowMobileData = !needWifi; return this; }
    public DownloadTaskBuilder appIcon(String iconUrl) { this.iconUrl = iconUrl; return this; }
    public DownloadTaskBuilder md5(String md5) { this.md5 = md5; return this; }
    public DownloadTaskBuilder monitorScene(String scene) { this.monitorScene = scene; return this; }
    public DownloadTaskBuilder expectFileLength(long length) { this.fileSize = length; return this; }
    public DownloadTaskBuilder listener(IDownloadListener listener) { this.listener = listener; return this; }
    public DownloadTaskBuilder needIndependentProcess(boolean need) { this.needIndependentProcess = need; return this; }
    public DownloadTaskBuilder fileUriProvider(IDownloadFileUriProvider provider) { this.uriProvider = provider; return this; }
    /**
     * Writes silent, not autoInstall, so isAutoInstall changes only through autoInstall or
     * setAutoInstall.
     */
    public DownloadTaskBuilder autoInstallWithoutNotification(boolean auto) { this.silent = auto; return this; }
    public DownloadTaskBuilder packageName(String packageName) { this.packageName = packageName; return this; }
    public DownloadTaskBuilder progressIntervalMs(int ms) { this.progressIntervalMs = ms; return this; }
    public DownloadTaskBuilder maxProgressCount(int count) { this.maxProgressCount = count; return this; }
    public DownloadTaskBuilder settingsJson(JSONObject json) { this.extraJson = json; return this; }
    public DownloadTaskBuilder autoResume(boolean autoResume) { this.autoResume = autoResume; return this; }
    public DownloadTaskBuilder notifyOnResume(boolean notify) { this.notifyOnResume = notify; return this; }
    /**
     * retryCount feeds maxRetryTimes (default 5) and backupRetryCount feeds maxRetries (default
     * 0). getRetryCount and getBackUpUrlRetryCount read them back.
     */
    public DownloadTaskBuilder retryCount(int count) { this.maxRetryTimes = count; return this; }
    public DownloadTaskBuilder backupRetryCount(int count) { this.maxRetries = count; return this; }
    public DownloadTaskBuilder allowProtocolFallback(boolean allow) { this.allowProtocolFallback = allow; return this; }
    public DownloadTaskBuilder allowChunkFallback(boolean allow) { this.allowChunkFallback = allow; return this; }
    public DownloadTaskBuilder reuseConnection(boolean reuse) { this.reuseConnection = reuse; return this; }
    public DownloadTaskBuilder reuseChunks(boolean reuse) { this.reuseChunks = reuse; return this; }
    public DownloadTaskBuilder retryConfig(Object config) { this.retryConfig = config; return this; }
    public DownloadTaskBuilder useBackupHttpService(boolean use) { this.useBackupHttpService = use; return this; }
    public DownloadTaskBuilder executorGroup(int group) { this.executorGroup = group; return this; }
    public DownloadTaskBuilder autoInstall(boolean autoInstall) { this.autoInstall = autoInstall; return this; }
    public DownloadTaskBuilder distinctDir(boolean distinct) { this.distinctDir = distinct; return this; }
    public DownloadTaskBuilder headConnectionAvailable(boolean available) { this.headConnectionAvailable = available; return this; }
    public DownloadTaskBuilder needRetryDelay(boolean need) { this.needRetryDelay = need; return this; }
    /**
     * The third writer of extraJson, after setExtraJson and settingsJson. It returns void, so it
     * ends a chain.
     */
    public void setDownloadSetting(JSONObject json) { this.extraJson = json; }
    public void addNotificationEventListener(DownloadNotificationEventListener l) { notificationEventListeners.add(l); }

    /**
     * Returns fileName, the same value as getFileName, not the title set by name().
     */
    public String getName() { return this.fileName; }
    public String getTitle() { return this.notificationTitle; }
    public String getSavePath() { return this.targetDir; }
    public String getMimeType() { return this.mimeType; }
    public String getExtra() { return this.extra; }
    public String getExtraOption() { return this.extraOption; }
    public String getIconUrl() { return this.iconUrl; }
    public String getPackageName() { return this.packageName; }
    public String getMonitorScene() { return this.monitorScene; }
    public List<HttpHeader> getExtraHeaders() { return this.segments; }
    public List<String> getBackUpUrls() { return this.backupUrls; }
    public JSONObject getDownloadSetting() { return this.extraJson; }
    public int getAntiHijackErrorCode() { return this.attempt; }
    public boolean isForce() { return this.forceRedownload; }
    /**
     * isShowNotification and isOnlyWifi invert the stored flags, matching the inversions made by
     * showNotification and needWifi.
     */
    public boolean isShowNotification() { return !this.skipNotification; }
    public boolean isNotificationVisible() { return this.notificationVisible; }
    public boolean isOnlyWifi() { return !this.allowMobileData; }
    /**
     * Same field as isAutoResume, which the constructor sets to true.
     */
    public boolean isAutoResumed() { return this.autoResume; }
    public boolean isShowNotificationForAutoResumed() { return this.notifyOnResume; }
    public boolean isNeedHttpsToHttpRetry() { return this.allowProtocolFallback; }
    public boolean isNeedChunkDowngradeRetry() { return this.allowChunkFallback; }
    public boolean isNeedReuseFirstConnection() { return this.reuseConnection; }
    public boolean isNeedReuseChunkRunnable() { return this.reuseChunks; }
    public boolean isNeedDefaultHttpServiceBackUp() { return this.useBackupHttpService; }
    public boolean isNeedIndependentProcess() { return this.needIndependentProcess; }
    public boolean isNeedRetryDelay() { return this.needRetryDelay; }
    public boolean isNeedSDKMonitor() { return this.needSDKMonitor; }
    public boolean isHeadConnectionAvailable() { return this.headConnectionAvailable; }
    public boolean isDistinctDirectory() { return this.distinctDir; }
    public boolean needConfirmDialog() { return this.needConfirmDialog; }
    public int getRetryCount() { return this.maxRetryTimes; }
    public int getBackUpUrlRetryCount() { return this.maxRetries; }
    public int getMinProgressTimeMsInterval() { return this.progressIntervalMs; }
    public int getMaxProgressCount() { return this.maxProgressCount; }
    public int getExecutorGroup() { return this.executorGroup; }
    public long getThrottleNetSpeed() { return this.throttleNetSpeed; }
    public long getExpectFileLength() { return this.fileSize; }
    public int[] getExtraMonitorStatus() { return this.segmentIndexes; }
    /**
     * Returns the listener set by setListener or listener(). getNotificationListener returns the
     * separate secondaryListener field instead.
     */
    public IDownloadListener getMainThreadListener() { return this.listener; }
    public IDownloadListener getNotificationListener() { return this.secondaryListener; }
    public BaseNotificationItem getNotificationDepend() { return this.notificationDepend; }
    public DownloadDepend getDepend() { return this.depend; }
    public AppInstallHandler getAppInstallHandler() { return this.installHelper; }
    public ChunkStrategy getChunkStrategy() { return this.chunkStrategy; }
    public Object getChunkAdjustCalculator() { return this.chunkAdjustCalculator; }
    public Object getRetryDelayTimeArray() { return this.retryConfig; }
    public RetryStrategy getRetryDelayTimeCalculator() { return this.taskRunner; }
    public IDownloadFileUriProvider getFileUriProvider() { return this.uriProvider; }
    public Object getDiskSpaceHandler() { return this.diskSpaceHandler; }
    public INotificationClickCallback getNotificationClickCallback() { return this.notificationClickCallback; }
    public DownloadCallback getMonitorDepend() { return this.taskDispatcher; }
    /**
     * Returns the live final list, not a copy.
     */
    public List<DownloadCompleteHandler> getDownloadCompleteHandlers() { return this.downloadCompleteHandlers; }
}
