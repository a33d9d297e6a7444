/*
 * Keeps failed downloads waiting and restarts them later. Error reports, per-download timers,
 * network callbacks and app foreground/background changes all drive it. handleFailedDownload
 * builds a RetryState on first use from per-download settings and marks it scheduled, which counts
 * it in pendingCount. It then posts a main-thread message keyed by the download id, passes the
 * delay to the static RetryCallback, or waits for a network trigger. Triggers go through
 * scheduleRetry, which posts a what=0 message; handleMessage turns it into a sweep on the shared
 * executor that runs handleRetry for each state passing shouldRetry. handleRetry rechecks status
 * and network, then restarts the download or sends it back to handleFailedDownload; retryStates
 * and pendingCount are shared by all these paths.
 */
package com.ss.android.socialbase.downloader.impls;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.net.NetworkRequest;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.SparseArray;

import com.ss.android.socialbase.downloader.constants.BrandConstants;
import com.ss.android.socialbase.downloader.downloader.AppContextProvider;
import com.ss.android.socialbase.downloader.downloader.DownloadInfoListListener;
import com.ss.android.socialbase.downloader.downloader.Downloader;
import com.ss.android.socialbase.downloader.downloader.ReserveWifiStatusListener;
import com.ss.android.socialbase.downloader.exception.BaseException;
import com.ss.android.socialbase.downloader.exception.InsufficientSpaceException;
import com.ss.android.socialbase.downloader.lifecycle.AppForegroundMonitor;
import com.ss.android.socialbase.downloader.logger.DownloadLogger;
import com.ss.android.socialbase.downloader.model.DownloadInfo;
import com.ss.android.socialbase.downloader.setting.DownloadSettings;
import com.ss.android.socialbase.downloader.util.DownloadUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;

/**
 * Process-wide singleton that receives app lifecycle events through ForegroundListener and handler
 * messages through Handler.Callback.
 */
public class DownloadRetryManager implements Handler.Callback, AppForegroundMonitor.ForegroundListener {
    /**
     * volatile so the double-checked locking in getInstance publishes a fully built instance to
     * other threads.
     */
    public volatile static DownloadRetryManager instance;
    /**
     * Static callback for listener-driven retries; createRetryState also requires it to be set
     * before a state can be marked retryable.
     */
    public static RetryCallback listener;
    /**
     * Source table for the class-level decode helper; each string used here is a [start, end)
     * slice of it plus an XOR key.
     */
    private static short[] ENCODED = {852, 867, 882, 884, 895, 853, 869, 878, 867, 866, 883, 874, 867, 884, 8809, 8802, 8798,
            8814, 8805, 8808, 8809, 8824, 8801, 8808, 8831, 8799, 8808, 8825, 8831, 8820, 8772, 8803, 8798, 8824, 8815,
            8793, 8805, 8831, 8808, 8812, 8809, 8759, 8749, 8809, 8802, 8826, 8803, 8801, 8802, 8812, 8809, 8772, 8809,
            8749, 8752, 8749, 1409, 1421, 1503, 1480, 1497, 1503, 1492, 1518, 1474, 1496, 1475, 1497, 1421, 1424, 1421,
            6895, 6883, 6830, 6804, 6818, 6826, 6839, 6826, 6829, 6820, 6801, 6822, 6839, 6833, 6842, 6807, 6818, 6832,
            6824, 6832, 6784, 6828, 6838, 6829, 6839, 6883, 6910, 6883, 169, 158, 143, 137, 130, 168, 152, 147, 158,
            159, 142, 151, 158, 137, 1952, 1963, 1943, 1959, 1964, 1953, 1952, 1969, 1960, 1953, 1974, 1942, 1953, 1968,
            1974, 1981, 1933, 1962, 1943, 1969, 1958, 1936, 1964, 1974, 1953, 1957, 1952, -1848, 1965, 1952, 2046, 5208,
            5231, 5246, 5240, 5235, 5209, 5225, 5218, 5231, 5230, 5247, 5222, 5231, 5240, 8463, 8452, 8504, 8456, 8451,
            8462, 8463, 8478, 8455, 8462, 8473, 8505, 8462, 8479, 8473, 8466, 8529, 8523, 8473, 8462, 8472, 8479, 8458,
            8473, 8479, 8523, 8479, 8458, 8472, 8448, 8519, 8523, 8513, 8513, 8513, 8513, 8513, 8513, 8523, 8450, 8463,
            8523, 8534, 8523, 8063, 8008, 8025, 8031, 8020, 8062, 8014, 8005, 8008, 8009, 8024, 8001, 8008, 8031, 857,
            841, 834, 847, 846, 863, 838, 847, 875, 838, 838, 894, 843, 857, 833, 888, 847, 862, 856, 851, 774, 778,
            838, 847, 860, 847, 838, 778, 791, 778, 881, 9191, 9110, 9114, 9180, 9173, 9160, 9177, 9183, 9114, 9095,
            9114, 9185, 8044, 2439, 2480, 2465, 2471, 2476, 2438, 2486, 2493, 2480, 2481, 2464, 2489, 2480, 2471, 3171,
            3173, 3182, 3140, 3171, 3190, 3173, 3171, 3140, 3188, 3199, 3186, 3187, 3170, 3195, 3186, 3141, 3186, 3171,
            3173, 3182, 3131, 3127, 3198, 3187, 3127, 3114, 3127, 142, 130, 207, 240, 199, 214, 208, 219, 225, 205, 215,
            204, 214, 130, 159, 130, 7910, 7914, 7847, 7851, 7858, 7817, 7845, 7871, 7844, 7870, 7914, 7927, 7914, 5007,
            5048, 5033, 5039, 5028, 5006, 5054, 5045, 5048, 5049, 5032, 5041, 5048, 5039, 9924, 9929, 9929, 9930, 9938,
            9861, 9920, 9943, 9943, 9930, 9943, 9861, 9926, 9930, 9921, 9920, 9865, 9861, 9932, 9921, 9861, 9880, 9861,
            2247, 2251, 2190, 2201, 2201, 2180, 2201, 2251, 2184, 2180, 2191, 2190, 2251, 2262, 2251, 6685, 6698, 6715,
            6717, 6710, 6684, 6700, 6695, 6698, 6699, 6714, 6691, 6698, 6717, 4328, 4334, 4325, 4303, 4328, 4349, 4334,
            4328, 4303, 4351, 4340, 4345, 4344, 4329, 4336, 4345, 4302, 4345, 4328, 4334, 4325, 4262, 4284, 4341, 4344,
            4284, 4257, 4284, 8219, 8215, 8275, 8274, 8283, 8278, 8270, 8291, 8286, 8282, 8274, 8314, 8286, 8283, 8283,
            8260, 8215, 8202, 8215, 2238, 2226, 2303, 2245, 2291, 2299, 2278, 2299, 2300, 2293, 2240, 2295, 2278, 2272,
            2283, 2246, 2291, 2273, 2297, 2273, 2226, 2223, 2226, 2721, 2722, 2739, 2737, 2743, 2701, 2740, 2747, 2750,
            2750, 2701, 2722, 2739, 2720, 2726, 2701, 2742, 2749, 2725, 2748, 2750, 2749, 2739, 2742, 982, 981, 964,
            966, 960, 1018, 963, 972, 969, 969, 1018, 968, 972, 971, 1018, 974, 960, 960, 981, 1018, 968, 967, 6077,
            6058, 6075, 6077, 6070, 6127, 6076, 6060, 6055, 6058, 6059, 6074, 6051, 6058, 6133, 6127, 6062, 6073, 6062,
            6054, 6051, 6062, 6061, 6051, 6058, 6127, 6130, 6127, 6373, 6378, 6276, 6280, 6341, 6337, 6342, 6371, 6349,
            6349, 6360, 6280, 6293, 6280, 7153, 7166, 7056, 7068, 7135, 7133, 7122, 7160, 7123, 7115, 7122, 7120, 7123,
            7133, 7128, 7068, 7041, 7068, 8129, 8142, 1766, 1745, 1728, 1734, 1741, 1767, 1751, 1756, 1745, 1744, 1729,
            1752, 1745, 1734, 5902, 5893, 5945, 5897, 5890, 5903, 5902, 5919, 5894, 5903, 5912, 5944, 5903, 5918, 5912,
            5907, 5923, 5892, 5945, 5919, 5896, 5950, 5890, 5912, 5903, 5899, 5902, 5968, 5962, 5897, 5899, 5892, 5934,
            5893, 5917, 5892, 5894, 5893, 5899, 5902, 5962, 5974, 5975, 5962, 5978, 5962, 5958, 5962, 5897, 5899, 5892,
            5944, 5903, 5918, 5912, 5907, 5962, 5975, 5962, 5900, 5899, 5894, 5913, 5903, 5962, 5963, 5963, 5963, 5963,
            2640, 2651, 2627, 2650, 2648, 2651, 2645, 2640, 2667, 2627, 2652, 2641, 2650, 2667, 2631, 2628, 2645, 2647,
            2641, 2667, 2650, 2641, 2643, 2645, 2624, 2653, 2626, 2641, 5497, 7322, 7309, 7324, 7322, 7313, 7351, 7323,
            7307, 7296, 7309, 7308, 7325, 7300, 7309, 1449, 1470, 1455, 1449, 1442, 1412, 1448, 1464, 1459, 1470, 1471,
            1454, 1463, 1470, 1412, 1464, 1460, 1461, 1469, 1458, 1468, 5725, 5713, 5704, 5743, 5715, 5727, 5701, 5726,
            5700, 6013, 6010, 5984, 6001, 5990, 5986, 6005, 6008, 5963, 5991, 6001, 6007, 1628, 1627, 1601, 1616, 1607,
            1603, 1620, 1625, 1642, 1606, 1616, 1622, 1642, 1620, 1622, 1622, 1616, 1625, 1616, 1607, 1620, 1601, 1628,
            1626, 1627, 7963, 7965, 7947, 7985, 7940, 7937, 7948, 7985, 7965, 7949, 7942, 7947, 7946, 7963, 7938, 7947,
            7964, 1159, 1162, 1162, 1161, 1169, 1209, 1155, 1172, 1172, 1161, 1172, 1209, 1157, 1161, 1154, 1155, 3483,
            3485, 3467, 3505, 3456, 3467, 3482, 3481, 3457, 3484, 3461, 3505, 3469, 3471, 3458, 3458, 3468, 3471, 3469,
            3461, 350, 338, 339, 339, 344, 350, 329, 340, 331, 340, 329, 324, 19645, 19636, 19643, 19633, 19641, 19632,
            19608, 19632, 19622, 19622, 19636, 19634, 19632, 19705, 19701, 19633, 19642, 19590, 19638, 19645, 19632,
            19633, 19616, 19641, 19632, 19623, 19591, 19632, 19617, 19623, 19628, 19705, 19701, 19644, 19633, 19701,
            19688, 19701, 31762, 31781, 31796, 31794, 31801, 31763, 31779, 31784, 31781, 31780, 31797, 31788, 31781,
            31794};
    public final Handler handler;
    /**
     * Retry state per download id, guarded by its own monitor; entries are dropped once the
     * download finishes, vanishes or no longer needs retrying.
     */
    public final SparseArray<RetryState> retryStates;
    public final Context context;
    /**
     * True only when running in the download process; it gates the bookkeeping done after
     * notifying the RetryCallback.
     */
    public final boolean retryEnabled;
    /**
     * Created lazily by queryNetworkType or by the network-callback task, whichever runs first.
     */
    public ConnectivityManager connectivityManager;
    /**
     * Time of the last accepted scheduleRetry call, used to throttle non-forced triggers to one
     * per 10 seconds.
     */
    public long lastScheduleTime;
    /**
     * Number of states whose scheduled flag is set; every place that sets the flag increments it,
     * handleRetry decrements it when clearing the flag, and both scheduleRetry and the sweep do
     * nothing while it is zero or below.
     */
    public int pendingCount;

    // Decodes the slice [start, end) of ENCODED with the given XOR key.
    private static String decode(int start, int end, int key) {
        // Each output char is the table entry XORed with key, so the result length is end - start.
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (ENCODED[start + i] ^ key);
        }
        return new String(chars);
    }

    /**
     * context is assigned before registerNetworkCallback2 because the task it starts reads that
     * field.
     */
    public DownloadRetryManager() {
        handler = new Handler(Looper.getMainLooper(), this);
        retryStates = new SparseArray<>();
        pendingCount = 0;
        context = AppContextProvider.getAppContext();
        // Registers the network callback only when a global setting flag equals 1; the
        // registration itself runs later on the executor.
        registerNetworkCallback2();
        retryEnabled = DownloadUtils.isDownloadProcess();
        // Registering here makes onBecameForeground and onBecameBackground trigger retry sweeps
        // for the life of the process.
        AppForegroundMonitor.getInstance().addListener(this);
    }

    /**
     * Double-checked lazy creation: the unsynchronized check avoids locking once the instance
     * exists.
     */
    public static DownloadRetryManager getInstance() {
        if (instance == null) {
            synchronized (DownloadRetryManager.class) {
                if (instance == null) {
                    instance = new DownloadRetryManager();
                }
            }
        }
        return instance;
    }

    /**
     * Runs one retry attempt for a download, either from a sweep (isRetry false) or from its own
     * timer message (isRetry true).
     */
    private void handleRetry(int downloadId, int networkType, boolean isRetry) {
        Context context = this.context;
        if (context == null)
            return;

        RetryState retryState;
        // Clearing scheduled and decrementing pendingCount under the same lock keeps the counter
        // in step with the flags; the clamp keeps it from going below zero.
        synchronized (retryStates) {
            retryState = retryStates.get(downloadId);
            if (retryState == null)
                return;

            if (retryState.scheduled) {
                retryState.scheduled = false;
                pendingCount--;
                if (pendingCount < 0) {
                    pendingCount = 0;
                }
            }
        }

        DownloadLogger.info(decode(0, 14, 774), decode(14, 56, 8717) + downloadId + decode(56, 71, 1453) + retryState.retryCount + decode(71, 99, 6851) + pendingCount);
        DownloadInfo info = Downloader.getInstance(context).getDownloadInfo(downloadId);
        // A download that no longer exists loses its retry state, so later sweeps stop picking it
        // up.
        if (info == null) {
            removeRetryState(downloadId);
            return;
        }

        DownloadLogger.error(decode(99, 113, 251), decode(113, 144, 1988) + downloadId);
        int status = info.getRealStatus();
        // Statuses -3 and -4 end the retry cycle by dropping the state.
        if (status == -3 || status == -4) {
            removeRetryState(downloadId);
            return;
        }

        // For status -5, or status -2 with pause-reserve-on-wifi, listeners are told of the change
        // and the state is dropped instead of restarting the download.
        if (status == -5 || (status == -2 && info.isPauseReserveOnWifi())) {
            if (status == -2) {
                ReserveWifiStatusListener wifiListener = Downloader.getInstance(AppContextProvider.getAppContext()).getReserveWifiStatusListener();
                if (wifiListener != null) {
                    // Reports the status change as codes 4 then 3 to the reserve-wifi listener.
                    wifiListener.onStatusChange(info, 4, 3);
                }
            }

            DownloadInfoListListener listListener = AppContextProvider.getDownloadInfoListListener();
            if (listListener != null) {
                listListener.onStatusChange(Collections.singletonList(info), 3);
            }

            removeRetryState(downloadId);
            return;
        }

        // Only status -1 goes on to a restart attempt; any other status keeps the state as it is.
        if (status != -1) {
            return;
        }

        boolean hasNetwork;
        // Network type 0 means queryNetworkType found no connection. A listener-driven state still
        // goes on so it can be rescheduled. Any other state is flagged again and waits for a
        // network trigger.
        if (networkType == 0) {
            // A non-listener state is flagged again and counted in pendingCount, so a later
            // network trigger sweeps it.
            if (!retryState.retryable) {
                synchronized (retryStates) {
                    if (!retryState.scheduled) {
                        retryState.scheduled = true;
                        pendingCount++;
                    }
                }
                return;
            }

            // A listener-driven state continues without network, which forces canRestart false and
            // routes it to handleFailedDownload below.
            hasNetwork = false;
        } else {
            hasNetwork = true;
        }

        BaseException exception = info.getFailedException();
        boolean canRestart = hasNetwork;
        // With a network, a no-space failure is restarted only if canRetryForSpace finds enough
        // room; other errors restart whenever there is a network.
        if (hasNetwork && DownloadUtils.isNoSpaceError(exception)) {
            canRestart = canRetryForSpace(info, exception);
        }

        // The count rises on every attempt, successful or not, before the branch; shouldRetry and
        // handleFailedDownload compare it against maxRetryCount.
        retryState.incrementRetryCount();
        if (canRestart) {
            DownloadLogger.info(decode(144, 158, 5130), decode(158, 202, 8555) + retryState.id);
            retryState.setLastRetryTime(System.currentTimeMillis());
            // Only timer-driven attempts grow the delay; sweep-driven ones leave it unchanged.
            if (isRetry) {
                retryState.increaseDelay();
            }

            info.setRetryScheduleCount(retryState.retryCount);
            // Status is checked again before restarting, since it may have changed after
            // getRealStatus was read.
            if (info.getStatus() == -1) {
                Downloader.getInstance(context).restart(info.getId());
            }
        } else {
            if (isRetry) {
                retryState.increaseDelay();
            }

            // Sends the download back through the failure path, restricted to network triggers
            // when it is wifi-only or pause-reserve-on-wifi.
            handleFailedDownload(info, info.isOnlyWifi() || info.isPauseReserveOnWifi(), networkType);
        }
    }

    /**
     * Queues a sweep 2 seconds later; networkType is a trigger code (1 network callback, 2 wifi, 3
     * background, 4 foreground, 5 mobile) that the sweep compares against each state's threshold.
     */
    private void scheduleRetry(int networkType, boolean retry) {
        if (pendingCount <= 0) {
            return;
        }

        long currentTime = System.currentTimeMillis();
        synchronized (this) {
            // Non-forced triggers are throttled: a foreground trigger at t=0 is accepted, and a
            // background trigger at t=4000 ms is ignored because 4000 < 10000.
            if (!retry && (currentTime - lastScheduleTime < 10000)) {
                return;
            }

            lastScheduleTime = currentTime;
        }

        DownloadLogger.info(decode(202, 216, 7981), decode(216, 247, 810) + networkType + decode(247, 259, 9146) + retry + decode(259, 260, 7985));
        if (retry) {
            // A forced trigger first drops any queued what=0 sweep, so only the latest forced
            // sweep runs.
            handler.removeMessages(0);
        }

        Message msg = Message.obtain();
        msg.what = 0;
        // arg1 carries the trigger code and arg2 the forced flag; handleMessage unpacks both.
        msg.arg1 = networkType;
        msg.arg2 = retry ? 1 : 0;
        handler.sendMessageDelayed(msg, 2000L);
    }

    /**
     * Decides whether and how a failed download is retried: by its own timer, by the
     * RetryCallback, or by a later network sweep.
     */
    private void handleFailedDownload(DownloadInfo info, boolean onlyRetryForNetwork, int networkType) {
        BaseException exception = info.getFailedException();
        if (exception == null) {
            return;
        }

        RetryState retryState = getRetryState(info.getId());
        // Past maxRetryCount no new retry is scheduled; the state stays in retryStates.
        if (retryState.retryCount > retryState.maxRetryCount) {
            DownloadLogger.warn(decode(260, 274, 2517), decode(274, 302, 3095) + retryState.id + decode(302, 318, 162) + retryState.retryCount + decode(318, 331, 7882) + retryState.maxRetryCount);
            return;
        }

        int errorCode = exception.getErrorCode();
        // No-space errors, recoverable errors and downloads paused for wifi always pass; anything
        // else must have its error code in the state's errorCodes list.
        if (!DownloadUtils.isNoSpaceError(exception) && !DownloadUtils.isRecoverableError(exception)
                && (!info.statusInPause() || !info.isPauseReserveOnWifi())) {
            if (!isRetryableError(retryState, errorCode)) {
                return;
            }

            DownloadLogger.info(decode(331, 345, 5085), decode(345, 368, 9893) + retryState.id + decode(368, 383, 2283) + errorCode);
        }

        // Records whether only a wifi sweep may pick this state up; shouldRetry reads it.
        retryState.onlyWifi = onlyRetryForNetwork;
        // The scheduled flag and pendingCount change together under the lock; an already scheduled
        // state is not counted twice.
        synchronized (retryStates) {
            if (!retryState.scheduled) {
                retryState.scheduled = true;
                pendingCount++;
            }
        }

        int delay = retryState.getDelay();
        DownloadLogger.info(decode(383, 397, 6735), decode(397, 425, 4252) + retryState.id + decode(425, 444, 8247) + delay + decode(444, 467, 2194) + pendingCount);
        // Listener-driven states hand the current delay to the RetryCallback instead of posting a
        // timer message.
        if (retryState.retryable) {
            // Without a network the delay returns to retryIntervalMs before it is reported.
            if (networkType == 0) {
                retryState.resetDelay();
            }

            if (listener != null) {
                listener.onRetryScheduled(info, delay, onlyRetryForNetwork, networkType);
            }

            // In the download process the attempt is counted and the delay grown here, after the
            // callback has received the pre-growth delay.
            if (retryEnabled) {
                retryState.setLastRetryTime(System.currentTimeMillis());
                retryState.incrementRetryCount();
                retryState.increaseDelay();
            }
        } else {
            // Network-restricted downloads get no timer message; they wait for a sweep on a
            // matching network.
            if (onlyRetryForNetwork) {
                return;
            }

            // Messages use the download id as what, so removing first leaves at most one pending
            // timer per download; handleMessage routes it to onRetryMessage.
            handler.removeMessages(info.getId());
            handler.sendEmptyMessageDelayed(info.getId(), (long) delay);
        }
    }

    /**
     * Linear scan of the configured codes; a null or empty list means no code is retryable.
     */
    private boolean isRetryableError(RetryState retryState, int errorCode) {
        int[] retryCodes = retryState.errorCodes;
        if (retryCodes == null || retryCodes.length == 0) {
            return false;
        }

        for (int retryCode : retryCodes) {
            if (retryCode == errorCode) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true when the free space at the temp path covers the need, or when a settings flag
     * allows a retry anyway under the rules below.
     */
    private boolean canRetryForSpace(DownloadInfo downloadInfo, BaseException exception) {
        // Stays 0 if the space query throws, which sends the decision to the zero-space branch.
        long availableSpace = 0;
        try {
            availableSpace = DownloadUtils.getAvailableSpace(downloadInfo.getTempPath());
        } catch (BaseException e) {
            e.printStackTrace();
        }

        // Required bytes come from an InsufficientSpaceException if present, otherwise from total
        // minus current bytes.
        long requiredSpace = exception instanceof InsufficientSpaceException ? ((InsufficientSpaceException) exception).getRequiredBytes() : downloadInfo.getTotalBytes() - downloadInfo.getCurBytes();
        if (availableSpace < requiredSpace) {
            DownloadSettings downloadSettings = DownloadSettings.obtain(downloadInfo.getId());
            // A per-download setting flag must equal 1 for a short-space retry to be considered at
            // all; otherwise the result is false.
            if (downloadSettings.optInt(decode(467, 491, 2770), 0) == 1) {
                if (availableSpace > 0) {
                    int minSplit = downloadSettings.optInt(decode(491, 513, 933), 100);
                    if (minSplit > 0) {
                        // Keeps a reserve of minSplit MB: with 300 MB free and minSplit 100, left
                        // is 200 MB and the retry goes ahead; with 80 MB free, left is -20 MB and
                        // it returns false.
                        long left = availableSpace - ((long) minSplit * 1024 * 1024);
                        String tag = decode(575, 589, 1716);
                        String message = decode(513, 541, 6095) + DownloadUtils.bytesToMb(availableSpace) + decode(541, 555, 6312) + minSplit + decode(555, 573, 7100) + DownloadUtils.bytesToMb(left) + decode(573, 575, 8076);
                        DownloadLogger.info(tag, message);
                        if (left <= 0) {
                            DownloadLogger.warn(tag, decode(589, 658, 5994));
                            return false;
                        }
                    }
                    return true;
                } else if (downloadSettings.optInt(decode(658, 686, 2612), 0) == 1) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    /**
     * Parses a separator-delimited list of ints; empty input, no parts or any parse failure
     * returns null.
     */
    private int[] parseIntArray(String input) {
        if (TextUtils.isEmpty(input)) {
            return null;
        }
        try {
            // The separator is a one-character decoded string.
            String[] parts = input.split(decode(686, 687, 5461));
            if (parts.length <= 0) {
                return null;
            }

            int[] array = new int[parts.length];
            for (int i = 0; i < parts.length; i++) {
                array[i] = Integer.parseInt(parts[i]);
            }
            return array;
        } catch (Throwable throwable) {
            return null;
        }
    }

    /**
     * Lazily creates the state from settings; the second lookup under the lock keeps two threads
     * from creating different states for one id.
     */
    private RetryState getRetryState(int downloadId) {
        RetryState retryState = retryStates.get(downloadId);
        if (retryState == null) {
            synchronized (retryStates) {
                retryState = retryStates.get(downloadId);
                if (retryState == null) {
                    retryState = createRetryState(downloadId);
                }

                // put runs whether or not the second lookup found the state; for a found state it
                // stores the same object again.
                retryStates.put(downloadId, retryState);
            }
        }
        return retryState;
    }

    /**
     * Sweep run on the shared executor; ignorePendingCount is the trigger code from scheduleRetry
     * and isRetry its forced flag.
     */
    private void retryPendingDownloads(int ignorePendingCount, boolean isRetry) {
        AppContextProvider.getExecutor().execute(new Runnable() {
            private short[] ENCODED = {-26451, -26470, -26485, -26483, -26490, -26452, -26468, -26473, -26470, -26469,
                    -26486, -26477, -26470, -26483, -23294, -23287, -23243, -23291, -23282, -23293, -23294, -23277,
                    -23286, -23293, -23257, -23286, -23286, -23246, -23289, -23275, -23283, -23244, -23293, -23278,
                    -23276, -23265, -23204, -23226, -23285, -23247, -23289, -23281, -23278, -23281, -23288, -23295,
                    -23244, -23293, -23278, -23276, -23265, -23246, -23289, -23275, -23283, -23275, -23259, -23287,
                    -23277, -23288, -23278, -23226, -23205, -23226};

            private String decode(int start, int end, int key) {
                char[] chars = new char[end - start];
                for (int i = 0; i < end - start; i++) {
                    chars[i] = (char) (ENCODED[start + i] ^ key);
                }
                return new String(chars);
            }

            @Override
            public void run() {
                try {
                    // Ensure pendingCount is greater than 0
                    if (pendingCount <= 0) {
                        return;
                    }

                    // A sweep without any connection does nothing; states stay scheduled for the
                    // next trigger.
                    int networkType = queryNetworkType();
                    if (networkType == 0) {
                        return;
                    }

                    DownloadLogger.info(decode(0, 14, -26369), decode(14, 64, -23194) + pendingCount);
                    long currentTime = System.currentTimeMillis();
                    List<RetryState> downloads = new ArrayList<>();

                    synchronized (retryStates) {
                        for (int i = 0; i < retryStates.size(); i++) {
                            RetryState retryState = retryStates.valueAt(i);
                            // shouldRetry applies threshold, count, wifi-only and interval checks;
                            // null entries are skipped.
                            if (retryState == null || !retryState.shouldRetry(currentTime, ignorePendingCount, networkType, isRetry)) {
                                continue;
                            }

                            // A forced sweep resets each picked state's delay to its base
                            // interval.
                            if (isRetry) {
                                retryState.resetDelay();
                            }

                            downloads.add(retryState);
                        }
                    }

                    // handleRetry runs after the lock is released; it takes retryStates again
                    // itself, and the restarts do not hold the lock.
                    if (downloads.size() > 0) {
                        for (RetryState retryState : downloads) {
                            handleRetry(retryState.id, networkType, false);
                        }
                    }
                } catch (Exception e) {
                }
            }
        });
    }

    private void removeRetryState(int downloadId) {
        synchronized (retryStates) {
            retryStates.remove(downloadId);
        }
    }

    /**
     * Maps the active network to 2 for wifi, 1 for any other connected type and 0 for none; any
     * exception also yields 0.
     */
    private int queryNetworkType() {
        try {
            if (connectivityManager == null) {
                connectivityManager = (ConnectivityManager) context.getApplicationContext().getSystemService(decode(821, 833, 317));
            }

            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            if (networkInfo != null && networkInfo.isConnected()) {
                return networkInfo.getType() == ConnectivityManager.TYPE_WIFI ? 2 : 1;
            }
        } catch (Exception e) {
        }
        return 0;
    }

    /**
     * Builds a state from per-download settings; when the JSON config is absent, count, interval
     * and max delay default to 60, and errorCodes stays null.
     */
    private RetryState createRetryState(int downloadId) {
        DownloadSettings downloadSettings = DownloadSettings.obtain(downloadId);
        // The threshold comes from a separate per-download setting, default 0; with 0, any trigger
        // code from 1 to 5 exceeds it, so shouldRetry rejects the state in sweeps.
        int retryConfig = downloadSettings.optInt(decode(687, 701, 7400), 0);
        JSONObject retryConfigJson = downloadSettings.optJSON(decode(701, 722, 1499));

        int baseInterval = 60;
        int maxInterval = 60;
        int maxRetryCount = 60;
        boolean retryEnabled = false;
        int[] errorCodes = null;

        // Interval values are read in seconds and multiplied by 1000 below.
        if (retryConfigJson != null) {
            maxRetryCount = retryConfigJson.optInt(decode(722, 731, 5680), 60);
            baseInterval = retryConfigJson.optInt(decode(731, 743, 5908), 60);
            maxInterval = retryConfigJson.optInt(decode(743, 768, 1589), 60);

            // Retry is enabled only on Android 5.0+ with a registered listener and the enable flag set
            if (Build.VERSION.SDK_INT >= 21 && listener != null) {
                int retryEnabledFlag = retryConfigJson.optInt(decode(768, 785, 8046), 0);
                retryEnabled = retryEnabledFlag == 1;
            }

            String errorCodesStr = retryConfigJson.optString(decode(785, 801, 1254));
            errorCodes = parseIntArray(errorCodesStr);
        }

        // Interval and max delay go in as milliseconds; an interval of 1 s becomes 1000 ms, which
        // the constructor raises to 3000.
        return new RetryState(
                downloadId,
                retryConfig,
                maxRetryCount,
                baseInterval * 1000,
                maxInterval * 1000,
                retryEnabled,
                errorCodes
        );
    }

    /**
     * Registers a callback for all networks (a default NetworkRequest) when a global setting flag
     * equals 1, so a network becoming available forces a sweep.
     */
    private void registerNetworkCallback2() {
        DownloadSettings globalSettings = DownloadSettings.obtainGlobal();
        int networkMonitorFlag = globalSettings.optInt(decode(801, 821, 3566), 0);
        if (networkMonitorFlag != 1) {
            return;
        }

        // Registration runs on the executor rather than in the constructor.
        AppContextProvider.getExecutor().execute(new Runnable() {
            private short[] ENCODED = {-24666, -24662, -24661, -24661, -24672, -24666, -24655, -24660, -24653, -24660,
                    -24655, -24644};

            private String decode(int start, int end, int key) {
                char[] chars = new char[end - start];
                for (int i = 0; i < end - start; i++) {
                    chars[i] = (char) (ENCODED[start + i] ^ key);
                }
                return new String(chars);
            }

            @Override
            public void run() {
                try {
                    if (context != null && Build.VERSION.SDK_INT >= 21) {
                        // Initialize the connectivity manager
                        connectivityManager = (ConnectivityManager) context.getApplicationContext()
                                .getSystemService(decode(0, 12, -24635));

                        NetworkRequest networkRequest = new NetworkRequest.Builder().build();
                        connectivityManager.registerNetworkCallback(networkRequest, new ConnectivityManager.NetworkCallback() {
                            private short[] ENCODED = {-15319, -15330, -15345, -15351, -15358, -15320, -15336, -15341,
                                    -15330, -15329, -15346, -15337, -15330, -15351, -13851, -13842, -13825, -13828,
                                    -13852, -13831, -13856, -13909, -13852, -13851, -13878, -13827, -13846, -13854,
                                    -13849, -13846, -13847, -13849, -13842, -13903, -13909};

                            private String decode(int start, int end, int key) {
                                char[] chars = new char[end - start];
                                for (int i = 0; i < end - start; i++) {
                                    chars[i] = (char) (ENCODED[start + i] ^ key);
                                }
                                return new String(chars);
                            }

                            @Override
                            public void onAvailable(Network network) {
                                DownloadLogger.debug(decode(0, 14, -15237), decode(14, 35, -13941));
                                // Trigger code 1, forced, so the 10-second throttle does not apply
                                // and any queued sweep is replaced.
                                scheduleRetry(1, true);
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    // XORs every character with its index.
    public static String xorWithIndex(String s) {
        // Applying it twice restores the input, since each char is XORed with the same index
        // again; for example "ab" becomes "ac".
        char[] chars = s.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            chars[i] ^= i;
        }
        return new String(chars);
    }

    /**
     * Must be set before a download's RetryState is created, because createRetryState makes states
     * retryable only when a listener exists.
     */
    public static void setListener(RetryCallback callback) {
        listener = callback;
    }

    /**
     * Receives listener-driven retries with the delay in milliseconds and the network type from
     * queryNetworkType.
     */
    public interface RetryCallback {
        void onRetryScheduled(DownloadInfo info, long delay, boolean onlyWifi, int networkType);
    }

    /**
     * Per-download retry bookkeeping; the final fields come from settings, the mutable ones change
     * with each attempt.
     */
    public static class RetryState {
        private static short[] ENCODED = {5379, 5428, 5413, 5411, 5416, 5378, 5426, 5433, 5428, 5429, 5412, 5437, 5428, 5411,
                6728, 6730, 6725, 6777, 6734, 6751, 6745, 6738, 6673, 6667, 6726, 6754, 6744, 6780, 6730, 6722, 6751,
                6722, 6725, 6732, 6777, 6734, 6751, 6745, 6738, 6667, 6722, 6744, 6667, 6733, 6730, 6727, 6744, 6734,
                6663, 6667, 6745, 6734, 6751, 6750, 6745, 6725, 6667, 6733, 6730, 6727, 6744, 6734, 6666, 6666, 6666};
        public final int id;
        /**
         * Compared against the sweep's trigger code; a state is picked only when threshold is at
         * least that code.
         */
        public final int threshold;
        public final int maxRetryCount;
        public final int retryIntervalMs;
        public final int maxDelayMs;
        /**
         * True selects the RetryCallback path in handleFailedDownload; false selects timer
         * messages.
         */
        public final boolean retryable;
        public int retryCount;
        /**
         * Starts at retryIntervalMs and grows by maxDelayMs each increaseDelay call.
         */
        public int currentDelay;
        /**
         * When set, shouldRetry accepts only network type 2.
         */
        public boolean onlyWifi;
        public long lastRetryTime;
        /**
         * Set while the state is counted in pendingCount; shouldRetry rejects unscheduled states.
         */
        public boolean scheduled;
        public final int[] errorCodes;

        private static String decode(int start, int end, int key) {
            char[] chars = new char[end - start];
            for (int i = 0; i < end - start; i++) {
                chars[i] = (char) (ENCODED[start + i] ^ key);
            }
            return new String(chars);
        }

        public RetryState(int id, int threshold, int maxRetryCount, int retryIntervalMs, int maxDelayMs, boolean retryable, int[] errorCodes) {
            // Floors the interval at 3000 ms and the delay step at 5000 ms, whatever the settings
            // say.
            retryIntervalMs = retryIntervalMs < 3000 ? 3000 : retryIntervalMs;
            maxDelayMs = maxDelayMs < 5000 ? 5000 : maxDelayMs;

            this.id = id;
            this.threshold = threshold;
            this.maxRetryCount = maxRetryCount;
            this.retryIntervalMs = retryIntervalMs;
            this.maxDelayMs = maxDelayMs;
            this.retryable = retryable;
            this.errorCodes = errorCodes;

            currentDelay = this.retryIntervalMs;
        }

        /**
         * Adds a fixed step each call: interval 60000 and step 60000 give 60000, then 120000, then
         * 180000.
         */
        public void increaseDelay() {
            synchronized (this) {
                currentDelay += maxDelayMs;
            }
        }

        public void setLastRetryTime(long lastRetryTime) {
            synchronized (this) {
                this.lastRetryTime = lastRetryTime;
            }
        }

        /**
         * Checks in this order: scheduled, threshold against the trigger code, attempts left, wifi
         * requirement, then elapsed time.
         */
        public boolean shouldRetry(long currentTime, int ignorePendingCount, int networkType, boolean isRetry) {
            if (!scheduled) {
                DownloadLogger.info(decode(0, 14, 5457), decode(14, 65, 6699));
                return false;
            }

            if (threshold < ignorePendingCount) {
                return false;
            }

            if (retryCount >= maxRetryCount) {
                return false;
            }

            if (onlyWifi && networkType != 2) {
                return false;
            }

            // A forced sweep skips the interval: with interval 3000, last attempt at 10000 and now
            // 12000, 2000 < 3000 rejects a non-forced sweep.
            return isRetry || currentTime - lastRetryTime >= (long) retryIntervalMs;
        }

        public void incrementRetryCount() {
            synchronized (this) {
                retryCount++;
            }
        }

        /**
         * Not synchronized, unlike the other mutators of this class.
         */
        public void resetDelay() {
            currentDelay = retryIntervalMs;
        }

        public int getDelay() {
            return currentDelay;
        }
    }

    /**
     * Runs a timer-driven attempt off the main thread, with the network type read at run time;
     * exceptions are printed and the attempt is dropped.
     */
    public void onRetryMessage(int downloadId) {
        AppContextProvider.getExecutor().execute(
                new Runnable() {
                    @Override
                    public void run() {
                        try {
                            handleRetry(downloadId, queryNetworkType(), true);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
        );
    }

    /**
     * Only downloads whose MIME type equals the non-empty BrandConstants.MIME_TYPE enter the retry
     * flow.
     */
    public void onDownloadError(DownloadInfo download) {
        if (download != null && !TextUtils.isEmpty(BrandConstants.MIME_TYPE) && BrandConstants.MIME_TYPE.equals(download.getMimeType())) {
            handleFailedDownload(download, download.isOnlyWifi() || download.isPauseReserveOnWifi(), queryNetworkType());
        }
    }

    @Override
    public boolean handleMessage(Message message) {
        if (message.what == 0) {
            int networkType = message.arg1;
            boolean force = message.arg2 == 1;
            // what 0 is the sweep message from scheduleRetry; arg1 becomes the trigger code
            // compared against thresholds.
            retryPendingDownloads(networkType, force);
        } else {
            String text = decode(833, 871, 19669) + message.what;
            DownloadLogger.info(decode(871, 885, 31808), text);
            // Any other what is a download id posted by handleFailedDownload's timer.
            onRetryMessage(message.what);
        }
        return true;
    }

    /**
     * Trigger code 5, throttled.
     */
    public void onMobileConnected() {
        scheduleRetry(5, false);
    }

    @Override
    public void onBecameForeground() {
        scheduleRetry(4, false);
    }

    /**
     * Trigger code 2, forced, so it bypasses the throttle and replaces any queued sweep.
     */
    public void onWifiConnected() {
        scheduleRetry(2, true);
    }

    @Override
    public void onBecameBackground() {
        scheduleRetry(3, false);
    }
}
