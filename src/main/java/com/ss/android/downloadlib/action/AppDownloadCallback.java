/*
 * Receives download lifecycle callbacks from the download engine and turns them into ad-side
 * actions. Each callback that takes a download id first looks up the DownloadInfo through
 * Downloader with the stored application context, then maps it to an AdDownloadInfo via
 * ModelManager, and drops the event if either lookup fails. Event types are dispatched to
 * AdDownloadManager, AdDownloadScheduler or AdEventLogger. Package resolution feeds
 * DownloadCleaner, and interception goes through DownloadControllerRegistry before a failure or
 * progress event is logged. Label and setting keys are built at run time by the private decode
 * helper from one shared table.
 */
package com.ss.android.downloadlib.action;

import android.content.Context;

import com.ss.android.downloadad.api.model.AdDownloadInfo;
import com.ss.android.downloadlib.AdDownloadManager;
import com.ss.android.downloadlib.DownloadControllerRegistry;
import com.ss.android.downloadlib.addownload.AdDownloadScheduler;
import com.ss.android.downloadlib.addownload.DownloadCleaner;
import com.ss.android.downloadlib.addownload.DownloadGlobals;
import com.ss.android.downloadlib.addownload.model.ModelManager;
import com.ss.android.downloadlib.database.AdEventLogger;
import com.ss.android.socialbase.appdownloader.depend.AppDownloadEventHandler;
import com.ss.android.socialbase.downloader.downloader.Downloader;
import com.ss.android.socialbase.downloader.exception.BaseException;
import com.ss.android.socialbase.downloader.model.DownloadInfo;
import com.ss.android.socialbase.downloader.setting.DownloadSettings;

import org.json.JSONObject;

/**
 * 下载监听，在下载过程中的多个状态进行监听
 */
public class AppDownloadCallback implements AppDownloadEventHandler {
    /**
     * Holds the application context rather than the caller's context, so the listener keeps no
     * reference to a shorter-lived context such as an Activity; every Downloader lookup here uses
     * it.
     */
    public Context context;

    /**
     * A null context throws NullPointerException here, because getApplicationContext is called on
     * it directly.
     */
    public AppDownloadCallback(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * The event is ignored when the context is missing, the download is unknown, its status is 0,
     * or no ad model matches it. Type 1 reports the start and, for one specific MIME type,
     * schedules a download check with the ad id, extra value, package name, title, log extra and
     * target path. Type 3 logs a labelled event carrying speed data. Types 5, 6 and 7 log plain
     * events that share one tag and differ only in label. Any other type does nothing, and
     * session, percent and speed are never read.
     */
    @Override
    public void onDownloadEvent(int downloadId, int eventType, String session, int percent, long speed) {
        Context context = this.context;
        if (context == null) {
            return;
        }
        DownloadInfo downloadInfo =
                Downloader.getInstance(context).getDownloadInfo(downloadId);
        if (downloadInfo == null) {
            return;
        }
        // A status of 0 ends handling before the ad model lookup, so no event of any type is
        // reported for such a download.
        if (downloadInfo.getStatus() == 0) {
            return;
        }
        AdDownloadInfo adInfo =
                ModelManager.getInstance().getModel(downloadInfo);
        if (adInfo == null) {
            return;
        }
        switch (eventType) {
            case 1:
                AdDownloadManager.onAdDownloadStarted(downloadInfo, adInfo);
                String mimeType = downloadInfo.getMimeType();
                // The decoded constant is the receiver of equals, so a download with a null MIME
                // type simply skips scheduling instead of throwing.
                if (decode(134, 173, 354).equals(mimeType)) {
                    AdDownloadScheduler.getInstance().scheduleDownloadCheck(downloadInfo,
                            adInfo.getId(),
                            adInfo.getExtraValue(),
                            adInfo.getPackageName(),
                            downloadInfo.getTitle(),
                            adInfo.getLogExtra(),
                            downloadInfo.getTargetFilePath());
                }
                break;
            case 3:
                // fillSpeedInfo receives a fresh JSONObject, and its return value becomes the
                // extra payload of the logged event.
                JSONObject speedJson =
                        AdDownloadManager.fillSpeedInfo(new JSONObject(), downloadInfo);
                AdEventLogger.getInstance().sendLabelExtraEvent(decode(0, 21, 3410),
                        decode(105, 134, 492), speedJson, adInfo);
                break;
            case 5:
                AdEventLogger.getInstance().sendLabelEvent(decode(0, 21, 3410),
                        decode(78, 105, 1034), adInfo);
                break;
            case 6:
                AdEventLogger.getInstance().sendLabelEvent(decode(0, 21, 3410),
                        decode(48, 78, 6890), adInfo);
                break;
            case 7:
                AdEventLogger.getInstance().sendLabelEvent(decode(0, 21, 3410),
                        decode(21, 48, 4138), adInfo);
                break;
            default:
                break;
        }
    }

    /**
     * Acts only when the download's status is exactly -3. It stores the resolved package name on
     * the DownloadInfo before handing it to DownloadCleaner, so the cleaner sees that name.
     * downloadStatus, errorMsg and extra are not read.
     */
    @Override
    public void onPackageResolved(int downloadId, int downloadStatus, String errorMsg, String packageName,
                  String extra) {
        Context context = this.context;
        if (context == null) {
            return;
        }
        DownloadInfo info =
                Downloader.getInstance(context).getDownloadInfo(downloadId);
        if (info == null) {
            return;
        }

        int currentStatus = info.getStatus();
        if (currentStatus != -3) {
            return;
        }
        info.setPackageName(packageName);
        DownloadCleaner.getInstance().cleanDownload(this.context, info);
    }

    /**
     * Forwards only the package name to AdDownloadManager; the context argument is unused.
     */
    @Override
    public void onAppInstalled(Context context, String packageName) {
        AdDownloadManager.getInstance().handleInstalledPackage(packageName);
    }

    /**
     * A null info is ignored. Otherwise the registry handles it first, then a per-download setting
     * read with default 1 chooses the event. A value of 1, including the default when the setting
     * is absent, logs a download-failed event; any other value logs a progress event. Both carry a
     * BaseException with code 1012 and an empty message.
     */
    @Override
    public void onDownloadIntercepted(DownloadInfo info) {
        if (info == null) {
            return;
        }
        DownloadControllerRegistry.getInstance().handleDownloadInfo(info);
        if (DownloadSettings.obtain(info.getId()).optInt(decode(173, 195, 5554), 1) == 1) {
            AdEventLogger.getInstance().sendDownloadFailedEvent(info, new BaseException(1012, ""));
        } else {
            AdEventLogger.getInstance().sendDownloadProgressEvent(info, new BaseException(1012, ""));
        }
    }

    @Override
    public boolean isCleanEnabled() {
        return DownloadCleaner.getInstance().isEnabled();
    }

    /**
     * Returns false when no event config is registered; otherwise the config's check for isPause
     * decides. downloadId is not used.
     */
    @Override
    public boolean allowAction(int downloadId, boolean isPause) {
        if (DownloadGlobals.getEventConfig() != null) {
            boolean result = DownloadGlobals.getEventConfig().check(isPause);
            return result;
        }
        return false;
    }

    // Decodes an XOR-masked string from the table below.
    private static String decode(int i, int i1, int i2) {
        // Each output char is strings[i + k] XOR i2 for k from 0 to i1 - i - 1, so the result has
        // i1 - i chars; for example, decode(0, 21, 3410) reads the first 21 entries. The ranges
        // must stay inside the table, or an ArrayIndexOutOfBoundsException follows.
        char[] cArr = new char[i1 - i];
        for (int i3 = 0; i3 < (i1 - i); i3++) {
            cArr[i3] = (char) (strings[i + i3] ^ i2);
        }
        return new String(cArr);
    }

    /**
     * Each decode call takes a contiguous slice of this table by start and end index and applies
     * its own XOR key, so reordering entries would break every index pair used above.
     */
    private static short[] strings = {3382, 3389, 3365, 3388, 3390, 3389, 3379, 3382, 3341, 3388, 3389, 3366, 3387, 3380, 3387, 3377, 3379, 3366, 3387, 3389, 3388, 4174, 4165, 4189, 4164, 4166, 4165, 4171, 4174, 4213, 4164, 4165, 4190, 4163, 4172, 4163, 4169, 4171, 4190, 4163, 4165, 4164, 4213, 4169, 4166, 4163, 4169, 4161, 6798, 6789, 6813, 6788, 6790, 6789, 6795, 6798, 6837, 6788, 6789, 6814, 6787, 6796, 6787, 6793, 6795, 6814, 6787, 6789, 6788, 6837, 6793, 6789, 6788, 6814, 6787, 6788, 6815, 6799, 1134, 1125, 1149, 1124, 1126, 1125, 1131, 1134, 1109, 1124, 1125, 1150, 1123, 1132, 1123, 1129, 1131, 1150, 1123, 1125, 1124, 1109, 1146, 1131, 1151, 1145, 1135, 392, 387, 411, 386, 384, 387, 397, 392, 435, 386, 387, 408, 389, 394, 389, 399, 397, 408, 389, 387, 386, 435, 389, 386, 415, 408, 397, 384, 384, 259, 274, 274, 270, 267, 257, 259, 278, 267, 269, 268, 333, 276, 268, 262, 332, 259, 268, 262, 272, 269, 267, 262, 332, 274, 259, 257, 265, 259, 261, 263, 335, 259, 272, 257, 266, 267, 276, 263, 5568, 5591, 5570, 5597, 5568, 5574, 5613, 5590, 5597, 5573, 5596, 5598, 5597, 5587, 5590, 5613, 5585, 5587, 5596, 5585, 5591, 5598};
}
