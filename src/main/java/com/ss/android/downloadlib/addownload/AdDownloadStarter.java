/*
 * Coordinates a delayed ad download start and signals the caller through a completion callback.
 * startDownload either completes at once or takes a duration, either passed in or read from the
 * download URL's response headers, and hands it to doDownload. doDownload may show the global
 * download page instead of completing. A fallback posted on mainHandler completes the start if
 * nothing else has. The `completed` flag decides which of these paths runs: whichever sets it
 * first wins, and the other paths return without completing. The static helpers report events and
 * act on the global page config.
 */
package com.ss.android.downloadlib.addownload;

import android.os.Handler;

import androidx.annotation.NonNull;

import com.ss.android.downloadad.api.model.AdDownloadInfo;
import com.ss.android.downloadlib.addownload.delay.AdEventRecorder;
import com.ss.android.downloadlib.addownload.delay.PendingTaskCleaner;
import com.ss.android.downloadlib.addownload.delay.RecordCallback;
import com.ss.android.downloadlib.addownload.model.AdDownloadManager;
import com.ss.android.downloadlib.addownload.model.ModelManager;
import com.ss.android.downloadlib.addownload.model.AdRequest;
import com.ss.android.downloadlib.database.AdEventLogger;
import com.ss.android.downloadlib.install.DownloadSettingsHelper;
import com.ss.android.downloadlib.install.DownloadUtils;
import com.ss.android.socialbase.downloader.model.DownloadInfo;
import com.ss.android.socialbase.downloader.network.HeaderListener;
import com.ss.android.socialbase.downloader.network.connection.HeadRequestHelper;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

public class AdDownloadStarter {
    /**
     * Encoded characters; _map turns a slice of them back into the event names and JSON keys used
     * below.
     */
    private static short[] _stringTable = new short[]{4529, 4541, 4540, 4518, 4535, 4540, 4518, 4607, 4542, 4535, 4540, 4533, 4518, 4538,
            3392, 3407, 3398, 3394, 3405, 3452, 3408, 3411, 3394, 3392, 3398, 3452, 3402, 3405, 3408, 3415, 3394, 3407,
            3407, 3452, 3411, 3394, 3409, 3394, 3406, 3408, 1117, 1100, 1111, 1123, 1103, 1109, 1094, 1113, 9367, 9363,
            9359, 9362, 9347, 9401, 9349, 9354, 9347, 9351, 9352, 9401, 9365, 9359, 9372, 9347, 7624, 7623, 7630, 7626,
            7621, 7668, 7642, 7646, 7618, 7647, 7630, 7668, 7629, 7618, 7621, 7618, 7640, 7619, 7936, 7959, 7936, 7944,
            7949, 7936, 7939, 7949, 7940, 7998, 7954, 7953, 7936, 7938, 7940, 2677, 2660, 2687, 2635, 2672, 2683, 2659,
            2682, 2680, 2683, 2677, 2672, 2635, 2682, 2673, 2673, 2672, 2635, 2663, 2685, 2670, 2673, 615, 616, 609,
            613, 618, 603, 631, 628, 613, 615, 609, 603, 618, 619, 603, 609, 618, 619, 625, 611, 620, 603, 610, 619,
            630, 603, 608, 619, 627, 618, 616, 619, 613, 608, 7752, 7763, 7764, 7756, 7780, 7775, 7762, 7770, 7767,
            7764, 7772, 7780, 7753, 7774, 7752, 7758, 7767, 7759, 1409, 1422, 1415, 1411, 1420, 1425, 1426, 1411, 1409,
            1415, 1469, 1429, 1419, 1420, 1414, 1421, 1429, 1469, 1425, 1418, 1421, 1429, 3132, 3259, 3263, 3235, 3262,
            3247, 3221, 3241, 3238, 3247, 3243, 3236, 3221, 3257, 3235, 3248, 3247, 2051, 2060, 2053, 2049, 2062, 2067,
            2064, 2049, 2051, 2053, 2111, 2052, 2063, 2071, 2062, 2060, 2063, 2049, 2052, 2111, 2049, 2054, 2068, 2053,
            2066, 2111, 2065, 2069, 2057, 2068, 2053, 2111, 2051, 2060, 2053, 2049, 2062};

    /**
     * Encoded characters read only by _mapHeader, for the keys in the header callback.
     */
    private static short[] _headerStringTable = new short[]{9968, 9953, 9978, 9934, 9954, 9976, 9963, 9972, 5875, 5860, 5875,
            5883, 5886, 5875, 5872, 5886, 5879, 5837, 5857, 5858, 5875, 5873, 5879};

    // 按区间异或解码字符串表
    private static String _map(int value, int offset, int fieldWidth)
    {
        // The slice is half-open, so _map(0, 14, k) builds 14 characters from entries 0 to 13,
        // each XORed with k.
        char[] chars = new char[offset - value];
        for (int i = 0; i < offset - value; i++) chars[i] = (char)(fieldWidth ^ _stringTable[value + i]);
        return new String(chars);
    }

    // 解码响应头回调中使用的字符串
    private static String _mapHeader(int value, int offset, int fieldWidth)
    {
        char[] chars = new char[offset - value];
        // Same decoding as _map, but over the header table.
        for (int i = 0; i < offset - value; i++) chars[i] = (char)(fieldWidth ^ _headerStringTable[value + i]);
        return new String(chars);
    }

    /**
     * Thread on which the completion callback and the fallback timer run.
     */
    public Handler mainHandler;
    /**
     * Must be set through setAdRequest before startDownload, which reads its model without a null
     * check.
     */
    public AdRequest adRequest;
    /**
     * Claimed by the first path that finishes a start. startDownload replaces it, and doDownload
     * and the header callback use the field as it is when they run.
     */
    public AtomicBoolean completed = new AtomicBoolean(false);
    /**
     * Cleared at the start of each startDownload; otherwise changed only through setPending.
     */
    public AtomicBoolean pending = new AtomicBoolean(false);
    public AdDownloadStarter(Handler mainHandler) {
        this.mainHandler = mainHandler;
    }


    /**
     * Returns the value of the first header whose name matches a fixed key, ignoring case, parsed
     * as a long. Null or empty headers, no match, or a non-numeric value (its
     * NumberFormatException is caught) all give 0, which callers treat as "no duration".
     */
    private long getDurationFromHeaders(Map<String, String> headers) {
        if (headers != null && headers.size() != 0) {
            try {
                Set<Map.Entry<String, String>> entrys = headers.entrySet();
                Iterator<Map.Entry<String, String>> entryIterator = entrys.iterator();
                while (entryIterator.hasNext()) {
                    Map.Entry<String, String> entry = entryIterator.next();
                    String key = entry.getKey();
                    String value = entry.getValue();
                    if (_map(0, 14, 4562).equalsIgnoreCase(key))
                        return Long.parseLong(value);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return 0;
    }


    /**
     * putOpt skips a null value, so a null reason yields an empty object.
     */
    public static JSONObject makeJsonObject(String reason) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.putOpt(_map(14, 40, 3363), reason);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }


    /**
     * Acts only when the persist flag is on for this id and the global page is currently showing;
     * it then dismisses that page.
     */
    public static void stopDownloadTask(int downloadId) {

        if (!DownloadSettingsHelper.isPersistFlagOn(downloadId)) {
            return;
        }
        if (DownloadGlobals.getPageConfig() != null && DownloadGlobals.getPageConfig().isShowing()) {
            DownloadGlobals.getPageConfig().dismiss();
        }
    }

    private void doDownload(final int downloadId, final String url, final long durationMs, final AdDownloadInfo mAdModel, final long startTimeStamp, final DownloadOrchestrator.CompletionCallback callback) {
        // Claimed first so that the start's fallback timer and any later header callback do
        // nothing for this start.
        completed.set(true);
        boolean jumpDownloadPage = false;

        // A non-positive duration skips all reporting and page logic, leaving only the completion
        // post below.
        if (durationMs > 0) {

            JSONObject eventProperties = new JSONObject();
            try {
                eventProperties.putOpt(_map(40, 48, 1084), durationMs);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // Unboxed in the sum below, so this setting must not return null.
            Double factor = DownloadSettingsHelper.getDoubleSetting(downloadId);

            // 按配置倍率放大时长，加上附加时长，再减去起始时间
            final long jumpPageTime =
                    Double.valueOf((1 + factor) * durationMs).longValue()
                            + DownloadSettingsHelper.getLongSetting(downloadId)
                            - startTimeStamp;
            long lastTimeStamp = getTimestamp();
            // If the deadline has already passed, nothing is reported and the start simply
            // completes.
            if (lastTimeStamp < jumpPageTime) {
                reportDelayEvent(mAdModel, eventProperties, jumpPageTime, lastTimeStamp);
                reportDownloadEnd(mAdModel);

                // Read again because reportDownloadEnd spends time cleaning up, which may push the
                // clock past the deadline.
                long currentTimeStamp = getTimestamp();
                if (currentTimeStamp < jumpPageTime) {
                    // Still before the deadline: mark the model for redirect and try to show the
                    // download page, keeping the time left as its delay.
                    mAdModel.setNeedsRedirect(true);

                    final String downloadUrl = mAdModel.getDownloadUrl();
                    AdEventRecorder.getInstance().register(downloadUrl, new RecordCallback() {
                    });
                    jumpDownloadPage = dispatchToListener(downloadId, mAdModel, url, jumpPageTime);
                    if (jumpDownloadPage) {
                        // The page took over, so the completion below is not posted; the card is
                        // recorded as clicked.
                        mAdModel.setCardClicked(true);
                    }

                } else {
                    // The cleanup used up the remaining time, so the wait it caused is logged
                    // instead.
                    reportWaitEvent(mAdModel, eventProperties, lastTimeStamp, currentTimeStamp);
                }
            }
        }

        if (!jumpDownloadPage) {
            // Posted rather than called, so the caller always hears back on mainHandler's thread.
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onComplete();
                }
            });
        }
    }

    /**
     * Resets the page config, clears pending and expired tasks, and clears the cache when the
     * retry flag is on for the model's position. It then logs how long this cleanup took.
     */
    public static void reportDownloadEnd(AdDownloadInfo mAdModel) {
        final long startTime = getTimestamp();
        if (DownloadGlobals.getPageConfig() != null) {
            DownloadGlobals.getPageConfig().reset();
        }

        PendingTaskCleaner.clearPending();
        PendingTaskCleaner.clearExpired();
        if (DownloadSettingsHelper.isRetryFlagOn(mAdModel.getPosition())) {
            PendingTaskCleaner.clearCache(DownloadGlobals.getContext());
        }


        final long endTime = getTimestamp();
        JSONObject eventProperties = new JSONObject();
        try {
            // Elapsed time of the cleanup above, measured with getTimestamp at both ends.
            eventProperties.putOpt(_map(48, 64, 9446), endTime - startTime);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AdEventLogger.getInstance().sendAdLabelExtraEvent(_map(64, 82, 7595), eventProperties, mAdModel);
    }

    private void reportDelayEvent(AdDownloadInfo mAdModel, JSONObject eventProperties, long jumpPageTime, long lastTimeStamp) {
        try {
            // Adds to the caller's object, which already holds the duration, so the event carries
            // duration, current time and deadline together.
            eventProperties.putOpt(_map(82, 97, 8033), lastTimeStamp);
            eventProperties.putOpt(_map(97, 119, 2580), jumpPageTime);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AdEventLogger.getInstance().sendAdLabelExtraEvent(_map(119, 153, 516), eventProperties, mAdModel);
    }

    private void fetchDuration(final String url, final AdDownloadInfo mAdModel, final DownloadOrchestrator.DurationCallback callback) {
        // Without a callback no header request is made at all.
        if (callback == null) {
            return;
        }
        HeadRequestHelper.fetchHeaders(url, new HeaderListener() {
            @Override
            public void onHeaders(Map<String, String> data) {
                // The fallback timer or another path already finished this start, so the late
                // headers are dropped.
                if (completed.get()) {
                    return;
                }
                // Claimed before handing on the duration, so the fallback timer will not complete
                // a second time.
                completed.set(true);

                long durationMs = getDurationFromHeaders(data);
                if (durationMs > 0) {
                    JSONObject json = new JSONObject();
                    try {
                        json.putOpt(_mapHeader(0, 8, 9873), durationMs);
                        json.putOpt(_mapHeader(8, 23, 5778), getTimestamp());
                    } catch (JSONException exception) {
                        exception.printStackTrace();
                    }
                }
                // Called even with 0; doDownload then skips to posting completion.
                callback.onDuration(durationMs);
            }
        });
    }

    /**
     * Returns true only when the persist flag is on and the page config agrees to show. Without a
     * page config it logs an event and returns false.
     */
    private boolean dispatchToListener(int downloadId, @NonNull AdDownloadInfo mAdModel, String url, long delayMs) {
        if (!DownloadSettingsHelper.isPersistFlagOn(downloadId)) {
            return false;
        }
        if (DownloadGlobals.getPageConfig() != null) {
            // The fourth argument is the deadline computed in doDownload, passed as the page's
            // delay.
            return DownloadGlobals.getPageConfig().tryShow(downloadId, url, true, delayMs);
        } else {
            JSONObject params = new JSONObject();
            try {
                params.putOpt(_map(153, 171, 7739), 3);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            AdEventLogger.getInstance().sendAdLabelExtraEvent(_map(171, 193, 1506), params, mAdModel);
        }
        return false;
    }

    /**
     * Static counterpart used with an existing DownloadInfo. It shows the page with the given
     * fixedPop as delay and the flag false, and registers the URL with the recorder only when the
     * page was shown.
     */
    public static boolean checkAndHandleDownload(DownloadInfo info, long fixedPop) {
        int downloadId = info.getId();
        if (DownloadSettingsHelper.isPersistFlagOn(downloadId)) {
            if (DownloadGlobals.getPageConfig() != null) {
                boolean jumpDownloadPage = DownloadGlobals.getPageConfig().tryShow(downloadId, info.getUrl(), false, fixedPop);
                if (jumpDownloadPage) {
                    AdEventRecorder.getInstance().register(info.getUrl(), new RecordCallback() {
                    });
                }
                return jumpDownloadPage;
            }
        }
        return false;
    }

    /**
     * Time left as reported by the page config, or 0 when none is set.
     */
    public static long getPendingDelay() {
        if (DownloadGlobals.getPageConfig() != null) {
            return DownloadGlobals.getPageConfig().getRemainingTime();
        }
        return 0L;
    }



    private void reportWaitEvent(AdDownloadInfo mAdModel, JSONObject eventProperties, long startWaitTime, long endWaitTime) {
        // Tags the model and stores it in ModelManager before logging how long the wait lasted,
        // from start to end.
        mAdModel.setSourceTag(_map(193, 194, 3085));
        ModelManager.getInstance().addModel(mAdModel);
        try {
            eventProperties.putOpt(_map(194, 210, 3274), endWaitTime - startWaitTime);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AdEventLogger.getInstance().sendAdLabelExtraEvent(_map(210, 247, 2144), eventProperties, mAdModel);
    }

    public static long getTimestamp() {
        // All deadlines and readings in this class come from this one source, so they share its
        // scale.
        return DownloadUtils.elapsedTime(0L);
    }

    /**
     * Completes synchronously when the persist or setting flag is off. Otherwise it picks a model
     * for the URL, then either runs doDownload now, fetches the duration from headers, or does
     * neither. In every case it arms a fallback that completes the start after delayMs unless
     * another path has already claimed it.
     */
    public void startDownload(final int downloadId, final long startTimeStamp, long durationMs, DownloadOrchestrator.CompletionCallback callback) {
        pending.set(false);
        // A null callback returns before anything else runs, after the pending flag has been
        // cleared.
        if (callback == null) {
            return;
        }
        boolean isPersistFlagOn = DownloadSettingsHelper.isPersistFlagOn(downloadId);
        if (!isPersistFlagOn) {
            callback.onComplete();
            return;
        } else if (!DownloadSettingsHelper.isSettingFlagSet(downloadId)) {
            callback.onComplete();
            return;
        }
        // 超时后直接开始下载的兜底时长
        long delayMs = DownloadSettingsHelper.getLongSettingWithDefault(downloadId);
        // A fresh flag, so that a `true` left over from an earlier start does not block this one
        // and an earlier start's fallback only sees its own flag.
        completed = new AtomicBoolean(false);
        final AtomicBoolean startCompleted = completed;
        final String url = adRequest.model.getDownloadUrl();
        // Reuses the info already stored for this URL, or creates one with id 0 and stores it so
        // later starts find it.
        AdDownloadInfo mAdModel = AdDownloadManager.getInstance().getByUrl(url);
        if (mAdModel == null) {
            mAdModel = new AdDownloadInfo(adRequest.model, adRequest.eventConfig, adRequest.controller, 0);
            AdDownloadManager.getInstance().addInfo(mAdModel);
        }
        final AdDownloadInfo finalMAdModel = mAdModel;
        final AdDownloadInfo m = mAdModel;
        final DownloadOrchestrator.CompletionCallback callback1 = callback;
        // Cleared on every start; doDownload sets it again only if the page is shown.
        m.setCardClicked(false);
        if (DownloadGlobals.getPageConfig() != null) {
            DownloadGlobals.getPageConfig().setCurrentId(m.getId());
        }
        // Drops a recorder entry left from an earlier start, before this start may register again.
        AdEventRecorder.getInstance().unregister(m.getDownloadUrl());
        boolean useRedirect = DownloadSettingsHelper.isSettingFlagEnabled(downloadId);
        if (durationMs > 0) {
            // Runs synchronously, so `completed` is already true when the fallback is armed and
            // that fallback will do nothing.
            doDownload(downloadId, url, durationMs, m, startTimeStamp, callback1);
        } else if (useRedirect) {
            // 从响应头中获取时长
            fetchDuration(url, m, new DownloadOrchestrator.DurationCallback() {
                @Override
                public void onDuration(long reDurationMs) {
                    doDownload(downloadId, url, reDurationMs, finalMAdModel, startTimeStamp, callback1);
                }
            });
        } else {
            // Neither a duration nor a header lookup, so the fallback completes on the handler's
            // next turn.
            delayMs = 0;
        }
        final DownloadOrchestrator.CompletionCallback finalCallback = callback;
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (startCompleted.get()) {
                    return;
                }
                startCompleted.set(true);
                finalCallback.onComplete();
            }
        }, delayMs);
    }

    public void setAdRequest(AdRequest adRequest) {
        this.adRequest = adRequest;
    }

    /**
     * Overwritten by the next startDownload, which resets it to false.
     */
    public void setPending(boolean pending) {
        this.pending.set(pending);
    }

    public boolean isPending() {
        return pending.get();
    }


}
