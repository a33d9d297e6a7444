/*
 * Drives install guidance for a downloaded ad package: it reports whether the user came back to
 * the app after the install-permission request, then polls whether the package is installed.
 * checkInstallAndNotify sets the deep-link flag and the callback result, starts scheduleRetry, and
 * registers a GuideForegroundListener stamped with the current time when the app is still in the
 * background. scheduleRetry reschedules itself on DownloadExecutors with a shrinking budget until
 * the package appears, then logs an event carrying the deep-link flag. The remaining static
 * methods read per-model settings through DownloadSettingsHelper, each with its own default.
 */
package com.ss.android.downloadlib.event;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.ss.android.downloadad.api.model.AdDownloadInfo;
import com.ss.android.downloadlib.DownloadExecutors;
import com.ss.android.downloadlib.database.AdEventLogger;
import com.ss.android.downloadlib.install.DownloadSettingsHelper;
import com.ss.android.downloadlib.install.DownloadUtils;
import com.ss.android.socialbase.downloader.lifecycle.AppForegroundMonitor;

import org.json.JSONException;
import org.json.JSONObject;

public class GuideHelper {

    private static short[] encoded = {8088, 8073, 8073, 8102, 8085, 8080, 8087, 8082, 8102, 8086, 8073, 8077, 8102, 8074, 8078, 8080, 8077, 8090, 8081, 9334, 9319, 9319, 9288, 9339, 9342, 9337, 9340, 9288, 9336, 9319, 9315, 9288, 9342, 9337, 9316, 9315, 9334, 9339, 9339, 9288, 9316, 9312, 9342, 9315, 9332, 9343, 6344, 6361, 6361, 6390, 6341, 6336, 6343, 6338, 6390, 6342, 6361, 6365, 6390, 6336, 6343, 6367, 6342, 6338, 6348, 6390, 6362, 6366, 6336, 6365, 6346, 6337, 1458, 1443, 1443, 1420, 1471, 1466, 1469, 1464, 1420, 1468, 1443, 1447, 1420, 1463, 1466, 1458, 1471, 1468, 1460, 1420, 1440, 1444, 1466, 1447, 1456, 1467, 1424, 1409, 1409, 1454, 1437, 1432, 1439, 1434, 1454, 1438, 1409, 1413, 1454, 1427, 1424, 1426, 1434, 1454, 1413, 1432, 1436, 1428, 1454, 1437, 1432, 1436, 1432, 1413, 6417, 6400, 6400, 6447, 6428, 6425, 6430, 6427, 6447, 6419, 6424, 6421, 6419, 6427, 6447, 6404, 6425, 6429, 6421, 6431, 6405, 6404, 1784, 1769, 1769, 1734, 1781, 1776, 1783, 1778, 1734, 1786, 1777, 1788, 1786, 1778, 1734, 1789, 1788, 1781, 1784, 1760, 5867, 5882, 5882, 5845, 5862, 5859, 5860, 5857, 5845, 5865, 5858, 5871, 5865, 5857, 5845, 5865, 5861, 5887, 5860, 5886};
    public static Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void postGuideCheck(final AdDownloadInfo adDownloadInfo, final int max) {
        scheduleRetry(adDownloadInfo, max);
    }

    /**
     * The foreground state is read before and after the possible permission request. Only a move
     * from background to foreground counts as a return.
     */
    public static void checkInstallAndNotify(final AdDownloadInfo adDownloadInfo, @NonNull final GuideCallback guideCallback) {
        boolean isForeground = AppForegroundMonitor.getInstance().isForeground();
        if (!isForeground) {
            if (Build.VERSION.SDK_INT >= 29) {
                DownloadUtils.requestInstallPermission();
            }
        }
        boolean isForeground2 = AppForegroundMonitor.getInstance().isForeground();
        // Before false and after true gives true. Before true gives false. Before false and after
        // false gives false and also registers the listener below.
        boolean noReturnToForeground = isForeground || !isForeground2;
        if (adDownloadInfo != null) {
            adDownloadInfo.setDeepLinkOpened(!noReturnToForeground);
        }
        guideCallback.onGuideResult(!noReturnToForeground);
        // A null info still gets its callback result, but starts no polling and no listener.
        if (adDownloadInfo == null) {
            return;
        }
        scheduleRetry(adDownloadInfo, getMaxCount(adDownloadInfo));
        // Already in the foreground, polling alone is enough.
        if (isForeground2) {
            return;
        }
        final long currentTimeMillis = System.currentTimeMillis();
        AppForegroundMonitor.getInstance().addListener(new GuideForegroundListener(adDownloadInfo, currentTimeMillis, guideCallback));
    }

    /**
     * Each of these flag checks is true only when its setting equals exactly 1.
     */
    public static boolean isGuideEnabled(AdDownloadInfo adDownloadInfo) {
        return DownloadSettingsHelper.getModelSettings(adDownloadInfo).getInt(decode(0, 19, 8185)) == 1;
    }

    /**
     * Each run waits getMinCount seconds. If the package is installed, it logs once and stops;
     * otherwise it reschedules with max - 1. With the defaults (min 1, max 10) it polls once a
     * second for up to about ten seconds. A max of zero or less schedules nothing.
     */
    public static void scheduleRetry(@NonNull final AdDownloadInfo adDownloadInfo, final int max) {
        if (max <= 0) {
            return;
        }
        DownloadExecutors.getInstance().executeDelayed(new Runnable() {
            private short[] encoded = {-22788, -22787, -22787, -22808, -22796, -22799, -22794, -22797, -22841, -22805, -22793, -22803, -22806, -22789, -22787, -25362, -25361, -25361, -25350, -25370, -25373, -25372, -25375, -25387, -25351, -25345, -25367, -25367, -25361, -25351, -25351, -25387, -25416};

            private String decode(int start, int end, int key) {
                char[] chars = new char[end - start];
                for (int i = 0; i < end - start; i++) {
                    chars[i] = (char) (encoded[start + i] ^ key);
                }
                return new String(chars);
            }

            @Override
            public void run() {
                if (DownloadUtils.isPackageInstalled(adDownloadInfo.getPackageName())) {
                    JSONObject extra = new JSONObject();
                    try {
                        // Encodes the deep-link flag as 1 when opened and 2 otherwise.
                        extra.putOpt(decode(0, 15, -22888), adDownloadInfo.getDeepLinkOpened() ? 1 : 2);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    AdEventLogger.getInstance().sendExtraEvent(decode(15, 33, -25462), extra, adDownloadInfo);
                    return;
                }
                GuideHelper.postGuideCheck(adDownloadInfo, max - 1);
            }
        }, getMinCount(adDownloadInfo) * 1000);
    }

    public static boolean isSecondaryGuideEnabled(AdDownloadInfo adDownloadInfo) {
        return DownloadSettingsHelper.getModelSettings(adDownloadInfo).getInt(decode(19, 46, 9239)) == 1;
    }

    public static boolean isThirdGuideEnabled(AdDownloadInfo adDownloadInfo) {
        return DownloadSettingsHelper.getModelSettings(adDownloadInfo).getInt(decode(46, 72, 6313)) == 1;
    }

    public static boolean isFourthGuideEnabled(AdDownloadInfo adDownloadInfo) {
        return DownloadSettingsHelper.getModelSettings(adDownloadInfo).getInt(decode(72, 98, 1491)) == 1;
    }

    /**
     * A null info gives 3000 ms. Otherwise the setting is in seconds, default 3, multiplied by
     * 1000.
     */
    public static long getTimeoutMs(AdDownloadInfo adDownloadInfo) {
        if (adDownloadInfo == null) {
            return 3000L;
        }
        return DownloadSettingsHelper.getModelSettings(adDownloadInfo).optInt(decode(98, 126, 1521), 3) * 1000;
    }

    public static long getIntervalMs(AdDownloadInfo adDownloadInfo) {
        return getWindowMs(adDownloadInfo);
    }

    public static int getCountLimit(AdDownloadInfo adDownloadInfo) {
        return getMaxCount(adDownloadInfo);
    }

    /**
     * Unlike getTimeoutMs, this setting is taken directly in milliseconds, with a default of
     * 300000 (five minutes).
     */
    public static long getWindowMs(AdDownloadInfo adDownloadInfo) {
        return DownloadSettingsHelper.getModelSettings(adDownloadInfo).optLong(decode(126, 148, 6512), 300000L);
    }

    /**
     * scheduleRetry uses this value, in seconds, as the delay between polls.
     */
    public static int getMinCount(AdDownloadInfo adDownloadInfo) {
        return DownloadSettingsHelper.getModelSettings(adDownloadInfo).optInt(decode(148, 168, 1689), 1);
    }

    /**
     * Poll budget for scheduleRetry, default 10.
     */
    public static int getMaxCount(AdDownloadInfo adDownloadInfo) {
        return DownloadSettingsHelper.getModelSettings(adDownloadInfo).optInt(decode(168, 188, 5770), 10);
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
