/*
 * Runs one app-download session for a single download model: callers configure it through chained
 * setters, then call start(), which registers the event config and controller with
 * AdDownloadManager and launches a background lookup of any task already stored for the model's
 * URL. performAction turns a click of type 1 or 2 into a quick-app open, a download page, a new
 * download through AdDownloadStarter and DownloadStarter, or a control call on an existing task,
 * chosen by the task's status. Status updates reach the session as what==3 messages on a
 * main-looper WeakHandler2, replace downloadInfo, and are fanned out to the listeners map. The
 * fields model, modelId, downloadInfo and the listener map are shared by every path, and setModel
 * or setModelId should run before setController and setEventConfig, because those register their
 * object under the current modelId. When removeListener empties the map, the session tears itself
 * down.
 */
package com.ss.android.downloadlib.addownload;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.ss.android.download.api.config.DownloadPermissionCallback;
import com.ss.android.download.api.config.EndpointLookup;
import com.ss.android.download.api.config.IDownloadButtonClickListener;
import com.ss.android.download.api.download.DownloadController;
import com.ss.android.download.api.download.DownloadEventConfig;
import com.ss.android.download.api.download.DownloadModel;
import com.ss.android.download.api.download.DownloadStatusChangeListener;
import com.ss.android.download.api.download.SimpleDownloadController;
import com.ss.android.download.api.download.SimpleDownloadEventConfig;
import com.ss.android.download.api.model.DownloadShortInfo;
import com.ss.android.downloadad.api.model.AdDownloadInfo;
import com.ss.android.downloadad.api.download.AdDownloadModel;
import com.ss.android.downloadlib.addownload.model.AdCacheManager;
import com.ss.android.downloadlib.addownload.model.AdDownloadManager;
import com.ss.android.downloadlib.addownload.model.ModelManager;
import com.ss.android.downloadlib.addownload.model.AdRequest;
import com.ss.android.downloadlib.addownload.model.ResolvedAdInfo;
import com.ss.android.downloadlib.addownload.compliance.ComplianceManager;
import com.ss.android.downloadlib.addownload.decision.DownloadTipManager;
import com.ss.android.downloadlib.addownload.decision.DownloadTipListener;
import com.ss.android.downloadlib.action.DownloadActionScheduler;
import com.ss.android.downloadlib.database.AdEventLogger;
import com.ss.android.downloadlib.exception.ExceptionLogger;
import com.ss.android.downloadlib.install.AsyncExecutor;
import com.ss.android.downloadlib.install.DownloadActionHelper;
import com.ss.android.downloadlib.install.DownloadSettingsHelper;
import com.ss.android.downloadlib.install.DownloadStatusChecker;
import com.ss.android.downloadlib.install.DownloadUtils;
import com.ss.android.downloadlib.install.EventLogger;
import com.ss.android.downloadlib.install.WeakHandler2;
import com.ss.android.socialbase.appdownloader.AppDownloadManager;
import com.ss.android.socialbase.appdownloader.DownloadHandlerService;
import com.ss.android.socialbase.appdownloader.depend.AppEventDepend;
import com.ss.android.socialbase.downloader.depend.IDownloadListener;
import com.ss.android.socialbase.downloader.downloader.AppContextProvider;
import com.ss.android.socialbase.downloader.downloader.DownloadTaskManager;
import com.ss.android.socialbase.downloader.downloader.Downloader;
import com.ss.android.socialbase.downloader.exception.BaseException;
import com.ss.android.socialbase.downloader.model.DownloadInfo;
import com.ss.android.socialbase.downloader.notification.DownloadNotificationManager;
import com.ss.android.socialbase.downloader.setting.DownloadSettings;

import java.lang.ref.SoftReference;
import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

public class DownloadOrchestrator implements DownloadSession, WeakHandler2.MessageCallback {

    /**
     * Created lazily by getShortInfo and handed to listeners with status updates; removeListener
     * sets it back to null when the last listener goes.
     */
    public DownloadShortInfo shortInfo;

    /**
     * Character codes read only through decodeString, which turns a half-open slice of this array
     * into text by XOR with a key chosen at each call site; several setting keys, log texts,
     * intent actions and extras come from here.
     */
    private static short[] encodedTable = new short[] { 814, 814, 830, 821, 813, 820,
            822, 821, 827, 830, 831, 808, 773, 825,
            827, 822, 822, 824, 827, 825, 817, 773,
            814, 813, 819, 825, 831, 9351, 9352, 9369,
            9406, 9346, 9357, 9352, 9346, 9354, 9406, 9362,
            9365, 9344, 9363, 9365, 4129, 4128, 4155, 4134,
            4137, 4134, 4140, 4142, 4155, 4134, 4128, 4129,
            4112, 4128, 4159, 4155, 4112, 4221, 2222, 2204,
            2205, 2202, 7263, 7277, 7276, 7275, 7183, 7244,
            7232, 7233, 7259, 7238, 7233, 7258, 7242, 7183,
            7243, 7232, 7256, 7233, 7235, 7232, 7246, 7243,
            7171, 7183, 7260, 7259, 7246, 7259, 7258, 7260,
            7189, 7407, 7400, 7402, 7396, 7395, 7369, 7394,
            7418, 7395, 7341, 7396, 7401, 7351, 195, 204,
            221, 250, 198, 201, 204, 198, 206, 250,
            214, 209, 196, 215, 209, 2733, 2730, 2751,
            2732, 2730, 2814, 2746, 2737, 2729, 2736, 2738,
            2737, 2751, 2746, 2814, 2744, 2751, 2743, 2738,
            2747, 2746, 2802, 2814, 2743, 2746, 2787, 2798,
            6879, 6872, 6874, 6868, 6867, 6905, 6866, 6858,
            6867, 6766, 6761, 6763, 6757, 6754, 6728, 6755,
            6779, 6754, 6700, 6725, 6735, 6700, 6757, 6760,
            6710, 5016, 5025, 5035, 5036, 185, 128, 138,
            141, 233, 139, 138, 2258, 2283, 2273, 2278,
            2178, 2283, 2273, 49, 62, 47, 8, 52,
            59, 62, 52, 60, 8, 36, 35, 54,
            37, 35, 556, 517, 558, 566, 559, 557,
            558, 544, 549, 515, 564, 565, 565, 558,
            559, 514, 557, 552, 546, 554, 525, 552,
            562, 565, 548, 559, 548, 563, 609, 553,
            544, 562, 609, 563, 548, 546, 568, 546,
            557, 548, 549, 7361, 7362, 7360, 7368, 7420,
            7382, 7376, 7366, 7420, 7376, 7372, 7365, 7383,
            7377, 7366, 7365, 7420, 7375, 7370, 7376, 7383,
            7366, 7373, 7366, 7377, 5244, 5237, 5224, 5241,
            5247, 5189, 5243, 5231, 5230, 5237, 5189, 5237,
            5226, 5247, 5236, 5852, 5843, 5826, 5861, 5833,
            5842, 5845, 5837, 5861, 5854, 5843, 5851, 5846,
            5845, 5853, 5003, 5005, 5018, 5000, 5002, 5015,
            5019, 5021, 5003, 5003, 9469, 9451, 9466, 9418,
            9441, 9465, 9440, 9442, 9441, 9455, 9450, 9411,
            9441, 9450, 9451, 9442, 9390, 9455, 9450, 9390,
            9451, 9468, 9468, 9441, 9468, 5838, 5848, 5833,
            5881, 5842, 5834, 5843, 5841, 5842, 5852, 5849,
            5872, 5842, 5849, 5848, 5841, 5789, 5844, 5849,
            5760, 5773, 52, 59, 42, 13, 63, 61,
            54, 55, 62, 13, 59, 54, 7462, 7472,
            7457, 7448, 7482, 7473, 7472, 7481, 7452, 7473,
            5641, 5634, 5645, 5646, 5632, 5641, 5683, 5641,
            5633, 5660, 5656, 5653, 5683, 5632, 5637, 5663,
            5656, 5641, 5634, 5641, 5662, 7456, 7471, 7461,
            7475, 7470, 7464, 7461, 7535, 7474, 7474, 7535,
            7464, 7471, 7477, 7460, 7471, 7477, 7535, 7456,
            7458, 7477, 7464, 7470, 7471, 7535, 7429, 7438,
            7446, 7439, 7437, 7438, 7424, 7429, 7454, 7429,
            7428, 7437, 7428, 7445, 7428, 9212, 9185, 9197,
            9195, 9208, 9158, 9210, 9205, 9200, 9210, 9202,
            9158, 9213, 9206, 9198, 9207, 9205, 9206, 9208,
            9213, 9158, 9200, 9213, 9194, 2878, 2865, 2875,
            2861, 2864, 2870, 2875, 2929, 2863, 2874, 2861,
            2866, 2870, 2860, 2860, 2870, 2864, 2865, 2929,
            2824, 2829, 2838, 2827, 2842, 2816, 2842, 2823,
            2827, 2842, 2829, 2833, 2846, 2835, 2816, 2828,
            2827, 2832, 2829, 2846, 2840, 2842, 8534, 8548,
            8549, 8546, 8454, 8520, 8521, 8530, 8454, 8533,
            8530, 8519, 8532, 8530, 7134, 7135, 7140, 7135,
            7123, 7128, 7135, 7125, 7057, 7107, 7124, 7132,
            7134, 7111, 7124, 7154, 7120, 7133, 7133, 7123,
            7120, 7122, 7130, 7106, 7152, 7135, 7125, 7164,
            7124, 7106, 7106, 7120, 7126, 7124, 7106, 7069,
            7057, 7125, 7134, 7110, 7135, 7133, 7134, 7120,
            7125, 7140, 7107, 7133, 7051, 7762, 7749, 7749,
            7768, 7749, 7703, 7766, 7764, 7747, 7774, 7768,
            7769, 7779, 7758, 7751, 7762, 8239, 8230, 8233,
            8227, 8235, 8226, 8195, 8232, 8240, 8233, 8235,
            8232, 8230, 8227, 8295, 8202, 8232, 8227, 8226,
            8235, 8197, 8232, 8255, 8295, 8294, 8238, 8244,
            8212, 8243, 8245, 8238, 8228, 8243, 8209, 8230,
            8235, 8238, 8227, 4469, 4476, 4467, 4473, 4465,
            4472, 4441, 4466, 4458, 4467, 4465, 4466, 4476,
            4473, 4413, 4468, 4473, 4391, 2631, 2587, 2601,
            2600, 2641, 3679, 3587, 3642, 3632, 3657, 7162,
            7166, 7138, 7144, 7136, 7124, 7146, 7163, 7163,
            7124, 7150, 7141, 7146, 7145, 7143, 7150, 7124,
            7160, 7164, 7138, 7167, 7144, 7139, 7049, 7046,
            7052, 7066, 7047, 7041, 7052, 7110, 7041, 7046,
            7068, 7053, 7046, 7068, 7110, 7049, 7051, 7068,
            7041, 7047, 7046, 7110, 7102, 7073, 7085, 7103,
            3370  };

    /**
     * Built once from a one-entry slice of the string table and used as the log tag for every
     * EventLogger call in this class.
     */
    public static String TAG = decodeString(702, 703, 3407);

    // 按区间对字符串表做异或解码
    private static String decodeString(int start, int end, int key) {

        // The result has end - start characters, with start inclusive and end exclusive, so
        // decodeString(0, 27, k) reads entries 0 through 26; a range past the end of the table
        // throws ArrayIndexOutOfBoundsException.
        char[] temp = new char[end - start];
        for (int i = 0; i < end - start; i ++) {
            // The short entry widens to int for the XOR and the cast back to char keeps the low 16
            // bits; for example, an entry of 5 with key 3 yields character code 6.
            temp[i] = (char) (encodedTable[start + i] ^ key);
        }

        return new String(temp);
    }

    /**
     * Bound to the main looper with this object as its callback, so handleMessage and the posted
     * Runnables of notifyInstalled run on the main thread.
     */
    public final WeakHandler2 handler;
    /**
     * Keyed by caller-chosen ints, with Integer.MIN_VALUE reserved for the default listener added
     * by start(); values are either the listener itself or a SoftReference to it, depending on an
     * extra-JSON flag, so readers go through DownloadStarter.getStatusChangeListeners instead of
     * casting the values.
     */
    public final Map<Integer, Object> listeners;
    /**
     * Built around handler, so downloader callbacks delivered to it reach handleMessage on the
     * main thread.
     */
    public final IDownloadListener downloadListener;
    /**
     * Stays -1 until setModel or setModelId succeeds, so configuration registered earlier is
     * stored under -1.
     */
    public long modelId;
    /**
     * True when the event config's download scene is 0; handleDownloadStatus uses it to pick the
     * compliance path for new downloads.
     */
    public boolean isMainScene;
    /**
     * Set by start() and cleared when the last listener is removed; handleMessage drops status
     * messages while it is false.
     */
    public boolean started;
    /**
     * Read once in the constructor from a global setting; it picks which setMainThreadListener
     * overload the query task uses.
     */
    public final boolean mainThreadListenerEnabled;
    /**
     * At most one lookup is tracked; startQueryTask and removeListener cancel an unfinished one
     * before it can overwrite downloadInfo.
     */
    public DownloadInfoQueryTask queryTask;
    /**
     * Stamped with the wall-clock time when removeListener empties the listener map; returned by
     * getLastIdleTime.
     */
    public long lastIdleTime;
    public DownloadModel model = null;
    public DownloadEventConfig eventConfig = null;
    public DownloadController controller = null;
    /**
     * The task this session follows; written by handleMessage, the query task and notifyIdle, and
     * set to null on teardown, so most paths check it for null before use.
     */
    public DownloadInfo downloadInfo;
    /**
     * Held weakly so the session does not keep an Activity alive; getContext falls back to the
     * global context once it is cleared.
     */
    public WeakReference<Context> contextRef;
    /**
     * Both soft references are one-shot: tryConfirmComplianceDialog and showDownloadPage set them
     * to null after a single use.
     */
    public SoftReference<IDownloadButtonClickListener> buttonClickListenerRef;
    public SoftReference<EndpointLookup> controllerRef;

    public DownloadStarter downloadStatusHandler;
    public AdDownloadStarter downloadScheduler;

    /**
     * The handler is created first because the download listener and AdDownloadStarter are built
     * around it.
     */
    public DownloadOrchestrator() {
        handler = new WeakHandler2(Looper.getMainLooper(), this);
        listeners = new ConcurrentHashMap<>();
        downloadListener = new DownloadStarter.DownloadMessageListener(handler);
        modelId = -1L;
        model = null;
        eventConfig = null;
        controller = null;
        downloadStatusHandler = new DownloadStarter(this);
        downloadScheduler = new AdDownloadStarter(handler);
        // A change to this global setting after construction has no effect on this session.
        mainThreadListenerEnabled = DownloadSettings.obtainGlobal().isEnabled(decodeString(0, 27, 858));
    }

    /**
     * These static accessors give the anonymous and inner classes below access to the session's
     * fields and methods through an explicit instance.
     */
    public static DownloadInfo setDownloadInfo(DownloadOrchestrator orchestrator, DownloadInfo info) {
        orchestrator.downloadInfo = info;
        return info;
    }

    public static Map<Integer, Object> getListeners(DownloadOrchestrator orchestrator) {
        return orchestrator.listeners;
    }

    /**
     * With a global setting on, a status of -3 or a task the DownloadTaskManager reports as
     * running is handed to AppDownloadManager.controlTask, and any other status starts a fresh
     * download without a click event; with the setting off, every status goes to controlTask.
     */
    private void handleDownloadAction(int i, int status, @NonNull DownloadInfo info) {
        if (DownloadSettings.obtainGlobal().isEnabled(decodeString(27, 42, 9441))) {
            if (status == -3 || DownloadTaskManager.getInstance().isRunning(i)) {
                // 交给AppDownloadManager处理下载状态
                AppDownloadManager.getInstance().controlTask(DownloadGlobals.getContext(), i, status);
            } else {
                // 开始下载
                startDownload(false, false);
            }
        } else {
            // 直接交给AppDownloadManager处理下载状态
            AppDownloadManager.getInstance().controlTask(DownloadGlobals.getContext(), i, status);
        }
    }

    public static void dispatchDownloadAction(DownloadOrchestrator orchestrator, int i, int status, DownloadInfo info) {
        orchestrator.handleDownloadAction(i, status, info);
    }

    public static void resumeDownload(DownloadOrchestrator orchestrator, boolean z) {
        orchestrator.startDownloadWithCallback(z);
    }

    /**
     * Wrapping the info in a what==3 message makes a locally built DownloadInfo travel the same
     * main-thread path as real updates, so it replaces downloadInfo and reaches the listeners only
     * while the session is started.
     */
    private void sendDownloadInfoMessage(DownloadInfo info) {
        Message message = Message.obtain();
        message.what = 3;
        message.obj = info;
        handler.sendMessage(message);
    }

    public static DownloadShortInfo getShortInfoFrom(DownloadOrchestrator orchestrator) {
        return orchestrator.getShortInfo();
    }

    public static void notifyDownloadStartFrom(DownloadOrchestrator orchestrator, boolean z) {
        orchestrator.notifyDownloadStart(z);
    }

    public static AdDownloadStarter getDownloadScheduler(DownloadOrchestrator orchestrator) {
        return orchestrator.downloadScheduler;
    }

    /**
     * Returns false with no side effects when canOpenQuickApp fails; otherwise its result is
     * whether the quick-app URL opened, and performAction stops on true.
     */
    private boolean startQuickAppAction(int i) {
        if (!canOpenQuickApp()) {
            return false;
        } else {
            int messws = -1;
            String openUrl = this.model.getQuickAppModel().getOpenUrl();
            // The click type maps to a funnel message code: 1 becomes 5 and 2 becomes 4, and any
            // other value keeps -1, though performAction only passes 1 or 2.
            switch (i) {
                case 1:
                    messws = 5;
                    break;
                case 2:
                    messws = 4;
                    break;
            }
            // The funnel type is set on the model before the open attempt, so the funnel check
            // submitted below sees it.
            if (this.model instanceof AdDownloadModel) {
                ((AdDownloadModel) this.model).setFunnelType(3);
            }
            // Only a successful open sends the click event and submits the funnel check; a failed
            // open sends a quick-app event with false and 0 instead.
            boolean canOpen = DownloadStatusChecker.openQuickApp(DownloadGlobals.getContext(), openUrl);
            if (canOpen) {
                AdEventLogger.getInstance().sendClickEvent(this.modelId, i);
                Message message = Message.obtain();
                message.what = messws;
                message.obj = this.model.getId();
                PendingDownloadManager.getInstance().submitFunnelCheck(this, messws, model);
            } else {
                AdEventLogger.getInstance().sendQuickAppEvent(this.modelId, false, 0);
            }
            return canOpen;
        }
    }

    public static DownloadInfo getDownloadInfo2(DownloadOrchestrator orchestrator) {
        return orchestrator.downloadInfo;
    }

    private void finishWithNotification(boolean z) {
        // The notification for the current task is removed only when the model's settings hold 1
        // for this key and a task is known; the status handling below runs in both cases.
        if (DownloadSettingsHelper.getSettings(this.model).getInt(decodeString(42, 60, 4175)) == 1
                && this.downloadInfo != null) {
            DownloadNotificationManager.getInstance().cancelNotification(this.downloadInfo.getId());
        }
        handleDownloadStatus(z);
    }

    public static DownloadStarter getDownloadStatusHandler(DownloadOrchestrator orchestrator) {
        return orchestrator.downloadStatusHandler;
    }

    /**
     * Either starts a new download, when shouldStartDownload says no usable task exists, or acts
     * on the existing task according to its status; notifyStart is carried through to
     * startDownload or to recordStatus.
     */
    private void handleDownloadStatus(boolean notifyStart) {
        EventLogger.log(TAG, decodeString(60, 64, 2270), null);
        if (this.shouldStartDownload()) {
            // Fetched here because the main-scene and other-scene branches below read its
            // controller and model.
            AdRequest adRequest = AdDownloadManager.getInstance().getRequest(this.modelId);
            // A known task with a non-zero status goes straight to startDownload, skipping the
            // scene and compliance checks below.
            if (this.downloadInfo != null && this.downloadInfo.getStatus() != 0) {
                this.startDownload(notifyStart, true);
            } else if (this.isMainScene) {
                // In the main scene an ad with a button listener starts only after the listener
                // confirms the compliance dialog and the request's controller asks for
                // auto-download on card show; without that, nothing starts.
                if (this.model.isAd() && this.buttonClickListenerRef != null) {
                    if (this.tryConfirmComplianceDialog() && adRequest.controller != null
                            && adRequest.controller.isAutoDownloadOnCardShow()) {
                        this.startDownload(notifyStart, true);
                    }
                } else {
                    this.startDownload(notifyStart, true);
                }
            } else {
                // Outside the main scene, an ad whose controller enables the compliance dialog and
                // whose URL ComplianceManager intercepts returns early once the dialog is handled,
                // leaving the download to that dialog.
                if (this.model.isAd() && adRequest.controller != null
                        && adRequest.controller.enableShowComplianceDialog() && adRequest.model != null
                        && ComplianceManager.getInstance().shouldInterceptUrl(
                        adRequest.model) && ComplianceManager.getInstance().handleComplianceDialog(
                        adRequest)) {
                    return;
                }

                this.startDownload(notifyStart, true);
            }
        } else {
            EventLogger.log(TAG, decodeString(64, 95, 7215) + this.downloadInfo.getStatus(), null);
            // The model's wifi-only requirement is copied onto the existing task before it is
            // resumed or controlled.
            if (this.downloadInfo != null && this.model != null) {
                this.downloadInfo.setOnlyWifi(this.model.isNeedWifi());
            }

            // Status and id are captured here so the callbacks below act on the status seen at
            // this moment, even if downloadInfo is replaced before they run.
            int downloadStatus = this.downloadInfo.getStatus();
            final int id = this.downloadInfo.getId();
            final AdDownloadInfo adInfo = AdDownloadManager.getInstance().getAdInfo(this.downloadInfo);
            // Statuses -2 and -1 resume through AdDownloadStarter with the task's current and
            // total bytes, and the control action runs from the completion callback.
            if (downloadStatus == -2 || downloadStatus == -1) {
                this.downloadStatusHandler.recordStatus(this.downloadInfo, notifyStart);
                if (adInfo != null) {
                    // Stores the current time and the task's current byte count on the ad record
                    // before the resume.
                    adInfo.setLaunchTime(System.currentTimeMillis());
                    adInfo.setInstallTime(this.downloadInfo.getCurBytes());
                }

                // The reserve-on-wifi mark is cleared so the resume is not treated as a deferred
                // wifi download.
                this.downloadInfo.setDownloadFromReserveWifi(false);
                this.downloadScheduler.setAdRequest(
                        new AdRequest(this.modelId, this.model, this.getEventConfig(),
                                this.getController()));
                this.downloadScheduler.startDownload(id, this.downloadInfo.getCurBytes(),
                        this.downloadInfo.getTotalBytes(), new CompletionCallback() {
                            @Override
                            public void onComplete() {
                                // A scheduler left pending, for example by the pausable-status
                                // path, suppresses the control action.
                                if (!getDownloadScheduler(
                                        DownloadOrchestrator.this).isPending()) {
                                    DownloadOrchestrator.dispatchDownloadAction(
                                            DownloadOrchestrator.this, id,
                                            downloadStatus, getDownloadInfo2(
                                                    DownloadOrchestrator.this));
                                }
                            }
                        });
            } else if (WifiPauseHelper.isPausableStatus(downloadStatus)) {
                // Models that do not allow pausing leave a pausable task untouched.
                if (!this.model.enablePause()) {
                    return;
                }
                // Pending stays set so completion callbacks that test isPending skip their
                // follow-up while the tip flow decides.
                this.downloadScheduler.setPending(true);
                DownloadActionScheduler.getInstance().resumeDownloadWithDelay(
                        AdDownloadManager.getInstance().getAdInfo(this.modelId));
                // The tip manager receives the ad record and the captured status, and calls
                // proceed when the action should continue.
                DownloadTipManager.getInstance().dispatch(adInfo, downloadStatus, new DownloadTipListener() {
                    // This listener's own string table, 33 entries long; its decodeString shadows
                    // the outer one, so the call inside proceed reads from this table.
                    private short[] encodedTable = {2966, 2951, 2963, 2965, 2947, 3001, 2964, 2947,
                            2965, 2947, 2964, 2960, 2947, 3001, 2961, 2959, 2944, 2959, 3001, 2949, 2951,
                            2952, 2949, 2947, 2954, 3001, 2953, 2952, 3001, 2961, 2959, 2944, 2959};

                    private String decodeString(int start, int end, int key) {
                        char[] temp = new char[end - start];
                        for (int i = 0; i < end - start; i++) {
                            temp[i] = (char) (encodedTable[start + i] ^ key);
                        }
                        return new String(temp);
                    }

                    @Override
                    public void proceed(AdDownloadInfo adDownloadInfo) {
                        DownloadOrchestrator.getDownloadStatusHandler(
                                DownloadOrchestrator.this).recordStatus(
                                DownloadOrchestrator.getDownloadInfo2(DownloadOrchestrator.this),
                                notifyStart);
                        if (com.ss.android.socialbase.downloader.util.DownloadUtils.isWifiConnected(DownloadGlobals.getContext()) && DownloadOrchestrator.getDownloadInfo2(
                                DownloadOrchestrator.this).isPauseReserveOnWifi()) {
                            DownloadOrchestrator.getDownloadInfo2(DownloadOrchestrator.this).stopPauseReserveOnWifi();
                            AdEventLogger.getInstance().sendAdLabelEvent(
                                    decodeString(0, 33, 3046), adInfo);
                        } else {
                            DownloadOrchestrator.dispatchDownloadAction(DownloadOrchestrator.this,
                                    id, downloadStatus, getDownloadInfo2(
                                            DownloadOrchestrator.this));
                        }
                    }
                });
            } else {
                // Any other status is recorded and handed straight to handleDownloadAction without
                // the scheduler.
                this.downloadStatusHandler.recordStatus(this.downloadInfo, notifyStart);

                this.handleDownloadAction(id, downloadStatus, this.downloadInfo);
            }
        }
    }

    public static DownloadModel getModel(DownloadOrchestrator orchestrator) {
        return orchestrator.model;
    }

    // 启动下载并设置回调
    private void startDownloadWithCallback(final boolean z) {
        // 创建广告请求
        this.downloadScheduler.setAdRequest(new AdRequest(this.modelId, this.model, this.getEventConfig(), this.getController()));
        // 启动下载
        this.downloadScheduler.startDownload(0, 0L, 0L, new CompletionCallback() {
            @Override
            public void onComplete() {
                // 如果下载调度器不在挂起状态，则通知下载开始
                if (!DownloadOrchestrator.getDownloadScheduler(DownloadOrchestrator.this).isPending()) {
                    // Byte counts of 0 mark a download with no progress yet; once the scheduler
                    // completes and is not pending, notifyDownloadStart runs with the flag given
                    // to startDownloadWithCallback.
                    DownloadOrchestrator.notifyDownloadStartFrom(DownloadOrchestrator.this, z);
                }

            }
        });
    }

    /**
     * Notifies listeners first, then asks DownloadStarter to start the task; the result decides
     * between the follow-up steps and a synthetic failure.
     */
    private void notifyDownloadStart(boolean retryInit) {
        for (DownloadStatusChangeListener listener : DownloadStarter.getStatusChangeListeners(listeners)) {
            listener.onDownloadStart(model, getController());
        }

        // The return code is logged along with the tag; 0 is treated as failure below.
        int result = downloadStatusHandler.startDownload(DownloadGlobals.getContext(), downloadListener);
        EventLogger.log(TAG, decodeString(95, 108, 7309) + result, null);

        if (result != 0) {
            // On a non-zero result a known task has its status recorded when a global setting is
            // off; when no task is known or the setting is on, retryInit decides whether the
            // starter's callback is initialised.
            if (downloadInfo != null
                    && !DownloadSettings.obtainGlobal().isEnabled(decodeString(108, 123, 165))) {
                downloadStatusHandler.recordStatus(downloadInfo, false);
            } else if (retryInit) {
                downloadStatusHandler.initCallback();
            }
        } else {
            DownloadInfo info = null;
            int statusNew = -1;
            // A failed start is reported to listeners as a fresh DownloadInfo for the model URL
            // with status -1, sent through the handler like a real update, together with a failure
            // event carrying code 2.
            info = new DownloadInfo.Builder(model.getDownloadUrl()).build();
            info.setStatus(statusNew);
            sendDownloadInfoMessage(info);
            AdEventLogger.getInstance().sendFailureEvent(modelId,
                    new BaseException(2,
                            decodeString(123, 150, 2782)));
            ExceptionLogger.getInstance().reportInfo(decodeString(150, 159, 6845));
        }

        // The starter decides, from whether a non-zero-status task is known, if the download page
        // should be shown after the start attempt.
        if (downloadStatusHandler.shouldSkipDownload(hasActiveDownload())) {
            EventLogger.log(TAG, decodeString(159, 175, 6668) + result, null);
            showDownloadPage();
        }
    }

    public static boolean isMainThreadListenerEnabled(DownloadOrchestrator orchestrator) {
        return orchestrator.mainThreadListenerEnabled;
    }

    private Context getContext() {
        // Prefers the context from setContext while it is still reachable, so page launches use
        // the caller's context when possible.
        if (contextRef != null && contextRef.get() != null) {
            return contextRef.get();
        } else {
            return DownloadGlobals.getContext();
        }
    }

    public static IDownloadListener getDownloadListener(DownloadOrchestrator orchestrator) {
        return orchestrator.downloadListener;
    }

    public static Context getContextOf(DownloadOrchestrator orchestrator) {
        return orchestrator.getContext();
    }

    public static String getTag() {
        return TAG;
    }

    private void showDownloadPage() {
        // A lookup callback set through setControllerLookup opens the page once and is then
        // dropped, so later calls use the global download router with getContext().
        if (controllerRef != null && controllerRef.get() != null) {
            controllerRef.get().open(model, getEventConfig(), getController());
            controllerRef = null;
        } else {
            DownloadGlobals.getDownloadRouter().launch(getContext(), model, getController(), getEventConfig());
        }
    }

    /**
     * Unlike getController, a missing event config is not cached, so each call builds a new
     * default config.
     */
    @NonNull
    private DownloadEventConfig getEventConfig() {
        return eventConfig == null ? (new SimpleDownloadEventConfig.Builder()).build() : eventConfig;
    }

    @NonNull
    private DownloadController getController() {
        // Lazily installs a SimpleDownloadController in the field, so later reads and
        // registrations share the same instance.
        if (controller == null) {
            controller = new SimpleDownloadController();
        }
        return controller;
    }

    /**
     * Goes into handleDownloadStatus when the starter allows direct use of the current task, and
     * otherwise opens the download page.
     */
    private void resumeOrShowDownload() {
        EventLogger.log(TAG, decodeString(175, 179, 5096), null);
        if (downloadStatusHandler.canUseDirectInstall(downloadInfo)) {
            EventLogger.log(TAG, decodeString(179, 186, 201), null);
            handleDownloadStatus(false);
        } else {
            EventLogger.log(TAG, decodeString(186, 193, 2210), null);
            showDownloadPage();
        }
    }

    private boolean shouldStartDownload() {
        // With a global setting on, a new download is started when no task is known, when the
        // status is -3 with no bytes written, or when the status is 0 or -4; other statuses start
        // over only if the task's file is missing.
        if (DownloadSettings.obtainGlobal().isEnabled(decodeString(193, 208, 87))) {
            if (downloadInfo == null) {
                return true;
            }
            if (downloadInfo.getStatus() == -3 && downloadInfo.getCurBytes() <= 0) {
                return true;
            }
            if (downloadInfo.getStatus() != 0 && downloadInfo.getStatus() != -4) {
                try {
                    // For example, a task with status -2 starts over only when isFileMissing
                    // reports its saved file gone; an exception during that check keeps the
                    // existing task.
                    return com.ss.android.socialbase.downloader.util.DownloadUtils.isFileMissing(downloadInfo.getStatus(),
                            downloadInfo.getSavePath(), downloadInfo.getName());
                } catch (Exception e) {
                    return false;
                }
            } else {
                return true;
            }
        } else {
            // With the setting off, a new download starts when no task is known, when the status
            // is 0, or when the status is not -3 and the downloader cannot resume the id; a
            // resumable -2 task therefore goes to the existing-task branch.
            return downloadInfo == null || (downloadInfo.getStatus() != -3
                    && !Downloader.getInstance(DownloadGlobals.getContext()).canResume(downloadInfo.getId()))
                    || downloadInfo.getStatus() == 0;
        }
    }

    // 开始一个新的查询任务
    private void startQueryTask() {
        // An unfinished earlier lookup is cancelled so its late result cannot overwrite the newer
        // one.
        if (queryTask != null && queryTask.getStatus() != AsyncTask.Status.FINISHED) {
            queryTask.cancel(true);
        }

        queryTask = new DownloadInfoQueryTask();
        // The background step uses only the first argument, the download URL.
        AsyncExecutor.execute(queryTask, new String[]{model.getDownloadUrl(), model.getPackageName()});
    }

    private DownloadShortInfo getShortInfo() {
        if (shortInfo == null) {
            shortInfo = new DownloadShortInfo();
        }

        return shortInfo;
    }

    private boolean tryConfirmComplianceDialog() {
        // Consumes the button listener: it is told to handle the compliance dialog and then
        // released, so a second call reports an info message and returns false.
        if (buttonClickListenerRef != null && buttonClickListenerRef.get() != null) {
            (buttonClickListenerRef.get()).handleComplianceDialog(true);
            buttonClickListenerRef = null;
            return true;
        } else {
            ExceptionLogger.getInstance().reportInfo(decodeString(208, 249, 577));
            return false;
        }
    }

    // 添加状态监听器
    public DownloadOrchestrator addStatusListener(int i, DownloadStatusChangeListener listener) {
        // A null listener is ignored; a listener under an existing key replaces the old one.
        if (listener != null) {
            // When the extra-JSON flag is 1 the listener is held strongly; otherwise it is wrapped
            // in a SoftReference and can be reclaimed once the caller drops it.
            if (DownloadGlobals.getExtraJson().optInt(decodeString(249, 274, 7331)) == 1) {
                listeners.put(i, listener);
            } else {
                listeners.put(i, new SoftReference<>(listener));
            }
        }
        return this;
    }

    // 设置下载上下文
    public DownloadOrchestrator setContext(Context context) {
        // A null context keeps the previous weak reference, and the global context is set up only
        // if it is still absent.
        if (context != null) {
            contextRef = new WeakReference<>(context);
        }

        DownloadGlobals.initContextIfAbsent(context);
        return this;
    }

    /**
     * 设置下载控制器
     * @param controller 下载控制器对象
     * @return 返回当前会话对象，便于链式调用
     */
    public DownloadOrchestrator setController(DownloadController controller) {
        // Storing null here is allowed because getController below replaces it with a default
        // controller.
        this.controller = controller;
        
        // 模型设置项为1时，将控制器设为链接模式
        if (DownloadSettingsHelper.getSettings(model).getInt(decodeString(274, 289, 5146)) == 1) {
            // Link mode 1 is applied when the model's settings hold 1 for this key, which requires
            // a model to be set.
            getController().setLinkMode(1);
        }
        
        if (DownloadSettings.obtainGlobal().isEnabled(decodeString(289, 304, 5818))) {
            // 从模型中获取额外信息
            JSONObject extra = model.getExtra();
            // With the global setting on, a positive value under this extra key disables new
            // activities for the controller.
            if (extra != null && extra.optInt(decodeString(304, 314, 5112)) > 0) {
                // 设置控制器不启用新活动
                getController().setEnableNewActivity(false);
            }
        }
        
        // 通知下载管理器，下载控制器已经更改
        AdDownloadManager.getInstance().addController(modelId, getController());
        // The controller is registered under the current modelId, so it must be set after the
        // model to be found by the model's id.
        return this;
    }

    /**
     * 设置事件配置
     * @param config 事件配置对象
     * @return 返回当前会话对象，便于链式调用
     */
    public DownloadOrchestrator setEventConfig(DownloadEventConfig config) {
        // A null config is stored as null, so isMainScene and the registered config come from a
        // new default.
        eventConfig = config;
        // 如果下载场景为主要场景(0)，则设置为主要场景
        isMainScene = getEventConfig().getDownloadScene() == 0;
        // 通知下载管理器，事件配置已经更改
        AdDownloadManager.getInstance().addConfig(modelId, getEventConfig());
        return this;
    }

    /**
     * 设置下载模型
     * @param model 下载模型对象，包含下载的基本信息
     * @return 返回当前会话对象，便于链式调用
     */
    public DownloadOrchestrator setModel(DownloadModel model) {
        // A null model leaves the session unchanged.
        if (model != null) {
            // 如果模型是广告类型(model.isAd()==true)
            if (model.isAd()) {
                // 检查日志额外信息是否存在且ID有效，如果不存在则发送警告
                if (model.getId() <= 0 || TextUtils.isEmpty(model.getLogExtra())) {
                    // An ad model with a non-positive id or an empty log extra gets only a warning
                    // and is still registered.
                    ExceptionLogger.getInstance().reportWarning(decodeString(314, 339, 9358));
                }
            } else if (model.getId() == 0L && model instanceof AdDownloadModel) {
                
                // A non-ad AdDownloadModel with id 0 is reported and, with a setting on, given the
                // download URL's hashCode as id, which can be negative.
                ExceptionLogger.getInstance().reportWarningDetail(false, decodeString(339, 360, 5821));
                // 如果配置允许，生成并设置模型ID
                if (DownloadSettings.obtainGlobal().isEnabled(decodeString(360, 372, 82))) {
                    ((AdDownloadModel) model).setId(model.getDownloadUrl().hashCode());
                }
            }

            // 将模型添加到下载管理器
            AdDownloadManager.getInstance().addModel(model);
            // The id is read after the possible reassignment, so modelId matches the id under
            // which the model was just registered.
            modelId = model.getId();
            this.model = model;
            // 如果模型是广告下载模型，设置额外值
            if (AdDownloadUtils.isAdDownloadModel(model)) {
                ((AdDownloadModel) model).setExtraValue(3);
                // An existing ad record whose extra value is not 3 gets its second extra value set
                // to 3 and is stored again in ModelManager.
                AdDownloadInfo info = AdDownloadManager.getInstance().getAdInfo(modelId);
                if (info != null) {
                    if (info.getExtraValue() != 3) {
                        info.setExtraValue2(3);
                        ModelManager.getInstance().addModel(info);
                    }
                }
            }
        }

        return this;
    }

    /**
     * 设置模型ID
     * @param id 下载模型的唯一标识符
     * @return 返回当前会话对象，便于链式调用
     */
    @Override
    public DownloadSession setModelId(long id) {
        
        // Id 0 only logs a warning, and an id unknown to AdDownloadManager is ignored, so in both
        // cases the previous model and id stay in place.
        if (id != 0L) {
            // 尝试通过ID获取下载模型
            DownloadModel model = AdDownloadManager.getInstance().getModel(id);
            if (model != null) {
                this.model = model;
                modelId = id;
                downloadStatusHandler.setDownloadId(id);
            }
        } else {
            
            ExceptionLogger.getInstance().reportWarningDetail(false, decodeString(372, 382, 7509));
        }

        return this;
    }

    /**
     * 设置按钮点击监听器
     * @param listener 按钮点击事件监听器
     * @return 返回当前会话对象，便于链式调用
     */
    @Override
    public DownloadSession setButtonClickListener(IDownloadButtonClickListener listener) {
        // 如果监听器为null，清除引用；否则创建一个软引用
        if (listener == null) {
            // Null clears a pending button listener, so the main-scene ad path cannot confirm
            // compliance until a new one is set.
            buttonClickListenerRef = null;
        } else {
            buttonClickListenerRef = new SoftReference<>(listener);
        }

        return this;
    }

    /**
     * 设置打开下载页面时使用的回调
     * @param controllerLookup 回调对象
     * @return 返回当前会话对象，便于链式调用
     */
    @Override
    public DownloadSession setControllerLookup(EndpointLookup controllerLookup) {
        // 如果回调对象为null，清除引用；否则创建一个软引用
        if (controllerLookup == null) {
            controllerRef = null;
        } else {
            controllerRef = new SoftReference<>(controllerLookup);
        }

        return this;
    }

    /**
     * 开始下载会话
     * 初始化下载相关的组件和监听器，并开始查询下载任务信息
     */
    @Override
    public void start() {
        // Marks the session live before any lookup result or status message can arrive.
        started = true;

        // 将事件配置和控制器设置添加到广告下载管理器中
        AdDownloadManager.getInstance().addConfig(modelId, getEventConfig());
        // Both are registered under modelId, so start() belongs after the model is set.
        AdDownloadManager.getInstance().addController(modelId, getController());

        // 设置下载状态处理器的下载ID
        downloadStatusHandler.setDownloadId(modelId);
        
        // 开始查询下载任务信息
        startQueryTask();

        // 按额外配置在缺少默认监听器时添加一个
        if (DownloadGlobals.getExtraJson().optInt(decodeString(382, 403, 5740), 1) == 1 && listeners.get(Integer.MIN_VALUE) == null) {
            // The default listener takes the reserved key Integer.MIN_VALUE; the extra flag
            // defaults to 1 when absent, and an existing entry under that key is kept.
            addStatusListener(Integer.MIN_VALUE, new com.ss.android.download.api.config.DefaultStatusChangeListener());
        }
    }

    /**
     * 处理接收到的消息
     * @param message 接收到的消息
     */
    @Override
    public void handleMessage(Message message) {
        // 如果消息不为null且下载会话已启动，并且消息类型为3（下载信息变更）
        if (message != null && started && message.what == 3) {
            // 从消息中获取下载信息并更新当前下载信息
            downloadInfo = (DownloadInfo) message.obj;
            // The message object replaces downloadInfo before dispatch, so listeners and later
            // actions see the new task state.
            downloadStatusHandler.dispatchStatusChange(message, getShortInfo(), listeners);
        }
    }

    @Override
    public void cancelDownload(boolean cancelNow) {
        // Without a known task nothing is cancelled.
        if (this.downloadInfo != null) {
            if (cancelNow) {
                // An immediate cancel first lets the app event handler react, when one is set, and
                // then cancels the task by id through the downloader; the boolean passed to cancel
                // is fixed to true.
                AppEventDepend handler = AppDownloadManager.getInstance().getEventHandler();
                if (handler != null) {
                    handler.handleCancel(this.downloadInfo);
                }

                Downloader.getInstance(AppContextProvider.getAppContext()).cancel(this.downloadInfo.getId(), true);
            } else {
                // A deferred cancel is sent to DownloadHandlerService as an intent carrying an
                // action and the task id as an extra, both taken from the string table.
                Intent msgIntent = new Intent(DownloadGlobals.getContext(), DownloadHandlerService.class);
                msgIntent.setAction(decodeString(403, 443, 7489));
                int downloadId = this.downloadInfo.getId();
                msgIntent.putExtra(decodeString(443, 467, 9113), downloadId);
                DownloadGlobals.getContext().startService(msgIntent);
            }
        }
    }

    // 开始下载
    public void startDownload(boolean fromClick, boolean reportStart) {
        // A click here is logged as click type 2, unlike startDownloadChecked, which logs type 1.
        if (fromClick) {
            AdEventLogger.getInstance().sendClickEvent(this.modelId, 2);
        }

        // When the action helper refuses this key and the controller does not enable new
        // activities, the model's file path is switched to the starter's external download
        // directory before the download starts.
        if (!DownloadActionHelper.isAllowed(decodeString(467, 508, 2911))
                && !getController().enableNewActivity()) {
            model.setFilePath(downloadStatusHandler.getExternalDownloadDir());
        }

        // A model setting of 0 sends the start through the starter's permission flow, and the
        // download begins only in onGranted; other values start at once.
        if (DownloadSettingsHelper.getModelIntSetting(model) == 0) {
            EventLogger.log(TAG, decodeString(508, 522, 8486), null);
            downloadStatusHandler.prepareDownload(
                    new DownloadPermissionCallback() {
                        // This callback's own string table, 32 entries long, split into a 19-entry
                        // log text for onGranted and a 13-entry one for onDenied.
                        private short[] encodedTable = {8506, 8456, 8457, 8462, 8554, 8505, 8510, 8491,
                                8504, 8510, 8554, 8494, 8485, 8509, 8484, 8486, 8485, 8491, 8494, 3355, 3369,
                                3368, 3375, 3403, 3332, 3333, 3375, 3342, 3333, 3330, 3342, 3343};

                        private String decodeString(int start, int end, int key) {
                            char[] temp = new char[end - start];
                            for (int i = 0; i < end - start; i++) {
                                temp[i] = (char) (encodedTable[start + i] ^ key);
                            }
                            return new String(temp);
                        }

                        @Override
                        public void onGranted() {
                            EventLogger.log(DownloadOrchestrator.getTag(), decodeString(0, 19, 8522), null);
                            // Calls startDownloadWithCallback, so reportStart decides whether the
                            // callback is set up again when the later start fails.
                            resumeDownload(DownloadOrchestrator.this, reportStart);
                        }

                        @Override
                        public void onDenied(String s) {
                            // On denial nothing else happens, so the download is not started.
                            EventLogger.log(DownloadOrchestrator.getTag(), decodeString(19, 32, 3435), null);
                        }
                    });
        } else {
            startDownloadWithCallback(reportStart);
        }
    }

    @Override
    public boolean removeListener(final int id) {
        // Id 0 clears the whole map, so a listener registered under key 0 cannot be removed on its
        // own.
        if (id == 0) {
            listeners.clear();
        } else {
            listeners.remove(id);
        }

        // Removing the last listener ends the session: the downloader stops calling this session
        // for the task, the lookup is cancelled, reporting state is reset, queued handler messages
        // are dropped and the cached task info is released; the method returns true.
        if (listeners.isEmpty()) {
            started = false;
            lastIdleTime = System.currentTimeMillis();
            if (downloadInfo != null) {
                Downloader.getInstance(DownloadGlobals.getContext()).removeTaskMainListener(
                        downloadInfo.getId());
            }

            if (queryTask != null && queryTask.getStatus() != AsyncTask.Status.FINISHED) {
                queryTask.cancel(true);
            }
            downloadStatusHandler.resetReported(downloadInfo);

            EventLogger.log(TAG, decodeString(522, 571, 7089) + (downloadInfo == null ? "" : downloadInfo.getUrl()),
                    null);
            // Drops queued what==3 messages and notifyInstalled Runnables, so none of them run
            // after teardown.
            handler.removeCallbacksAndMessages(null);
            shortInfo = null;
            downloadInfo = null;
            return true;
        } else {
            // When only the default listener under Integer.MIN_VALUE remains, the starter is
            // notified with the current task; the method returns false because the session stays
            // alive.
            if (listeners.size() == 1 && listeners.containsKey(Integer.MIN_VALUE)) {
                downloadStatusHandler.notifyCallback(downloadInfo);
            }

            return false;
        }
    }

    @Override
    public DownloadSession withListener(int i, DownloadStatusChangeListener listener) {
        return this.addStatusListener(i, listener);
    }

    @Override
    public DownloadSession withContext(Context context) {
        return this.setContext(context);
    }

    @Override
    public DownloadSession withController(DownloadController controller) {
        return this.setController(controller);
    }

    @Override
    public DownloadSession withEventConfig(DownloadEventConfig eventConfig) {
        return this.setEventConfig(eventConfig);
    }

    @Override
    public DownloadSession withModel(DownloadModel model) {
        return this.setModel(model);
    }

    // 处理下载操作
    @Override
    public void performAction(int i) {
        // Click types other than 1 and 2 throw IllegalArgumentException before any state changes.
        if (i != 1 && i != 2) {
            throw new IllegalArgumentException(decodeString(571, 587, 7735));
        }

        downloadStatusHandler.setDownloadId(modelId);
        // An invalid request is reported as a warning, and the click is still processed.
        if (!AdDownloadManager.getInstance().getRequest(modelId).isValid()) {
            ExceptionLogger.getInstance().reportWarning(decodeString(587, 625, 8263));
        }

        // A click that DownloadStarter handles itself skips the quick-app and download paths
        // below.
        if (!downloadStatusHandler.handleClick(getContext(), i, isMainScene)) {
            boolean isQuickApp = startQuickAppAction(i);
            // Cases do not fall through. Action 1 goes to startDownloadChecked, action 2 to
            // finishDownloadFlow, unless a quick app opened.
            switch (i) {
                case 1: {
                    if (isQuickApp) {
                        return;
                    } else {
                        EventLogger.log(TAG,
                                decodeString(625, 643, 4381) + modelId
                                        + decodeString(648, 653, 3699), null);
                        startDownloadChecked(true);
                    }
                    break;
                }
                case 2: {
                    if (isQuickApp) {
                        return;
                    } else {
                        EventLogger.log(TAG,
                                decodeString(625, 643, 4381) + modelId
                                        + decodeString(643, 648, 2667), null);
                        finishDownloadFlow(true);
                    }
                    break;
                }
            }
        }
    }

    /**
     * Public entry point for click type 2; it runs the notification cleanup and then the status
     * handling.
     */
    public void finishDownloadFlow(boolean z) {
        finishWithNotification(z);
    }

    @Override
    public boolean isStarted() {
        return started;
    }

    /**
     * Logs click type 1 when the call comes from a click, then either acts on the current task or
     * opens the download page.
     */
    public void startDownloadChecked(boolean fromClick) {
        if (fromClick) {
            AdEventLogger.getInstance().sendClickEvent(modelId, 1);
        }

        resumeOrShowDownload();
    }

    /**
     * A task with status 0 counts as inactive, as does no task at all.
     */
    public boolean hasActiveDownload() {
        return downloadInfo != null && downloadInfo.getStatus() != 0;
    }

    @Override
    public long getLastIdleTime() {
        return lastIdleTime;
    }

    /**
     * All five checks must pass, in order: the extra flag must be 0 (its default when absent), a
     * quick-app model with a non-empty URL must exist, PendingDownloadManager must report the task
     * status as invalid, and an intent with the table's action and the parsed URL must resolve.
     */
    public boolean canOpenQuickApp() {
        return DownloadGlobals.getExtraJson().optInt(decodeString(653, 676, 7051), 0) == 0 && model.getQuickAppModel() != null && !TextUtils.isEmpty(model.getQuickAppModel().getOpenUrl()) && PendingDownloadManager.isInvalidStatus(
                downloadInfo) && DownloadUtils.canResolveIntent(getContext(), new Intent(decodeString(676, 702, 7144), Uri.parse(model.getQuickAppModel().getOpenUrl())));
    }

    /**
     * 在主线程中向所有注册的监听器发送已安装通知
     */
    public void notifyInstalled() {
        // Posted to the main-looper handler, so listeners are called on the main thread and the
        // call is dropped if teardown clears the handler first.
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (DownloadStatusChangeListener listener : DownloadStarter.getStatusChangeListeners(listeners)) {
                    listener.onInstalled(getShortInfoFrom(DownloadOrchestrator.this));
                }

            }
        });
    }

    /**
     * 通知所有注册的监听器进入空闲状态，并将当前下载信息的状态置为-4
     */
    public void notifyIdle() {
        // With no listeners nothing is notified and the status is left alone.
        if (listeners.size() != 0) {
            for (DownloadStatusChangeListener listener : DownloadStarter.getStatusChangeListeners(listeners)) {
                listener.onIdle();
            }

            if (downloadInfo != null) {
                // Status -4 makes the next lookup result be discarded in handleQueryResult and,
                // with the global setting on, makes shouldStartDownload start a fresh download.
                downloadInfo.setStatus(-4);
            }
        }
    }

    @Override
    public void releaseModel() {
        AdDownloadManager.getInstance().release(modelId);
    }

    /**
     * Passed to AdDownloadStarter.startDownload; the implementations in this class check the
     * scheduler's pending flag before acting.
     */
    public interface CompletionCallback {
        void onComplete();
    }

    public interface DurationCallback {
        void onDuration(long durationMs);
    }

    public interface DownloadIdCallback {
        void onResult(long id);
    }

    // 查询下载信息任务
    public class DownloadInfoQueryTask extends AsyncTask<String, Void, DownloadInfo> {
        /**
         * Only the enclosing session creates it, in startQueryTask.
         */
        private DownloadInfoQueryTask() {
        }

        // 查询下载信息
        public DownloadInfo queryDownloadInfo(String... downloadUrl) {
            // Returns null for a null argument array or an empty first URL.
            DownloadInfo resultDownloadInfo = null;
            if (downloadUrl != null && (downloadUrl.length < 1 || !TextUtils.isEmpty(downloadUrl[0]))) {
                String url = downloadUrl[0];
                // A lookup by URL and the model's file path is tried first, when a path is set,
                // and the lookup by URL alone through AppDownloadManager is the fallback.
                if (getModel(DownloadOrchestrator.this) != null && !TextUtils.isEmpty(
                        getModel(DownloadOrchestrator.this).getFilePath())) {
                    resultDownloadInfo = Downloader.getInstance(DownloadGlobals.getContext()).getDownloadInfo(url,
                            getModel(DownloadOrchestrator.this).getFilePath());
                }

                if (resultDownloadInfo == null) {
                    resultDownloadInfo = AppDownloadManager.getInstance().queryDownloadInfo(DownloadGlobals.getContext(), url);
                }
            }

            return resultDownloadInfo;
        }

        // 处理查询结果
        public void handleQueryResult(DownloadInfo result) {
            // Cancelled lookups and sessions without a model change nothing, so a lookup cancelled
            // by teardown cannot revive state.
            super.onPostExecute(result);
            if (!isCancelled() && getModel(DownloadOrchestrator.this) != null) {
                try {
                    // The installed-app check by package, version code and version name feeds the
                    // cache update and the installed flag that chooses the branch below.
                    ResolvedAdInfo adInfo = DownloadUtils.checkInstalledApp(getModel(DownloadOrchestrator.this).getPackageName(),
                            getModel(DownloadOrchestrator.this).getVersionCode(), getModel(DownloadOrchestrator.this).getVersionName());

                    AdCacheManager.getInstance().update(getModel(DownloadOrchestrator.this).getVersionCode(), adInfo.getInstalledVersion(),
                            AdDownloadManager.getInstance().getAdInfo(result));
                    boolean installed = adInfo.isInstalled();
                    // A stored task with a non-zero id is adopted when the app is installed or
                    // when the task is not a successful download whose file is gone.
                    if (result != null && result.getId() != 0 && (installed || !Downloader.getInstance(
                            DownloadGlobals.getContext()).isDownloadSuccessAndFileNotExist(result))) {
                        // The task's previous main listener is removed before this session's
                        // listener is attached, which keeps a repeated lookup from registering it
                        // twice.
                        Downloader.getInstance(DownloadGlobals.getContext()).removeTaskMainListener(result.getId());
                        // A session already marked idle with status -4 discards the found task and
                        // ends with no task instead.
                        if (getDownloadInfo2(DownloadOrchestrator.this) == null
                                || getDownloadInfo2(DownloadOrchestrator.this).getStatus() != -4) {
                            DownloadOrchestrator.setDownloadInfo(DownloadOrchestrator.this, result);
                            // The extra false argument is passed only when the
                            // main-thread-listener setting was on at construction.
                            if (isMainThreadListenerEnabled(DownloadOrchestrator.this)) {
                                Downloader.getInstance(DownloadGlobals.getContext())
                                        .setMainThreadListener(getDownloadInfo2(DownloadOrchestrator.this).getId(),
                                        getDownloadListener(DownloadOrchestrator.this), false);
                            } else {
                                Downloader.getInstance(DownloadGlobals.getContext())
                                        .setMainThreadListener(getDownloadInfo2(DownloadOrchestrator.this).getId(),
                                        getDownloadListener(DownloadOrchestrator.this));
                            }
                        } else {
                            DownloadOrchestrator.setDownloadInfo(DownloadOrchestrator.this, null);
                        }

                        getDownloadStatusHandler(DownloadOrchestrator.this).notifyListeners(
                                getDownloadInfo2(DownloadOrchestrator.this), getShortInfoFrom(DownloadOrchestrator.this),
                                DownloadStarter.getStatusChangeListeners(getListeners(DownloadOrchestrator.this)));
                    } else {
                        // A successful task whose file has gone has its notification cancelled and
                        // is dropped.
                        if (result != null && Downloader.getInstance(
                                DownloadGlobals.getContext()).isDownloadSuccessAndFileNotExist(result)) {
                            DownloadNotificationManager.getInstance().cancelNotification(result.getId());
                            DownloadOrchestrator.setDownloadInfo(DownloadOrchestrator.this, null);
                        }

                        DownloadStatusChangeListener dslistener;
                        // A task still held from earlier is re-attached to this session's
                        // listener, so updates for it keep arriving.
                        if (getDownloadInfo2(DownloadOrchestrator.this) != null) {
                            Downloader.getInstance(DownloadGlobals.getContext()).removeTaskMainListener(
                                    getDownloadInfo2(DownloadOrchestrator.this).getId());
                            if (isMainThreadListenerEnabled(DownloadOrchestrator.this)) {
                                Downloader.getInstance(getContextOf(DownloadOrchestrator.this))
                                        .setMainThreadListener(getDownloadInfo2(DownloadOrchestrator.this).getId(),
                                        getDownloadListener(DownloadOrchestrator.this), false);
                            } else {
                                Downloader.getInstance(getContextOf(DownloadOrchestrator.this))
                                        .setMainThreadListener(getDownloadInfo2(DownloadOrchestrator.this).getId(),
                                        getDownloadListener(DownloadOrchestrator.this));
                            }
                        }

                        // An installed app without a usable stored task is shown to listeners as a
                        // synthetic task for the model URL with status -3.
                        if (installed) {
                            DownloadOrchestrator.setDownloadInfo(DownloadOrchestrator.this,
                                    (new DownloadInfo.Builder(getModel(DownloadOrchestrator.this).getDownloadUrl())).build());
                            getDownloadInfo2(DownloadOrchestrator.this).setStatus(-3);
                            getDownloadStatusHandler(DownloadOrchestrator.this).notifyListeners(
                                    getDownloadInfo2(DownloadOrchestrator.this), getShortInfoFrom(DownloadOrchestrator.this),
                                    DownloadStarter.getStatusChangeListeners(getListeners(DownloadOrchestrator.this)));
                        } else {
                            // The update clause runs after the body assigns the next element, so
                            // each listener from the map receives onIdle once.
                            for (Iterator<DownloadStatusChangeListener> iterator = DownloadStarter.getStatusChangeListeners(
                                    getListeners(DownloadOrchestrator.this)).iterator(); iterator.hasNext();
                                 dslistener.onIdle()) {
                                dslistener = iterator.next();
                            }

                            // With neither a usable task nor an installed app, the session ends up
                            // with no task.
                            DownloadOrchestrator.setDownloadInfo(DownloadOrchestrator.this, null);
                        }
                    }

                    // Runs after every branch with the task as it was left, which may be null.
                    getDownloadStatusHandler(DownloadOrchestrator.this).reportStartOnce(getDownloadInfo2(DownloadOrchestrator.this));
                } catch (Exception e) {
                    // Any exception in the steps above is printed and swallowed, so the session
                    // can keep whatever partial changes were made before it.
                    e.printStackTrace();
                }
            }
        }

        // AsyncTask的后台执行方法，执行查询下载信息操作
        @Override
        public DownloadInfo doInBackground(String[] strings) {
            // Runs off the main thread with the URL and package name from startQueryTask.
            return queryDownloadInfo(strings);
        }

        // AsyncTask的后处理方法，处理查询结果
        @Override
        public void onPostExecute(DownloadInfo downloadInfo) {
            // Runs on the main thread, so handleQueryResult may update session state and call
            // listeners directly.
            handleQueryResult(downloadInfo);
        }
    }
}
