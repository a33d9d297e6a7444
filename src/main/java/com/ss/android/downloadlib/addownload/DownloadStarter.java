/*
 * Starts app downloads for an ad download request and passes their status changes on to listeners
 * and event logs. setDownloadId must run first, because it loads the AdRequest that almost every
 * other method reads without a null check. prepareDownload settles storage access, and
 * startDownload then chooses a save path and builds and launches the download task.
 * DownloadMessageListener turns downloader callbacks into Messages (what = 3) for a WeakHandler2,
 * and dispatchStatusChange maps each Message onto DownloadStatusChangeListener and
 * DownloadEventListener calls. pendingCallback is a one-shot hook: initCallback arms it, and
 * notifyCallback or dispatchStatusChange fires and clears it.
 */
package com.ss.android.downloadlib.addownload;

import android.content.Context;
import android.os.Environment;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ss.android.download.api.config.DownloadPermissionCallback;
import com.ss.android.download.api.download.DownloadEventListener;
import com.ss.android.download.api.download.DownloadStatusChangeListener;
import com.ss.android.download.api.model.DownloadShortInfo;
import com.ss.android.downloadad.api.model.AdDownloadInfo;
import com.ss.android.downloadlib.DownloadControllerRegistry;
import com.ss.android.downloadlib.addownload.callback.InstallStatusListener;
import com.ss.android.downloadlib.addownload.model.AdDownloadManager;
import com.ss.android.downloadlib.addownload.model.AdRequest;
import com.ss.android.downloadlib.database.AdEventLogger;
import com.ss.android.downloadlib.database.EventCache;
import com.ss.android.downloadlib.install.DownloadActionHelper;
import com.ss.android.downloadlib.install.DownloadSettingsHelper;
import com.ss.android.downloadlib.install.DownloadUtils;
import com.ss.android.downloadlib.install.EventJsonBuilder;
import com.ss.android.downloadlib.install.WeakHandler2;
import com.ss.android.downloadlib.launch.AppLauncher;
import com.ss.android.downloadlib.exception.ExceptionLogger;
import com.ss.android.socialbase.appdownloader.AppDownloadManager;
import com.ss.android.socialbase.appdownloader.AppInstallHelper2;
import com.ss.android.socialbase.appdownloader.DownloadTaskBuilder;
import com.ss.android.socialbase.downloader.depend.DownloadListenerAdapter;
import com.ss.android.socialbase.downloader.depend.IDownloadListener;
import com.ss.android.socialbase.downloader.downloader.AppContextProvider;
import com.ss.android.socialbase.downloader.downloader.Downloader;
import com.ss.android.socialbase.downloader.exception.BaseException;
import com.ss.android.socialbase.downloader.model.DownloadInfo;
import com.ss.android.socialbase.downloader.model.HttpHeader;
import com.ss.android.socialbase.downloader.notification.DownloadNotificationManager;
import com.ss.android.socialbase.downloader.setting.DownloadSettings;
import com.ss.android.socialbase.downloader.utils.DownloadFileUtils;

import java.io.File;
import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the state of one download request: the loaded AdRequest, its id, the one-shot result
 * callback and the flag behind reportStartOnce.
 */
public class DownloadStarter implements WeakHandler2.MessageCallback {

    /**
     * Flat table read only through decodeString, in slices given as start, end and key. Every call
     * site hard-codes its offsets, so inserting or removing entries shifts every later slice.
     */
    private static short[] encodedStrings = new short[] { 5928, 5927, 5933, 5947, 5926, 5920, 5933, 5991, 5945, 5932, 5947, 5924, 5920, 5946, 5946, 5920, 5926, 5927, 5991, 5918, 5915, 5888, 5917, 5900, 5910, 5900, 5905, 5917, 5900, 5915, 5895, 5896, 5893, 5910, 5914, 5917, 5894, 5915, 5896, 5902, 5900, 8726, 8726, 8710, 8717, 8725, 8716, 8718, 8717, 8707, 8710, 8711, 8720, 8765, 8705, 8717, 8710, 8711, 6574, 6563, 6560, 6567, 6574, 6557, 6567, 6586, 6582, 6567, 6576, 6572, 6563, 6574, 6557, 6578, 6567, 6576, 6575, 6571, 6577, 6577, 6571, 6573, 6572, 4942, 4931, 4953, 4939, 4936, 4934, 4943, 4981, 4934, 4954, 4981, 4931, 4940, 4981, 4935, 4939, 4952, 4929, 4943, 4958, 6907, 6900, 6910, 6888, 6901, 6899, 6910, 6836, 6890, 6911, 6888, 6903, 6899, 6889, 6889, 6899, 6901, 6900, 6836, 6861, 6856, 6867, 6862, 6879, 6853, 6879, 6850, 6862, 6879, 6856, 6868, 6875, 6870, 6853, 6857, 6862, 6869, 6856, 6875, 6877, 6879, 9067, 9058, 9045, 9082, 9062, 9067, 9060, 9081, 7729, 7738, 7738, 7739, 7680, 7734, 7729, 7739, 7738, 7727, 7738, 7729, 7739, 7738, 7729, 7723, 7680, 7727, 7725, 7728, 7740, 7738, 7724, 7724, 2770, 2757, 2772, 2770, 2777, 2815, 2755, 2767, 2773, 2766, 2772, 1693, 1694, 1692, 1684, 1674, 1679, 1696, 1674, 1677, 1683, 1696, 1677, 1690, 1675, 1677, 1670, 1696, 1692, 1680, 1674, 1681, 1675, 8009, 8002, 8002, 8003, 8056, 8015, 8002, 8006, 8003, 8056, 8004, 8008, 8009, 8009, 8002, 8004, 8019, 8014, 8008, 8009, 88, 83, 83, 82, 105, 94, 66, 66, 70, 69, 105, 66, 89, 105, 94, 66, 66, 70, 105, 68, 83, 66, 68, 79, 301, 294, 294, 295, 284, 288, 299, 310, 301, 296, 284, 295, 300, 308, 301, 292, 305, 290, 295, 294, 284, 305, 294, 311, 305, 314, 1976, 1971, 1971, 1970, 1929, 1956, 1971, 1954, 1956, 1967, 1929, 1970, 1971, 1978, 1975, 1967, 8066, 8085, 8068, 8066, 8073, 8111, 8084, 8085, 8092, 8081, 8073, 8111, 8068, 8089, 8093, 8085, 8111, 8081, 8066, 8066, 8081, 8073, 5877, 5886, 5886, 5887, 5828, 5865, 5886, 5870, 5864, 5886, 5828, 5865, 5870, 5877, 5877, 5882, 5881, 5879, 5886, 6550, 6535, 6535, 6555, 6558, 6548, 6550, 6531, 6558, 6552, 6553, 6616, 6529, 6553, 6547, 6617, 6550, 6553, 6547, 6533, 6552, 6558, 6547, 6617, 6535, 6550, 6548, 6556, 6550, 6544, 6546, 6618, 6550, 6533, 6548, 6559, 6558, 6529, 6546, 7331, 7330, 7353, 7332, 7339, 7332, 7342, 7340, 7353, 7332, 7330, 7331, 7314, 7330, 7357, 7353, 7314, 7423, 8268, 8259, 8266, 8270, 8285, 8304, 8284, 8287, 8270, 8268, 8266, 8304, 8282, 8284, 8266, 8304, 8267, 8262, 8284, 8260, 8304, 8263, 8270, 8257, 8267, 8259, 8266, 8285, 6513, 6503, 6518, 6467, 6502, 6475, 6502, 6434, 6479, 6509, 6502, 6503, 6510, 6464, 6509, 6522, 6434, 6508, 6509, 6518, 6484, 6499, 6510, 6507, 6502, 1949, 1938, 1923, 1956, 1944, 1943, 1938, 1944, 1936, 1956, 1928, 1935, 1946, 1929, 1935, 5447, 5441, 5463, 5463, 5457, 5447, 5447, 5457, 5456, 5428, 5501, 5479, 5469, 5498, 5479, 5472, 5493, 5496, 5496, 5489, 5488, 5461, 5476, 5476, 4497, 4508, 4486, 4500, 4503, 4505, 4496, 4522, 4504, 4500, 4487, 4510, 4496, 4481, 1102, 1089, 1092, 1101, 1143, 1115, 1116, 1097, 1116, 1117, 1115 };

    /**
     * One-shot hook that receives the DownloadInfo, possibly null, once a result is available.
     */
    public interface DownloadResultCallback {
        void onResult(@Nullable DownloadInfo downloadInfo);
    }
    /**
     * Created only by initCallback, and set back to null each time it fires, so each arming
     * produces at most one onResult.
     */
    public DownloadResultCallback pendingCallback;
    /**
     * Assigned by setDownloadId; until then most methods here throw a NullPointerException.
     */
    public AdRequest downloadBundle;
    public long downloadId;
    /**
     * Used only by handleClick, for its quick-app check and checked restart in download mode 4.
     */
    public DownloadOrchestrator controller;
    /**
     * Set by reportStartOnce after its first event and cleared by resetReported.
     */
    public boolean reported=false;

    public DownloadStarter(DownloadOrchestrator controller) {
        this.controller = controller;
    }

    /**
     * Returns 0 without starting anything when context is null; otherwise returns the id from
     * AdDownloadUtils.prepareAndStart. Settings are read from the model, the save path is
     * resolved, and a DownloadTaskBuilder is filled in and passed on with the canStartDownload
     * result.
     */
    public int startDownload(Context context, IDownloadListener iDownloadListener) {
        if (context == null) {
            return 0;
        }

        // Null map entries are skipped, and a null header map yields an empty header list.
        Map<String, String> tempHeaders = downloadBundle.model.getHeaders();
        List<HttpHeader> headers = new ArrayList<>();
        if (tempHeaders != null) {
            for (Map.Entry<String, String> entry : tempHeaders.entrySet()) {
                if (entry != null) {
                    headers.add(new HttpHeader(entry.getKey(), entry.getValue()));
                }
            }
        }

        String extraForNotification = EventJsonBuilder.buildEventJson(String.valueOf(downloadBundle.model.getId()),
                downloadBundle.model.getNotificationJumpUrl(), downloadBundle.model.isShowToast(), String.valueOf(downloadBundle.model.getModelType()));
        DownloadSettings downloadSettings = DownloadSettingsHelper.getSettings(downloadBundle.model);
        JSONObject jsonObject = DownloadSettingsHelper.getSettingsJson(downloadBundle.model);

        // When the controller's enableAH is false, the JSON returned by DownloadUtils.copyJson
        // receives an empty array under a key from the table, and that object is what goes to
        // settingsJson.
        if (!downloadBundle.controller.enableAH()) {
            jsonObject = DownloadUtils.copyJson(jsonObject);
            JSONArray emptyArray = new JSONArray();
            DownloadUtils.putSafely(jsonObject, decodeString(144, 152, 8970), emptyArray);
        }
        // check processExecutorGroup
        int executorGroupMax = downloadBundle.model.getExecutorGroup();
        // Ad models and type-two models always use executor group 4, whatever the model asks for.
        if (downloadBundle.model.isAd() || AdDownloadUtils.isTypeTwoModel(downloadBundle.model)) {
            executorGroupMax = 4;
        }

        // The path must be known here because the id lookup below is keyed on both the URL and the
        // path.
        String savePath = resolveSavePath(downloadSettings);
        // get downloadId first
        int fakeDownloadId = AppContextProvider.getDownloadId(downloadBundle.model.getDownloadUrl(), savePath);
        DownloadInfo downloadInfo = Downloader.getInstance(DownloadGlobals.getContext()).getDownloadInfo(fakeDownloadId);

        // For model type 3 with an existing record, the first-download flag is set;
        // dispatchStatusChange uses it on start to register the controller once and then clears
        // it.
        if (downloadInfo != null && 3 == downloadBundle.model.getModelType()) {
            downloadInfo.setFirstDownload(true);
        }

        // Progress is reported every 1000 ms and at most 100 times. The retry count defaults to 5
        // and connection reuse defaults to on, while the other integer switches read here default
        // to off, and each switch counts as on only when equal to 1.
        DownloadTaskBuilder taskBuilder = new DownloadTaskBuilder(context, downloadBundle.model.getDownloadUrl())
                .backupUrls(downloadBundle.model.getBackupUrls())
                .name(downloadBundle.model.getName())
                .extra(extraForNotification)
                .headers(headers)
                .showNotification(downloadBundle.model.isShowNotification())
                .needWifi(downloadBundle.model.isNeedWifi())
                .fileName(downloadBundle.model.getFileName())
                .savePath(savePath)
                .appIcon(downloadBundle.model.getAppIcon())
                .md5(downloadBundle.model.getMd5())
                .monitorScene(downloadBundle.model.getSdkMonitorScene())
                .expectFileLength(downloadBundle.model.getExpectFileLength())
                .listener(iDownloadListener)
                .needIndependentProcess(downloadBundle.model.needIndependentProcess() || downloadSettings.optInt(decodeString(152, 176, 7775), 0) == 1)
                .fileUriProvider(downloadBundle.model.getDownloadFileUriProvider())
                .autoInstallWithoutNotification(downloadBundle.model.autoInstallWithoutNotification())
                .packageName(downloadBundle.model.getPackageName())
                .progressIntervalMs(1000).maxProgressCount(100)
                .settingsJson(jsonObject).autoResume(true).notifyOnResume(true)
                .retryCount(downloadSettings.optInt(decodeString(176, 187, 2720), 5))
                .backupRetryCount(downloadSettings.optInt(decodeString(187, 209, 1791), 0))
                .notifyOnResume(true)
                .allowProtocolFallback(downloadSettings.optInt(decodeString(209, 229, 7975), 0) == 1)
                .allowChunkFallback(downloadSettings.optInt(decodeString(229, 253, 54), 0) == 1)
                .reuseConnection(downloadSettings.optInt(decodeString(253, 279, 323), 1) == 1)
                .reuseChunks(downloadSettings.optInt(decodeString(279, 295, 2006), 0) == 1)
                .retryConfig(downloadSettings.opt(decodeString(295, 317, 8176)))
                .useBackupHttpService(downloadSettings.optInt(decodeString(317, 336, 5787), 0) == 1)
                .executorGroup(executorGroupMax)
                .autoInstall(downloadBundle.model.isAutoInstall())
                .distinctDir(downloadBundle.model.distinctDir());
        // An empty or null model MIME type falls back to a fixed type taken from the table.
        if (!TextUtils.isEmpty(downloadBundle.model.getMimeType())) {
            taskBuilder.mimeType(downloadBundle.model.getMimeType());
        } else {
            taskBuilder.mimeType(decodeString(336, 375, 6647));
        }
        // Runs after the builder chain so that, when this setting is 1, it overrides the model's
        // showNotification and autoInstallWithoutNotification values set above.
        if (downloadSettings.optInt(decodeString(375, 393, 7373), 0) == 1) {
            taskBuilder.showNotification(false);
            taskBuilder.autoInstallWithoutNotification(true);
        }
        InstallStatusListener installStatusListener = null;
        // The install status listener is attached only when this setting equals 1, and it needs
        // the task id, so it reports after the start call.
        if (downloadSettings.optInt(decodeString(393, 421, 8239), 0) == 1) {
            installStatusListener = new InstallStatusListener();
            taskBuilder.addCallback(installStatusListener);
        }

        // startDownload
        int tempId = AdDownloadUtils.prepareAndStart(downloadBundle, canStartDownload(), taskBuilder);
        if (installStatusListener != null) {
            installStatusListener.reportResult(tempId);
        }
        return tempId;
    }

    /**
     * Keeps an already armed callback rather than replacing it. The callback reads the downloadId
     * field when it fires, not when it was created, and sends a status event of type 2.
     */
    public void initCallback() {
        if (pendingCallback == null) {
            pendingCallback = new DownloadResultCallback() {
                @Override
                public void onResult(DownloadInfo downloadInfo) {
                    AdEventLogger.getInstance().sendDownloadStatusEvent(downloadId, 2, downloadInfo);
                }
            };
        }
    }


    /**
     * The request is looked up by id; an invalid request is reported but still stored and used.
     */
    public void setDownloadId(long downloadId) {
        this.downloadId = downloadId;
        downloadBundle = AdDownloadManager.getInstance().getRequest(downloadId);
        if (downloadBundle.isInvalid()) {
            ExceptionLogger.getInstance().reportError(decodeString(421, 446, 6402));
        }
    }


    /**
     * Ignores the message; status Messages are handled by dispatchStatusChange, which takes the
     * Message as a parameter.
     */
    @Override
    public void handleMessage(Message msg) {
    }

    /**
     * Acts only on what == 3 Messages of the kind DownloadMessageListener builds, where obj is the
     * DownloadInfo and arg1 is the callback code (1 prepare, 2 start, 4 progress, -2 pause, -1
     * fail, -3 success, -4 cancel, 11 event).
     */
    public void dispatchStatusChange(@Nullable Message msg, DownloadShortInfo downloadShortInfo, Map<Integer, Object> downloadStatusChangeListenerMap) {
        if (msg != null && msg.what == 3) {
            final DownloadInfo downloadInfo = (DownloadInfo) msg.obj;
            int status = msg.arg1;
            switch (status) {
                // Code 2 comes from onStart; a first download registers its model, controller and
                // event config in the registry and clears the flag so later starts skip
                // registration.
                case 2:
                    if (downloadInfo.getIsFirstDownload()) {
                        DownloadControllerRegistry.getInstance().register(downloadBundle.model, downloadBundle.controller, downloadBundle.eventConfig);
                        downloadInfo.setFirstDownload(false);
                    }
                    AdEventLogger.getInstance().sendDownloadStartEvent(downloadInfo);
                    break;
                default:
                    break;
            }

            // The short info is refreshed and scaled before any listener reads it.
            downloadShortInfo.updateFromNewDownloadInfo(downloadInfo);
            DownloadProgressScaler.applyProgressScaling(downloadShortInfo);

            // Listener routing below uses this mapped result of the info's own status, not arg1.
            int downloadStatus = AppInstallHelper2.toInstallResult(downloadInfo.getStatus());
            final long current = downloadInfo.getTotalBytes();
            // Multiplies before dividing in long arithmetic: 250 of 1000 bytes gives 25. A total
            // of 0 or less gives 0 and avoids dividing by zero.
            final int curProgress = current > 0 ? ((int) ((downloadInfo.getCurBytes() * 100) / current)) : 0;

            // The pending callback waits until the total size is known, unless the global setting
            // from the table is true, and it is cleared after firing.
            if (current > 0 || DownloadSettings.obtainGlobal().optBoolean(decodeString(446, 461, 2043))) {
                if (pendingCallback != null) {
                    pendingCallback.onResult(downloadInfo);
                    pendingCallback = null;
                }
            }
            // Status 11 under result 1 goes only to DownloadEventListeners; the loop below skips
            // it, so it is never reported as active progress.
            if (downloadStatus == 1 && downloadInfo.getStatus() == 11) {
                List<DownloadEventListener> downloadEventListeners = getDownloadListeners(downloadStatusChangeListenerMap);
                for (DownloadEventListener downloadEventListener : downloadEventListeners) {
                    downloadEventListener.onEvent(downloadInfo);
                }
            }
            for (DownloadStatusChangeListener listener : getStatusChangeListeners(downloadStatusChangeListenerMap)) {
                switch (downloadStatus) {
                    case 1:
                        if (downloadInfo.getStatus() != 11) {
                            listener.onDownloadActive(downloadShortInfo, DownloadProgressScaler.scaleProgressBySqrt(downloadInfo.getId(), curProgress));
                        }
                        break;
                    case 2:
                        listener.onDownloadPaused(downloadShortInfo, DownloadProgressScaler.scaleProgressBySqrt(downloadInfo.getId(), curProgress));
                        break;
                    case 3:
                        // For result 3, only statuses -4, -1 and -3 produce a call, and any other
                        // status in that group is dropped.
                        if (downloadInfo.getStatus() == -4) {
                            listener.onIdle();
                        } else if (downloadInfo.getStatus() == -1) {
                            listener.onDownloadFailed(downloadShortInfo);
                        } else if (downloadInfo.getStatus() == -3) {
                            // A finished download whose app is already installed is reported as
                            // installed rather than finished.
                            if (DownloadUtils.isInstalledApp(downloadBundle.model)) {
                                listener.onInstalled(downloadShortInfo);
                            } else {
                                listener.onDownloadFinished(downloadShortInfo);
                            }
                        }
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Both checks must pass; the result goes to prepareAndStart as a flag and does not stop the
     * task from being built.
     */
    private boolean canStartDownload() {
        return hasValidPackageAndUrl() && isAddedToDownloadManager();
    }

    private boolean hasValidPackageAndUrl() {
        // A null model, or an empty package name or URL, gives false.
        return downloadBundle.model != null && !TextUtils.isEmpty(downloadBundle.model.getPackageName()) && !TextUtils.isEmpty(downloadBundle.model.getDownloadUrl());
    }

    private boolean isAddedToDownloadManager() {
        return downloadBundle.controller.isAddToDownloadManage();
    }

    /**
     * When the model names a file path under the data directory or under the parent of the
     * external cache directory, access is granted at once without a permission check. Otherwise,
     * or if getExternalCacheDir returns null and the resulting exception is caught, the permission
     * request path runs.
     */
    public void prepareDownload(@NonNull final DownloadPermissionCallback callback) {
        if (!TextUtils.isEmpty(downloadBundle.model.getFilePath())) {
            String savedPath = downloadBundle.model.getFilePath();
            if (savedPath.startsWith(Environment.getDataDirectory().getAbsolutePath())) {
                callback.onGranted();
                return;
            }
            try {
                if (savedPath.startsWith(DownloadGlobals.getContext().getExternalCacheDir().getParent())) {
                    callback.onGranted();
                    return;
                }
            } catch (Exception e) {
            }
        }
        // Wraps the caller's callback so that a denial first shows a toast and logs a status event
        // of type 1 before it forwards onDenied.
        requestPermissionThen(new DownloadPermissionCallback() {
            private final short[] localEncodedStrings = {29101, 19703, 26756, 31335, 24186, 25645, 19037, 16813, 30278, -30891, -4599,
                    -25870, 29325, 30278, 17675, 16520, 24334, -24968};

            // XOR-decodes a slice of localEncodedStrings
            private String decodeLocalString(int start, int end, int key) {
                // The output length is end - start; each char keeps the low 16 bits of the short
                // XOR key, so negative table entries still give valid chars.
                char[] cs = new char[end - start];
                for (int i = 0; i < end - start; i++) {
                    cs[i] = (char) (localEncodedStrings[start + i] ^ key);
                }
                return new String(cs);
            }

            @Override
            public void onGranted() {
                callback.onGranted();
            }

            @Override
            public void onDenied(String msg) {
                // On the onDenied(String) path a message is shown and a failure is recorded
                // before the caller is told.
                DownloadGlobals.getDownloadConfig().showToast(1, DownloadGlobals.getContext(), getBundle(DownloadStarter.this).model, decodeLocalString(0, 18, 4357), null, 1);
                AdEventLogger.getInstance().sendStatusEventWithoutInfo(getDownloadId(DownloadStarter.this), 1);
                callback.onDenied(msg);
            }
        });
    }

    /**
     * Same routing as dispatchStatusChange but keyed on the raw status, for a caller-supplied
     * listener list; an empty list does nothing, and a null info or short info sends onIdle to
     * every listener.
     */
    public void notifyListeners(DownloadInfo downloadInfo, DownloadShortInfo shortInfo, List<DownloadStatusChangeListener> listeners) {
        if (listeners.isEmpty()) {
            return;
        }
        if (downloadInfo == null || shortInfo == null) {
            for (DownloadStatusChangeListener listener : listeners) {
                listener.onIdle();
            }
            return;
        }
        int cur_progress_temp = 0;
        try {
            cur_progress_temp = downloadInfo.getTotalBytes() > 0 ? (int) (100 * downloadInfo.getCurBytes() / downloadInfo.getTotalBytes()) : 0;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Negative progress, for example from a negative byte count, is clamped to 0.
        final int cur_progress = cur_progress_temp >= 0 ? cur_progress_temp : 0;

        shortInfo.updateFromNewDownloadInfo(downloadInfo);
        DownloadProgressScaler.applyProgressScaling(shortInfo);

        for (DownloadStatusChangeListener listener : listeners) {
            switch (downloadInfo.getStatus()) {
                // Statuses 1 to 5, 7 and 8 all count as active; 6 and any unlisted value produce
                // no call.
                case 1:
                case 2:
                case 3:
                case 4:
                case 5:
                case 7:
                case 8:
                    listener.onDownloadActive(shortInfo, DownloadProgressScaler.scaleProgressBySqrt(downloadInfo.getId(), cur_progress));
                    break;
                case -2:
                    listener.onDownloadPaused(shortInfo, DownloadProgressScaler.scaleProgressBySqrt(downloadInfo.getId(), cur_progress));
                    break;
                case -1:
                    listener.onDownloadFailed(shortInfo);
                    break;
                case -3:
                    if (DownloadUtils.isInstalledApp(downloadBundle.model)) {
                        listener.onInstalled(shortInfo);
                    } else {
                        listener.onDownloadFinished(shortInfo);
                    }
                    break;
                // Cancelled or idle records of an already installed app are reported as installed,
                // with the shared short info's status forced to -3 so the listener sees an
                // installed state.
                case -4:
                case 0:
                    if (DownloadUtils.isInstalledApp(downloadBundle.model)) {
                        shortInfo.status = -3;
                        listener.onInstalled(shortInfo);
                    } else {
                        listener.onIdle();
                    }
                    break;
                // Listeners that also implement DownloadEventListener receive the raw event, and
                // the others see it as active progress.
                case 11:
                    if (listener instanceof DownloadEventListener) {
                        ((DownloadEventListener) listener).onEvent(downloadInfo);
                    } else {
                        listener.onDownloadActive(shortInfo, DownloadProgressScaler.scaleProgressBySqrt(downloadInfo.getId(), cur_progress));
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Adapts downloader callbacks into WeakHandler2 Messages so that status handling runs wherever
     * that handler delivers them, for example the main thread, instead of on the downloader's
     * thread.
     */
    public static class DownloadMessageListener extends DownloadListenerAdapter {
        public WeakHandler2 handler;

        public DownloadMessageListener(WeakHandler2 handler) {
            this.handler = handler;
        }

        private void sendStatusMessage(DownloadInfo downloadInfo, int status) {
            // Pooled Message; what = 3 is the only value dispatchStatusChange acts on.
            Message message = Message.obtain();
            message.what = 3;
            message.obj = downloadInfo;
            message.arg1 = status;
            this.handler.sendMessage(message);
        }

        @Override
        public void onPrepare(DownloadInfo downloadInfo) {
            sendStatusMessage(downloadInfo, 1);
        }

        @Override
        public void onStart(DownloadInfo downloadInfo) {
            sendStatusMessage(downloadInfo, 2);
        }

        @Override
        public void onProgress(DownloadInfo downloadInfo) {
            sendStatusMessage(downloadInfo, 4);
        }

        @Override
        public void onPause(DownloadInfo downloadInfo) {
            sendStatusMessage(downloadInfo, -2);
        }

        @Override
        public void onFailed(DownloadInfo downloadInfo, BaseException e) {
            sendStatusMessage(downloadInfo, -1);
        }

        @Override
        public void onSuccessed(DownloadInfo downloadInfo) {
            sendStatusMessage(downloadInfo, -3);
        }

        @Override
        public void onCanceled(DownloadInfo downloadInfo) {
            sendStatusMessage(downloadInfo, -4);
        }

        @Override
        public void onEvent(DownloadInfo downloadInfo) {
            sendStatusMessage(downloadInfo, 11);
        }
    }

    /**
     * True only when the app is not installed and a finished file exists on disk.
     */
    private boolean isResumable(@Nullable final DownloadInfo info) {
        return !DownloadUtils.isInstalledApp(downloadBundle.model) && isDownloadedFileExists(info);
    }


    private boolean isDownloadedFileExists(@Nullable final DownloadInfo info) {
        if (info == null) {
            return false;
        }
        // Requires both status -3 and an existing file at the save path and name; a null info
        // gives false.
        return info.getStatus() == -3
                && DownloadFileUtils.exists(info.getSavePath(), info.getName());
    }

    /**
     * True only for an installed app whose controller link mode passes
     * AdDownloadUtils.isLinkModeSupported.
     */
    private boolean isDirectLinkMode() {
        return DownloadUtils.isInstalledApp(downloadBundle.model) && AdDownloadUtils.isLinkModeSupported(downloadBundle.controller.getLinkMode());
    }

    /**
     * Map values may be listeners or SoftReferences to them; cleared references and other types
     * are skipped. The result follows the map's iteration order and is an empty list, never null,
     * for a null or empty map.
     */
    @NonNull
    public static List<DownloadStatusChangeListener> getStatusChangeListeners(@Nullable final Map<Integer, Object> listenerMap) {
        List<DownloadStatusChangeListener> listeners = new ArrayList<>();
        if (listenerMap != null && !listenerMap.isEmpty()) {
            Collection<Object> objects = listenerMap.values();
            for (Object object : objects) {
                if (object instanceof DownloadStatusChangeListener) {
                    listeners.add((DownloadStatusChangeListener) (object));
                } else if (object instanceof SoftReference) {
                    SoftReference softReference = (SoftReference) object;
                    if (softReference.get() instanceof DownloadStatusChangeListener) {
                        listeners.add((DownloadStatusChangeListener) (softReference.get()));
                    }
                }
            }
        }
        return listeners;
    }

    /**
     * Same unwrapping rules as getStatusChangeListeners, but it collects DownloadEventListener
     * values.
     */
    @NonNull
    public static List<DownloadEventListener> getDownloadListeners(@Nullable final Map<Integer, Object> listenerMap) {
        List<DownloadEventListener> listeners = new ArrayList<>();
        if (listenerMap != null && !listenerMap.isEmpty()) {
            Collection<Object> objects = listenerMap.values();
            for (Object object : objects) {
                if (object instanceof DownloadEventListener) {
                    listeners.add((DownloadEventListener) (object));
                } else if (object instanceof SoftReference) {
                    SoftReference softReference = (SoftReference) object;
                    if (softReference.get() instanceof DownloadEventListener) {
                        listeners.add((DownloadEventListener) (softReference.get()));
                    }
                }
            }
        }
        return listeners;
    }

    /**
     * Checks a single permission named in the table. If it is held, the callback runs at once;
     * otherwise the result of the request is forwarded. A null callback is tolerated on every
     * path.
     */
    private void requestPermissionThen(final DownloadPermissionCallback callback) {
        String[] permissions = new String[]{decodeString(103, 144, 6810)};
        if (DownloadActionHelper.hasPermission(permissions[0])) {
            //given permission
            if (callback != null) {
                callback.onGranted();
            }
        } else {
            //ungiven permission, apply for permission
            DownloadActionHelper.requestPermissions(permissions, new DownloadActionHelper.PermissionResultListener() {
                @Override
                public void onGranted() {
                    if (callback != null) {
                        callback.onGranted();
                    }
                }

                @Override
                public void onDenied(String msg) {
                    if (callback != null) {
                        callback.onDenied(msg);
                    }
                }
            });
        }
    }

    /**
     * Only download mode 2 qualifies: status 2 always does, and status 1 does only when the global
     * setting from the table equals 1.
     */
    private boolean isDownloadModeAllowed(int downloadStatus) {
        return (downloadBundle.controller.getDownloadMode() == 2 && downloadStatus == 2) ||
                (downloadBundle.controller.getDownloadMode() == 2 && downloadStatus == 1 &&
                        DownloadGlobals.getDownloadSettings().optInt(decodeString(83, 103, 4906), 0) == 1);
    }

    /**
     * Chooses the save directory in this order: the model's explicit file path, then the path of
     * an existing record if usable, then a directory picked by storage mode, then the default save
     * path, which may be null.
     */
    private String resolveSavePath(DownloadSettings settings) {
        if (!TextUtils.isEmpty(downloadBundle.model.getFilePath())) {
            return downloadBundle.model.getFilePath();
        }

        // 查询该下载地址已有的下载信息。
        DownloadInfo downloadInfo = AppDownloadManager.getInstance().queryDownloadInfo(DownloadGlobals.getContext(), downloadBundle.model.getDownloadUrl());

        // The permission whose state steers both record reuse and the storage-mode choice below.
        boolean permission = DownloadActionHelper.hasPermission(decodeString(0, 41, 5961));

        String externalPath = getExternalDownloadDir();
        String getByDb = null;
        if (downloadInfo != null && !TextUtils.isEmpty(downloadInfo.getSavePath())) {
            getByDb = downloadInfo.getSavePath();
            boolean getSuccess = false;
            // Breakable block: the record's path is accepted if the permission is held, if the
            // path is under the data directory, or if it is under the external downloads
            // directory.
            do {
                if (permission) {
                    getSuccess = true;
                    break;
                }
                if (getByDb.startsWith(Environment.getDataDirectory().getAbsolutePath())) {
                    getSuccess = true;
                    break;
                }
                try {
                    if (!TextUtils.isEmpty(externalPath) && getByDb.startsWith(externalPath)) {
                        getSuccess = true;
                        break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } while (false);
            if (!getSuccess) {
                // An unusable existing record is cancelled before a new directory is chosen, so
                // the old task does not remain on a path it cannot use.
                Downloader.getInstance(AppContextProvider.getAppContext()).cancel(downloadInfo.getId());
            } else {
                return getByDb;
            }
        }

        // 从下载设置获取下载的相关数据。
        JSONObject result = new JSONObject();
        try {
            // Logs 1 when the permission is held and 2 when it is not.
            result.putOpt(decodeString(41, 58, 8802), permission ? 1 : 2);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AdEventLogger.getInstance().sendAdLabelExtraEvent(decodeString(58, 83, 6594), result, downloadBundle);

        String innerExternalFileDir = null;
        try {
            // Fetched first as the fallback; an exception leaves it null.
            innerExternalFileDir = AppInstallHelper2.getDefaultSavePath();
        } catch (Exception e) {
        }
        // Trace: mode 0 skips to the fallback. Mode 4, or mode 2 without permission, uses the
        // internal files directory. Mode 3, or mode 1 without permission, uses the external
        // downloads directory if it exists. Mode 1 or 2 with permission falls back.
        int setting = DownloadSettingsHelper.getStorageMode(settings);
        if (setting != 0) {
            if (setting != 4 && (permission || setting != 2)) {
                if ((setting == 3 || !permission && setting == 1) && !TextUtils.isEmpty(externalPath)) {
                    return externalPath;
                }
            } else {
                File file = DownloadGlobals.getContext().getFilesDir();
                // If the files directory still does not exist after mkdirs, the fallback path is
                // used.
                if (!file.exists()) {
                    file.mkdirs();
                }
                if (file.exists()) {
                    return file.getAbsolutePath();
                }
            }
        }

        //兜底
        return innerExternalFileDir;
    }

    /**
     * App-specific Downloads directory on external storage, created when missing; returns null if
     * storage is unavailable or creation fails.
     */
    @Nullable
    public String getExternalDownloadDir() {
        File externalDownloadsDir =
                DownloadGlobals.getContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (externalDownloadsDir != null) {
            if (!externalDownloadsDir.exists()) {
                externalDownloadsDir.mkdirs();
            }
            if (externalDownloadsDir.exists()) {
                return externalDownloadsDir.getAbsolutePath();
            }
        }
        return null;
    }

    /**
     * Fires and clears the pending callback, so repeated calls after the first do nothing until
     * initCallback arms it again.
     */
    public void notifyCallback(@Nullable DownloadInfo info) {
        if (pendingCallback != null) {
            pendingCallback.onResult(info);
            pendingCallback = null;
        }
    }

    /**
     * Logs events for a status change. It returns early for a null model, a null info or id 0. A
     * type-2 event is sent for failed or cancelled downloads, for any ad model, or, when
     * checklogExtra is set and mode one is enabled, for paused or finished downloads.
     */
    public void recordStatus(@Nullable DownloadInfo downloadInfo, boolean checklogExtra) {
        if (downloadBundle.model == null || downloadInfo == null || downloadInfo.getId() == 0) {
            return;
        }
        final int downloadStatus = downloadInfo.getStatus();
        if (downloadStatus == -1 ||
                downloadStatus == -4) {
            AdEventLogger.getInstance().sendStatusEventWithoutInfo(downloadId, 2);
        } else if (AdDownloadUtils.isAdDownloadModel(downloadBundle.model)) {
            AdEventLogger.getInstance().sendStatusEventWithoutInfo(downloadId, 2);
        } else if (checklogExtra && EventCache.getInstance().isModeOneEnabled()
                && (downloadStatus == -2 ||
                downloadStatus == -3)) {
            AdEventLogger.getInstance().sendStatusEventWithoutInfo(downloadId, 2);
        }

        // Event types by status: active states send 3, pause sends 4 and success sends 5.
        switch (downloadStatus) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 7:
            case 8:
                AdEventLogger.getInstance().sendDownloadStatusEvent(downloadId, 3, downloadInfo);
                break;
            case -2: // 下载暂停
                AdEventLogger.getInstance().sendDownloadStatusEvent(downloadId, 4, downloadInfo);
                // A paused download sends a further type-2 event when its log extra is not yet in
                // the event cache.
                if (checklogExtra && EventCache.getInstance().isModeOneEnabled() &&
                        !EventCache.getInstance().exists(downloadId, downloadBundle.model.getLogExtra())) {
                    AdEventLogger.getInstance().sendStatusEventWithoutInfo(downloadId, 2);
                }
                break;
            case -1: // 下载失败
            case -4: // 下载取消
                // Arms the one-shot callback and stores the request as an AdDownloadInfo keyed by
                // the info's id, so the next notifyCallback or dispatchStatusChange sends a
                // status-2 event.
                initCallback();
                AdDownloadManager.getInstance().addInfo(
                        new AdDownloadInfo(downloadBundle.model,
                                downloadBundle.eventConfig,
                                downloadBundle.controller, downloadInfo.getId()));
                break;
            case -3: // 下载成功
                // A success for an app that is already installed sends only a warning, not the
                // success event.
                if (DownloadUtils.isInstalledApp(downloadBundle.model)) {
                    ExceptionLogger.getInstance().reportWarning(decodeString(461, 485, 5396));
                } else {
                    AdEventLogger.getInstance().sendDownloadStatusEvent(downloadId, 5, downloadInfo);
                    if (checklogExtra && EventCache.getInstance().isModeOneEnabled() &&
                            !EventCache.getInstance().exists(downloadId,
                                    downloadBundle.model.getLogExtra())) {
                        AdEventLogger.getInstance().sendStatusEventWithoutInfo(downloadId, 2);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Returns true when the click was handled. An installed app has its notification cancelled and
     * is opened. An allowed mode with a package name opens after download unless the setting from
     * the table equals 1. A notification click in mode 4 whose quick app cannot open restarts the
     * download with checks.
     */
    public boolean handleClick(Context context, int downloadStatus, boolean isNotificationClick) {
        if (DownloadUtils.isInstalledApp(downloadBundle.model)) {
            AdDownloadInfo adDownloadInfo = AdDownloadManager.getInstance().getAdInfo(downloadBundle.id);
            if (adDownloadInfo != null) {
                DownloadNotificationManager.getInstance().cancelNotification(adDownloadInfo.getPosition());
            }
            return AppLauncher.openInstalled(downloadBundle);
        } else if (isDownloadModeAllowed(downloadStatus) && !TextUtils.isEmpty(downloadBundle.model.getPackageName()) && DownloadGlobals.getDownloadSettings().optInt(decodeString(485, 499, 4597)) != 1) {
            return AppLauncher.openAfterDownload(downloadBundle, downloadStatus);
        } else {
            if (isNotificationClick && downloadBundle.controller.getDownloadMode() == 4) {
                if (!controller.canOpenQuickApp()) {
                    controller.startDownloadChecked(true);
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * True only for a click that is not from a notification in download mode 1.
     */
    public boolean shouldSkipDownload(boolean isNotificationClick) {
        return !isNotificationClick && downloadBundle.controller.getDownloadMode() == 1;
    }

    /**
     * Lets the next reportStartOnce send again, and flushes any pending callback with this info.
     */
    public void resetReported(DownloadInfo downloadInfo) { 
        this.reported=false;
        notifyCallback(downloadInfo);
    }

    /**
     * Sends at most one event per reset, and only for ad models. Display style is 1 when the
     * info's target file is valid, and 2 otherwise, including when the info is null.
     */
    public void reportStartOnce(DownloadInfo currentInfo) {
        if (AdDownloadUtils.isAdDownloadModel(downloadBundle.model) && !reported) {
            int display_style = 1;
            if (currentInfo == null || !DownloadUtils.isFileValid(currentInfo.getTargetFilePath())) {
                display_style = 2;
            }
            AdEventLogger.getInstance().sendEventByType(decodeString(499, 510, 1064), display_style, downloadBundle);
            reported = true;
        }
    }
    
    /**
     * True for direct link mode on an installed app, or for a finished file that still exists when
     * the app is not installed.
     */
    public boolean canUseDirectInstall(DownloadInfo downloadInfo) {
        return isDirectLinkMode() || isResumable(downloadInfo);
    }

    /**
     * Static accessors that let the anonymous permission callback in prepareDownload read this
     * instance's fields.
     */
    public static AdRequest getBundle(DownloadStarter downloadStarter) {
        return downloadStarter.downloadBundle;
    }


    public static long getDownloadId(DownloadStarter downloadStarter) {
        return downloadStarter.downloadId;
    }

    // XOR-decodes a slice of encodedStrings
    private static String decodeString(int start, int end, int key) {
        // The result has end - start chars; start greater than end throws
        // NegativeArraySizeException, and an end past the table throws
        // ArrayIndexOutOfBoundsException.
        char[] cs = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            cs[i] = (char) (encodedStrings[start + i] ^ key);
        }
        return new String(cs);
    }

}
