/*
 * Tracks ad-driven app downloads from the moment a download is handed over until the app shows up
 * as installed, building JSON payloads from download and ad state and sending them through
 * AdEventLogger. The singleton registers itself as install listener and foreground callback, so
 * app foreground and background switches call scheduleAdCheck, which later runs PendingAdsTask to
 * reload the stored ad models and report or drop each one. onAdDownloadStarted moves a stage-1
 * model to stage 2, saves it, reports it and, for a matching MIME type, starts an AdTaskRunnable
 * that polls for installation. scheduleRetryCheck queues an InstallCheckTask that reports install
 * preconditions and then queues processAdById, while handleInstalledPackage reacts to a detected
 * install under the instance lock. Shared state lives in lastCheckTime, pendingCheckTask and the
 * models held by ModelManager, whose installFinished and preDownloaded flags keep each report to
 * one send.
 */
package com.ss.android.downloadlib;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Environment;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.ss.android.downloadad.api.AdDownloadCallback;
import com.ss.android.downloadad.api.model.AdDownloadInfo;
import com.ss.android.downloadlib.addownload.DownloadGlobals;
import com.ss.android.downloadlib.addownload.DownloadOrchestrator;
import com.ss.android.downloadlib.addownload.model.AdDelayedDataStore;
import com.ss.android.downloadlib.addownload.model.ModelManager;
import com.ss.android.downloadlib.addownload.delay.AdEventRecorder;
import com.ss.android.downloadlib.addownload.track.AdCompletionTracker;
import com.ss.android.downloadlib.addownload.prompt.InstallPromptManager;
import com.ss.android.downloadlib.action.DownloadActionScheduler;
import com.ss.android.downloadlib.database.AdEventLogger;
import com.ss.android.downloadlib.exception.ExceptionLogger;
import com.ss.android.downloadlib.event.AdDialogCallback;
import com.ss.android.downloadlib.event.AdDialogController;
import com.ss.android.downloadlib.event.DelayedCheckManager;
import com.ss.android.downloadlib.event.DownloadActionHandler;
import com.ss.android.downloadlib.event.GuideHelper;
import com.ss.android.downloadlib.install.DownloadJsonHelper;
import com.ss.android.downloadlib.install.DownloadSettingsHelper;
import com.ss.android.downloadlib.install.DownloadUtils;
import com.ss.android.socialbase.appdownloader.AppInstallHelper;
import com.ss.android.socialbase.appdownloader.AppInstallHelper2;
import com.ss.android.socialbase.appdownloader.InstallResult;
import com.ss.android.socialbase.appdownloader.notification.InstallPermissionState;
import com.ss.android.socialbase.downloader.logger.DownloadLogger;
import com.ss.android.socialbase.downloader.constants.DownloadStatus;
import com.ss.android.socialbase.downloader.depend.InstallFinishHandler;
import com.ss.android.socialbase.downloader.depend.DownloadMonitorDepend;
import com.ss.android.socialbase.downloader.downloader.Downloader;
import com.ss.android.socialbase.downloader.setting.DownloadSettings;
import com.ss.android.socialbase.downloader.lifecycle.AppForegroundMonitor;
import com.ss.android.socialbase.downloader.model.DownloadInfo;
import com.ss.android.socialbase.downloader.network.NetworkQualityManager;
import com.ss.android.socialbase.downloader.notification.DownloadNotificationManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdDownloadManager implements AdDownloadCallback, AppInstallHelper.InstallListener, AppForegroundMonitor.ForegroundListener, InstallFinishHandler, DownloadMonitorDepend {

    public static String logTag = "";
    /**
     * Volatile so the double-checked locking in getInstance never hands another thread a partly
     * built instance.
     */
    public static volatile AdDownloadManager instance;
    private static short[] $ = {};
    /**
     * Wall-clock milliseconds of the last call scheduleAdCheck accepted; zero until then, which
     * picks the longer first delay.
     */
    public long lastCheckTime;
    /**
     * The InstallCheckTask most recently queued by scheduleRetryCheck; cancelPendingCheck stamps
     * its run time and clears this reference, but the queued task still runs.
     */
    public InstallCheckTask pendingCheckTask;

    /**
     * Builds a string of i1 - i characters, each taken from the static short table at i plus its
     * offset and XOR-ed with i2.
     */
    private static String $(int i, int i1, int i2) {
        char[] cs = new char[i1 - i];
        for (int i3 = 0; i3 < i1 - i; i3++) {
            cs[i3] = (char) ($[i + i3] ^ i2);
        }
        return new String(cs);
    }

    /**
     * Registering here means the first getInstance call is what wires install results and
     * foreground changes to this object.
     */
    public AdDownloadManager() {
        AppInstallHelper.setInstallListener(this);
        AppForegroundMonitor.getInstance().setCallback(this);
    }

    /**
     * Double-checked locking: the unsynchronized read serves the common case, and the second check
     * inside the lock stops two racing threads from each building an instance.
     */
    public static AdDownloadManager getInstance() {
        if (instance == null) {
            synchronized (AdDownloadManager.class) {
                if (instance == null) {
                    instance = new AdDownloadManager();
                }
            }
        }
        return instance;
    }

    /**
     * 通过包名或者FilePath判断
     */
    public static DownloadInfo findDownloadInfo(List<DownloadInfo> downloadInfos, String packageName) {
        // Returns the first non-null entry whose package name equals packageName, or whose target
        // file is judged an APK of that package; null for a null or empty list, an empty name or
        // no match.
        if (downloadInfos != null && !downloadInfos.isEmpty() && !TextUtils.isEmpty(packageName)) {
            for (DownloadInfo item : downloadInfos) {
                if (item == null) continue;
                if (packageName.equals(item.getPackageName())) {
                    return item;
                }
                final String filePath = item.getTargetFilePath();
                if (DownloadUtils.isApkOfPackage(DownloadGlobals.getContext(), filePath, packageName)) {
                    return item;
                }
            }
        }
        return null;
    }

    public static String getLogTag() {
        return logTag;
    }

    @WorkerThread
    private void pollInstallStatus(AdDownloadInfo adInfo) {
        // 轮询查询安装状态
        SystemClock.sleep(20 * 1000);

        int i = 15;
        while (i > 0) {
            if (DownloadUtils.isInstalled(adInfo)) {
                handleInstalledPackage(adInfo.getPackageName());
                break;
            }
            // Decrements before sleeping so no sleep follows the fifteenth check.
            if (--i == 0) {
                break;
            } else {
                SystemClock.sleep(20 * 1000);
            }
        }
    }

    /**
     * 确定超过配置时长的下载任务的下载状态, 未在下载中就进行日志上报
     */
    private int evaluateDownloadState(AdDownloadInfo adInfo) {
        // Threshold in hours comes from per-position settings, default 48; zero or a negative
        // value turns the check off and returns -1.
        double delayedCheckAdInstallHours = DownloadSettings.obtain(adInfo.getPosition()).optDouble($(1354, 1383, 7211), 48.0);
        if (delayedCheckAdInstallHours <= 0) return -1;
        // Result codes: 1 keeps the model waiting, 0 means reported now or earlier, -1 means
        // disabled, no download record or status -3 or -4. With 48 h the limit is 172,800,000 ms,
        // so a model updated 10 h ago returns 1.
        if (System.currentTimeMillis() - adInfo.getUpdateTime() < delayedCheckAdInstallHours * 60 * 60 * 1000.0d) {
            return 1; //no deal, not expired yet
        } else {
            if (adInfo.preDownloaded.get()) {
                return 0; //already reported
            } else {
                // The ad's position doubles as the download id for the Downloader lookup.
                DownloadInfo downloadInfo = Downloader.getInstance(DownloadGlobals.getContext()).getDownloadInfo(adInfo.getPosition());
                if (downloadInfo == null) {
                    return -1;//not exist
                }

                int status = downloadInfo.getRealStatus();
                if (status != -3 && status != -4) {
                    if (DownloadStatus.isDownloading(status)) {
                        return 1;//no deal, downloading
                    }

                    // compareAndSet lets only one caller send the report for a model; a caller
                    // that loses the race falls through and returns 1.
                    if (adInfo.preDownloaded.compareAndSet(false, true)) {
                        try {
                            final JSONObject eventJson = new JSONObject();
                            fillDownloadInfo(eventJson, downloadInfo);
                            eventJson.putOpt($(1383, 1398, 455), status);
                            eventJson.putOpt($(1398, 1409, 5045), adInfo.getDownloadPercent());
                            eventJson.putOpt($(1409, 1417, 7254), adInfo.getTag());
                            eventJson.put($(1417, 1438, 8683), adInfo.getCheckFlag());
                            if (downloadInfo.getTotalBytes() > 0) {
                                // Fraction of bytes received, for example 31,457,280 of
                                // 125,829,120 gives 0.25; skipped when the total is unknown or
                                // zero to avoid dividing by zero.
                                final double percent = (double) downloadInfo.getCurBytes() / downloadInfo.getTotalBytes();
                                eventJson.put($(1438, 1454, 8825), percent);
                            }
                            eventJson.put($(1454, 1472, 1571), adInfo.getCompleted() ? 1 : 2);
                            AdEventLogger.getInstance().sendLabelExtraEvent(adInfo.getClickButtonTag(), $(1472, 1495, 4465), eventJson, adInfo);
                            // Hands the model back to ModelManager after its preDownloaded flag
                            // was set.
                            ModelManager.getInstance().addModel(adInfo);
                            return 0;
                        } catch (Throwable e) {
                            e.printStackTrace();
                            // A failure keeps the model (returns 1), yet preDownloaded stays true,
                            // so this report is not retried.
                            return 1;
                        }
                    }

                    return 1;
                } else {
                    return -1;
                }
            }
        }
    }

    /**
     * 延期处理-日志上报, 删除对应详情数据
     */
    @WorkerThread
    private void processPendingAds(@NonNull ConcurrentHashMap<Long, AdDownloadInfo> adModels, int scene) {
        // Ids gathered during the pass are removed from ModelManager in one call after the loop.
        List<Long> adIds = new ArrayList<>();
        final long curTime = System.currentTimeMillis();
        for (AdDownloadInfo adInfo : adModels.values()) {
            boolean expired;

            // Once installation was handled, a model is kept for a settings-based number of hours,
            // default 168, which is 604,800,000 ms, counted from its update time.
            if (adInfo.installFinished.get()) {
                expired = curTime - adInfo.getUpdateTime() >= DownloadSettings.obtain(adInfo.getPosition()).
                        optInt($(975, 999, 5937), 168) * 60 * 60 * 1000;
            } else {
                switch (adInfo.getDownloadStage()) {
                    case 1:
                        // Stage 1: a positive result from evaluateDownloadState keeps the model; 0
                        // or -1 falls back to the same age limit.
                        if (evaluateDownloadState(adInfo) > 0) {
                            expired = false;
                        } else {
                            expired = curTime - adInfo.getUpdateTime() >= DownloadSettings.obtain(adInfo.getPosition()).
                                    optInt($(975, 999, 5937), 168) * 60 * 60 * 1000;
                        }
                        break;
                    case 2:
                        // Stage 2 while AdTaskRunnable is polling this model: leave it to the
                        // poll.
                        if (adInfo.getInProgress()) {
                            // skip
                            expired = false;
                        } else {
                            expired = false;
                            if (DownloadUtils.isInstalled(adInfo)) {
                                // A model whose own scene is 4 uses 4 in place of the passed
                                // scene.
                                if (adInfo.getScene() == 4) {
                                    scene = adInfo.getScene();
                                }
                                final JSONObject eventJson = buildAdEventJson(adInfo, adInfo.getPackageName(), scene);
                                AdEventLogger.getInstance().sendModelExtraEvent(eventJson, adInfo);
                                // An installed model is reported and removed here; expired stays
                                // false so its id is not added twice.
                                adIds.add(adInfo.getId());
                                // 清理之前保存的参数
                                AdEventRecorder.clearModel(adInfo);
                            } else {
                                // Not installed: removed after its own settings-based hour limit,
                                // default 168, or at once when the package name is empty.
                                expired = curTime - adInfo.getUpdateTime() >= DownloadSettings.obtain(adInfo.getPosition())
                                        .optInt($(999, 1024, 1194), 168) * 60 * 60 * 1000 || TextUtils.isEmpty(adInfo.getPackageName());
                            }
                        }
                        break;
                    default:
                        // Any stage other than 1 or 2 is always removed.
                        expired = true;
                        break;
                }
            }

            if (expired) {
                adIds.add(adInfo.getId());
            }
        }

        // remove
        ModelManager.getInstance().removeModels(adIds);
    }

    /**
     * Everything sits in one try block, so on a failure the fields added so far are still
     * returned.
     */
    private JSONObject buildAdEventJson(AdDownloadInfo adInfo, String packageName, int scene) {
        final JSONObject eventJson = new JSONObject();
        try {
            // The download record may be missing; the fields taken from it are then skipped.
            final DownloadInfo downloadInfo = Downloader.getInstance(DownloadGlobals.getContext()).getDownloadInfo(adInfo.getPosition());
            eventJson.putOpt($(57, 62, 2814), scene); //type
            DownloadJsonHelper.putDownloadRecords(eventJson, adInfo.getPosition());
            DownloadJsonHelper.putAdStatus(adInfo, eventJson);
            eventJson.put($(62, 80, 5511), adInfo.getCompleted() ? 1 : 2);
            eventJson.put($(80, 102, 982), adInfo.getWifiOnly() ? 1 : 2);
            final String isPatchStr = adInfo.getPatchApply() ? $(102, 103, 7441) : $(103, 104, 2012);
            eventJson.putOpt($(104, 130, 2470), isPatchStr);
            if (downloadInfo != null) {
                fillDownloadInfo(eventJson, downloadInfo);
                try {
                    eventJson.put($(130, 152, 4467), downloadInfo.getUninstallResumeCount());
                    // Despite the getter's name, this holds the wall-clock time stored by
                    // scheduleRetryCheck, so the difference is elapsed milliseconds, for example
                    // 1,000,090,000 minus 1,000,000,000 gives 90,000.
                    final long downloadStartTime = adInfo.getDownloadBytes();
                    if (downloadStartTime > 0) {
                        eventJson.put($(152, 164, 1066), System.currentTimeMillis() - downloadStartTime);
                    }
                } catch (@NonNull Throwable th) {
                }
                // Install information cached on the download as a string is parsed and merged only
                // when present and parseable.
                Object cachedInstallInfo = downloadInfo.getTempCacheData().get($(164, 174, 3044));
                String allInstallInfo = com.ss.android.socialbase.downloader.util.DownloadUtils.asString(cachedInstallInfo, null);
                if (!TextUtils.isEmpty(allInstallInfo)) {
                    final InstallResult installResult = InstallResult.parse(allInstallInfo);
                    if (installResult != null) {
                        installResult.writeTo(eventJson);
                    }
                }
            }

            final int savedAdId = resolveInstallResult(adInfo, downloadInfo, packageName, eventJson);
            eventJson.put($(174, 185, 976), savedAdId);
            // Maps the resolved install code to a field: 3000 gives 2, 3001 gives 0, and any other
            // code, such as 3002, 3010 or 3011, gives 1.
            switch (savedAdId) {
                case 3000:
                    eventJson.put($(185, 191, 4049), 2);
                    break;
                case 3001:
                    eventJson.put($(185, 191, 4049), 0);
                    break;
                default:
                    eventJson.put($(185, 191, 4049), 1);
                    break;
            }
        } catch (@NonNull Throwable th) {
            th.printStackTrace();
        }

        return eventJson;
    }

    /**
     * Returns the same object it was given, filled in place; null input or a settings flag of 0
     * returns it untouched.
     */
    public static JSONObject fillDownloadInfo(JSONObject jsonObject, DownloadInfo downloadInfo) {
        if (jsonObject == null || downloadInfo == null) {
            return jsonObject;
        }

        int eventOpt = DownloadSettings.obtain(downloadInfo.getId()).optInt($(191, 209, 8702), 1);
        if (eventOpt == 0) {
            return jsonObject;
        }

        try {
            jsonObject.put($(209, 220, 7979), downloadInfo.getId());
            jsonObject.put($(220, 224, 1958), downloadInfo.getName());
            jsonObject.put($(224, 233, 3692), downloadInfo.getCurBytes());
            jsonObject.put($(233, 244, 5790), downloadInfo.getTotalBytes());
            jsonObject.put($(244, 259, 5081), downloadInfo.getNetworkQuality());
            jsonObject.put($(259, 282, 6639), NetworkQualityManager.getInstance().getCurrentQuality().name());
            jsonObject.put($(282, 291, 4815), downloadInfo.isOnlyWifi() ? 1 : 0);
            jsonObject.put($(291, 309, 1495), downloadInfo.isNeedHttpsToHttpRetry() ? 1 : 0);
            jsonObject.put($(309, 333, 6757), downloadInfo.isHttpsToHttpRetryUsed() ? 1 : 0);
            jsonObject.put($(333, 344, 5555), downloadInfo.getChunkCount());
            jsonObject.put($(344, 355, 5790), downloadInfo.getRetryCount());
            jsonObject.put($(355, 369, 6910), downloadInfo.getCurRetryTime());
            jsonObject.put($(369, 385, 2665), downloadInfo.isNeedRetryDelay() ? 1 : 0);
            jsonObject.put($(385, 400, 2179), downloadInfo.isBackUpUrlUsed() ? 1 : 0);
            String headException = "";
            if (downloadInfo.getHeadConnectionException() != null) {
                headException = downloadInfo.getHeadConnectionException();
            }
            jsonObject.put($(400, 425, 4398), headException);
            jsonObject.put($(425, 449, 6668), downloadInfo.isNeedIndependentProcess() ? 1 : 0);
            jsonObject.put($(449, 466, 6335), downloadInfo.getTotalRetryCount());
            jsonObject.put($(466, 489, 7276), downloadInfo.getCurRetryTimeInTotal());
            jsonObject.put($(489, 507, 836), downloadInfo.getRealDownloadTime());
            jsonObject.put($(507, 523, 5119), downloadInfo.getFirstSpeedTime());
            jsonObject.put($(523, 539, 4450), downloadInfo.getAllConnectTime());
            jsonObject.put($(539, 560, 6071), downloadInfo.getDownloadPrepareTime());
            // Total time is the sum of the download, connect and prepare times above.
            jsonObject.put($(560, 573, 3134), downloadInfo.getRealDownloadTime() + downloadInfo.getAllConnectTime() + downloadInfo.getDownloadPrepareTime());
            jsonObject.put($(573, 599, 1448), downloadInfo.isChunkDowngradeRetryUsed() ? 1 : 0);
            jsonObject.put($(599, 625, 9747), downloadInfo.isNeedChunkDowngradeRetry() ? 1 : 0);
            jsonObject.put($(625, 644, 6204), downloadInfo.getFailedResumeCount());
            jsonObject.put($(644, 660, 7664), downloadInfo.getPreconnectLevel());
            jsonObject.put($(660, 663, 7183), downloadInfo.getMd5());
            jsonObject.put($(663, 681, 819), downloadInfo.getExpectFileLength());
            jsonObject.put($(681, 701, 5156), downloadInfo.getRetryScheduleCount());
            jsonObject.put($(701, 714, 9078), downloadInfo.isRwConcurrent() ? 1 : 0);

            // Received bytes in MiB divided by download seconds, so the value is MiB per second:
            // 52,428,800 bytes over 10,000 ms gives 50 / 10 = 5.0.
            final double totalSizeMb = downloadInfo.getCurBytes() / (1024.0 * 1024.0);
            final double totalSpeedTimeSecond = downloadInfo.getRealDownloadTime() / 1000.0;
            // Both must be positive, which avoids dividing by zero and logging a zero rate.
            if (totalSizeMb > 0 && totalSpeedTimeSecond > 0) {
                final double speedBytesPerSec = totalSizeMb / totalSpeedTimeSecond;
                try {
                    jsonObject.put($(714, 728, 4549), speedBytesPerSec);
                } catch (Exception ignore) {
                }
                DownloadLogger.debug(logTag, $(728, 745, 87) + speedBytesPerSec + $(745, 749, 6525));
            }

            // Own try block so a failed service query does not drop the fields added after it.
            try {
                final boolean isForeground = Downloader.getInstance(DownloadGlobals.getContext()).isDownloadServiceForeground(downloadInfo.getId());
                jsonObject.put($(749, 779, 3402), isForeground ? 1 : 0);
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (downloadInfo.getBackUpUrls() != null) {
                jsonObject.put($(779, 795, 5730), downloadInfo.getBackUpUrls().size());
                jsonObject.put($(795, 815, 4303), downloadInfo.getCurBackUpUrlIndex());
            }
            jsonObject.put($(815, 840, 1090), AdEventRecorder.getInstance().getLinkMode(downloadInfo.getUrl()));
            final String mimeType = downloadInfo.getMimeType();
            jsonObject.put($(840, 849, 8669), mimeType);

            // 1 when the device reports a network connection, 2 when it does not.
            final int connectedNetwork = !com.ss.android.socialbase.downloader.util.DownloadUtils.isNetworkConnected(DownloadGlobals.getContext()) ? 2 : 1;
            jsonObject.put($(849, 866, 3420), connectedNetwork);
            final int statusCode = downloadInfo.getHttpStatusCode();
            jsonObject.put($(866, 877, 6395), statusCode);
            fillSpeedInfo(jsonObject, downloadInfo);
        } catch (@NonNull Throwable th) {
            th.printStackTrace();
        }

        return jsonObject;
    }

    /**
     * Adds storage fields in MiB and a free-to-download ratio; null input or a settings flag of 0
     * leaves the object unchanged.
     */
    public static JSONObject fillSpeedInfo(JSONObject jsonObject, DownloadInfo downloadInfo) {
        if (jsonObject == null || downloadInfo == null) {
            return jsonObject;
        }

        final int freeSpaceV2 = DownloadSettings.obtain(downloadInfo.getId()).optInt($(1058, 1076, 9634), 1);
        if (freeSpaceV2 == 0) {
            return jsonObject;
        }

        try {
            final long availableSize = DownloadUtils.getAvailableSpace(0L);
            final long totalSize = downloadInfo.getTotalBytes();
            jsonObject.put($(1076, 1091, 7216), availableSize / (1024.0 * 1024));
            jsonObject.put($(1091, 1099, 9489), totalSize / (1024.0 * 1024));
            if (availableSize > 0 && totalSize > 0) {
                // For example 2,147,483,648 free bytes against a 104,857,600-byte download gives
                // 20.48; omitted unless both values are positive.
                final double percent = availableSize / (double) totalSize;
                jsonObject.put($(1099, 1120, 7201), percent);
            }
        } catch (@NonNull Throwable th) {
            th.printStackTrace();
        }

        return jsonObject;
    }

    /**
     * Returns 3011 or 3010 when the installed version code is above or below the downloaded
     * file's, otherwise 3000, 3002 or 3001 from the file comparison.
     */
    private int resolveInstallResult(AdDownloadInfo adInfo, DownloadInfo downloadInfo, String packageName, JSONObject eventJson) {
        final Context context = DownloadGlobals.getContext();

        final int oldVersion = AppInstallHelper2.getAppVersionCode(context, downloadInfo);
        final int newVersion = DownloadUtils.getInstalledVersionCode(context, packageName);
        // Compared only when both version codes are positive and differ, for example 100 in the
        // file against 105 installed gives 3011.
        if (oldVersion > 0 && newVersion > 0 && oldVersion != newVersion) {
            if (newVersion > oldVersion) {
                return 3011;
            } else {
                return 3010;
            }
        }

        // The file check is on by default (1); any other setting skips it and yields 3001.
        final int enableApkMd5Check = DownloadSettings.obtain(adInfo.getPosition()).optInt($(0, 26, 1792), 1);
        if (enableApkMd5Check == 1) {
            final SharedPreferences preferences = DownloadGlobals.getContext().getSharedPreferences($(26, 45, 634), Context.MODE_PRIVATE);
            // Uses the stored value keyed by the ad id's decimal string, the same keying
            // persistApkPackage writes with; when it is empty the hash of the downloaded file is
            // computed now.
            String originAppMd5 = preferences.getString(String.valueOf(adInfo.getId()), null);
            if (TextUtils.isEmpty(originAppMd5) && downloadInfo != null) {
                final String filePath = downloadInfo.getTargetFilePath();
                originAppMd5 = com.ss.android.downloadlib.install.AppInstallHelper.getFileMd5(filePath);
            }
            final String installAppMd5 = com.ss.android.downloadlib.install.AppInstallHelper.getPackageSourceDir(packageName);
            // The original hash is matched by checkFileMatch against what getPackageSourceDir
            // returns for the installed package.
            final int md5Result = com.ss.android.downloadlib.install.AppInstallHelper.checkFileMatch(originAppMd5, installAppMd5);
            try {
                eventJson.put($(45, 57, 5210), md5Result);
            } catch (@NonNull Throwable th) {
            }
            // 0 maps to 3000 and 1 to 3002; any other result falls through to 3001.
            if (md5Result == 0) {
                return 3000;
            }
            if (md5Result == 1) {
                return 3002;
            }
        }
        return 3001; // install, but save ad id failed.
    }

    @Override
    public void scheduleAdCheck(int scene) {
        final long curTime = System.currentTimeMillis();
        // Throttle: a call within 120,000 ms of the last accepted one is dropped, so foreground
        // and background switches in quick succession queue one pass.
        if (curTime - lastCheckTime < 2 * 60 * 1000) {
            return;
        }
        // The first accepted call waits 8 s before PendingAdsTask runs; later ones wait 2 s.
        long delay = 8 * 1000;
        if (lastCheckTime > 0) {
            delay = 2 * 1000;
        }
        DownloadExecutors.getInstance().executeDelayed(new AdDownloadManager.PendingAdsTask(scene), delay);
        lastCheckTime = curTime;
    }

    /**
     * Sends one delayed-data event for the ad unless it has no model, is already installed or its
     * install was already handled; any exception goes to ExceptionLogger.
     */
    public void processAdById(long adId) {

        try {
            AdDownloadInfo adInfo = ModelManager.getInstance().getModel(adId);
            if (adInfo == null) return;
            if (DownloadUtils.isInstalled(adInfo)) return;

            if (adInfo.installFinished.get()) return;

            JSONObject eventJson = null;
            int position = -1;
            AdDelayedDataStore.DelayedRecord record;
            // A record found together with a status index is preferred; otherwise a plain record
            // is looked up, and position stays -1.
            Pair<AdDelayedDataStore.DelayedRecord, Integer> pair = AdDelayedDataStore.getInstance().findRecordWithStatus(adInfo);
            if (pair != null) {
                record = pair.first;
                position = pair.second.intValue();
            } else {
                record = AdDelayedDataStore.getInstance().findRecord(adInfo);
            }

            if (record == null) return;
            // The record is removed before sending, so each stored record is reported once.
            AdDelayedDataStore.getInstance().removeRecord(record.adId);

            eventJson = new JSONObject();
            eventJson.put($(1495, 1513, 8260), record.delayedAt);
            eventJson.put($(1513, 1531, 9207), record.adId);

            // Which of the two events is sent depends on whether an index was found; only the
            // indexed one also carries the download records.
            if (position != -1) {
                eventJson.put($(1531, 1541, 6864), position);
                DownloadJsonHelper.putDownloadRecords(eventJson, adInfo.getPosition());
                AdEventLogger.getInstance().sendAdLabelExtraEvent($(1541, 1562, 7418), eventJson, adInfo);
            } else {
                AdEventLogger.getInstance().sendAdLabelExtraEvent($(1562, 1587, 3161), eventJson, adInfo);
            }
        } catch (@NonNull Throwable th) {
            ExceptionLogger.getInstance().reportException(th, $(1587, 1613, 7801));
        }
    }

    /**
     * Delay is read from settings for the given key, default 900,000 ms; a negative value cancels
     * the follow-up, and shorter values are raised to 300,000 ms, so 60,000 becomes 300,000.
     */
    public void scheduleAdDelay(long adId, int position) {
        long delayTime = DownloadSettings.obtain(position).optLong($(1613, 1651, 8358), 15 * 60 * 1000L);
        if (delayTime < 0) return;
        delayTime = Math.max(delayTime, 5 * 60 * 1000L);

        // The task goes through getInstance rather than this, so it reaches the current singleton
        // when it fires.
        DownloadExecutors.getInstance().executeDelayed(new Runnable() {
            @Override
            public void run() {
                AdDownloadManager.getInstance().processAdById(adId);
            }
        }, delayTime);
    }

    public void submitAdTask(AdDownloadInfo adModel) {
        DownloadExecutors.getInstance().execute(new AdDownloadManager.AdTaskRunnable(adModel));
    }

    /**
     * Size arguments are divided by 1024 squared, so they are taken as byte counts and reported in
     * MiB; for example a start of 10,485,760 gives 10.0 and an end of 31,457,280 gives a 20.0
     * delta.
     */
    public void reportSpeedStats(DownloadInfo downloadInfo, long downloadStartSizeInMb,
                                 long downloadEndSizeInMb, long curDownloadBytes, long connectDuration, long otherDuration,
                                 boolean isDownloaded) {
        final AdDownloadInfo adInfo = ModelManager.getInstance().getAdInfo(downloadInfo);
        // With no ad model for the download, only an error is logged and nothing is sent.
        if (adInfo == null) {
            ExceptionLogger.getInstance().reportError($(1651, 1690, 8705));
            return;
        }

        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();
            jsonObject.putOpt($(1690, 1702, 6734), downloadStartSizeInMb / (1024.0 * 1024));
            jsonObject.putOpt($(1702, 1715, 2922), (downloadEndSizeInMb - downloadStartSizeInMb) / (1024.0 * 1024));
            jsonObject.putOpt($(1715, 1733, 8125), connectDuration);
            jsonObject.putOpt($(1733, 1754, 6715), isDownloaded ? 1 : 0);
            jsonObject.putOpt($(1754, 1767, 3074), curDownloadBytes);
            jsonObject.putOpt($(1767, 1786, 2911), (curDownloadBytes - downloadEndSizeInMb) / (1024.0 * 1024));
            jsonObject.putOpt($(1786, 1802, 8846), otherDuration);
            DownloadJsonHelper.putDownloadStatus(downloadInfo, jsonObject);
            AdEventLogger.getInstance().sendAdLabelExtraEvent($(1802, 1809, 5733), jsonObject, adInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Ignores null input; otherwise replaces any pending check with a new InstallCheckTask and
     * stores the ad model again.
     */
    public void scheduleRetryCheck(DownloadInfo downloadInfo, AdDownloadInfo adInfo, int code) {
        if (downloadInfo == null || adInfo == null) {
            return;
        }

        // Stamping the old task's run time makes its later checkInstallConditions see lastRunTime
        // after createdAt.
        cancelPendingCheck();

        final long downloadCompleteTime = System.currentTimeMillis();
        // Stores the current time and the free bytes of the data directory in these two model
        // fields (-1 when unavailable); checkAndReport and buildAdEventJson read them back.
        adInfo.setDownloadBytes(downloadCompleteTime);
        final long availableSize = DownloadUtils.getAvailableBytes(Environment.getDataDirectory(), -1L);
        adInfo.setStartTime(availableSize);

        long delay;
        // Code 2000 waits a settings-based delay, default 120,000 ms and at least 30,000 ms, where
        // a negative setting skips the check; any other code waits 2,000 ms.
        if (code == 2000) {
            delay = DownloadSettings.obtain(downloadInfo.getId()).optLong($(1809, 1840, 7317), 120 * 1000L);
            if (delay < 0) return;
            delay = Math.max(delay, 30 * 1000L);
        } else {
            delay = 2 * 1000L;
        }

        final InstallCheckTask checkTask = new InstallCheckTask(adInfo.getId(), downloadInfo.getId(), downloadCompleteTime, code);
        DownloadExecutors.getInstance().executeDelayed(checkTask, delay);
        pendingCheckTask = checkTask;
        ModelManager.getInstance().addModel(adInfo);
    }

    @WorkerThread
    public static synchronized void onAdDownloadStarted(DownloadInfo downloadInfo, AdDownloadInfo adInfo) {
        if (downloadInfo == null) {
            ExceptionLogger.getInstance().reportError($(877, 903, 2720));
            return;
        }

        if (adInfo == null) {
            ExceptionLogger.getInstance().reportError($(903, 936, 7140));
            return;
        }

        int downloadStage = adInfo.getDownloadStage();
        // Only a model at stage 1 is handled; one already moved to stage 2 returns here, so
        // repeated calls do no second report.
        if (downloadStage != 1) {
            return;
        }

        DownloadActionScheduler.getInstance().retryDownloadWithDelay(adInfo);

        String packageName = resolvePackageName(downloadInfo, adInfo);

        ModelManager.getInstance().updatePackageName(downloadInfo.getUrl(), packageName);

        // Models sharing the URL and package are collected, this model is put into that map, and
        // all are saved together.
        final Map<Long, AdDownloadInfo> adModels = ModelManager.getInstance().getModelsByUrl(downloadInfo.getUrl(), packageName);

        adInfo.setUpdateTime(System.currentTimeMillis());
        adInfo.setDownloadStage(2);
        adInfo.setPackageName2(packageName);
        adModels.put(adInfo.getId(), adInfo);

        ModelManager.getInstance().saveModels(adModels.values());

        reportDownloadResult(adInfo);

        DownloadControllerRegistry.getInstance().bindPackage(downloadInfo, packageName);

        // Follow-up work runs only when the download's MIME type equals one fixed string.
        if ($(936, 975, 903).equals(downloadInfo.getMimeType())) {
            // Starts the blocking install poll on the executor while the MD5 is stored on the
            // secondary executor.
            getInstance().submitAdTask(adInfo);

            getInstance().persistApkPackage(downloadInfo, adInfo);

            if (adInfo.getEnableBackDialog()) {
                InstallPromptManager.getInstance().saveRecord(downloadInfo.getId(), adInfo.getId(), adInfo.getExtraValue(), packageName, downloadInfo.getTitle(), adInfo.getLogExtra(), downloadInfo.getTargetFilePath());
            }

            AdCompletionTracker.track(downloadInfo, adInfo.getId(), adInfo.getLogExtra(), packageName);
        }
    }

    /**
     * Sends one download-result event; the source tag is read and then cleared on the model, so a
     * later call sends an empty tag.
     */
    public static void reportDownloadResult(AdDownloadInfo adInfo) {
        if (adInfo == null) {
            return;
        }

        String sourceTag = TextUtils.isEmpty(adInfo.getSourceTag()) ? "" : adInfo.getSourceTag();
        DownloadInfo downloadInfo = Downloader.getInstance(DownloadGlobals.getContext()).getDownloadInfo(adInfo.getPosition());
        adInfo.setSourceTag("");
        ModelManager.getInstance().addModel(adInfo);
        JSONObject jsonObject = fillDownloadInfo(new JSONObject(), downloadInfo);
        try {
            jsonObject.putOpt($(1120, 1133, 2153), sourceTag);
            int isDownloadFromReserveWifi = downloadInfo.isDownloadFromReserveWifi() ? 1 : 0;
            jsonObject.putOpt($(1133, 1157, 4794), isDownloadFromReserveWifi);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // These fields come from the model that ModelManager resolves for the download, while the
        // event is still sent for the adInfo passed in.
        final AdDownloadInfo adDownloadInfo = ModelManager.getInstance().getAdInfo(downloadInfo);
        DownloadJsonHelper.putDownloadRecords(jsonObject, downloadInfo.getId());
        try {
            jsonObject.put($(1157, 1178, 3945), adDownloadInfo.getCheckFlag());
            final int granted = InstallPermissionState.isGranted() ? 1 : 2;
            jsonObject.put($(1178, 1199, 9725), granted);
            // Expected length minus actual total, added only when both are positive, for example
            // 105,000,000 minus 104,857,600 gives 142,400.
            final long differentLen = downloadInfo.getExpectFileLength() - downloadInfo.getTotalBytes();
            if (downloadInfo.getExpectFileLength() > 0 && downloadInfo.getTotalBytes() > 0) {
                jsonObject.put($(1199, 1214, 1019), differentLen);
            }
            jsonObject.put($(1214, 1226, 2875), downloadInfo.getTTMd5CheckStatus());
            final int isPreDownload = adDownloadInfo.preDownloaded.get() ? 1 : 2;
            jsonObject.put($(1226, 1258, 9619), isPreDownload);
            final int isAdWebDownload = adDownloadInfo.getCompleted() ? 1 : 2;
            jsonObject.put($(1258, 1276, 9607), isAdWebDownload);
            DownloadJsonHelper.putAdStatus(adDownloadInfo, jsonObject);
        } catch (@NonNull Throwable th) {
            th.printStackTrace();
        }
        AdEventLogger.getInstance().sendAdLabelExtraEvent($(1276, 1291, 53), jsonObject, adInfo);
    }

    /**
     * Reads the package name from the archive at save path plus file name; if it is set and
     * differs from the recorded one, a mismatch event is sent and the archive's name wins.
     */
    public static String resolvePackageName(@NonNull DownloadInfo downloadInfo, @NonNull AdDownloadInfo adInfo) {
        String apkPackageName = null;

        final File apkFile = new File(downloadInfo.getSavePath(), downloadInfo.getName());
        if (apkFile.exists()) {
            try {
                PackageManager pm = DownloadGlobals.getContext().getPackageManager();
                PackageInfo packageInfo = pm.getPackageArchiveInfo(apkFile.getAbsolutePath(), AppInstallHelper2.getPackageQueryFlags());
                if (packageInfo != null) {
                    apkPackageName = packageInfo.packageName;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (!TextUtils.isEmpty(apkPackageName) && !apkPackageName.equals(downloadInfo.getPackageName())) {
            JSONObject eventJson = new JSONObject();
            try {
                eventJson.put($(1291, 1308, 3225), apkPackageName);
                eventJson.put($(1308, 1326, 4001), downloadInfo.getPackageName());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            AdEventLogger.getInstance().sendLabelExtraEvent($(1326, 1336, 5256), $(1336, 1354, 4062), eventJson, adInfo);
        } else {
            // A missing file, a failed parse or an equal name all fall back to the package name
            // recorded on the download.
            apkPackageName = downloadInfo.getPackageName();
        }

        return apkPackageName;
    }

    /**
     * Returns null when the download has no ad model; otherwise sends the install-result event and
     * returns its payload.
     */
    private JSONObject buildInstallEventJson(@NonNull DownloadInfo downloadInfo, InstallResult installResult) {
        final AdDownloadInfo adInfo = ModelManager.getInstance().getAdInfo(downloadInfo);
        if (adInfo == null) {
            return null;
        }

        final JSONObject resultJson = new JSONObject();
        installResult.writeTo(resultJson);
        try {
            resultJson.put($(1024, 1035, 8159), downloadInfo.getId());
            resultJson.put($(1035, 1039, 9802), downloadInfo.getName());
        } catch (Throwable th) {
            th.printStackTrace();
        }
        DownloadJsonHelper.putDownloadRecords(resultJson, downloadInfo.getId());
        AdEventLogger.getInstance().sendLabelExtraEvent($(1039, 1049, 8981), $(1049, 1058, 3987), resultJson, adInfo);

        return resultJson;
    }

    @Override
    public void onInstallResult(DownloadInfo downloadInfo, InstallResult installResult) {
        if (downloadInfo == null || installResult == null) {
            return;
        }

        // The array from settings is only tested for presence and gates storing the payload below.
        JSONArray reportConfig = DownloadSettings.obtain(downloadInfo.getId()).optJSONArray($(1840, 1856, 7437));
        // A non-zero result code drops one temp cache entry from the download.
        if (installResult.resultCode != 0) {
            downloadInfo.getTempCacheData().remove($(1856, 1862, 7518));
        }
        if (reportConfig != null) {
            JSONObject resultJson = buildInstallEventJson(downloadInfo, installResult);
            if (resultJson != null) {
                // Keeps the payload on the download's temp cache for later reads.
                downloadInfo.getTempCacheData().put($(1862, 1873, 9889), resultJson);
            }
        }
    }

    @Override
    public void onInstallFinished(@Nullable DownloadInfo downloadInfo, @Nullable String packageName) {
        if (downloadInfo == null) {
            ExceptionLogger.getInstance().reportError($(1873, 1885, 7553));
            return;
        }

        // Bit 2 of an int setting enables the delayed check: a value of 3 runs it, a value of 1
        // does not.
        int controlTypes = DownloadSettings.obtainFor(downloadInfo).getInt($(1885, 1903, 1913));
        if ((controlTypes & 2) != 0) {
            final JSONObject eventJson = (JSONObject) downloadInfo.getTempCacheData().get($(1903, 1914, 1474));
            DelayedCheckManager.getInstance().scheduleCheckFromConfig(new AdDialogCallback() {
                private short[] $ = {};

                private String $(int i, int i1, int i2) {
                    char[] cs = new char[i1 - i];
                    for (int i3 = 0; i3 < i1 - i; i3++) {
                        cs[i3] = (char) ($[i + i3] ^ i2);
                    }
                    return new String(cs);
                }

                @Override
                public void onResult(boolean nowInstalled) {
                    // When the app is still missing, a cached install intent is removed before it
                    // is started, so it is launched at most once, and the event records 1; 2 is
                    // recorded when no intent was cached.
                    if (!nowInstalled) {
                        Intent installIntent = (Intent) downloadInfo.getTempCacheData().get($(0, 6, 4460));
                        if (installIntent != null) {
                            downloadInfo.getTempCacheData().remove($(0, 6, 4460));
                            AppInstallHelper2.startIntentSafely(DownloadGlobals.getContext(), installIntent);
                            DownloadUtils.putSafely(eventJson, $(6, 12, 53), Integer.valueOf(1));
                        } else {
                            DownloadUtils.putSafely(eventJson, $(6, 12, 53), Integer.valueOf(2));
                        }
                    }
                    // Without an ad model for the download only a warning is logged.
                    final AdDownloadInfo info = ModelManager.getInstance().getAdInfo(downloadInfo);
                    if (info != null) {
                        AdEventLogger.getInstance().sendAdLabelExtraEvent(nowInstalled ? $(12, 35, 6049) : $(35, 57, 6287), eventJson, info);
                    } else {
                        ExceptionLogger.getInstance().reportWarning($(57, 76, 3540));
                    }

                    if (nowInstalled) {
                        DownloadGlobals.getRouteConfig().route(DownloadGlobals.getContext(), null, null, null, null, 1);
                    }
                }
            });
        }
    }

    @WorkerThread
    public void handleInstalledPackage(String packageName) {
        // Synchronized on the instance, the same lock cancelPendingCheck takes, so install
        // handling and check cancelling do not interleave.
        synchronized (this) {

            if (TextUtils.isEmpty(packageName)) return;

            // Must not run on the main thread; a call from there throws before any state changes.
            if (DownloadUtils.isMainThread()) {
                throw new RuntimeException($(2024, 2058, 378));
            }

            final AdDownloadInfo adInfo = ModelManager.getInstance().getModelByPackage(packageName);
            if (adInfo == null) {
                // A package with no ad model is handed to the delayed data store only.
                AdDelayedDataStore.getInstance().onPackageInstalled(packageName);
                return;
            }

            DownloadOrchestrator manager = DownloadControllerRegistry.getInstance().findByUrl(adInfo.getDownloadUrl());
            if (manager != null) {
                // The controller is notified before the installFinished check, so a repeated
                // install notice still reaches it.
                manager.notifyInstalled();
            }

            // Everything below runs at most once per model, until reportAdCompleted sets
            // installFinished.
            if (adInfo.installFinished.get()) {
                return;
            }

            int autoInstallWithoutNotificationEnable = DownloadSettings.obtain(adInfo.getPosition()).getInt($(1914, 1932, 371));
            // When this setting is 1, the download notification for the ad's position is
            // cancelled.
            if (autoInstallWithoutNotificationEnable == 1) {
                DownloadNotificationManager.getInstance().cancel(adInfo.getPosition());
            }

            AdDialogController dialogController = new AdDialogController();
            // Day delay for the dialog comes from the model's own settings, default 0.
            int delayedDay = DownloadSettingsHelper.getModelSettings(adInfo).optInt($(1932, 1965, 1822), 0);
            dialogController.showDialog(adInfo, new AdDialogCallback() {
                private short[] $ = {};

                private String $(int i, int i1, int i2) {
                    char[] cs = new char[i1 - i];
                    for (int i3 = 0; i3 < i1 - i; i3++) {
                        cs[i3] = (char) ($[i + i3] ^ i2);
                    }
                    return new String(cs);
                }

                @Override
                public void onResult(boolean showGuide) {
                    DownloadLogger.debug(getLogTag(), $(0, 19, 3833) + showGuide);
                    if (showGuide) {
                        // With the guide shown, auto-open is tried only when the guide is disabled
                        // or the download action is not handled, and the secondary guide is
                        // enabled, for scene 4.
                        if ((!GuideHelper.isGuideEnabled(adInfo)) || !DownloadActionHandler.handleDownloadAction(packageName, adInfo)) {
                            if (GuideHelper.isSecondaryGuideEnabled(adInfo)) {
                                if (adInfo.getScene() == 4) {
                                    InstallPromptManager.getInstance().autoOpenIfNeeded(adInfo);
                                }
                            }
                        }
                    } else if (!DownloadActionHandler.handleDownloadAction(packageName, adInfo)) {
                        if (adInfo.getScene() == 4) {
                            InstallPromptManager.getInstance().autoOpenIfNeeded(adInfo);
                        }
                    }
                }
            }, delayedDay);

            DownloadActionScheduler.getInstance().scheduleUnlessBlockedWithDelay(adInfo);

            reportAdCompleted(packageName, adInfo);

            InstallPromptManager.getInstance().resetPending(packageName);

            // The completed download is found among successful downloads of one fixed MIME type by
            // package name or APK file.
            final List<DownloadInfo> downloadInfos = Downloader.getInstance(DownloadGlobals.getContext()).getSuccessedDownloadInfosWithMimeType($(1965, 2004, 9776));
            final DownloadInfo downloadInfo = findDownloadInfo(downloadInfos, packageName);
            if (downloadInfo != null) {
                int needClean = DownloadSettings.obtain(downloadInfo.getId()).getInt($(2004, 2024, 3505));
                // The notification is cancelled unless the setting is exactly 1.
                if (needClean != 1) {
                    DownloadNotificationManager.getInstance().cancelNotification(downloadInfo.getId());
                }
                DownloadControllerRegistry.getInstance().onPackageInstalled(downloadInfo, packageName);
                AdEventRecorder.clearDownload(downloadInfo);
            } else {
                DownloadControllerRegistry.getInstance().onPackageInstalled(null, packageName);
            }
        }
    }

    /**
     * Sends the completion event at most once per model: compareAndSet on installFinished lets
     * only the first caller through, and only when the app is installed.
     */
    public void reportAdCompleted(String packageName, AdDownloadInfo adInfo) {
        if (adInfo == null) return;

        if (!DownloadUtils.isInstalled(adInfo)) return;

        if (adInfo.installFinished.compareAndSet(false, true)) {
            // Event type is 4 for scene 4 and 3 for every other scene.
            int type = adInfo.getScene() == 4 ? 4 : 3;
            JSONObject eventJson = buildAdEventJson(adInfo, packageName, type);
            AdEventLogger.getInstance().sendLabelExtraEvent(adInfo.getClickButtonTag(), $(2058, 2072, 3647), eventJson, adInfo);
            ModelManager.getInstance().addModel(adInfo);
        }
    }

    @Override
    public void onBecameForeground() {
        DownloadLogger.debug(getLogTag(), $(2072, 2089, 5931));
        // Stamps any pending check before scheduling scene 5; scheduleAdCheck's two-minute
        // throttle may still drop it.
        cancelPendingCheck();
        scheduleAdCheck(5);
    }

    @Override
    public void persistApkPackage(DownloadInfo downloadInfo, AdDownloadInfo adInfo) {
        // Ignores null input, a settings flag of 0 and an empty target path; otherwise hashes the
        // file off the calling thread.
        if (downloadInfo == null || adInfo == null) return;

        final int enableApkMd5Check = DownloadSettings.obtain(downloadInfo.getId()).optInt($(2089, 2115, 909), 1);
        if (enableApkMd5Check == 0) {
            return;
        }
        final String filePath = downloadInfo.getTargetFilePath();
        if (TextUtils.isEmpty(filePath)) return;

        DownloadExecutors.getInstance().executeOnSecondary(new Runnable() {
            private short[] $ = {};

            private String $(int i, int i1, int i2) {
                char[] cs = new char[i1 - i];
                for (int i3 = 0; i3 < i1 - i; i3++) {
                    cs[i3] = (char) ($[i + i3] ^ i2);
                }
                return new String(cs);
            }

            @Override
            public void run() {
                final String fileMd5 = com.ss.android.downloadlib.install.AppInstallHelper.getFileMd5(filePath);
                // An empty hash is not stored, so resolveInstallResult later computes one from the
                // file instead.
                if (TextUtils.isEmpty(fileMd5)) return;

                final SharedPreferences preferences = DownloadGlobals.getContext().getSharedPreferences($(0, 19, -18702), Context.MODE_PRIVATE);
                // apply writes asynchronously; the value is keyed by the ad id's decimal string.
                preferences.edit().putString(String.valueOf(adInfo.getId()), fileMd5).apply();
            }
        });
    }

    @Override
    public void onBecameBackground() {
        DownloadLogger.debug(getLogTag(), $(2115, 2132, 882));
        // Background switches schedule scene 6 through the same throttle as foreground ones.
        scheduleAdCheck(6);
    }

    /**
     * Does not dequeue the task: it only records the current time on it, which
     * checkInstallConditions reads as a sign it was superseded or the app came to the foreground.
     */
    public void cancelPendingCheck() {
        synchronized (this) {
            if (pendingCheckTask != null) {
                InstallCheckTask.refreshRunTime(pendingCheckTask);
                pendingCheckTask = null;
            }
        }
    }

    @WorkerThread
    public class PendingAdsTask implements Runnable {

        public final int status;

        public PendingAdsTask(int status) {
            this.status = status;
        }

        @Override
        public void run() {
            try {
                // Models are reloaded first so the pass sees what was saved; a null or empty map
                // ends it.
                ModelManager.getInstance().loadModels();
                final ConcurrentHashMap<Long, AdDownloadInfo> adModels = ModelManager.getInstance().getModels();
                if (adModels == null || adModels.isEmpty()) return;

                processPendingAds(adModels, this.status);
            } catch (@NonNull Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * One post-download install check: queued by scheduleRetryCheck, it reports why installation
     * may not have happened and then queues processAdById.
     */
    public static class InstallCheckTask implements Runnable {
        private static short[] $ = {};
        public long adId;
        public long createdAt;
        public int downloadId;
        /**
         * Starts as the code given to scheduleRetryCheck and is overwritten by checkAndReport's
         * outcome.
         */
        public int result;
        /**
         * Zero until refreshRunTime stamps it; a value after createdAt marks the check as
         * cancelled.
         */
        public long lastRunTime;

        private static String $(int i, int i1, int i2) {
            char[] cs = new char[i1 - i];
            for (int i3 = 0; i3 < i1 - i; i3++) {
                cs[i3] = (char) ($[i + i3] ^ i2);
            }
            return new String(cs);
        }

        private InstallCheckTask(long adId, int downloadId, long createdDate, int result) {
            this.adId = adId;
            this.downloadId = downloadId;
            this.createdAt = createdDate;
            this.result = result;
        }

        /**
         * Checks in order and returns the first hit: MD5 not complete gives 2005; an incoming code
         * other than 2000 is returned as is; a signature mismatch with an installed copy gives
         * 2006; low space gives 2002; a cancelled check gives 2003 or 2004; else 2000.
         */
        private int checkInstallConditions(boolean enoughSpace, AdDownloadInfo adInfo, DownloadInfo downloadInfo, boolean canItCanAnsDo, JSONObject eventJson) {
            int oldResult;

            final DownloadSettings settings = DownloadSettings.obtain(downloadInfo.getId());
            final int enableApkFileMd5Check = settings.optInt($(0, 26, 9093), 1);
            if (enableApkFileMd5Check == 1) {
                final int md5Status = downloadInfo.checkMd5Status();
                try {
                    eventJson.put($(26, 38, 2801), md5Status);
                } catch (@NonNull Throwable th) {
                }
                // Runs before the code test, so even a non-2000 code can become 2005 when the
                // check is enabled.
                if (!com.ss.android.socialbase.downloader.util.DownloadUtils.isCompleteStatus(md5Status)) {
                    return 2005;
                }
            }

            oldResult = result;
            if (oldResult != 2000) {
                return oldResult;
            }

            final int enableSignatureCheck = settings.optInt($(38, 68, 9264), 1);
            // Signatures are compared only when the setting is 1 and the package is already
            // installed.
            if (enableSignatureCheck == 1 && DownloadUtils.isAppInstalled(DownloadGlobals.getContext(), adInfo.getPackageName())) {
                final Signature[] installSign = DownloadUtils.getInstalledSignatures(DownloadGlobals.getContext(), adInfo.getPackageName());
                final Signature[] signature = DownloadUtils.getApkSignatures(DownloadGlobals.getContext(), downloadInfo.getTargetFilePath());
                final boolean signatureRight = DownloadUtils.signaturesMatch(signature, installSign);
                if (!signatureRight) {
                    return 2006;
                }
            }

            if (!enoughSpace) {
                return 2002;
            }

            // lastRunTime after createdAt means cancelPendingCheck stamped this task; the elapsed
            // milliseconds are recorded, then 2003 if unknown-source installs are not allowed and
            // 2004 if they are.
            if (lastRunTime > createdAt) {
                try {
                    eventJson.put($(68, 80, 4458), lastRunTime - createdAt);
                    // 0 when the model's stored completion time is not after this task's creation
                    // time, 1 when a later scheduleRetryCheck replaced it.
                    eventJson.put($(80, 93, 8786), adInfo.getDownloadBytes() <= createdAt ? 0 : 1);
                } catch (@NonNull Throwable th) {
                }
                if (!canItCanAnsDo) {
                    return 2003;
                }

                return 2004;
            } else {
                oldResult = 2000;
            }
            return oldResult;
        }

        public static void refreshRunTime(InstallCheckTask pendingCheckTask) {
            pendingCheckTask.recordRunTime();
        }

        private void recordRunTime() {
            this.lastRunTime = System.currentTimeMillis();
        }

        /**
         * Returns false without reporting when the model is missing, installed, already handled or
         * has no download record; otherwise sends the check event and returns true.
         */
        public boolean checkAndReport() {
            final AdDownloadInfo adInfo = ModelManager.getInstance().getModel(adId);

            if (adInfo == null) return false;
            if (DownloadUtils.isInstalled(adInfo)) return false;
            if (adInfo.installFinished.get()) return false;

            final DownloadInfo downloadInfo = Downloader.getInstance(DownloadGlobals.getContext()).getDownloadInfo(adInfo.getPosition());
            if (downloadInfo == null) return false;

            // Free bytes recorded by scheduleRetryCheck when the check was queued, -1 when
            // unavailable.
            final long availableSize = adInfo.getStartTime();
            final long sdTotalSize = DownloadUtils.getTotalBytes(Environment.getDataDirectory());
            // Reserve is the smaller of 524,288,000 bytes and a tenth of the data partition: on
            // 34,359,738,368 bytes total the tenth is 3,435,973,836, so 524,288,000 is used.
            final long MIN_SPACE = Math.min(500 * 1024 * 1024, sdTotalSize / 10);
            final long binarySize = downloadInfo.getTotalBytes();
            // Space counts as short only when both sizes are known and free space is below 2.5
            // times the download plus the reserve: a 104,857,600-byte file needs 786,432,000
            // bytes, so 700,000,000 free is not enough.
            final boolean enoughSpace = !(availableSize > -1 && binarySize > -1 && availableSize < binarySize * 2.5d + MIN_SPACE);
            final boolean canItCanAnsDo = AppInstallHelper.canInstallUnknownSource(DownloadGlobals.getContext());

            final JSONObject eventJson = new JSONObject();
            final int result = checkInstallConditions(enoughSpace, adInfo, downloadInfo, canItCanAnsDo, eventJson);
            // Stored so a later checkInstallConditions call on this task starts from this outcome.
            this.result = result;

            try {
                eventJson.putOpt($(93, 104, 7408), result);
                // Integer division reports whole MiB, dropping fractions.
                eventJson.putOpt($(104, 119, 4792), availableSize / (1024 * 1024));
                eventJson.putOpt($(119, 130, 8290), sdTotalSize / (1024 * 1024));
                if (binarySize > 0) {
                    eventJson.putOpt($(130, 142, 436), binarySize / (1024 * 1024));
                }
                eventJson.putOpt($(142, 154, 1246), enoughSpace ? 1 : 2);
                if (availableSize > 0 && binarySize > 0) {
                    final double avail_bin_size = availableSize / (double) binarySize;
                    eventJson.put($(154, 175, 8743), avail_bin_size);
                }
                eventJson.putOpt($(175, 208, 4466), canItCanAnsDo ? 1 : 2);
                eventJson.put($(208, 226, 1597), adInfo.getCompleted() ? 1 : 2);
            } catch (Exception e) {
                e.printStackTrace();
            }

            AdEventLogger.getInstance().sendAdLabelExtraEvent($(226, 240, 7761), eventJson, adInfo);

            return true;
        }

        @Override
        public void run() {
            try {
                if (!checkAndReport()) {
                    return;
                }
                AdDownloadManager.getInstance().scheduleAdDelay(adId, downloadId);
            } catch (@NonNull Throwable th) {
                th.printStackTrace();
            }
        }
    }

    /**
     * Marks the model in progress while pollInstallStatus blocks, so processPendingAds skips it;
     * finally clears the mark even when polling throws.
     */
    public class AdTaskRunnable implements Runnable {

        public final AdDownloadInfo adModel;

        public AdTaskRunnable(AdDownloadInfo adModel) {
            this.adModel = adModel;
        }

        @Override
        public void run() {
            try {
                adModel.setInProgress(true);
                pollInstallStatus(adModel);
            } catch (Exception ex) {
                ex.printStackTrace();
            } finally {
                adModel.setInProgress(false);
            }
        }
    }

    /** Takes over no intent: startIntentSafely starts it itself. */
    @Override
    public boolean handleIntent(Intent intent) {
        return false;
    }
}
