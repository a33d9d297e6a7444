/*
 * Reacts to download status changes by logging every failure that carries an exception, then
 * handling further steps only for downloads that ModelManager maps to ad info. For ad downloads,
 * status -1 sends ad events, may post toasts through mainHandler, shortens the error message and
 * reports the failure; -3 reports a start; 2001 and 11 schedule retry checks. Status 11 also
 * starts storage monitoring when the ad info is not paused. Storage monitoring computes a space
 * requirement once, may stop the task at once, and registers a foreground listener that rechecks
 * on later foreground events. Exceptions from the ad-side handling are caught and passed to the
 * global error handler.
 */
package com.ss.android.downloadlib;

import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.ss.android.download.api.download.DownloadModel;
import com.ss.android.downloadad.api.model.AdDownloadInfo;
import com.ss.android.downloadlib.addownload.AdDownloadStarter;
import com.ss.android.downloadlib.addownload.DownloadGlobals;
import com.ss.android.downloadlib.addownload.model.ModelManager;
import com.ss.android.downloadlib.addownload.task.DownloadCheckTask;
import com.ss.android.downloadlib.database.AdEventLogger;
import com.ss.android.downloadlib.install.DownloadJsonHelper;
import com.ss.android.downloadlib.install.DownloadSettingsHelper;
import com.ss.android.downloadlib.install.DownloadUtils;
import com.ss.android.downloadlib.install.EventLogger;
import com.ss.android.socialbase.appdownloader.callback.DownloadStatusListener;
import com.ss.android.socialbase.downloader.exception.BaseException;
import com.ss.android.socialbase.downloader.lifecycle.AppForegroundMonitor;
import com.ss.android.socialbase.downloader.model.DownloadInfo;
import com.ss.android.socialbase.downloader.setting.DownloadSettings;

import org.json.JSONObject;

public class DownloadEventListener implements DownloadStatusListener {
    public static String tag = "c";
    /**
     * Bound to the main looper in the constructor, so posted toasts run on the main thread
     * whichever thread delivers the status change.
     */
    public Handler mainHandler;

    @Override
    public void onDownloadStatusChanged(DownloadInfo info, BaseException e, int status) {
        // A null info ends the call before anything is logged.
        if (info == null) {
            return;
        }
        // Logged for every failure with an exception, ad or not; the JSON gets the base download
        // fields and then whatever AdDownloadManager.fillDownloadInfo adds.
        if (status == -1 && e != null) {
            JSONObject jsonObj = new JSONObject();
            DownloadJsonHelper.putDownloadBaseInfo(info, jsonObj);
            AdDownloadManager.fillDownloadInfo(jsonObj, info);
            String str = jsonObj.toString();
            EventLogger.logEvent(decode(0, 15, 8648), str);
        }
        AdDownloadInfo adInfo = ModelManager.getInstance().getAdInfo(info);
        // Downloads with no ad info stop here, so everything below runs only for ad downloads.
        if (adInfo == null) {
            return;
        }
        try {
            if (status == -1) {
                // Stays null when the failure has no exception, and the failed event is then sent
                // with a null exception.
                BaseException baseException = null;
                if (e != null) {
                    // The toast needs both conditions: this per-download setting equal to 1 (0
                    // when absent) and error code 1049.
                    if (DownloadSettings.obtain(info.getId()).getInt(decode(15, 36, 87), 0) == 1
                            && e.getErrorCode() == 1049) {
                        this.mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                DownloadGlobals.getDownloadConfig().showToast(5, DownloadGlobals.getContext(), null, decode(0, 11, -25382), null, 0);
                            }

                            // Builds each character by XOR-ing the short at encodedChars[start +
                            // index] with key, so the result has end - start characters; this copy
                            // reads only this runnable's own array.
                            private String decode(int start, int end, int key) {
                                char[] chars = new char[end - start];
                                for (int index = 0; index < end - start; index++) {
                                    chars[index] = (char) (encodedChars[start + index] ^ key);
                                }
                                return new String(chars);
                            }

                            private short[] encodedChars = {-1734, -7285, -7674, 25558, 5933, -3046, -1217, -7285, -7674, 5988, -7244};

                        });
                    }
                    // No-space failures notify the page config if one exists and send an ad event;
                    // when the card was not clicked they also send a second event and schedule the
                    // install check.
                    if (com.ss.android.socialbase.downloader.util.DownloaderUtils.isNoSpaceError(e)) {
                        if (DownloadGlobals.getPageConfig() != null) {
                            DownloadGlobals.getPageConfig().onDownloadFailed(adInfo.getId());
                        }
                        AdEventLogger.getInstance().sendAdEvent(decode(36, 61, 7506), adInfo);
                        if (!adInfo.getCardClicked()) {
                            AdEventLogger.getInstance().sendAdEvent(decode(61, 81, 3667), adInfo);
                            scheduleInstallCheck(info);
                        }
                        // The toast path is skipped only when a page config exists and reports
                        // itself intercepted.
                        if (DownloadGlobals.getPageConfig() == null || !DownloadGlobals.getPageConfig().isIntercepted()) {
                            DownloadModel downloadModel = com.ss.android.downloadlib.addownload.model.AdDownloadManager.getInstance().getModel(adInfo.getId());
                            // A missing model or a model that does not ask for toasts shows
                            // nothing.
                            if (downloadModel != null && downloadModel.isShowToast()) {
                                final DownloadSettings downloadSettings = DownloadSettings.obtain(info.getId());
                                // A per-download setting must also equal 1; the runnable then
                                // reads the message text from the same settings, using a default
                                // when the key is absent.
                                if (downloadSettings.getInt(decode(81, 107, 5157), 0) == 1) {
                                    this.mainHandler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            String string = downloadSettings.getString(decode(0, 26, -16652), decode(26, 41, -24587));
                                            DownloadGlobals.getDownloadConfig().showToast(2, DownloadGlobals.getContext(), downloadModel, string, null, 0);
                                        }

                                        private String decode(int start, int end, int key) {
                                            char[] chars = new char[end - start];
                                            for (int index = 0; index < end - start; index++) {
                                                chars[index] = (char) (encodedChars[start + index] ^ key);
                                            }
                                            return new String(chars);
                                        }

                                        private short[] encodedChars = {-16742, -16741, -16725, -16751, -16742, -16741, -16767, -16749, -16740, -16725, -16761, -16764, -16747, -16745, -16751, -16725, -16768, -16741, -16747, -16761, -16768, -16725, -16768, -16751, -16756, -16768, -163, -5775, -15187, -12451, -6769, 2561, -11784, 4678, 24825, 5122, -3600, -5133, -13317, -12680, 5152};

                                    });
                                }
                            }
                        }
                    }
                    // The message length cap comes from the global extra JSON, with 500 used when
                    // the key is absent; truncate receives the message and that cap.
                    int optInt = DownloadGlobals.getExtraJson().optInt(decode(107, 127, 2203), 500);
                    String truncated = DownloadUtils.truncate(e.getMessage(), optInt);
                    // The new exception keeps the error code but carries the shortened message, so
                    // only the failed event sees the short text; the controller registry below
                    // still receives the original e.
                    baseException = new BaseException(e.getErrorCode(), truncated);
                }
                AdEventLogger.getInstance().sendDownloadFailedEvent(info, baseException);
                // Receives the original exception even when baseException was left null.
                com.ss.android.downloadlib.DownloadControllerRegistry.getInstance().notifyDownloadFailed(info, e, "");
            } else if (status == -3) {
                com.ss.android.downloadlib.AdDownloadManager.onAdDownloadStarted(info, adInfo);
            } else if (status == 2001) {
                // Statuses 2001 and 11 both schedule a retry check, passing 2001 and 2000
                // respectively.
                AdDownloadManager.getInstance().scheduleRetryCheck(info, adInfo, 2001);
            } else if (status == 11) {
                AdDownloadManager.getInstance().scheduleRetryCheck(info, adInfo, 2000);
                // Once the foreground listener marks the ad info paused, later status 11 reports
                // start no new monitoring; reports that arrive before that each register another
                // listener.
                if (!adInfo.getPaused()) {
                    monitorStorageSpace(info, adInfo);
                }
            }
        } catch (Exception e2) {
            // Any exception from the ad-side handling is reported here rather than thrown back to
            // the caller.
            DownloadGlobals.getErrorHandler().reportException(e2, decode(127, 151, 8214));
        }
    }

    /**
     * Does nothing unless the persist flag is on for this download id; otherwise the check task is
     * queued on the secondary pool.
     */
    private void scheduleInstallCheck(@NonNull DownloadInfo info) {
        if (!DownloadSettingsHelper.isPersistFlagOn(info.getId())) {
            return;
        }
        DownloadExecutors.getInstance().executeOnSecondary(new DownloadCheckTask(info));
    }

    private void monitorStorageSpace(final DownloadInfo info, final AdDownloadInfo adInfo) {
        // The -1L default marks free space on the data directory as unknown, which the checks
        // below treat as "skip".
        final long freeSpace = DownloadUtils.getAvailableBytes(Environment.getDataDirectory(), -1L);
        // The reserve is a tenth of the data partition, capped at 524288000 bytes (500 MiB): a 2
        // GiB partition gives about 205 MiB, and a 32 GiB one hits the cap.
        long min = Math.min(524288000L, DownloadUtils.getTotalBytes(Environment.getDataDirectory()) / 10L);
        final long totalBytes = info.getTotalBytes();
        // Space needed: two and a half times the download plus a reserve
        final double requiredSpace = totalBytes * 2.5 + min;
        // Both sizes must be known; e.g. a 100 MiB download with the 500 MiB cap needs 750 MiB,
        // and with 600 MiB free the task stops at once only if the 150 MiB gap exceeds
        // getPendingDelay().
        if (freeSpace > -1L && totalBytes > -1L) {
            double available = freeSpace;
            if (available < requiredSpace && requiredSpace - available > AdDownloadStarter.getPendingDelay()) {
                AdDownloadStarter.stopDownloadTask(info.getId());
            }
        }
        // freeSpace and requiredSpace are captured now and never recomputed, so every foreground
        // event tests the same numbers.
        AppForegroundMonitor.getInstance().addListener(new AppForegroundMonitor.ForegroundListener() {
            @Override
            public void onBecameForeground() {
                // A finished ad removes the listener, so finished downloads stop being checked.
                if (DownloadUtils.isAdFinished(adInfo)) {
                    AppForegroundMonitor.getInstance().removeListener(this);
                    return;
                }
                if (freeSpace > -1L && totalBytes > -1L && freeSpace < requiredSpace) {
                    // The shortfall event is sent on each foreground event until the handling
                    // below succeeds.
                    AdEventLogger.getInstance().sendExtraEvent(decode(23, 42, 2993), AdDownloadStarter.makeJsonObject(decode(0, 23, 1604)), adInfo);
                    // Passes the shortfall in bytes, truncated from double; e.g. 750 MiB required
                    // with 600 MiB free passes about 150 MiB. Success removes the listener and
                    // marks the ad info paused.
                    if (AdDownloadStarter.checkAndHandleDownload(info, (long) requiredSpace - freeSpace)) {
                        AppForegroundMonitor.getInstance().removeListener(this);
                        adInfo.setPaused(true);
                    }
                }
            }

            @Override
            public void onBecameBackground() {
            }

            private String decode(int start, int end, int key) {
                char[] chars = new char[end - start];
                for (int index = 0; index < end - start; index++) {
                    chars[index] = (char) (encodedChars[start + index] ^ key);
                }
                return new String(chars);
            }

            private short[] encodedChars = {1581, 1578, 1591, 1584, 1573, 1576, 1576, 1563, 1578, 1579, 1563, 1569, 1578, 1579, 1585, 1571, 1580, 1563, 1591, 1588, 1573, 1575, 1569, 3026, 3037, 3028, 3024, 3039, 3054, 3010, 3009, 3024, 3026, 3028, 3054, 3032, 3039, 3010, 3013, 3024, 3037, 3037};

        });
    }

    /**
     * Handler creation needs the main looper, which Looper.getMainLooper() provides from any
     * thread.
     */
    public DownloadEventListener() {
        this.mainHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Rebuilds each constant string by XOR-ing encodedChars[start, end) with key; callers' ranges
     * must stay inside the array, and inserting values shifts every later range.
     */
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encodedChars[start + index] ^ key);
        }
        return new String(chars);
    }

    /**
     * Character data for every static decode call in this class, sliced by each caller's start and
     * end indexes.
     */
    private static short[] encodedChars = {8620, 8615, 8639, 8614, 8612, 8615, 8617, 8620, 8599, 8622, 8617, 8609, 8612, 8621, 8620, 35, 56, 54, 36, 35, 8, 32, 62, 35, 63, 56, 34, 35, 8, 57, 50, 35, 32, 56, 37, 60, 7478, 7485, 7461, 7484, 7486, 7485, 7475, 7478, 7437, 7476, 7475, 7483, 7486, 7479, 7478, 7437, 7476, 7485, 7456, 7437, 7457, 7458, 7475, 7473, 7479, 3639, 3644, 3620, 3645, 3647, 3644, 3634, 3639, 3596, 3632, 3634, 3645, 3596, 3617, 3638, 3616, 3623, 3634, 3617, 3623, 5206, 5197, 5194, 5202, 5242, 5195, 5194, 5242, 5184, 5195, 5194, 5200, 5186, 5197, 5242, 5206, 5205, 5188, 5190, 5184, 5242, 5201, 5194, 5188, 5206, 5201, 2302, 2275, 2296, 2302, 2283, 2287, 2290, 2292, 2293, 2244, 2294, 2280, 2300, 2244, 2295, 2302, 2293, 2300, 2287, 2291, 8313, 8312, 8279, 8294, 8294, 8274, 8313, 8289, 8312, 8314, 8313, 8311, 8306, 8283, 8313, 8312, 8319, 8290, 8313, 8292, 8261, 8307, 8312, 8306};

}
