/*
 * Builds JSON monitoring records that describe a download and its outcome, and hands them to
 * host-supplied sinks. buildDownloadJson gathers host app info, DownloadInfo fields and exception
 * details, and putStatusText adds a status label. sendSdkMonitor and sendMonitorDepend deliver
 * that record to ExtraData and to the task's DownloadCallback; reportTaskMonitor checks the status
 * first and only then calls them. reportRequestResult and sendSpeedStats build per-request and
 * per-transfer records and route them by an integer monitor type read from DownloadSettings: 1
 * goes to ExtraData.onEvent, 2 goes to the CacheStore, and 3 goes to both. Every JSON key and
 * event name is produced by decode from the shared ENCODED_STRINGS table, and exceptions are
 * caught and printed instead of being thrown to callers.
 */
package com.ss.android.socialbase.downloader.monitor;

import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.ss.android.socialbase.downloader.chunk.DownloadChunk;
import com.ss.android.socialbase.downloader.constants.DownloadStatus;
import com.ss.android.socialbase.downloader.depend.DownloadCallback;
import com.ss.android.socialbase.downloader.depend.DownloadDepend;
import com.ss.android.socialbase.downloader.depend.ExtraMonitorDepend;
import com.ss.android.socialbase.downloader.downloader.AppContextProvider;
import com.ss.android.socialbase.downloader.downloader.HostInfo;
import com.ss.android.socialbase.downloader.exception.BaseException;
import com.ss.android.socialbase.downloader.exception.DownloadRuntimeException;
import com.ss.android.socialbase.downloader.model.DownloadInfo;
import com.ss.android.socialbase.downloader.model.DownloadTask;
import com.ss.android.socialbase.downloader.network.DownloadConnection;
import com.ss.android.socialbase.downloader.network.HttpResponse;
import com.ss.android.socialbase.downloader.network.MonitoredConnection;
import com.ss.android.socialbase.downloader.network.StreamConnection;
import com.ss.android.socialbase.downloader.setting.DownloadSettings;
import com.ss.android.socialbase.downloader.util.DownloadUtils;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class DownloadMonitorUtils {
    /**
     * Each key and event name used below is a contiguous slice of this table, XORed with its own
     * key. The slices used in the file cover consecutive ranges from 0 to 1339, so inserting or
     * removing a value shifts every later slice and breaks all of its start/end pairs.
     */
    private static short[] ENCODED_STRINGS = {5653, 5635, 5650, 5650, 5647, 5640, 5633, 5689, 5650, 5639, 5633, 662, 645, 662, 669,
            647, 684, 643, 658, 660, 662, 3455, 3438, 3438, 3393, 3447, 3450, 2120, 2121, 2138, 2117, 2127, 2121, 2163,
            2117, 2120, 4848, 4849, 4834, 4861, 4855, 4849, 4811, 4861, 4848, 4811, 4836, 4859, 4839, 4832, 4850, 4861,
            4844, 7266, 7271, 7283, 7286, 7267, 7282, 7240, 7265, 7282, 7269, 7268, 7294, 7288, 7289, 2405, 2414, 2422,
            2415, 2413, 2414, 2400, 2405, 2398, 2418, 2421, 2400, 2421, 2420, 2418, 7913, 7906, 7930, 7907, 7905, 7906,
            7916, 7913, 7890, 7908, 7913, 6791, 6792, 6788, 6796, 1839, 1832, 1846, 7130, 7112, 7135, 7116, 7158, 7129,
            7112, 7133, 7105, 9024, 9035, 9043, 9034, 9032, 9035, 9029, 9024, 9083, 9040, 9037, 9033, 9025, 252, 234,
            237, 192, 253, 230, 235, 250, 236, 7238, 7261, 7238, 7251, 7262, 7277, 7248, 7243, 7238, 7255, 7233, 3472,
            3483, 3466, 3465, 3473, 3468, 3477, 3489, 3471, 3467, 3487, 3474, 3479, 3466, 3463, 6395, 6394, 6392, 6381,
            6347, 6371, 6397, 6386, 6397, 8141, 8134, 8134, 8135, 8188, 8139, 8151, 8151, 8147, 8144, 8188, 8135, 8134,
            8132, 8145, 8130, 8135, 8134, 6490, 6470, 6470, 6466, 6465, 6509, 6486, 6487, 6485, 6464, 6483, 6486, 6487,
            6509, 6464, 6487, 6470, 6464, 6475, 6509, 6471, 6465, 6487, 6486, 8937, 8928, 8881, 7128, 7123, 7118, 7125,
            7120, 7140, 7128, 7124, 7118, 7125, 7119, 6968, 6946, 6926, 6967, 6974, 6947, 6962, 6964, 1624, 1615, 1630,
            1624, 1619, 1653, 1609, 1605, 1631, 1604, 1630, 1351, 1361, 1366, 1403, 1366, 1345, 1360, 1366, 1373, 1403,
            1360, 1357, 1353, 1345, 1806, 1797, 1797, 1796, 1855, 1810, 1797, 1812, 1810, 1817, 1855, 1796, 1797, 1804,
            1793, 1817, 419, 424, 424, 425, 402, 447, 424, 440, 446, 424, 402, 427, 420, 447, 446, 441, 402, 430, 418,
            419, 419, 424, 430, 441, 420, 418, 419, 6922, 6923, 6920, 6927, 6939, 6914, 6938, 6961, 6918, 6938, 6938,
            6942, 6961, 6941, 6923, 6940, 6936, 6919, 6925, 6923, 6961, 6924, 6927, 6925, 6917, 6939, 6942, 1918, 1897,
            1912, 1918, 1909, 1875, 1896, 1897, 1888, 1901, 1909, 1875, 1919, 1912, 1901, 1912, 1913, 1919, 2903, 2900,
            2902, 2910, 2880, 2885, 2922, 2880, 2887, 2905, 2922, 2880, 2886, 2896, 2897, 3500, 3495, 3519, 3494, 3492,
            3495, 3497, 3500, 3479, 3498, 3505, 3516, 3501, 3479, 3501, 3514, 3514, 3495, 3514, 3479, 3514, 3501, 3516,
            3514, 3505, 3479, 3515, 3516, 3497, 3516, 3517, 3515, 8958, 8951, 8938, 8954, 8945, 8956, 8956, 8957, 8950,
            8903, 8944, 8953, 8950, 8956, 8948, 8957, 8938, 8903, 8939, 8940, 8953, 8940, 8941, 8939, 934, 941, 941,
            940, 919, 929, 934, 940, 941, 952, 941, 934, 940, 941, 934, 956, 919, 952, 954, 935, 939, 941, 955, 955,
            6607, 6594, 6598, 6595, 6648, 6596, 6600, 6601, 6601, 6594, 6596, 6611, 6606, 6600, 6601, 6648, 6594, 6613,
            6613, 6600, 6613, 6648, 6602, 6612, 6592, 1113, 1092, 1096, 1102, 1117, 6372, 6369, 6369, 6362, 6377, 6380,
            6390, 6385, 6368, 6379, 6368, 6391, 6362, 6385, 6378, 6362, 6390, 6372, 6376, 6368, 6362, 6385, 6372, 6390,
            6382, 2101, 2102, 2100, 2108, 2082, 2087, 2056, 2082, 2085, 2107, 2056, 2100, 2104, 2082, 2105, 2083, 1019,
            1005, 1002, 967, 1018, 1017, 1019, 1011, 1005, 1000, 967, 1005, 1002, 1012, 967, 1009, 1014, 1020, 1021,
            992, 3246, 3239, 3258, 3242, 3233, 3244, 3244, 3245, 3238, 3223, 3261, 3258, 3236, 3259, 3814, 3827, 3809,
            3833, 3789, 3835, 3830, 9076, 9075, 9069, 9054, 9065, 9070, 9074, 9077, 6170, 6173, 6147, 6192, 6175, 6158,
            6171, 6151, 6741, 6738, 6732, 6783, 6732, 6721, 6739, 6740, 6783, 6736, 6721, 6740, 6728, 6783, 6739, 6725,
            6727, 6733, 6725, 6734, 6740, 1408, 1431, 1431, 1418, 1431, 1466, 1414, 1418, 1409, 1408, 7987, 7972, 7972,
            7993, 7972, 7945, 7995, 7973, 7985, 4267, 4284, 4264, 4268, 4284, 4266, 4269, 4230, 4277, 4278, 4286, 594,
            601, 577, 600, 602, 601, 599, 594, 617, 592, 607, 580, 581, 578, 617, 581, 578, 599, 580, 578, 2870, 2877,
            2853, 2876, 2878, 2877, 2867, 2870, 2829, 2849, 2854, 2867, 2848, 2854, 6798, 6789, 6813, 6788, 6790, 6789,
            6795, 6798, 6837, 6793, 6808, 6799, 6795, 6814, 6799, 5352, 5347, 5371, 5346, 5344, 5347, 5357, 5352, 5331,
            5372, 5357, 5369, 5375, 5353, 9629, 9622, 9614, 9623, 9621, 9622, 9624, 9629, 9638, 9610, 9609, 9628, 9628,
            9629, 9674, 9665, 9689, 9664, 9666, 9665, 9679, 9674, 9713, 9693, 9691, 9677, 9677, 9675, 9693, 9693, 8693,
            8702, 8678, 8703, 8701, 8702, 8688, 8693, 8654, 8690, 8688, 8703, 8690, 8692, 8701, 4235, 4224, 4248, 4225,
            4227, 4224, 4238, 4235, 4272, 4250, 4225, 4236, 4224, 4226, 4255, 4227, 4234, 4251, 4234, 9084, 9083, 9070,
            9083, 9082, 9084, 6060, 6059, 6078, 6059, 6058, 6060, 888, 883, 875, 882, 880, 883, 893, 888, 835, 890, 893,
            885, 880, 889, 888, 9401, 9394, 9386, 9395, 9393, 9394, 9404, 9401, 9346, 9406, 9394, 9392, 9392, 9394,
            9395, 2434, 2435, 2432, 2439, 2451, 2442, 2450, 6940, 6942, 6943, 6936, 6917, 6942, 6915, 6958, 6933, 6942,
            6918, 6943, 6941, 6942, 6928, 6933, 6958, 6936, 6942, 426, 417, 441, 416, 418, 417, 431, 426, 401, 423, 417,
            6770, 6768, 6769, 6774, 6763, 6768, 6765, 6720, 6764, 6778, 6776, 6770, 6778, 6769, 6763, 6720, 6774, 6768,
            5756, 5738, 5736, 5730, 5738, 5729, 5755, 5712, 5734, 5728, 198, 208, 210, 216, 208, 219, 193, 198, 234,
            208, 199, 199, 218, 199, 899, 917, 919, 925, 917, 926, 900, 899, 6785, 6807, 6800, 6845, 6784, 6811, 6806,
            6791, 6801, 664, 643, 664, 653, 640, 691, 654, 661, 664, 649, 671, 660, 642, 659, 659, 654, 649, 640, 696,
            659, 646, 640, 1458, 1456, 1457, 1462, 1451, 1456, 1453, 1408, 1467, 1456, 1448, 1457, 1459, 1456, 1470,
            1467, 1408, 1468, 1456, 1457, 1457, 1466, 1468, 1451, 5251, 5252, 5274, 5289, 5278, 5273, 5253, 5250, 7762,
            7765, 7753, 7758, 7781, 7763, 7754, 5751, 5744, 5740, 5739, 5696, 5741, 5754, 5758, 5747, 5696, 5750, 5743,
            420, 419, 445, 398, 417, 432, 421, 441, 6296, 6303, 6273, 6322, 6273, 6284, 6302, 6297, 6322, 6301, 6284,
            6297, 6277, 6322, 6302, 6280, 6282, 6272, 6280, 6275, 6297, 9107, 9112, 9097, 9122, 9105, 9108, 9119, 7838,
            7826, 7827, 7827, 7832, 7838, 7817, 7842, 7817, 7812, 7821, 7832, 5337, 5342, 5323, 5342, 5343, 5337, 5365,
            5321, 5317, 5326, 5327, 9106, 9093, 9105, 9109, 9093, 9107, 9108, 9151, 9100, 9103, 9095, 2972, 2945, 2970,
            2972, 2953, 2957, 2960, 2966, 2967, 2982, 2964, 2954, 2974, 2982, 2965, 2972, 2967, 2974, 2957, 2961, 4879,
            4888, 4888, 4869, 4888, 4917, 4871, 4889, 4877, 1560, 1556, 1557, 1557, 1566, 1560, 1551, 1572, 1551, 1554,
            1558, 1566, 7817, 7826, 7838, 7846, 7831, 7832, 7828, 7836, 2566, 2569, 2565, 2573, 1574, 1581, 1589, 1580,
            1582, 1581, 1571, 1574, 1565, 1569, 1581, 1580, 1580, 1575, 1569, 1590, 6847, 6825, 6840, 6840, 6821, 6818,
            6827, 6803, 6840, 6829, 6827, 8470, 8547, 8461, 8495, 8493, 8486, 8491, 1945, 1944, 1925, 634, 632, 633,
            638, 611, 632, 613, 584, 612, 635, 630, 9290, 9293, 9299, 9312, 9303, 9296, 9292, 9291, 8490, 8493, 8497,
            8502, 8477, 8491, 8498, 9618, 9621, 9609, 9614, 9637, 9608, 9631, 9627, 9622, 9637, 9619, 9610, 481, 486,
            504, 459, 484, 501, 480, 508, 2301, 2298, 2276, 2263, 2276, 2281, 2299, 2300, 2263, 2296, 2281, 2300, 2272,
            2263, 2299, 2285, 2287, 2277, 2285, 2278, 2300, 5136, 5147, 5130, 5153, 5138, 5143, 5148, 3533, 3532, 3537,
            3578, 3526, 3521, 3531, 3578, 3526, 3524, 3526, 3533, 3520, 4540, 4539, 4526, 4539, 4538, 4540, 4496, 4524,
            4512, 4523, 4522, 2489, 2478, 2490, 2494, 2478, 2488, 2495, 2452, 2471, 2468, 2476, 9372, 9345, 9370, 9372,
            9353, 9357, 9360, 9366, 9367, 9382, 9364, 9354, 9374, 9382, 9365, 9372, 9367, 9374, 9357, 9361, 9592, 9583,
            9583, 9586, 9583, 9538, 9584, 9582, 9594, 4913, 4922, 4898, 4923, 4921, 4922, 4916, 4913, 4874, 4902, 4912,
            4918, 4351, 4340, 4332, 4341, 4343, 4340, 4346, 4351, 4292, 4342, 4345, 5895, 5900, 5908, 5901, 5903, 5900,
            5890, 5895, 5948, 5904, 5907, 5894, 5894, 5895, 5322, 5327, 5351, 5322, 5341, 5337, 5340, 5351, 5324, 5329,
            5333, 5341, 3287, 3282, 3322, 3282, 3287, 3276, 3281, 3264, 3322, 3281, 3276, 3272, 3264, 7825, 7828, 7868,
            7824, 7834, 7821, 7808, 7868, 7831, 7818, 7822, 7814, 4711, 4732, 4720, 4680, 4729, 4726, 4730, 4722, 1091,
            1100, 1088, 1096};

    // Decodes the slice [start, end) of ENCODED_STRINGS with the given xor key.
    private static String decode(int start, int end, int key) {
        // The end index is exclusive, so decode(0, 11, k) yields an 11-character string; an end
        // smaller than start makes the array size negative and throws.
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            // The int result of the XOR is cast back to char, keeping the low 16 bits of each
            // decoded code unit.
            chars[index] = (char) (ENCODED_STRINGS[start + index] ^ key);
        }
        return new String(chars);
    }

    /**
     * Returns the numeric value modulo 100 as text, without zero padding: "1234" gives "34", "105"
     * gives "5" and "7" gives "7". A version string with dots or letters fails the digit check and
     * yields "". Digit strings too long for a long, or an empty string (which the digit check
     * accepts), make Long.valueOf throw; the exception is caught and "" is returned.
     */
    public static String lastTwoDigits(String value) {
        try {
            if (TextUtils.isDigitsOnly(value)) {
                return String.valueOf(Long.valueOf(value).longValue() % 100L);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static JSONObject buildDownloadJson(String scene, DownloadInfo downloadInfo, BaseException baseException, int status) {
        // This decoded name is used twice: as a JSON key, and to look up the value stored under
        // the same name in this download's settings at the line that copies it.
        String settingKey = decode(0, 11, 5734);
        JSONObject json = null;
        try {
            json = new JSONObject();
            HostInfo hostInfo = AppContextProvider.getHostInfo();
            String appVersion = "";
            String lastDigits = "";
            String appId = "";
            int versionCode = 0;
            // Without host info the app fields keep their defaults, which are empty strings and a
            // version code of 0, so the record is still built.
            if (hostInfo != null) {
                appVersion = hostInfo.getAppVersion();
                lastDigits = lastTwoDigits(appVersion);
                appId = hostInfo.getAppId();
                versionCode = hostInfo.getVersionCode();
            }
            // Only DownloadRuntimeException carries a detail string; any other exception type, or
            // a null exception, leaves the stack field as "".
            String errorStack = baseException instanceof DownloadRuntimeException
                    ? ((DownloadRuntimeException) baseException).getDetail() : "";
            // The scene, app identity and status fields are written first and unconditionally, so
            // even a record with no DownloadInfo carries them.
            json.put(decode(11, 21, 755), scene);
            json.put(decode(21, 27, 3358), appId);
            json.put(decode(27, 36, 2092), appVersion);
            json.put(decode(36, 53, 4756), lastDigits);
            json.put(decode(53, 67, 7191), versionCode);
            json.put(decode(67, 82, 2305), status);
            // Every field derived from the download is written only when a DownloadInfo is
            // present. Booleans are encoded as 1/0 and enums as their ordinal.
            if (downloadInfo != null) {
                // opt can return null, and org.json's put with a null value removes the key, so a
                // missing setting leaves no entry in the record.
                json.put(settingKey, DownloadSettings.obtain(downloadInfo.getId()).opt(settingKey));
                json.put(decode(82, 93, 7821), downloadInfo.getId());
                json.put(decode(93, 97, 6889), downloadInfo.getName());
                json.put(decode(97, 100, 1882), downloadInfo.getUrl());
                json.put(decode(100, 109, 7081), downloadInfo.getSavePath());
                json.put(decode(109, 122, 8996), downloadInfo.getDownloadTime());
                json.put(decode(122, 131, 159), downloadInfo.getCurBytes());
                json.put(decode(131, 142, 7218), downloadInfo.getTotalBytes());
                json.put(decode(142, 157, 3582), downloadInfo.getNetworkQuality());
                json.put(decode(157, 166, 6292), downloadInfo.isOnlyWifi() ? 1 : 0);
                json.put(decode(166, 184, 8099), downloadInfo.isNeedHttpsToHttpRetry() ? 1 : 0);
                json.put(decode(184, 208, 6450), downloadInfo.isHttpsToHttpRetryUsed() ? 1 : 0);
                json.put(decode(208, 211, 8836), downloadInfo.getMd5() == null ? "" : downloadInfo.getMd5());
                json.put(decode(211, 222, 7099), downloadInfo.getChunkCount());
                json.put(decode(222, 230, 6993), downloadInfo.isForce() ? 1 : 0);
                json.put(decode(230, 241, 1578), downloadInfo.getRetryCount());
                json.put(decode(241, 255, 1316), downloadInfo.getCurRetryTime());
                json.put(decode(255, 271, 1888), downloadInfo.isNeedRetryDelay() ? 1 : 0);
                json.put(decode(271, 298, 461), downloadInfo.isNeedReuseFirstConnection() ? 1 : 0);
                json.put(decode(298, 325, 7022), downloadInfo.isNeedDefaultHttpServiceBackUp() ? 1 : 0);
                // The ordinals depend on the declaration order of their enums, so reordering those
                // constants changes the numbers reported here and at the next two ordinal fields.
                json.put(decode(325, 343, 1804), downloadInfo.getRetryDelayStatus().ordinal());
                json.put(decode(343, 358, 2869), downloadInfo.isBackUpUrlUsed() ? 1 : 0);
                json.put(decode(358, 390, 3528), downloadInfo.getByteInvalidRetryStatus().ordinal());
                json.put(decode(390, 414, 8856), downloadInfo.getAsyncHandleStatus().ordinal());
                json.put(decode(414, 438, 968), downloadInfo.isNeedIndependentProcess() ? 1 : 0);
                json.put(decode(438, 463, 6567), downloadInfo.getHeadConnectionException() != null ? downloadInfo.getHeadConnectionException() : "");
                json.put(decode(463, 468, 1084), downloadInfo.getExtra() != null ? downloadInfo.getExtra() : "");
                json.put(decode(468, 493, 6277), downloadInfo.isAddListenerToSameTask() ? 1 : 0);
                json.put(decode(493, 509, 2135), downloadInfo.getBackUpUrls() != null ? downloadInfo.getBackUpUrls().size() : 0);
                // The current backup index is reported only when a backup list exists; otherwise
                // -1 marks that no list is present.
                json.put(decode(509, 529, 920), downloadInfo.getBackUpUrls() != null ? downloadInfo.getCurBackUpUrlIndex() : -1);
                json.put(decode(529, 543, 3272), downloadInfo.getForbiddenBackupUrls() != null ? downloadInfo.getForbiddenBackupUrls().toString() : "");
                json.put(decode(543, 550, 3730), TextUtils.isEmpty(downloadInfo.getTaskId()) ? "" : downloadInfo.getTaskId());
                // URL parsing runs in its own try, so a malformed URL only loses the host and path
                // fields and the error fields below are still written.
                try {
                    String url = downloadInfo.getUrl();
                    String host = "";
                    String path = "";
                    String lastPathSegment = "";
                    if (!TextUtils.isEmpty(url)) {
                        Uri uri = Uri.parse(url);
                        host = uri.getHost();
                        path = uri.getPath();
                        lastPathSegment = uri.getLastPathSegment();
                        // keep only the directory part of the path
                        if (!TextUtils.isEmpty(path) && !TextUtils.isEmpty(lastPathSegment)) {
                            try {
                                path = path.substring(0, path.length() - lastPathSegment.length());
                            } catch (Throwable throwable) {
                                throwable.printStackTrace();
                            }
                        }
                    }
                    // Uri.getHost can return null, and putting null removes the key, so URLs
                    // without a host produce no host entry.
                    json.put(decode(550, 558, 8961), host);
                    json.put(decode(558, 566, 6255), path);
                    json.put(decode(566, 587, 6688), lastPathSegment);
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
            }
            // The error fields are always present. With no exception they hold code 0 and an empty
            // message, which lets consumers tell success records apart without checking for
            // missing keys.
            json.put(decode(587, 597, 1509), baseException != null ? baseException.getErrorCode() : 0);
            json.put(decode(597, 606, 8022), baseException != null ? baseException.getErrorMessage() : "");
            json.put(decode(606, 617, 4313), errorStack);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * Maps a status code to a text label under one shared key. Statuses -5, -4, -3, -2, 0, 2 and 6
     * each have a label, and any other status writes "". Only status -3 reads downloadInfo, so for
     * other statuses it may be null.
     */
    public static void putStatusText(int status, JSONObject json, DownloadInfo downloadInfo) throws JSONException {
        String text;
        switch (status) {
            case -5:
                text = decode(725, 744, 4335);
                break;
            case -4:
                text = decode(710, 725, 8593);
                break;
            case -3:
                double downloadSpeed = downloadInfo.getDownloadSpeed();
                // A negative speed is omitted; for example, -1.0 adds no speed field, while 0.0 or
                // higher is written alongside the label.
                if (downloadSpeed >= 0.0) {
                    json.put(decode(680, 694, 9721), downloadSpeed);
                }
                text = decode(694, 710, 9646);
                break;
            case -2:
                text = decode(666, 680, 5260);
                break;
            case 0:
                text = decode(651, 666, 6890);
                break;
            case 2:
                text = decode(637, 651, 2898);
                break;
            case 6:
                text = decode(617, 637, 566);
                break;
            default:
                text = "";
                break;
        }
        json.put(decode(744, 750, 8975), text);
    }

    /**
     * Sends only when an ExtraData sink exists, the download asks for SDK monitoring and its
     * monitor scene is non-empty; that scene becomes the record's scene field. downloadInfo is
     * dereferenced in the guard, so callers must pass a non-null one.
     */
    public static void sendSdkMonitor(ExtraData extraData, DownloadInfo downloadInfo, BaseException baseException, int status) {
        if (extraData != null && downloadInfo.isNeedSDKMonitor() && !TextUtils.isEmpty(downloadInfo.getMonitorScene())) {
            try {
                JSONObject json = buildDownloadJson(downloadInfo.getMonitorScene(), downloadInfo, baseException, status);
                // Falls back to an empty object so the event below is still sent with at least the
                // status-specific fields.
                if (json == null) {
                    json = new JSONObject();
                }
                switch (status) {
                    // Status -1 adds the exception's error code and uses its own event name. Every
                    // other status gets a status label from putStatusText and is sent under a
                    // second event name.
                    case -1:
                        json.put(decode(750, 756, 6111), baseException.getErrorCode());
                        extraData.onEvent(decode(756, 771, 796), json, null, null);
                        break;
                    default:
                        putStatusText(status, json, downloadInfo);
                        extraData.onEvent(decode(771, 786, 9437), json, null, null);
                        break;
                }
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }
    }

    /**
     * The callback's own scene is used when it is non-empty; otherwise a decoded default scene is
     * used. Any failure while building or sending is swallowed without being printed.
     */
    public static void sendMonitorDepend(DownloadCallback downloadCallback, DownloadInfo downloadInfo, BaseException baseException, int status) {
        if (downloadCallback == null) {
            return;
        }
        try {
            String scene = downloadCallback.getMonitorScene();
            JSONObject json = buildDownloadJson(TextUtils.isEmpty(scene) ? decode(786, 793, 2534) : scene, downloadInfo, baseException, status);
            downloadCallback.sendMonitorLog(json == null ? new JSONObject() : json);
        } catch (Throwable ignored) {
        }
    }

    /**
     * Reads the monitor type from its own settings key and forwards to sendSpeedStats with no
     * monitor tag or traffic type. The write and transfer byte counts passed in are forwarded as
     * given.
     */
    public static void sendDownloadStats(DownloadSettings settings, DownloadInfo downloadInfo, String url, DownloadConnection downloadConnection, boolean isSuccess, boolean isInterrupted, BaseException baseException,
                                         long fileSize, long duration, boolean hasWriteStats, long writeBytes, long unlimitedWriteBytes, long transferBytes, JSONObject extraJson) {
        int monitorType = settings.optInt(decode(793, 812, 7025));
        sendSpeedStats(decode(812, 823, 462), monitorType, settings, downloadInfo, url, null, null, downloadConnection, isSuccess, isInterrupted, baseException, fileSize, duration, hasWriteStats, writeBytes, unlimitedWriteBytes, transferBytes, null);
    }

    /**
     * A lighter variant of sendDownloadStats: the transfer is never treated as interrupted, write
     * statistics are turned off, and the byte counts are passed as -1.
     */
    public static void sendDownloadStatsBasic(DownloadSettings settings, DownloadInfo downloadInfo, String url, String monitorTag, String trafficType, boolean isSuccess, DownloadConnection downloadConnection, BaseException baseException, long fileSize, long duration) {
        int monitorType = settings.optInt(decode(823, 841, 6687));
        sendSpeedStats(decode(841, 851, 5647), monitorType, settings, downloadInfo, url, monitorTag, trafficType, downloadConnection, isSuccess, false, baseException, fileSize, duration, false, -1L, -1L, -1L, null);
    }

    /**
     * Records the joined chunk layout together with the current and total byte counts. The record
     * is only saved to the CacheStore, under the download id and a decoded event name, and is
     * skipped when no store is available.
     */
    public static void sendChunkInfo(DownloadInfo downloadInfo, List<DownloadChunk> list) {
        try {
            String event = decode(851, 865, 181);
            JSONObject json = new JSONObject();
            json.put(decode(865, 873, 1008), DownloadChunk.joinChunks(list));
            json.put(decode(873, 882, 6882), downloadInfo.getCurBytes());
            json.put(decode(882, 893, 748), downloadInfo.getTotalBytes());
            CacheStore cacheStore = AppContextProvider.getCacheStore();
            if (cacheStore != null) {
                cacheStore.save(downloadInfo.getId(), event, json);
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    /**
     * Linear search; a null or empty array always yields false, so an absent extra-status list
     * never enables monitoring.
     */
    public static boolean containsStatus(int[] statuses, int status) {
        if (statuses == null || statuses.length <= 0) {
            return false;
        }
        for (int index = 0; index < statuses.length; index++) {
            if (status == statuses[index]) {
                return true;
            }
        }
        return false;
    }

    /**
     * Reports only statuses that qualify: first those DownloadStatus treats as monitor statuses,
     * then those in the download's extra status list, and then those in the callback's list if it
     * is an ExtraMonitorDepend. A null task or null DownloadInfo ends the call without reporting.
     */
    public static void reportTaskMonitor(DownloadTask downloadTask, BaseException baseException, int status) {
        boolean monitorStatus;
        DownloadCallback monitorDepend;
        if (downloadTask == null) {
            return;
        }
        try {
            DownloadInfo downloadInfo = downloadTask.getDownloadInfo();
            if (downloadInfo == null) {
                return;
            }
            monitorDepend = downloadTask.getMonitorDepend();
            if (DownloadStatus.isMonitorStatus(status)) {
                monitorStatus = true;
            } else {
                monitorStatus = containsStatus(downloadInfo.getExtraMonitorStatus(), status);
                if (!monitorStatus && monitorDepend != null && (monitorDepend instanceof ExtraMonitorDepend)) {
                    monitorStatus = containsStatus(((ExtraMonitorDepend) monitorDepend).getExtraMonitorStatus(), status);
                }
            }
            if (monitorStatus) {
                // The DownloadDepend callback runs in its own try, so an exception there does not
                // stop the callback and SDK sends that follow. The order is depend, then callback,
                // then SDK.
                try {
                    DownloadDepend depend = downloadTask.getDepend();
                    if (depend != null) {
                        depend.onDownloadMonitor(downloadInfo, baseException, status);
                    }
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
                sendMonitorDepend(monitorDepend, downloadInfo, baseException, status);
                sendSdkMonitor(AppContextProvider.getExtraData(), downloadInfo, baseException, status);
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    /**
     * Reports one HTTP request. Nothing is sent without a DownloadInfo, with a monitor type of 0
     * or less from this download's settings, or with an empty URL.
     */
    public static void reportRequestResult(@Nullable HttpResponse response, String url, String ip, long duration,
                                           String method, int downloadId, IOException exception, DownloadInfo downloadInfo) {
        String settingKey = decode(893, 904, 743);
        if (downloadInfo == null) {
            return;
        }
        DownloadSettings downloadConfig = DownloadSettings.obtain(downloadInfo.getId());
        int monitorType = downloadConfig.optInt(decode(904, 928, 1503), 0);
        if (monitorType <= 0) {
            return;
        }
        if (TextUtils.isEmpty(url)) {
            return;
        }
        JSONObject json;
        try {
            // Stays -1 when there is no response or reading its code throws, so such requests fall
            // into the failure branch below.
            int statusCode = -1;
            String remoteAddress = null;
            if (response != null) {
                try {
                    statusCode = response.getResponseCode();
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
                if (response instanceof MonitoredConnection) {
                    remoteAddress = ((MonitoredConnection) response).getRemoteAddress();
                }
            }
            String errorStack = "";
            String errorMessage = null;
            // Codes outside 200 to 399 count as failures, and the -1 placeholder is one of them.
            if (statusCode < 200 || statusCode >= 400) {
                // On a retry, a failing request is dropped when the stored HTTP status also fails.
                // For example, a 503 on a retry after a stored 404 returns without a report, while
                // a stored 200 lets the report continue.
                if (downloadInfo.getCurRetryTime() != 0) {
                    int httpStatusCode = downloadInfo.getHttpStatusCode();
                    if (httpStatusCode < 200 || httpStatusCode >= 400) {
                        return;
                    }
                }
                // The IOException is turned into a code. When the network is down the code becomes
                // 1049. Otherwise throwNetworkException is expected to throw a BaseException,
                // whose code, message and detail are taken from it.
                if (exception != null) {
                    if (!DownloadUtils.isNetworkConnected(AppContextProvider.getAppContext())) {
                        statusCode = 1049;
                    } else {
                        try {
                            DownloadUtils.throwNetworkException(exception, "");
                        } catch (BaseException baseException) {
                            statusCode = baseException.getErrorCode();
                            errorMessage = baseException.getErrorMessage();
                            if (baseException instanceof DownloadRuntimeException) {
                                errorStack = ((DownloadRuntimeException) baseException).getDetail();
                            }
                        }
                    }
                }
            }
            Uri urlWrapper = Uri.parse(url);
            String site = urlWrapper.getHost();
            String path = urlWrapper.getPath();
            String seg = urlWrapper.getLastPathSegment();
            // Same path trimming as in buildDownloadJson, with the last segment reported
            // separately.
            if (!TextUtils.isEmpty(path) && !TextUtils.isEmpty(seg)) {
                try {
                    path = path.substring(0, path.length() - seg.length());
                } catch (Throwable ignored) {
                }
            }
            json = new JSONObject();
            try {
                json.put(settingKey, downloadConfig.opt(settingKey));
                json.put(decode(928, 936, 5366), site);
                // putOpt skips null values, so a missing IP or remote address simply leaves that
                // key out.
                json.putOpt(decode(936, 943, 7738), ip);
                json.putOpt(decode(943, 955, 5663), remoteAddress);
                json.put(decode(955, 963, 465), path);
                json.put(decode(963, 984, 6381), seg);
                json.put(decode(984, 991, 9213), downloadId);
                json.put(decode(991, 1003, 7933), method);
                json.put(decode(1003, 1014, 5290), statusCode);
                json.put(decode(1014, 1025, 9184), errorStack);
                if (errorMessage != null) {
                    // The message is cut to a length read from settings, 500 characters by
                    // default.
                    int maxLength = downloadConfig.optInt(decode(1025, 1045, 3065), 500);
                    json.put(decode(1045, 1054, 4970), DownloadUtils.truncate(errorMessage, maxLength));
                }
                json.put(decode(1054, 1066, 1659), duration);
                json.put(decode(1066, 1074, 7929), downloadInfo.getPackageName());
                json.put(decode(1074, 1078, 2664), downloadInfo.getTitle());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            return;
        }
        String event = decode(1078, 1094, 1602);
        try {
            // Monitor type 1 sends to ExtraData only, 2 saves to the cache store only, and 3 does
            // both; any other positive value builds the record but sends nothing.
            if (monitorType == 1 || monitorType == 3) {
                ExtraData extraData = AppContextProvider.getExtraData();
                if (extraData != null) {
                    extraData.onEvent(event, json, null, null);
                }
            }
            if (monitorType == 2 || monitorType == 3) {
                AppContextProvider.getCacheStore().save(downloadInfo.getId(), event, json);
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    /**
     * Reports one transfer. duration is in nanoseconds, as the seconds conversion below assumes,
     * and a monitor type or duration of 0 or less ends the call before anything is built.
     */
    public static void sendSpeedStats(String event, int monitorType, DownloadSettings settings, DownloadInfo downloadInfo, String url, String monitorTag, String trafficType, DownloadConnection connection, boolean isSuccess, boolean isInterrupted, BaseException exception, long fileSize, long duration, boolean hasWriteStats, long writeBytes, long unlimitedWriteBytes, long transferBytes, JSONObject extraJson) {
        String settingKey = decode(1094, 1105, 6860);
        if (monitorType <= 0 || duration <= 0) {
            return;
        }
        try {
            Uri uri = Uri.parse(url);
            String host = uri.getHost();
            String path = uri.getPath();
            String seg = uri.getLastPathSegment();
            if (!TextUtils.isEmpty(path) && !TextUtils.isEmpty(seg)) {
                try {
                    path = path.substring(0, path.length() - seg.length());
                } catch (Throwable ignored) {
                }
            }
            int resultCode;
            String error;
            // The result code is chosen in this order: success gives 1 and interruption gives 2.
            // An exception gives 1049 when offline and its own error code otherwise, and no
            // exception gives 0. An error message is kept only in the exception case.
            if (isSuccess) {
                resultCode = 1;
                error = null;
            } else if (isInterrupted) {
                resultCode = 2;
                error = null;
            } else if (exception != null) {
                resultCode = !DownloadUtils.isNetworkConnected(AppContextProvider.getAppContext()) ? 1049 : exception.getErrorCode();
                error = exception.getErrorMessage();
            } else {
                resultCode = 0;
                error = null;
            }
            JSONObject json = new JSONObject();
            String requestLog = "";
            int authType = -1;
            int sendGzip = -1;
            if (connection != null) {
                // authType is 0 for a StreamConnection, 1 for any other connection and -1 when
                // there is none. sendGzip stays -1 when the header is missing, becomes 1 when the
                // lower-cased header contains the decoded token, and 0 otherwise.
                authType = connection instanceof StreamConnection ? 0 : 1;
                String contentEncoding = connection.getResponseHeaderField(decode(1105, 1112, 8526));
                if (!TextUtils.isEmpty(contentEncoding)) {
                    sendGzip = contentEncoding.toLowerCase().contains(decode(1112, 1115, 2033)) ? 1 : 0;
                }
                // Request parameters are added only for a failed, non-interrupted transfer on a
                // MonitoredConnection, and only while the setting read here equals 1, which is
                // also its default.
                if (settings.optInt(decode(1115, 1126, 535), 1) == 1 && !isSuccess && !isInterrupted && (connection instanceof MonitoredConnection)) {
                    ((MonitoredConnection) connection).fillRequestParams(json, true);
                }
                if (connection instanceof MonitoredConnection) {
                    requestLog = ((MonitoredConnection) connection).getRequestLog();
                }
            }
            // Size is converted to MiB and time to seconds: 10485760 bytes over 2000000000 ns
            // gives 10.0 MiB in 2.0 s, so the speed written below is 5.0 MiB/s.
            double sizeInMb = fileSize * 1.0d / 1048576.0d;
            double timeInSec = duration * 1.0d / TimeUnit.SECONDS.toNanos(1);

            json.put(settingKey, settings.opt(settingKey));
            json.put(decode(1126, 1134, 9279), host);
            json.putOpt(decode(1134, 1141, 8514), monitorTag);
            json.putOpt(decode(1141, 1153, 9722), trafficType);
            json.put(decode(1153, 1161, 404), path);
            json.put(decode(1161, 1182, 2184), seg);
            json.put(decode(1182, 1189, 5246), authType);
            json.put(decode(1189, 1202, 3493), sendGzip);
            json.put(decode(1202, 1213, 4559), resultCode);
            json.put(decode(1213, 1224, 2507), requestLog);
            if (error != null) {
                json.put(decode(1244, 1253, 9501), DownloadUtils.truncate(error, settings.optInt(decode(1224, 1244, 9465), 500)));
            }
            json.put(decode(1253, 1265, 4949), timeInSec);
            json.put(decode(1265, 1276, 4251), sizeInMb);
            if (timeInSec > 0.0) {
                json.put(decode(1276, 1290, 5987), sizeInMb / timeInSec);
            }
            // These rates divide the byte counts directly by the nanosecond duration: 1000000
            // written bytes over 2000000000 ns gives 0.0005.
            if (hasWriteStats) {
                json.put(decode(1290, 1302, 5304), writeBytes / (double) duration);
                json.put(decode(1302, 1315, 3237), unlimitedWriteBytes / (double) duration);
                json.put(decode(1315, 1327, 7907), transferBytes / (double) duration);
            }
            json.put(decode(1327, 1335, 4631), downloadInfo.getPackageName());
            json.put(decode(1335, 1339, 1069), downloadInfo.getTitle());
            // Routing follows the same monitor type rules as reportRequestResult: 1 goes to
            // ExtraData, 2 to the cache store, 3 to both.
            if (monitorType == 1 || monitorType == 3) {
                ExtraData extraData = AppContextProvider.getExtraData();
                if (extraData != null) {
                    extraData.onEvent(event, json, null, null);
                }
            }
            if (monitorType == 2 || monitorType == 3) {
                AppContextProvider.getCacheStore().save(downloadInfo.getId(), event, json);
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }
}
