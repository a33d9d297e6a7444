/*
 * Forwards monitor events for a download to the ad event logger, together with the matching ad
 * model. Both callbacks resolve the DownloadInfo through Downloader with the global context and
 * the ad model through ModelManager, and drop the event if either is missing. onEvent also
 * enriches one specific event name with download details and the model id before logging.
 */
package com.ss.android.downloadlib.action;

import com.ss.android.downloadad.api.model.AdDownloadInfo;
import com.ss.android.downloadlib.AdDownloadManager;
import com.ss.android.downloadlib.addownload.DownloadGlobals;
import com.ss.android.downloadlib.addownload.model.ModelManager;
import com.ss.android.downloadlib.database.AdEventLogger;
import com.ss.android.downloadlib.install.DownloadUtils;
import com.ss.android.socialbase.downloader.downloader.Downloader;
import com.ss.android.socialbase.downloader.model.DownloadInfo;
import com.ss.android.socialbase.downloader.monitor.CacheStore;

import org.json.JSONObject;

public class DownloadEventListener implements CacheStore {

    /**
     * For the one event name matched here, the payload is first passed through
     * DownloadUtils.toJsonObject and the result replaces it. Download fields and the ad model id
     * are then added under a decoded key. Every other event is logged with its payload unchanged.
     */
    @Override
    public void onEvent(int downloadId, String event, JSONObject newEvent) {
        DownloadInfo downloadInfo = Downloader.getInstance(DownloadGlobals.getContext())
                .getDownloadInfo(downloadId);
        if (downloadInfo == null) {
            return;
        }
        AdDownloadInfo adInfo =
                ModelManager.getInstance().getModel(downloadInfo);
        if (adInfo == null) {
            return;
        }
        if (decode(0, 19, 4783).equals(event)) {
            newEvent = DownloadUtils.toJsonObject(newEvent);
            AdDownloadManager.fillDownloadInfo(newEvent, downloadInfo);
            Long modelId = adInfo.getId();
            DownloadUtils.putSafely(newEvent, decode(19, 27, 6938), modelId);
        }
        AdEventLogger.getInstance().sendAdLabelExtraEvent(event, newEvent, adInfo);
    }

    /**
     * Does the same lookups as onEvent, but the payload is always logged as received.
     */
    @Override
    public void onRawEvent(int downloadId, String event, JSONObject newEvent) {
        DownloadInfo downloadInfo = Downloader.getInstance(DownloadGlobals.getContext())
                .getDownloadInfo(downloadId);
        if (downloadInfo == null) {
            return;
        }
        AdDownloadInfo adInfo =
                ModelManager.getInstance().getModel(downloadInfo);
        if (adInfo == null) {
            return;
        }
        AdEventLogger.getInstance().sendAdLabelExtraEvent(event, newEvent, adInfo);
    }

    // Decodes an XOR-masked string from the table below.
    private static String decode(int i, int i1, int i2) {
        // Output length is i1 - i; decode(19, 27, 6938) takes the last 8 of the table's 27
        // entries.
        char[] cArr = new char[i1 - i];
        for (int i3 = 0; i3 < (i1 - i); i3++) {
            cArr[i3] = (char) (strings[i + i3] ^ i2);
        }
        return new String(cArr);
    }

    private static short[] strings = {4806, 4801, 4828, 4827, 4814, 4803, 4803, 4848, 4825, 4806, 4810, 4824, 4848, 4829, 4810, 4828, 4826, 4803, 4827, 7031, 7029, 7038, 7039, 7030, 6981, 7027, 7038};
}
