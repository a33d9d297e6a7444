/*
 * Runs the install guide step: it may request install permission, calls the guide callback at
 * once, and, if the app is still in the background, waits for its next foreground transition to
 * finish the guide. The deep-link flag on the info is set only when the app moves from background
 * to foreground across the permission request. The waiting listener is one-shot: it removes itself
 * on the first foreground event. Unless DownloadUtils reports the guide as suppressed, it then
 * marks the info as wifi-only, logs an ad event and calls the callback a second time.
 */
package com.ss.android.downloadlib.event;

import android.os.Build;

import androidx.annotation.NonNull;

import com.ss.android.downloadad.api.model.AdDownloadInfo;
import com.ss.android.downloadlib.database.AdEventLogger;
import com.ss.android.downloadlib.guide.install.InstallGuideCallback;
import com.ss.android.downloadlib.install.DownloadUtils;
import com.ss.android.socialbase.downloader.logger.DownloadLogger;
import com.ss.android.socialbase.downloader.lifecycle.AppForegroundMonitor;

public class InstallGuideHandler {

    private static short[] encoded = {3078, 3127, 3127, 3086, 3113, 3124, 3123, 3110, 3115, 3115, 3080, 3127, 3123, 3118, 3114, 3118, 3124, 3106, 3087, 3106, 3115, 3127, 3106, 3125, 3178, 3178, 3193, 3118, 3124, 3078, 3127, 3127, 3073, 3112, 3125, 3106, 3104, 3125, 3112, 3122, 3113, 3107, 3092, 3106, 3108, 3112, 3113, 3107, 3197, 3197, 3197, 7420, 7373, 7373, 7412, 7379, 7374, 7369, 7388, 7377, 7377, 7410, 7373, 7369, 7380, 7376, 7380, 7374, 7384, 7413, 7384, 7377, 7373, 7384, 7375};

    /**
     * Callers should expect onGuideDone up to twice: once immediately and once from the listener.
     */
    public static void handleInstallGuide(AdDownloadInfo adDownloadInfo, @NonNull final InstallGuideCallback installGuideCallback) {
        boolean isForeground = AppForegroundMonitor.getInstance().isForeground();
        // Permission is requested only when starting in the background on API 29 or later.
        if (!isForeground) {
            if (Build.VERSION.SDK_INT >= 29) {
                DownloadUtils.requestInstallPermission();
            }
        }
        boolean isForeground2 = AppForegroundMonitor.getInstance().isForeground();
        // Starting in the foreground leaves the flag untouched, and so does staying in the
        // background.
        if (!isForeground) {
            if (isForeground2 && adDownloadInfo != null) {
                adDownloadInfo.setDeepLinkOpened(true);
            }
        }
        installGuideCallback.onGuideDone();
        // Logs the foreground state as read after the permission request.
        DownloadLogger.log(decode(51, 75, 7357), decode(0, 51, 3143) + isForeground2);
        if (!isForeground2) {
            // Wait for the app to come back to the foreground before finishing the guide.
            AppForegroundMonitor.getInstance().addListener(new AppForegroundMonitor.ForegroundListener() {
                private short[] encoded = {6702, 6687, 6687, 6694, 6657, 6684, 6683, 6670, 6659, 6659, 6688, 6687, 6683, 6662, 6658, 6662, 6684, 6666, 6695, 6666, 6659, 6687, 6666, 6685, 603, 618, 618, 595, 628, 617, 622, 635, 630, 630, 597, 618, 622, 627, 631, 627, 617, 639, 594, 639, 630, 618, 639, 616, 567, 567, 548, 629, 628, 603, 618, 618, 604, 629, 616, 639, 637, 616, 629, 623, 628, 638, 7914, 7917, 7920, 7927, 7906, 7919, 7919, 7900, 7911, 7910, 7919, 7906, 7930, 7900, 7914, 7917, 7925, 7916, 7912, 7910};

                private String decode(int start, int end, int key) {
                    char[] chars = new char[end - start];
                    for (int i = 0; i < end - start; i++) {
                        chars[i] = (char) (encoded[start + i] ^ key);
                    }
                    return new String(chars);
                }

                @Override
                public void onBecameForeground() {
                    DownloadLogger.log(decode(0, 24, 6767), decode(24, 66, 538));
                    // Removing itself first means later foreground transitions do not repeat the
                    // event or the callback.
                    AppForegroundMonitor.getInstance().removeListener(this);
                    if (!DownloadUtils.isGuideSuppressed(adDownloadInfo)) {
                        adDownloadInfo.setWifiOnly(true);
                        AdEventLogger.getInstance().sendAdEvent(decode(66, 86, 7811), adDownloadInfo);
                        installGuideCallback.onGuideDone();
                    }
                }

                @Override
                public void onBecameBackground() {
                }
            });
        }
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
