/*
 * Shows an install-style prompt once an ad's download has passed a percentage threshold, and logs
 * the user's answer. handle rejects ads that are null, already opened or have the tip disabled. It
 * then computes whole-number progress from the stored download record and adjusts it through
 * DownloadProgressScaler before comparing it with a per-position threshold. When the tip fires, it
 * stores a one-shot callback in the static listener field, launches the prompt through
 * TTDelegateActivity, marks the ad as tipped and returns true. The callback resumes the download
 * through the listener only on cancel.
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

import org.json.JSONException;
import org.json.JSONObject;

public class ProgressTipHandler implements TipHandler {
    private static short[] encoded = {7557, 7572, 7552, 7558, 7568, 7594, 7578, 7557, 7553, 7580, 7576, 7580, 7558, 7568,
            7594, 7569, 7578, 7554, 7579, 7577, 7578, 7572, 7569, 7594, 7557, 7568, 7559, 7574, 7568, 7579, 7553, 8722,
            8707, 8727, 8721, 8711, 8765, 8717, 8722, 8726, 8715, 8719, 8715, 8721, 8711, 8765, 8710, 8717, 8725, 8716,
            8718, 8717, 8707, 8710, 8765, 8722, 8711, 8720, 8705, 8711, 8716, 8726, 8765, 8721, 8725, 8715, 8726, 8705,
            8714, 18167, 21774, -27528, 6944, 7030, 6944, 6944, -7159, 18550, 18179, 21774, -27528, 16521, 30997, -7159,
            32042, 20259, 26082, 26088, 21774, -27528, -7142, 28533, 28543, 32445, 18531};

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

        // An ad that has already been opened gets no progress prompt.
        if (adInfo.getOpened()) {
            return false;
        }

        if (!isTipEnabled(adInfo)) {
            return false;
        }

        DownloadInfo downloadInfo = DownloadInfoProvider.getInstance((Context) null).getDownloadInfo(adInfo.getDownloadUrl());
        if (downloadInfo == null) return false;
        long curBytes = downloadInfo.getCurBytes();
        long totalBytes = downloadInfo.getTotalBytes();
        // Both counts must be positive. This also rules out division by zero when the total is not
        // yet known.
        if (curBytes > 0 && totalBytes > 0) {
            // Multiplies before dividing and works in long, so large files do not lose the
            // percentage to integer truncation first. 30 MiB of 80 MiB gives 3,000 / 80 = 37.
            int progress = (int) (curBytes * 100 / totalBytes);
            // The scaler is given the download id and raw percent, and its result replaces the
            // percent for both the threshold test and the message.
            progress = DownloadProgressScaler.scaleProgressBySqrt(downloadInfo.getId(), progress);
            int percentThreshold = getPercentThreshold(adInfo.getPosition());
            // The comparison is strict, so with the default threshold of 50 a progress of exactly
            // 50 shows no prompt and 51 does.
            boolean progressEnough = progress > percentThreshold ? true : false;
            if (progressEnough) {
                // Declares its own decode and table, which shadow the outer static ones inside
                // these methods.
                final TipDialogCallback progressListener = new TipDialogCallback() {
                    private short[] encoded = {4049, 4032, 4052, 4050, 4036, 4094, 4046, 4049, 4053, 4040, 4044, 4040,
                            4050, 4036, 4094, 4053, 4056, 4049, 4036, 623, 612, 636, 613, 615, 612, 618, 623, 596, 635,
                            622, 633, 616, 622, 613, 639, 5771, 5786, 5774, 5768, 5790, 5796, 5780, 5771, 5775, 5778,
                            5782, 5778, 5768, 5790, 5796, 5786, 5784, 5775, 5778, 5780, 5781, 7850, 7846, 7847, 7855,
                            7840, 7867, 7844, 6678, 6663, 6675, 6677, 6659, 6713, 6665, 6678, 6674, 6671, 6667, 6671,
                            6677, 6659, 4077, 4092, 4072, 4078, 4088, 4034, 4082, 4077, 4073, 4084, 4080, 4084, 4078,
                            4088, 4034, 4073, 4068, 4077, 4088, 2811, 2800, 2792, 2801, 2803, 2800, 2814, 2811, 2752,
                            2799, 2810, 2797, 2812, 2810, 2801, 2795, 3400, 3417, 3405, 3403, 3421, 3431, 3415, 3400,
                            3404, 3409, 3413, 3409, 3403, 3421, 3431, 3417, 3419, 3404, 3409, 3415, 3414, 4620, 4622,
                            4609, 4620, 4618, 4611, 973, 988, 968, 974, 984, 994, 978, 973, 969, 980, 976, 980, 974,
                            984};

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
                        // Clearing the static slot first keeps a used callback from being fetched
                        // and run again.
                        ProgressTipHandler.setListener(null);
                        JSONObject extra = new JSONObject();
                        try {
                            extra.putOpt(decode(0, 19, 4001), decode(19, 35, 523));
                            extra.putOpt(decode(35, 56, 5883), decode(56, 63, 7881));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Confirm only logs. It does not call listener.proceed, so the download is
                        // not resumed from here.
                        AdEventLogger.getInstance().sendExtraEvent(decode(63, 77, 6758), extra, adInfo);
                    }

                    @Override
                    public void onCancel() {
                        ProgressTipHandler.setListener(null);
                        JSONObject extra = new JSONObject();
                        try {
                            extra.putOpt(decode(77, 96, 3997), decode(96, 112, 2719));
                            extra.putOpt(decode(112, 133, 3384), decode(133, 139, 4719));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        AdEventLogger.getInstance().sendExtraEvent(decode(139, 153, 957), extra, adInfo);
                        // Cancel is the only path in this handler that lets the download continue
                        // through the listener.
                        listener.proceed(adInfo);
                    }
                };
                // Published statically before the prompt launches so code handling the prompt's
                // buttons can find it through getListener. Any earlier callback still stored is
                // overwritten.
                setListener(progressListener);
                // The formatted message embeds the scaled progress value rather than the raw
                // percent.
                TTDelegateActivity.launchOpenInstall(adInfo, String.format(decode(69, 91, 6917), progress), decode(91, 93, 4498), decode(93, 95, 6207));
                // Records on the ad that the progress tip was shown, and returning true stops
                // DownloadTipManager from trying later handlers.
                adInfo.setProgressTipShown(true);
                return true;
            }
        }
        return false;
    }

    private int getPercentThreshold(int scriptType) {
        // The per-position threshold is in percent and defaults to 50 when unset.
        int percentThreshold = DownloadSettings.obtain(scriptType).optInt(decode(0, 31, 7669), 50);
        return percentThreshold;
    }

    private boolean isTipEnabled(AdModel model) {
        DownloadSettings downloadSettings = DownloadSettingsHelper.getModelSettings(model);
        int value = downloadSettings.optInt(decode(31, 69, 8802), 0);
        // Requires the per-model flag to equal 1 (default 0) and the model to allow tips.
        return value == 1 && model.isTipAllowed();
    }

    public static TipDialogCallback getListener() {
        return listener;
    }

    public static TipDialogCallback setListener(TipDialogCallback listener) {
        ProgressTipHandler.listener = listener;
        return listener;
    }

    /**
     * A single process-wide slot for the pending progress-dialog callback, shared across all
     * instances.
     */
    public static TipDialogCallback listener = null;

}
