/*
 * Decides whether to offer the user to hold a download until Wi-Fi, and handles the answer.
 * reservePauseOnWifi logs an extra event recording whether the ad is optimized. For an optimized
 * ad, in a pausable status, with no Wi-Fi and no existing reservation, it stores a one-shot
 * callback in the static listener field and launches a confirmation dialog activity. On confirm or
 * cancel, the callback clears the field, updates the reservation on a DownloadInfo fetched again
 * by id, logs the choice, and hands control back through DownloadTipListener.proceed.
 */
package com.ss.android.downloadlib.addownload;

import com.ss.android.downloadad.api.model.AdDownloadInfo;
import com.ss.android.downloadlib.activity.TTDelegateActivity;
import com.ss.android.downloadlib.addownload.decision.DownloadTipListener;
import com.ss.android.downloadlib.database.AdEventLogger;
import com.ss.android.downloadlib.exception.ExceptionLogger;
import com.ss.android.downloadlib.install.DownloadSettingsHelper;
import com.ss.android.socialbase.downloader.downloader.Downloader;
import com.ss.android.socialbase.downloader.impls.DownloadRetryManager;
import com.ss.android.socialbase.downloader.model.DownloadInfo;
import com.ss.android.socialbase.downloader.util.DownloadUtils;

import org.json.JSONObject;

public class WifiPauseHelper {
    /**
     * Only one pending callback is held at a time. A new prompt overwrites any earlier callback,
     * and the callback sets this back to null when it runs.
     */
    public static com.ss.android.downloadlib.addownload.prompt.TipDialogCallback listener;

    public static com.ss.android.downloadlib.addownload.prompt.TipDialogCallback getListener() {
        return listener;
    }

    public static void setListener(com.ss.android.downloadlib.addownload.prompt.TipDialogCallback downloadTipListener) {
        listener = downloadTipListener;
    }

    /**
     * Statuses 1 to 5, 7 and 8 qualify. Any other status, including 0, 6 and negative values, does
     * not.
     */
    public static boolean isPausableStatus(int status) {
        return status == 1 || status == 2 || status == 3 || status == 4 || status == 5 || status == 7 || status == 8;
    }

    // Offers to pause the download until Wi-Fi is available; returns true when the prompt was shown.
    public static boolean reservePauseOnWifi(AdDownloadInfo adInfo, DownloadInfo downloadInfo, int status, DownloadTipListener decisionCallback) {
        // With a null argument the method logs a warning and returns false before any event is
        // sent.
        if (adInfo == null) {
            ExceptionLogger.getInstance().reportWarning(WifiPauseHelper.decodeString(0, 31, 4650));
            return false;
        }
        if (downloadInfo == null) {
            ExceptionLogger.getInstance().reportWarning(WifiPauseHelper.decodeString(31, 55, 9339));
            return false;
        }
        // The id is captured as a final local so the callback can look up the download's current
        // DownloadInfo later, instead of holding the object passed in.
        final int downloadId = downloadInfo.getId();
        boolean isAdOptimized = DownloadSettingsHelper.isOptimizedAd(adInfo);
        JSONObject eventJson = new JSONObject();
        try {
            // If the put fails, the stack trace is printed and the event is still sent.
            eventJson.putOpt(WifiPauseHelper.decodeString(55, 68, 6365), Integer.valueOf(isAdOptimized ? 1 : 0));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This event goes out for every call with non-null arguments, before the eligibility
        // checks, whether or not a prompt follows.
        AdEventLogger.getInstance().sendExtraEvent(WifiPauseHelper.decodeString(68, 100, 96), eventJson, adInfo);
        // decisionCallback is not called on any path that returns false, so the caller must
        // continue its own flow then.
        if (!isAdOptimized || !isPausableStatus(status)) {
            return false;
        }
        // getContext throws if no context was ever set.
        boolean isWiFiConnected = DownloadUtils.isWifiConnected(DownloadGlobals.getContext());
        if (!isWiFiConnected) {
            // If a reservation already exists, no prompt is shown and the method returns false.
            if (!downloadInfo.hasPauseReservedOnWifi()) {
                // The callback is stored before the dialog is launched, so it is in place by the
                // time the dialog can answer.
                setListener(new com.ss.android.downloadlib.addownload.prompt.TipDialogCallback() {
                    @Override
                    public void onConfirm() {
                        WifiPauseHelper.setListener(null);
                        // The lookup may return null if the download is gone. In that case no
                        // state changes and no label event is sent, but proceed still runs.
                        DownloadInfo info = Downloader.getInstance(DownloadGlobals.getContext()).getDownloadInfo(downloadId);
                        if (info != null) {
                            info.startPauseReserveOnWifi();
                            // After reserving, the refetched info is handed to the retry manager's
                            // error path.
                            DownloadRetryManager.getInstance().onDownloadError(info);
                            AdEventLogger.getInstance().sendAdLabelEvent(decodeString(0, 26, 5353), adInfo);
                        }
                        decisionCallback.proceed(adInfo);
                    }

                    @Override
                    public void onCancel() {
                        WifiPauseHelper.setListener(null);
                        DownloadInfo info = Downloader.getInstance(DownloadGlobals.getContext()).getDownloadInfo(downloadId);
                        if (info != null) {
                            // Unlike onConfirm, the cancel label event below is sent even when the
                            // download is no longer found.
                            info.stopPauseReserveOnWifi();
                        }
                        AdEventLogger.getInstance().sendAdLabelEvent(decodeString(26, 51, 5670), adInfo);
                        decisionCallback.proceed(adInfo);
                    }

                    // Decodes the XOR-masked characters in [start, end) of this listener's encodedChars.
                    private String decodeString(int start, int end, int xorKey) {
                        char[] characters = new char[end - start];
                        for (int index = 0; index < end - start; index++) {
                            characters[index] = (char) (encodedChars[start + index] ^ xorKey);
                        }
                        return new String(characters);
                    }

                    // The callback's own table: [0,26) is the confirm label and [26,51) is the
                    // cancel label.
                    private short[] encodedChars = {5273, 5256, 5276, 5274, 5260, 5302, 5275, 5260, 5274, 5260, 5275, 5279, 5260, 5302, 5278, 5248, 5263, 5248, 5302, 5258, 5254, 5255, 5263, 5248, 5275, 5252, 5718, 5703, 5715, 5717, 5699, 5753, 5716, 5699, 5717, 5699, 5716, 5712, 5699, 5753, 5713, 5711, 5696, 5711, 5753, 5701, 5703, 5704, 5701, 5699, 5706};
                });
                TTDelegateActivity.launchNetworkConfirmationDialog(adInfo);
                // True only means the dialog was launched. The user's answer arrives later through
                // the callback.
                return true;
            }
            return false;
        }
        return false;
    }

    // Decodes the XOR-masked characters in [start, end) of encodedChars.
    private static String decodeString(int start, int end, int xorKey) {
        char[] characters = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            characters[index] = (char) (encodedChars[start + index] ^ xorKey);
        }
        return new String(characters);
    }

    /**
     * Holds the two warning messages in [0,31) and [31,55), the JSON key in [55,68) and the event
     * label in [68,100).
     */
    private static short[] encodedChars = {4702, 4696, 4691, 4728, 4687, 4700, 4687, 4696, 4697, 4687, 4733, 4675, 4684, 4675, 4618, 4676, 4683, 4702, 4675, 4700, 4687, 4711, 4677, 4686, 4687, 4678, 4618, 4676, 4703, 4678, 4678, 9231, 9225, 9218, 9257, 9246, 9229, 9246, 9225, 9224, 9246, 9260, 9234, 9245, 9234, 9307, 9234, 9237, 9245, 9236, 9307, 9237, 9230, 9239, 9239, 6318, 6314, 6324, 6313, 6334, 6325, 6274, 6318, 6313, 6332, 6313, 6312, 6318, 16, 1, 21, 19, 5, 63, 18, 5, 19, 5, 18, 22, 5, 63, 23, 9, 6, 9, 63, 19, 23, 9, 20, 3, 8, 63, 19, 20, 1, 20, 21, 19};
}
