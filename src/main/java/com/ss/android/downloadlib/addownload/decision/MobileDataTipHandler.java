/*
 * Shows a confirm dialog for a small download before it continues, and logs the user's answer.
 * handle checks that the ad is non-silent and that the tip is enabled for it. It then reads the
 * stored download record and measures the total size against a per-position limit. If the tip
 * applies, it stores a one-shot callback in the static listener field, opens the dialog through
 * TTDelegateActivity, marks the ad as tipped and returns true, so DownloadTipManager stops
 * looking. The callback resumes the download through the listener only on cancel.
 */
package com.ss.android.downloadlib.addownload.decision;

import android.content.Context;

import com.ss.android.downloadad.api.model.AdDownloadInfo;
import com.ss.android.downloadad.api.model.AdModel;
import com.ss.android.downloadlib.DownloadInfoProvider;
import com.ss.android.downloadlib.activity.TTDelegateActivity;
import com.ss.android.downloadlib.addownload.DownloadProgressScaler;
import com.ss.android.downloadlib.addownload.prompt.TipDialogCallback;
import com.ss.android.downloadlib.database.AdEventLogger;
import com.ss.android.downloadlib.install.DownloadSettingsHelper;
import com.ss.android.socialbase.downloader.model.DownloadInfo;
import com.ss.android.socialbase.downloader.setting.DownloadSettings;

import java.text.DecimalFormat;

import org.json.JSONException;
import org.json.JSONObject;

public class MobileDataTipHandler implements TipHandler {
    private static short[] encoded = {6911, 6894, 6906, 6908, 6890, 6864, 6880, 6911, 6907, 6886, 6882, 6886, 6908, 6890,
            6864, 6894, 6911, 6884, 6864, 6908, 6886, 6901, 6890, 2970, 2948, 2970, 2970, 2608, 1068, 372, 357, 369,
            375, 353, 347, 363, 372, 368, 365, 361, 365, 375, 353, 347, 357, 372, 367, 347, 375, 365, 382, 353, 347,
            375, 371, 365, 368, 359, 364, -27497, 20857, -28657, 20873, 19923, 20919, -30606, 8023, 7937, -8066, 19457,
            17268, 20857, -28657, 17662, 32098, -8066, 31069, 19284, 24981, 24991, 20857, -28657, -8083, 28483, 28489,
            16430, 30448};

    // Decodes an XOR-obfuscated string from the table above.
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encoded[start + index] ^ key);
        }
        return new String(chars);
    }

    @Override
    public boolean handle(AdDownloadInfo adInfo, int scriptType, DownloadTipListener listener) {
        if (adInfo == null) {
            return false;
        }
        // Silent downloads never get this prompt.
        if (adInfo.getSilent()){
            return false;
        }
        if (!isTipEnabled(adInfo)) {
            return false;
        }
        DownloadInfo downloadInfo = DownloadInfoProvider.getInstance((Context) null).getDownloadInfo(adInfo.getDownloadUrl());
        if (downloadInfo == null) return false;
        // The scaled byte count is used both for the positive-progress test and for the remaining
        // size shown. The dialog therefore reflects scaled progress rather than the raw count.
        long curBytes = DownloadProgressScaler.scaleBytesProgress(downloadInfo.getId(), downloadInfo.getCurBytes(), downloadInfo.getTotalBytes());
        long totalBytes = downloadInfo.getTotalBytes();
        // The tip needs some progress and a known total no larger than the limit. With the default
        // limit of 104,857,600 bytes, a 50 MiB file qualifies and a 200 MiB file does not.
        if (curBytes > 0 && totalBytes > 0 && totalBytes <= getThresholdBytes(adInfo.getPosition())) {
            // This anonymous class declares its own decode and table, which shadow the outer
            // static ones inside its methods.
            final TipDialogCallback showListener = new
                    TipDialogCallback() {
                        private short[] encoded = {7772, 7757, 7769, 7775, 7753, 7795, 7747, 7772, 7768, 7749, 7745, 7749,
                                7775, 7753, 7795, 7768, 7765, 7772, 7753, 6377, 6392, 6371, 6359, 6395, 6369, 6386, 6381, 3915,
                                3930, 3918, 3912, 3934, 3940, 3924, 3915, 3919, 3922, 3926, 3922, 3912, 3934, 3940, 3930, 3928,
                                3919, 3922, 3924, 3925, 3351, 3355, 3354, 3346, 3357, 3334, 3353, 8074, 8091, 8079, 8073, 8095,
                                8101, 8085, 8074, 8078, 8083, 8087, 8083, 8073, 8095, 8552, 8569, 8557, 8555, 8573, 8519, 8567,
                                8552, 8556, 8561, 8565, 8561, 8555, 8573, 8519, 8556, 8545, 8552, 8573, 7778, 7795, 7784, 7772,
                                7792, 7786, 7801, 7782, 9843, 9826, 9846, 9840, 9830, 9820, 9836, 9843, 9847, 9834, 9838, 9834,
                                9840, 9830, 9820, 9826, 9824, 9847, 9834, 9836, 9837, 3321, 3323, 3316, 3321, 3327, 3318, 5871,
                                5886, 5866, 5868, 5882, 5824, 5872, 5871, 5867, 5878, 5874, 5878, 5868, 5882};

                        // Decodes an XOR-obfuscated string from the table above.
                        private String decode(int start, int end, int key) {
                            char[] chars = new char[end - start];
                            for (int index = 0; index < end - start; index++) {
                                chars[index] = (char) (encoded[start + index] ^ key);
                            }
                            return new String(chars);
                        }

                        @Override
                        public void onConfirm() {
                            // The static slot is cleared first so a finished dialog's callback
                            // cannot be fetched and run again.
                            MobileDataTipHandler.setListener(null);
                            JSONObject extra = new JSONObject();
                            try {
                                extra.putOpt(decode(0, 19, 7724), decode(19, 27, 6280));
                                extra.putOpt(decode(27, 48, 3899), decode(48, 55, 3444));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            // Confirm only logs. It does not call listener.proceed, so the
                            // download stays held unless other code resumes it.
                            AdEventLogger.getInstance().sendExtraEvent(decode(55, 69, 8186), extra, adInfo);
                        }

                        @Override
                        public void onCancel() {
                            MobileDataTipHandler.setListener(null);
                            JSONObject extra = new JSONObject();
                            try {
                                extra.putOpt(decode(69, 88, 8472), decode(88, 96, 7683));
                                extra.putOpt(decode(96, 117, 9731), decode(117, 123, 3226));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            AdEventLogger.getInstance().sendExtraEvent(decode(123, 137, 5791), extra, adInfo);
                            // Cancel is the only path here that hands the ad back to the listener
                            // to continue.
                            listener.proceed(adInfo);
                        }
                    };
            // Stored statically before the dialog opens, so code handling the dialog's buttons can
            // reach it through getListener. A later tip replaces any callback still stored.
            setListener(showListener);
            // The message is filled with the remaining size. For example, 30 MiB done of 80 MiB
            // gives formatBytes(52,428,800), which is "50" followed by the MiB unit.
            TTDelegateActivity.showDownloadTipDialog(adInfo, String.format(decode(59, 83, 8050), formatBytes(totalBytes - curBytes)), decode(83, 85, 4516), decode(85, 87, 9900));
            // Records on the ad that this tip was shown, then returns true so no later handler
            // runs.
            adInfo.setMobileDataTipShown(true);
            return true;
        }
        return false;
    }

    private int getThresholdBytes(int scriptType) {
        // The setting is a count of MiB converted to bytes. The default 100 gives 100 × 1024 ×
        // 1024 = 104,857,600.
        return DownloadSettings.obtain(scriptType).optInt(decode(0, 23, 6799), 100) * 1024 * 1024;
    }

    private boolean isTipEnabled(AdModel model) {
        DownloadSettings downloadSettings = DownloadSettingsHelper.getModelSettings(model);
        int value = downloadSettings.optInt(decode(29, 59, 260), 0);
        // Both the per-model setting must be 1 (default 0) and the model itself must allow tips.
        return value == 1 && model.isTipAllowed();
    }

    /**
     * Picks the largest unit the value reaches and truncates by integer division. 1,610,612,736
     * bytes (1.5 GiB) gives "1" with the GiB unit, and 5,767,168 bytes gives "5" with the MiB
     * unit.
     */
    public static String formatBytes(long bytes) {
        DecimalFormat df = new DecimalFormat(decode(23, 27, 2986));
        String fileSizeString = "";
        if (bytes >= 1024L * 1024 * 1024) {
            long fileSize = bytes / (1024L * 1024 * 1024);
            fileSizeString = fileSize + decode(27, 28, 2679);
        } else if (bytes >= 1048576L) {
            long fileSize = bytes / 1048576L;
            fileSizeString = fileSize + decode(28, 29, 1121);
        } else {
            // Below 1 MiB the value stays a fraction of a MiB, formatted through the DecimalFormat
            // pattern, with the same suffix as the MiB branch. For example, 524,288 bytes becomes
            // 0.5 before formatting.
            float fileSize = bytes / 1048576f;
            fileSizeString = df.format(fileSize) + decode(28, 29, 1121);
        }
        return fileSizeString;
    }

    public static TipDialogCallback getListener() {
        return listener;
    }

    public static TipDialogCallback setListener(TipDialogCallback listener) {
        MobileDataTipHandler.listener = listener;
        return listener;
    }

    /**
     * One process-wide slot shared by every instance of this handler. It holds at most one pending
     * dialog callback.
     */
    public static TipDialogCallback listener = null;

}
