/*
 * Decides whether a guide may be shown for an ad model. Every condition must hold: the ROM matches
 * RomUtils' check, the platform is below API 29 (Android 10), a dialog config exists and is
 * enabled, the model's setting is exactly 1, and the model enables the new activity.
 */
package com.ss.android.downloadlib.event;

import android.os.Build;

import androidx.annotation.NonNull;

import com.ss.android.downloadad.api.model.AdModel;
import com.ss.android.downloadlib.addownload.DownloadGlobals;
import com.ss.android.downloadlib.install.DownloadSettingsHelper;
import com.ss.android.socialbase.appdownloader.detect.RomUtils;

public class GuideEligibility {

    private static short[] encoded = {7166, 7161, 7137, 7160, 7164, 7154, 7112, 7158, 7143, 7143, 7112, 7153, 7160, 7141, 7162, 7112, 7157, 7158, 7156, 7164, 7152, 7141, 7160, 7138, 7161, 7155, 7112, 7140, 7136, 7166, 7139, 7156, 7167};

    public static boolean canShowGuide(@NonNull AdModel adModel) {
        // Evaluation short-circuits left to right, so the null check on getDialogConfig guards the
        // isEnabled call that follows it.
        return RomUtils.matchesCurrentRom() && Build.VERSION.SDK_INT < 29 && DownloadGlobals.getDialogConfig() != null && DownloadGlobals.getDialogConfig().isEnabled() && DownloadSettingsHelper.getModelSettings(adModel).getInt(decode(0, 33, 7063)) == 1 && adModel.isEnableNewActivity();
    }

    // XOR-decodes a slice of the encoded table.
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (encoded[start + i] ^ key);
        }
        return new String(chars);
    }
}
