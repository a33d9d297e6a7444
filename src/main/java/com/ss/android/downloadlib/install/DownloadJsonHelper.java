/*
 * Fills JSONObject report payloads with download and ad-download fields, using keys rebuilt at
 * call time from the shared DATA table through decode. putDownloadStatus and putDownloadDetails
 * both write the putDownloadBaseInfo fields, then look up the ad record through ModelManager and
 * add ad-specific values; putDownloadStatus also hands off to putAdStatus. putDownloadRecords adds
 * version info for installed packages listed in per-download settings, plus an install-permission
 * flag. putAdIdentity and putInstalledVersion work from an AdModel and return the same object for
 * chaining. Most methods catch failures, so an exception keeps whatever keys were already written.
 */
package com.ss.android.downloadlib.install;

import androidx.annotation.NonNull;

import com.ss.android.downloadad.api.model.AdDownloadInfo;
import com.ss.android.downloadad.api.model.AdModel;
import com.ss.android.downloadlib.addownload.DownloadGlobals;
import com.ss.android.downloadlib.addownload.model.ModelManager;
import com.ss.android.socialbase.appdownloader.AppInstallHelper;
import com.ss.android.socialbase.appdownloader.PackageInfoUtils.InstalledAppInfo;
import com.ss.android.socialbase.appdownloader.PackageInfoUtils;
import com.ss.android.socialbase.appdownloader.notification.InstallPermissionState;
import com.ss.android.socialbase.downloader.downloader.AppContextProvider;
import com.ss.android.socialbase.downloader.setting.DownloadSettings;
import com.ss.android.socialbase.downloader.model.DownloadInfo;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Holds only static helpers; DATA is the single piece of shared state and nothing in this class
 * writes to it.
 */
public class DownloadJsonHelper {

    // XOR-encoded string table, sliced and decoded by decode()
    private static short[] DATA = {7843, 7868, 7849, 7842, 7827, 7865, 7870, 7840, 7827, 7842, 7843, 7864, 7827, 7849,
            7860, 7845, 7871, 7864, 7750, 7769, 7756, 7751, 7798, 7772, 7771, 7749, 7711, 7685, 7721, 7686, 7703, 7682,
            7701, 7710, 7721, 7703, 7686, 7686, 7706, 7695, 7721, 7710, 7703, 7704, 7698, 7706, 7699, 7698, 2193, 2188,
            2199, 2201, 2199, 2192, 2209, 2195, 2199, 2195, 2203, 2209, 2186, 2183, 2190, 2203, 8073, 8083, 8127, 8085,
            8080, 8068, 8065, 8084, 8069, 8127, 8068, 8079, 8087, 8078, 8076, 8079, 8065, 8068, 1046, 1395, 1402, 1357,
            1376, 1399, 1378, 1405, 1376, 1382, 1357, 1393, 1405, 1404, 1396, 1403, 1397, 7387, 7337, 7318, 7308, 7328,
            7306, 7313, 7316, 7313, 7312, 7304, 7313, 7328, 7308, 7312, 7306, 7309, 7324, 7322, 7328, 7322, 7313, 7326,
            7325, 7315, 7322, 7323, 8990, 9068, 3355, 7976, 7989, 7985, 7993, 7939, 7997, 7994, 7976, 7993, 7982, 7939,
            7999, 7984, 7989, 7999, 7991, 7231, 7216, 7221, 7231, 7223, 7171, 7224, 7219, 7211, 7218, 7216, 7219, 7229,
            7224, 7171, 7215, 7221, 7206, 7225, 5069, 5062, 5086, 5063, 5061, 5062, 5064, 5069, 5110, 5061, 5068, 5063,
            5070, 5085, 5057, 5733, 5742, 5750, 5743, 5741, 5742, 5728, 5733, 5726, 5728, 5745, 5738, 5726, 5746, 5736,
            5755, 5732, 1915, 1908, 1905, 1915, 1907, 1863, 1896, 1913, 1901, 1899, 1917, 1863, 1900, 1905, 1909, 1917,
            1899, 4914, 4921, 4897, 4920, 4922, 4921, 4919, 4914, 4873, 4902, 4915, 4900, 4917, 4915, 4920, 4898, 2100,
            2111, 2087, 2110, 2108, 2111, 2097, 2100, 2063, 2083, 2084, 2097, 2084, 2085, 2083, 2635, 2646, 2642, 2650,
            2656, 2649, 2637, 2640, 2642, 2656, 2636, 2635, 2654, 2637, 2635, 2656, 2651, 2640, 2632, 2641, 2643, 2640,
            2654, 2651, 1458, 1455, 1451, 1443, 1433, 1440, 1460, 1449, 1451, 1433, 1442, 1449, 1457, 1448, 1450, 1449,
            1447, 1442, 1433, 1460, 1443, 1461, 1459, 1451, 1443, 6141, 6138, 6130, 6135, 6084, 6120, 6127, 6138, 6127,
            6126, 6120, 977, 982, 990, 987, 1000, 986, 964, 976, 1013, 1022, 998, 1023, 1021, 1022, 1008, 1013, 974,
            1015, 1008, 1016, 1021, 1012, 1013, 974, 997, 1016, 1020, 1012, 994, 1147, 1145, 1142, 1095, 1131, 1136,
            1143, 1135, 1095, 1142, 1143, 1132, 1137, 1150, 1137, 1147, 1145, 1132, 1137, 1143, 1142, 3939, 3948, 3959,
            3958, 3953, 3930, 3958, 3957, 3936, 3936, 3937, 3930, 3953, 3948, 3944, 3936, 3206, 3211, 3211, 3256, 3204,
            3208, 3209, 3209, 3202, 3204, 3219, 3256, 3219, 3214, 3210, 3202, 3562, 3553, 3577, 3552, 3554, 3553, 3567,
            3562, 3537, 3582, 3580, 3563, 3582, 3567, 3580, 3563, 3537, 3578, 3559, 3555, 3563, 3876, 3887, 3895, 3886,
            3884, 3887, 3873, 3876, 3871, 3892, 3881, 3885, 3877, 6866, 6857, 6866, 6855, 6858, 6905, 6852, 6879, 6866,
            6851, 6869, 7205, 7219, 7220, 7193, 7204, 7231, 7218, 7203, 7221, 176, 187, 166, 189, 184, 140, 176, 188,
            166, 189, 167, 5641, 5656, 5656, 5687, 5638, 5641, 5637, 5645, 850, 857, 840, 843, 851, 846, 855, 867, 845,
            841, 861, 848, 853, 840, 837, 6765, 6783, 6760, 6779, 6721, 6766, 6783, 6762, 6774, 6566, 6569, 6572, 6565,
            6559, 6574, 6561, 6573, 6565, 5469, 5462, 5454, 5463, 5461, 5462, 5464, 5469, 5478, 5450, 5453, 5464, 5453,
            5452, 5450, 3205, 3210, 3215, 3205, 3213, 3257, 3202, 3209, 3217, 3208, 3210, 3209, 3207, 3202, 3257, 3218,
            3215, 3211, 3203, 2588, 2579, 2582, 2588, 2580, 2592, 2587, 2576, 2568, 2577, 2579, 2576, 2590, 2587, 2592,
            2572, 2582, 2565, 2586, 4056, 4045, 4058, 4037, 4033, 4059, 4059, 4033, 4039, 4038, 4087, 4038, 4039, 4060,
            4033, 4046, 4033, 4043, 4041, 4060, 4033, 4039, 4038, 2332, 2327, 2310, 2309, 2333, 2304, 2329, 2349, 2323,
            2308, 2323, 2331, 2334, 2323, 2320, 2334, 2327, 9567, 9556, 9541, 9542, 9566, 9539, 9562, 9582, 9560, 9538,
            9582, 9542, 9560, 9559, 9560};

    /**
     * Builds a string of end - start chars, XORing each DATA element in [start, end) with key; end
     * is exclusive, so decode(82, 83, ...) yields one character. A start past end throws
     * NegativeArraySizeException, and an end past DATA's length throws
     * ArrayIndexOutOfBoundsException. Nothing is cached, so each call allocates a new string.
     */
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (DATA[start + i] ^ key);
        }
        return new String(chars);
    }

    /**
     * Writes one key whose value comes from DownloadUtils.firstNonEmpty over the ad's download URL
     * and a decoded fallback string. ad is dereferenced directly and there is no catch, so a null
     * ad throws to the caller.
     */
    public static JSONObject putAdIdentity(@NonNull JSONObject json,
                                           AdModel ad) {
        String id = DownloadUtils.firstNonEmpty(new String[]{ad.getDownloadUrl(), decode(0, 18, 7884)});
        DownloadUtils.putValue(json, decode(18, 26, 7721), id);
        return json;
    }

    /**
     * Does nothing when either argument is null.
     */
    public static void putAdStatus(AdDownloadInfo adInfo, JSONObject extra) {
        if (extra == null) {
            return;
        }
        if (adInfo == null) {
            return;
        }
        try {
            // This flag uses 1 and 0, unlike the 1/2 encoding the other methods use for booleans.
            extra.put(decode(26, 48, 7798), adInfo.getPatchApply() ? 1 : 0);
            // With org.json, put with a null value removes the key, so a missing MIME type leaves
            // no entry.
            extra.put(decode(48, 64, 2302), adInfo.getMimeType());

        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Base fields are written before the ad lookup, so a download with no ad record still gets
     * them and nothing else.
     */
    public static void putDownloadStatus(DownloadInfo downloadInfo, JSONObject extra) {
        try {
            putDownloadBaseInfo(downloadInfo, extra);
            AdDownloadInfo adInfo = ModelManager.getInstance().getAdInfo(downloadInfo);
            if (adInfo == null) {
                return;
            }
            // Completion is encoded as 1 for done and 2 otherwise.
            extra.put(decode(64, 82, 8160), adInfo.getCompleted() ? 1 : 2);

            putAdStatus(adInfo, extra);
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }

    public static void putDownloadRecords(JSONObject extra, int downloadId) {
        // Decoded before the null check; it is the separator used both in the rewritten keys and
        // between version code and name.
        String separator = decode(82, 83, 1097);
        if (extra == null) {
            return;
        }
        // The package list comes from this download's settings; a missing array skips straight to
        // the permission flag.
        JSONArray list = DownloadSettings.getInstance(downloadId).getArray(decode(83, 99, 1298));
        if (list != null) {
            // One try wraps the whole loop, so a failing entry stops the remaining entries but
            // keeps the earlier ones.
            try {
                for (int i = 0; i < list.length(); i++) {
                    String packageName = list.getString(i);
                    InstalledAppInfo installedAppInfo = PackageInfoUtils.getInstalledAppInfo(packageName);
                    // Only installed packages are written; the key is the package name with every
                    // regex match replaced by the separator, since replaceAll treats its first
                    // argument as a regular expression.
                    if (installedAppInfo != null) {
                        extra.put(packageName.replaceAll(decode(99, 101, 7303), separator), installedAppInfo.getVersionCode() + separator + installedAppInfo.getVersionName());
                    }
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }

        // Kept in its own try so the flag is still attempted after a loop failure; errors here are
        // dropped without a trace.
        try {
            boolean canInstall = AppInstallHelper.canInstallUnknownSource(AppContextProvider.getAppContext());
            extra.put(decode(101, 126, 7423), canInstall ? 1 : 2);
        } catch (Throwable e) {
        }
    }


    /**
     * Writes the installed version code under a key made from the package name. There is no catch,
     * so a null ad or package name throws to the caller.
     */
    public static JSONObject putInstalledVersion(@NonNull JSONObject json,
                                                 AdModel ad) {
        // The ad's package name is read twice, once for the key and once for the lookup.
        DownloadUtils.putValue(json, ad.getPackageName().replaceAll(decode(126, 128, 9026), decode(128, 129, 3396)),
                DownloadUtils.getAppVersionCode(DownloadGlobals.getContext(),
                        ad.getPackageName()));
        return json;
    }

    /**
     * Unlike putDownloadStatus, the base fields are skipped too when extra is null or no ad record
     * exists.
     */
    public static void putDownloadDetails(DownloadInfo downloadInfo, JSONObject extra) {
        if (extra == null) {
            return;
        }
        AdDownloadInfo adInfo = ModelManager.getInstance().getAdInfo(downloadInfo);
        if (adInfo == null) {
            return;
        }
        try {
            putDownloadBaseInfo(downloadInfo, extra);
            // Elapsed milliseconds from the ad's launch time to now.
            extra.putOpt(decode(129, 145, 8028), System.currentTimeMillis() - adInfo.getLaunchTime());
            extra.putOpt(decode(145, 164, 7260), adInfo.getInstallTime());
            extra.putOpt(decode(164, 179, 5033), downloadInfo.getCurBytes());
            extra.putOpt(decode(179, 196, 5633), downloadInfo.getTotalBytes());
            // Has a side effect: the click count is raised and the record handed back to
            // ModelManager before the count is written, so a count of 3 is reported as 4.
            adInfo.incrementClickCount();
            ModelManager.getInstance().addModel(adInfo);
            extra.put(decode(196, 213, 1816), adInfo.getClickCount());

            double percent;
            long totalBytes = downloadInfo.getTotalBytes();
            long curBytes = downloadInfo.getCurBytes();
            // Guards against a zero total and bad sizes, reporting 0.0 instead; otherwise the
            // value is a fraction, e.g. 512 of 2048 bytes gives 0.25, not 25.
            if (curBytes < 0 || totalBytes <= 0) {
                percent = 0.00d;
            } else {
                percent = (double) curBytes / totalBytes;
            }
            extra.put(decode(213, 229, 4950), percent);
            extra.put(decode(229, 244, 2128), downloadInfo.getRealStatus());
            // A single now feeds both elapsed-time values so they share one reference point.
            long now = System.currentTimeMillis();
            long updateTime = adInfo.getUpdateTime();
            // Times of zero or less are treated as unset and their keys are left out.
            if (updateTime > 0) {
                extra.put(decode(244, 268, 2623), now - updateTime);
            }

            long lastActiveTime = adInfo.getLastActiveTime();
            if (lastActiveTime > 0) {
                extra.put(decode(268, 293, 1478), now - lastActiveTime);
            }
            // putOpt skips null values, so absent fields are omitted rather than written as null.
            extra.putOpt(decode(293, 304, 6043), adInfo.getDownloadPercent());
            extra.putOpt(decode(304, 312, 951), adInfo.getTag());
            extra.put(decode(312, 333, 913), adInfo.getShowCount());
            extra.put(decode(333, 354, 1048), InstallPermissionState.isActive() ? 1 : 2);

            extra.put(decode(354, 370, 3845), downloadInfo.getFirstSpeedTime());
            extra.put(decode(370, 386, 3303), downloadInfo.getAllConnectTime());
            extra.put(decode(386, 407, 3470), downloadInfo.getDownloadPrepareTime());
            // Total time is the sum of real download, connect and prepare times, e.g. 4000 + 300 +
            // 200 gives 4700.
            extra.put(decode(407, 420, 3904),
                    downloadInfo.getRealDownloadTime() + downloadInfo.getAllConnectTime() + downloadInfo.getDownloadPrepareTime());
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }


    /**
     * A null downloadInfo skips the download and ad fields but still writes the three environment
     * flags. Only Exception is caught, so an Error thrown here reaches the caller.
     */
    public static void putDownloadBaseInfo(DownloadInfo downloadInfo, JSONObject extra) {
        try {
            if (downloadInfo != null) {
                extra.putOpt(decode(420, 431, 6822), downloadInfo.getTotalBytes());
                extra.putOpt(decode(431, 440, 7238), downloadInfo.getCurBytes());
                extra.putOpt(decode(440, 451, 211), downloadInfo.getChunkCount());
                extra.putOpt(decode(451, 459, 5736), downloadInfo.getTitle());
                extra.putOpt(decode(459, 474, 828), downloadInfo.getNetworkQuality());
                extra.putOpt(decode(474, 483, 6686), downloadInfo.getSavePath());
                extra.putOpt(decode(483, 492, 6592), downloadInfo.getName());
                extra.putOpt(decode(492, 507, 5433), downloadInfo.getRealStatus());
                // The ad record is looked up by download id here, while the other methods pass the
                // DownloadInfo itself.
                AdDownloadInfo adInfo = ModelManager.getInstance().getAdInfo(downloadInfo.getId());
                if (adInfo != null) {
                    extra.putOpt(decode(507, 526, 3302), adInfo.getLaunchTime());
                    extra.putOpt(decode(526, 545, 2687), adInfo.getInstallTime());

                }
            }
            // Environment flags all use 1 for true and 2 for false.
            extra.putOpt(decode(545, 568, 4008), InstallPermissionState.isActive() ? 1 : 2);

            extra.putOpt(decode(568, 585, 2418), com.ss.android.socialbase.downloader.util.DownloadUtils.isNetworkConnected(DownloadGlobals.getContext()) ? 1 : 2);

            // The negated test still gives 1 on Wi-Fi and 2 otherwise, matching the 1/2 convention
            // of the flag above.
            extra.putOpt(decode(585, 600, 9521), !com.ss.android.socialbase.downloader.util.DownloadUtils.isWifiConnected(DownloadGlobals.getContext()) ? 2 : 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
