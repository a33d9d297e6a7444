/*
 * Handles ad clicks, resume clicks, installs and deep-link actions. Each public entry point fills
 * a JSONObject with identity and marker fields, sends an ad label event, asks
 * DownloadStatusChecker for a DownloadPreCheckResult, and switches on its integer type to call the
 * shared logging helpers below. In the click paths, result type 2 causes a second check through
 * checkPackage, and types 1, 3 and 4 go to logOpenAppEvent, logDownloadEvent and
 * handleDeepLinkOpen. Every JSON key, event label and fixed header is read from the ENCODED table
 * through decode, so the slice bounds and key at each call site must stay paired. State shared
 * across calls lives in singletons such as AdEventLogger, AdDownloadManager and EventCache, not in
 * fields of this class.
 */
package com.ss.android.downloadlib.event;

import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ss.android.download.api.model.DeepLink;
import com.ss.android.downloadad.api.download.AdDownloadModel;
import com.ss.android.downloadad.api.model.AdDownloadInfo;
import com.ss.android.downloadad.api.model.AdModel;
import com.ss.android.downloadlib.addownload.AdDownloadUtils;
import com.ss.android.downloadlib.addownload.DownloadGlobals;
import com.ss.android.downloadlib.addownload.model.AdDownloadManager;
import com.ss.android.downloadlib.addownload.model.AdRequest;
import com.ss.android.downloadlib.addownload.model.DownloadPreCheckResult;
import com.ss.android.downloadlib.database.AdEventLogger;
import com.ss.android.downloadlib.database.EventCache;
import com.ss.android.downloadlib.install.DownloadJsonHelper;
import com.ss.android.downloadlib.install.DownloadStatusChecker;
import com.ss.android.downloadlib.install.DownloadUtils;
import com.ss.android.downloadlib.exception.ExceptionLogger;
import com.ss.android.socialbase.downloader.notification.DownloadNotificationManager;
import com.ss.android.socialbase.downloader.setting.DownloadSettings;

import org.json.JSONObject;

/**
 * Only static methods; besides the packed string table it holds no state of its own.
 */
public class DownloadActionHandler {
    /**
     * Packed storage for all string constants used by the static methods, one contiguous slice per
     * string, each with its own XOR key. Slices are found only by the start and end indices given
     * at call sites, so inserting or removing a value here shifts every later slice and breaks all
     * of them.
     */
    private static short[] ENCODED = {2035, 2018, 2018, 2046, 2043, 2044, 2041, 1997, 2017, 2045, 2023, 2016, 2033, 2039,
            2645, 2644, 2639, 2642, 2653, 2626, 2660, 2648, 2647, 2642, 2648, 2640, 2660, 2649, 2626, 2660, 2632, 2655,
            2640, 3902, 3887, 3887, 3891, 3894, 3889, 3892, 3840, 3900, 3891, 3894, 3900, 3892, 8471, 8470, 8461, 8464,
            8479, 8448, 8486, 8475, 8448, 8486, 8460, 8459, 8469, 3371, 3370, 3377, 3372, 3363, 3388, 3354, 3367, 3388,
            3354, 3381, 3364, 3366, 3374, 3364, 3362, 3360, 5271, 5286, 5286, 5274, 5311, 5304, 5309, 5269, 5306, 5311,
            5301, 5309, 5272, 5305, 5282, 5311, 5296, 5311, 5301, 5303, 5282, 5311, 5305, 5304, 5366, 5298, 5299, 5296,
            5303, 5283, 5306, 5282, 7049, 7062, 7043, 7048, 7097, 7051, 7047, 7060, 7053, 7043, 7058, 2817, 2817, 2833,
            2842, 2818, 2843, 2841, 2842, 2836, 2833, 2832, 2823, 2858, 2817, 2828, 2821, 2832, 2212, 2215, 2213, 2221,
            2227, 2230, 1879, 1856, 1856, 1885, 1856, 1901, 1873, 1885, 1878, 1879, 9131, 9120, 9144, 9121, 9123, 9120,
            9134, 9131, 9104, 9148, 9132, 9130, 9121, 9130, 9694, 9682, 9665, 9688, 9686, 9671, 9708, 9692, 9667, 9686,
            9693, 9708, 9685, 9682, 9690, 9695, 9686, 9687, 6116, 6133, 6133, 6121, 6124, 6123, 6126, 6106, 6134, 6122,
            6128, 6135, 6118, 6112, 5661, 5642, 5642, 5655, 5642, 5671, 5659, 5655, 5660, 5661, 8676, 8687, 8695, 8686,
            8684, 8687, 8673, 8676, 8671, 8691, 8675, 8677, 8686, 8677, 4566, 4567, 4567, 4546, 4574, 4571, 4572, 4569,
            4589, 4563, 4546, 4546, 4589, 4573, 4546, 4567, 4572, 4589, 4564, 4563, 4571, 4574, 2075, 2058, 2058, 2070,
            2067, 2068, 2065, 2085, 2057, 2069, 2063, 2056, 2073, 2079, 6527, 6516, 6508, 6517, 6519, 6516, 6522, 6527,
            6468, 6504, 6520, 6526, 6517, 6526, 3026, 3027, 3027, 3014, 3034, 3039, 3032, 3037, 3049, 3031, 3014, 3014,
            3049, 3033, 3014, 3027, 3032, 765, 752, 760, 757, 758, 766, 710, 763, 736, 710, 745, 760, 762, 754, 760,
            766, 764, 8408, 8387, 8421, 8394, 8411, 8409, 8401, 8411, 8413, 8415, 4187, 4175, 4174, 4181, 4197, 4184,
            4163, 4197, 4170, 4187, 4185, 4177, 4187, 4189, 4191, 1447, 1446, 1469, 1440, 1455, 1456, 1430, 1451, 1456,
            1430, 1465, 1448, 1450, 1442, 1448, 1454, 1452, 5989, 5998, 5987, 5989, 5997, 5977, 5991, 6006, 6006, 5994,
            5999, 5992, 5997, 5977, 5995, 5993, 5986, 5987, 1016, 1011, 1022, 1016, 1008, 964, 1018, 1003, 1003, 1015,
            1010, 1013, 1008, 964, 1001, 1022, 1000, 1006, 1015, 1007, 964, 1017, 994, 964, 1000, 1023, 1008, 7672,
            7657, 7657, 7669, 7664, 7671, 7666, 7622, 7658, 7670, 7660, 7659, 7674, 7676, 7137, 7146, 7154, 7147, 7145,
            7146, 7140, 7137, 7130, 7158, 7142, 7136, 7147, 7136, 5351, 5355, 5368, 5345, 5359, 5374, 5333, 5349, 5370,
            5359, 5348, 5333, 5369, 5375, 5353, 5353, 5359, 5369, 5369, 4435, 4440, 4437, 4435, 4443, 4463, 4433, 4416,
            4416, 4444, 4441, 4446, 4443, 4463, 4445, 4447, 4436, 4437, 740, 741, 710, 746, 761, 736, 750, 767, 728,
            766, 744, 744, 750, 760, 760, 8720, 8705, 8705, 8733, 8728, 8735, 8730, 8750, 8706, 8734, 8708, 8707, 8722,
            8724, 7190, 7193, 7196, 7190, 7198, 7210, 7191, 7180, 7210, 7174, 7185, 7198, 359, 374, 374, 362, 367, 360,
            365, 345, 357, 362, 367, 357, 365, 4376, 4355, 4389, 4367, 4360, 4374, 5562, 5567, 5560, 5565, 5513, 5559,
            5554, 5513, 5557, 5562, 5567, 5557, 5565, 5513, 5555, 5536, 5555, 5560, 5538, 5191, 5212, 5242, 5205, 5188,
            5190, 5198, 5188, 5186, 5184, 7214, 7199, 7199, 7203, 7174, 7169, 7172, 7212, 7171, 7174, 7180, 7172, 7247,
            7179, 7178, 7177, 7182, 7194, 7171, 7195, 2139, 2128, 2120, 2129, 2131, 2128, 2142, 2139, 2144, 2124, 2140,
            2138, 2129, 2138, 155, 151, 132, 157, 147, 130, 169, 149, 154, 159, 149, 157, 169, 153, 134, 147, 152, 2360,
            2343, 2354, 2361, 2312, 2362, 2358, 2341, 2364, 2354, 2339, 7664, 7655, 7655, 7674, 7655, 7626, 7670, 7674,
            7665, 7664, 5406, 5394, 5377, 5400, 5398, 5383, 5420, 5404, 5379, 5398, 5405, 5420, 5397, 5394, 5402, 5407,
            5398, 5399, 273, 256, 256, 284, 281, 286, 283, 303, 259, 287, 261, 258, 275, 277, 2936, 2924, 2925, 2934,
            2886, 2938, 2933, 2928, 2938, 2930, 6749, 6732, 6732, 6736, 6741, 6738, 6743, 6755, 6751, 6736, 6741, 6751,
            6743, 439, 419, 418, 441, 393, 436, 431, 393, 419, 420, 442, 5289, 5309, 5308, 5287, 5271, 5290, 5297, 5271,
            5304, 5289, 5291, 5283, 5289, 5295, 5293, 8140, 8157, 8157, 8178, 8129, 8132, 8131, 8134, 8178, 8130, 8157,
            8153, 4852, 4837, 4837, 4857, 4860, 4859, 4862, 4810, 4838, 4858, 4832, 4839, 4854, 4848, 5162, 5159, 5167,
            5154, 5153, 5161, 5137, 5165, 5154, 5159, 5165, 5157, 5137, 5164, 5175, 5137, 5181, 5162, 5157, 2189, 2204,
            2204, 2176, 2181, 2178, 2183, 2227, 2191, 2176, 2181, 2191, 2183, 754, 767, 759, 762, 761, 753, 713, 756,
            751, 713, 739, 740, 762, 6648, 6645, 6653, 6640, 6643, 6651, 6595, 6654, 6629, 6595, 6636, 6653, 6655, 6647,
            6653, 6651, 6649, 7962, 7979, 7979, 7959, 7986, 7989, 7984, 7960, 7991, 7986, 7992, 7984, 7967, 7986, 7994,
            7991, 7988, 7996, 8059, 7999, 7998, 7997, 7994, 7982, 7991, 7983, 8440, 8425, 8425, 8437, 8432, 8439, 8434,
            8390, 8426, 8438, 8428, 8427, 8442, 8444, 5839, 5848, 5848, 5829, 5848, 5877, 5833, 5829, 5838, 5839, 1067,
            1056, 1080, 1057, 1059, 1056, 1070, 1067, 1040, 1084, 1068, 1066, 1057, 1066, 1026, 1027, 1027, 1046, 1034,
            1039, 1032, 1037, 1081, 1043, 1044, 1034, 1081, 1033, 1046, 1027, 1032, 1081, 1024, 1031, 1039, 1034, 2566,
            2583, 2583, 2571, 2574, 2569, 2572, 2616, 2580, 2568, 2578, 2581, 2564, 2562, 1885, 1878, 1870, 1879, 1877,
            1878, 1880, 1885, 1894, 1866, 1882, 1884, 1879, 1884, 9459, 9458, 9458, 9447, 9467, 9470, 9465, 9468, 9416,
            9442, 9445, 9467, 9416, 9464, 9447, 9458, 9465, 8496, 8509, 8501, 8504, 8507, 8499, 8459, 8502, 8493, 8459,
            8481, 8486, 8504, 2842, 2843, 2816, 2845, 2834, 2829, 2859, 2838, 2829, 2859, 2817, 2822, 2840, 8956, 8935,
            8897, 8939, 8940, 8946, 3984, 3972, 3973, 3998, 4014, 3987, 3976, 4014, 3972, 3971, 3997, 5796, 5807, 5794,
            5796, 5804, 5784, 5798, 5815, 5815, 5803, 5806, 5801, 5804, 5784, 5802, 5800, 5795, 5794, 7426, 7433, 7428,
            7426, 7434, 7486, 7424, 7441, 7441, 7437, 7432, 7439, 7434, 7486, 7443, 7428, 7442, 7444, 7437, 7445, 7486,
            7427, 7448, 7486, 7442, 7429, 7434};

    // XOR-decodes the slice [start, end) of ENCODED with the given key
    private static String decode(int start, int end, int key) {
        // The result has exactly end - start characters, so decode(0, 14, k) reads indices 0
        // through 13. Callers must keep 0 <= start <= end <= ENCODED.length; a larger end throws
        // ArrayIndexOutOfBoundsException, and end < start throws NegativeArraySizeException.
        char[] cs = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            // The short is widened to int for the XOR, and the char cast keeps the low 16 bits of
            // the result.
            cs[index] = (char) (ENCODED[start + index] ^ key);
        }
        return new String(cs);
    }

    /**
     * Writes three fields into the caller's logExtra: the header, the pre-check status code and
     * the model's open type. It then sends one label event with that object. The object is changed
     * in place, so callers that keep using their extraJson afterwards carry these fields into
     * later events.
     */
    public static void handleDeepLinkFallbackForClick(String header, @NonNull DownloadPreCheckResult downloadPreCheckResult, @NonNull JSONObject logExtra, @NonNull AdModel adModel) {
        DownloadUtils.put(logExtra, decode(814, 828, 8345), header);
        Integer deepLinkCode = downloadPreCheckResult.getStatusCode();
        DownloadUtils.put(logExtra, decode(828, 838, 5802), deepLinkCode);
        Integer openType = adModel.getOpenType();
        DownloadUtils.put(logExtra, decode(838, 852, 1103), openType);
        AdEventLogger.getInstance().sendAdLabelExtraEvent(decode(852, 874, 1126), logExtra, adModel);
    }

    /**
     * Same shape as handleDeepLinkFallbackForClick, with its own key slices and event label. Every
     * caller uses it for pre-check result type 4.
     */
    public static void handleDeepLinkOpen(String header, @NonNull DownloadPreCheckResult downloadPreCheckResult, @NonNull JSONObject logExtra, @NonNull AdModel adModel) {
        DownloadUtils.put(logExtra, decode(184, 198, 6021), header);
        Integer deepLinkCode = downloadPreCheckResult.getStatusCode();
        DownloadUtils.put(logExtra, decode(198, 208, 5752), deepLinkCode);
        Integer openType = adModel.getOpenType();
        DownloadUtils.put(logExtra, decode(208, 222, 8576), openType);
        AdEventLogger.getInstance().sendAdLabelExtraEvent(decode(222, 244, 4530), logExtra, adModel);
    }

    /**
     * Type 5 goes to logDownloadStart, with changeUnknown passed on as needSendEvent. Type 6
     * records the status code and open type and sends a label event. Any other type returns
     * without logging anything, because the switch has no default branch.
     */
    public static void handleStatusChange(DownloadPreCheckResult downloadPreCheckResult, AdRequest adRequest, boolean changeUnknown) {
        // The header is the pre-check message followed by a fixed decoded suffix.
        String header = DownloadUtils.concat(new String[]{downloadPreCheckResult.getMessage(), decode(108, 119, 7142)});
        JSONObject logExtra = new JSONObject();
        DownloadUtils.put(logExtra, decode(119, 136, 2933), decode(136, 142, 2246));
        switch (downloadPreCheckResult.getType()) {
            case 5:
                logDownloadStart(header, logExtra, adRequest, changeUnknown);
                break;
            case 6:
                Integer deepLinkCode = downloadPreCheckResult.getStatusCode();
                DownloadUtils.put(logExtra, decode(142, 152, 1842), deepLinkCode);
                Integer openType = adRequest.getOpenType();
                DownloadUtils.put(logExtra, decode(152, 166, 9167), openType);
                AdEventLogger.getInstance().sendAdLabelExtraEvent(decode(166, 184, 9651), logExtra, adRequest);
                break;
        }
    }

    /**
     * Logs the start of a download and records its download info.
     */
    public static void logDownloadStart(String header, @Nullable JSONObject logExtra, AdRequest adRequest, boolean needSendEvent) {
        // The whole body runs inside one try. Any exception is reported under a fixed tag and then
        // swallowed, so callers never see a failure. If the exception comes before addInfo, the
        // download info is not recorded.
        try {

            // A null extra is replaced with a new object. A non-null extra is changed in place and
            // is also the object the delayed callback later sends.
            if (logExtra == null) {
                logExtra = new JSONObject();
            }
            DownloadUtils.put(logExtra, decode(393, 407, 7577), header);
            DownloadUtils.put(logExtra, decode(407, 421, 7045), adRequest.getOpenType());

            // needSendEvent controls only this label event. The dialog or tagged-event branch and
            // the recording of the info run either way.
            if (needSendEvent) {
                AdEventLogger.getInstance().sendAdLabelExtraEvent(decode(421, 440, 5258), logExtra, adRequest);
            }

            // Tests the bit with value 4 of an integer read from the global extra JSON. optInt
            // returns 0 when the key is missing, so the else branch runs by default. A flag of 5
            // (binary 101) schedules the dialog check; a flag of 1 logs directly.
            if ((DownloadGlobals.getExtraJson().optInt(decode(440, 458, 4400)) & 4) != 0) {
                // This copy is needed because logExtra is reassigned above, so it is not
                // effectively final and cannot be captured by the anonymous class.
                final JSONObject sentJson = logExtra;
                DelayedCheckManager.getInstance().scheduleCheck(new AdDialogCallback() {
                    // This table shadows the outer ENCODED. The callback's decode calls index this
                    // array, not the class table.
                    private short[] ENCODED = {3680, 3711, 3690, 3681, 3664, 3682, 3694, 3709, 3684, 3690, 3707, 2034,
                            2046, 2029, 2036, 2042, 2027, 1957, 1968, 1968, 2043, 2042, 2027, 2046, 2038, 2035, 2028,
                            1952, 2038, 2043, 1954, 5974, 5978, 5961, 5968, 5982, 5967, 5988, 5983, 5982, 5975, 5978,
                            5954, 5988, 5960, 5966, 5976, 5976, 5982, 5960, 5960, 9759, 9747, 9728, 9753, 9751, 9734,
                            9773, 9750, 9751, 9758, 9747, 9739, 9773, 9748, 9747, 9755, 9758, 9751, 9750};

                    // Same XOR decoder as the static one, bound to the callback's own table.
                    private String decode(int start, int end, int key) {
                        char[] cs = new char[end - start];
                        for (int index = 0; index < end - start; index++) {
                            cs[index] = (char) (ENCODED[start + index] ^ key);
                        }
                        return new String(cs);
                    }

                    @Override
                    public void onResult(boolean isBtnClick) {
                        // Runs only when the dialog was not clicked and the header differs from a
                        // fixed string. Putting the constant on the left keeps a null header from
                        // throwing. The package is checked again through a URI made of a decoded
                        // prefix plus the package name. Passing false stops the label event from
                        // being sent twice. If the result is type 5 and the flag is still set,
                        // another delayed check is scheduled.
                        if (!isBtnClick && !decode(0, 11, 3599).equals(header)) {
                            DownloadActionHandler.handleStatusChange(DownloadStatusChecker.checkUri(DownloadGlobals.getContext(), Uri.parse(decode(11, 31, 1951) + adRequest.getPackageName())), adRequest, false);
                        }
                        // The label depends on the click outcome. sentJson holds every field put
                        // into logExtra before scheduling.
                        AdEventLogger.getInstance().sendAdLabelExtraEvent(isBtnClick ? decode(31, 51, 5947) : decode(51, 70, 9842), sentJson, adRequest);
                        if (isBtnClick) {
                            // Only on a click does it route, with mode argument 2, taking model,
                            // controller and eventConfig straight from the request.
                            DownloadGlobals.getRouteConfig().route(DownloadGlobals.getContext(), adRequest.model, adRequest.controller, adRequest.eventConfig, adRequest.model.getPackageName(), 2);
                        }
                    }
                });
            } else {
                // Without the flag bit, a tagged event is logged at once, using the header as the
                // tag.
                DownloadGlobals.getEventLoggerForLib().logTaggedEvent(DownloadGlobals.getContext(), adRequest.model, adRequest.controller, adRequest.eventConfig, adRequest.model.getPackageName(), header);
            }


            // A new info record is built and stored after either branch, whatever the dialog
            // outcome. It gets status 2, the current wall-clock time as start time, funnel type 4
            // and download mode 2.
            AdDownloadInfo downloadInfo = new AdDownloadInfo(adRequest.model, adRequest.eventConfig, adRequest.controller);
            downloadInfo.setDownloadStatus(2);
            downloadInfo.setStartTime(System.currentTimeMillis());
            downloadInfo.setFunnelType(4);
            downloadInfo.setDownloadMode2(2);

            // hasNoDownloadInfo queries this same manager singleton.
            AdDownloadManager.getInstance().addInfo(downloadInfo);
        } catch (Exception e) {
            ExceptionLogger.getInstance().reportException(e, decode(458, 473, 651));
        }
    }

    /**
     * handle click event
     */
    public static void handleDownloadClick(@NonNull AdDownloadInfo downloadInfo) {
        // The open URL may be null or empty; checkOpenUrl is still called with it.
        String openUrl = downloadInfo.getOpenUrl();
        JSONObject extraJson = DownloadJsonHelper.putAdIdentity(new JSONObject(), downloadInfo);
        // Adds a fixed decoded key and value pair that marks the origin of this event.
        DownloadUtils.put(extraJson, decode(0, 14, 1938), decode(14, 33, 2619));

        // Sent before any check, so every click produces this label event whatever the outcome.
        AdEventLogger.getInstance().sendAdLabelExtraEvent(decode(33, 46, 3935), extraJson, downloadInfo);
        DownloadPreCheckResult preCheckResult = DownloadStatusChecker.checkOpenUrl(openUrl, downloadInfo);
        int resultType = preCheckResult.getType();
        // This label is shared by the fallback log and the open-app branch.
        String logExtraDownload = decode(46, 59, 8569);
        // For type 2, the fallback is logged only when an open URL exists. The result is then
        // replaced by a package check, so the switch below sees the package result. With an empty
        // URL and type 2, no fallback event is sent, but the package is still checked.
        if (resultType == 2) {
            if (!TextUtils.isEmpty(openUrl)) {
                DownloadActionHandler.handleDeepLinkFallbackForClick(logExtraDownload, preCheckResult, extraJson, downloadInfo);
            }

            preCheckResult = DownloadStatusChecker.checkPackage(DownloadGlobals.getContext(), downloadInfo.getPackageName(), downloadInfo);

        }
        // Types 3 and 4 share one decoded header slice. Any other type, including a second type 2
        // from checkPackage, is only reported as info.
        switch (preCheckResult.getType()) {
            case 3:
                DownloadActionHandler.logDownloadEvent(decode(59, 76, 3397), extraJson, downloadInfo);
                break;
            case 4:
                DownloadActionHandler.handleDeepLinkOpen(decode(59, 76, 3397), preCheckResult, extraJson, downloadInfo);
                break;
            case 1:
                DownloadActionHandler.logOpenAppEvent(logExtraDownload, extraJson, downloadInfo);
                break;
            default:
                ExceptionLogger.getInstance().reportInfo(decode(76, 108, 5334));

        }
    }

    /**
     * Returns true only when the link check yields type 1 or 3. It returns false for an
     * unsupported link mode, for an empty open URL together with an empty webUrl, and for types 2,
     * 4 or anything else. webUrl is used only in the emptiness guard.
     */
    public static boolean handleDownloadAction(String webUrl, @NonNull AdDownloadInfo adDownloadInfo) {
        if (!AdDownloadUtils.isLinkModeSupported(adDownloadInfo.getLinkMode())) {
            return false;
        }
        if (TextUtils.isEmpty(adDownloadInfo.getOpenUrl()) && TextUtils.isEmpty(webUrl)) {
            return false;
        }
        // The notification at the info's position is cancelled once both guards pass, even when
        // the method later returns false.
        DownloadNotificationManager.getInstance().cancel(adDownloadInfo.getPosition());
        JSONObject extraJson = new JSONObject();
        DownloadJsonHelper.putAdIdentity(extraJson, adDownloadInfo);
        DownloadUtils.put(extraJson, decode(637, 651, 368), decode(651, 661, 2841));
        // Unlike the other entry points, this label event is sent without the extra JSON.
        AdEventLogger.getInstance().sendAdLabelEvent(decode(661, 674, 6716), adDownloadInfo);
        // checkLinks takes both the open URL and the package name. Here type 2 is final: the
        // fallback is logged and false is returned, with no second package check as in the click
        // paths.
        DownloadPreCheckResult preCheckResult = DownloadStatusChecker.checkLinks(adDownloadInfo, adDownloadInfo.getOpenUrl(), adDownloadInfo.getPackageName());
        switch (preCheckResult.getType()) {
            case 3:
                DownloadActionHandler.logDownloadEvent(decode(685, 700, 5320), extraJson, adDownloadInfo);
                break;
            case 4:
                DownloadActionHandler.handleDeepLinkOpen(decode(685, 700, 5320), preCheckResult, extraJson, adDownloadInfo);
                return false;
            case 1:
                DownloadActionHandler.logOpenAppEvent(decode(674, 685, 470), extraJson, adDownloadInfo);
                break;
            case 2:
                DownloadActionHandler.handleDeepLinkFallbackForClick(decode(674, 685, 470), preCheckResult, extraJson, adDownloadInfo);
                return false;
            default:
                return false;
        }
        return true;
    }

    /**
     * True when AdDownloadManager has no entry for the id. handleDeepLink uses it to decide
     * whether to send an early click event.
     */
    public static boolean hasNoDownloadInfo(long id) {
        return AdDownloadManager.getInstance().getAdInfo(id) == null;
    }

    /**
     * 返回自身是否消耗事件
     */
    public static boolean handleDeepLink(@NonNull AdRequest adRequest) {
        // openUrl stays null when the model has no DeepLink, and checkOpenUrl then receives null.
        String openUrl = null;
        DeepLink deepLink = adRequest.model.getDeepLink();
        if (deepLink != null) {
            openUrl = deepLink.getOpenUrl();
        }
        JSONObject extraJson = DownloadJsonHelper.putAdIdentity(new JSONObject(), adRequest);
        DownloadUtils.put(extraJson, decode(473, 487, 8817), decode(487, 499, 7285));

        AdEventLogger.getInstance().sendAdLabelExtraEvent(decode(499, 512, 262), extraJson, adRequest);
        DownloadPreCheckResult pair = DownloadStatusChecker.checkOpenUrl(openUrl, adRequest);
        boolean isConsumed = false;
        boolean needSendClickEvent = false;

        int type = pair.getType();

        String logLabel = decode(512, 518, 4474);
        // Same type-2 step as in handleDownloadClick: a fallback event only when a URL exists,
        // then a package check replaces the result.
        if (type == 2) {
            if (!TextUtils.isEmpty(openUrl)) {
                handleDeepLinkFallbackForClick(logLabel, pair, extraJson, adRequest);
            }
            pair = DownloadStatusChecker.checkPackage(DownloadGlobals.getContext(), adRequest.model.getPackageName(), adRequest);
        }

        // This flag is compared for equality with 1, not tested as a bit. When no info is recorded
        // for the id, the model's funnel type is set to 4 if it is an AdDownloadModel, and a click
        // event of type 0 is sent. needSendClickEvent then blocks the type-2 click event below, so
        // one call sends at most one click event.
        if (hasNoDownloadInfo(adRequest.id) && DownloadGlobals.getExtraJson().optInt(decode(518, 537, 5590)) == 1) {
            if (adRequest.model instanceof AdDownloadModel) {
                ((AdDownloadModel) adRequest.model).setFunnelType(4);
            }
            AdEventLogger.getInstance().sendClickEvent(adRequest.id, 0);
            needSendClickEvent = true;
        }

        // Only types 1 and 3 mark the event as consumed. Type 4 logs a deep-link open but the
        // method still returns false.
        switch (pair.getType()) {
            case 1:
                isConsumed = true;
                DownloadActionHandler.logOpenAppEvent(logLabel, extraJson, adRequest);
                break;
            case 3:
                isConsumed = true;
                DownloadActionHandler.logDownloadEvent(decode(537, 547, 5157), extraJson, adRequest);
                break;
            case 4:
                DownloadActionHandler.handleDeepLinkOpen(decode(537, 547, 5157), pair, extraJson, adRequest);
                break;
            default:
                ExceptionLogger.getInstance().reportInfo(decode(547, 567, 7279));

                break;
        }
        if (isConsumed && !needSendClickEvent) {
            // && binds tighter than ||, so this reads (mode one on and no cached entry) or mode
            // two on. With mode one on, an existing entry and mode two off, no click is sent. With
            // mode two on, a click is always sent, here with type 2.
            if (EventCache.getInstance().isModeOneEnabled() && !EventCache.getInstance().exists(adRequest.id, adRequest.model.getLogExtra()) || EventCache.getInstance().isModeTwoEnabled()) {
                AdEventLogger.getInstance().sendClickEvent(adRequest.id, 2);
            }
        }
        return isConsumed;
    }

    /**
     * The header must be non-null, because header.equals throws otherwise. After the label event,
     * the dialog or tagged-event step runs only for four specific decoded headers; any other
     * header stops after the label event.
     */
    public static void logOpenAppEvent(String header, @NonNull JSONObject logExtra, @NonNull AdModel adModel) {
        DownloadUtils.put(logExtra, decode(874, 888, 2663), header);
        Integer openType = adModel.getOpenType();
        DownloadUtils.put(logExtra, decode(888, 902, 1849), openType);
        AdEventLogger.getInstance().sendAdLabelExtraEvent(decode(902, 919, 9367), logExtra, adModel);

        if (header.equals(decode(919, 932, 8532)) || header.equals(decode(932, 945, 2932))
                || header.equals(decode(945, 951, 8862)) || header.equals(decode(951, 962, 4081))) {
            // Tests the bit with value 1 of a global flag. Before scheduling, it stores the marker
            // value 1 in logExtra, so the callback's event and any later user of the object see
            // it.
            if ((DownloadGlobals.getExtraJson().optInt(decode(962, 980, 5831)) & 1) != 0) {
                DownloadUtils.put(logExtra, decode(980, 1007, 7521), 1);
                // The callback captures the parameters logExtra and adModel, which are effectively
                // final.
                DelayedCheckManager.getInstance().scheduleCheck(new AdDialogCallback() {
                    private short[] ENCODED = {1750, 1751, 1751, 1730, 1758, 1755, 1756, 1753, 1773, 1729, 1735, 1745,
                            1745, 1751, 1729, 1729, 1010, 1011, 1011, 998, 1018, 1023, 1016, 1021, 969, 1008, 1015,
                            1023, 1018, 1011, 1010};

                    // Decoder over the callback's own table, shadowing the static one.
                    private String decode(int start, int end, int key) {
                        char[] cs = new char[end - start];
                        for (int index = 0; index < end - start; index++) {
                            cs[index] = (char) (ENCODED[start + index] ^ key);
                        }
                        return new String(cs);
                    }

                    @Override
                    public void onResult(boolean isBtnClick) {
                        // The label depends on whether the dialog button was clicked.
                        AdEventLogger.getInstance().sendAdLabelExtraEvent(isBtnClick ? decode(0, 16, 1714) : decode(16, 31, 918), logExtra, adModel);
                        if (isBtnClick) {
                            // On a click it routes with mode argument 0, taking every field
                            // through AdModel getters.
                            DownloadGlobals.getRouteConfig().route(DownloadGlobals.getContext(), adModel.getModel(), adModel.getController(), adModel.getEventConfig(), adModel.getPackageName(), 0);
                        }
                    }
                });
            } else {
                // With the flag bit clear, the header becomes the tag of an immediate tagged
                // event.
                DownloadGlobals.getEventLoggerForLib().logTaggedEvent(DownloadGlobals.getContext(), adModel.getModel(), adModel.getController(), adModel.getEventConfig(), adModel.getPackageName(), header);
            }
        }
    }

    /**
     * Mirrors logOpenAppEvent, with its own key slices, its own set of four headers and its own
     * callback table. The same non-null header rule holds.
     */
    public static void logDownloadEvent(String header, @NonNull JSONObject logExtra, @NonNull AdModel adModel) {
        DownloadUtils.put(logExtra, decode(244, 258, 2170), header);
        Integer openType = adModel.getOpenType();
        DownloadUtils.put(logExtra, decode(258, 272, 6427), openType);
        AdEventLogger.getInstance().sendAdLabelExtraEvent(decode(272, 289, 2998), logExtra, adModel);

        if (header.equals(decode(289, 306, 665)) || header.equals(decode(306, 316, 8378))
                || header.equals(decode(316, 331, 4154)) || header.equals(decode(331, 348, 1481))) {
            // Tests the bit with value 1 under this method's own decoded flag key, then writes the
            // marker 1 before scheduling.
            if ((DownloadGlobals.getExtraJson().optInt(decode(348, 366, 5894)) & 1) != 0) {
                DownloadUtils.put(logExtra, decode(366, 393, 923), 1);
                DelayedCheckManager.getInstance().scheduleCheck(new AdDialogCallback() {
                    private short[] ENCODED = {5992, 5993, 5993, 6012, 5984, 5989, 5986, 5991, 5971, 6015, 6009, 5999,
                            5999, 5993, 6015, 6015, 3916, 3917, 3917, 3928, 3908, 3905, 3910, 3907, 3959, 3918, 3913,
                            3905, 3908, 3917, 3916};

                    // Decoder over this callback's own table.
                    private String decode(int start, int end, int key) {
                        char[] cs = new char[end - start];
                        for (int index = 0; index < end - start; index++) {
                            cs[index] = (char) (ENCODED[start + index] ^ key);
                        }
                        return new String(cs);
                    }

                    @Override
                    public void onResult(boolean isBtnClick) {
                        // The label depends on the click outcome and is sent with the marked
                        // logExtra.
                        AdEventLogger.getInstance().sendAdLabelExtraEvent(isBtnClick ? decode(0, 16, 5900) : decode(16, 31, 3880), logExtra, adModel);
                        if (isBtnClick) {
                            // On a click it routes with mode argument 0.
                            DownloadGlobals.getRouteConfig().route(DownloadGlobals.getContext(), adModel.getModel(), adModel.getController(), adModel.getEventConfig(), adModel.getPackageName(), 0);
                        }
                    }
                });
            } else {
                // With the flag bit clear, the header becomes the tag of an immediate tagged
                // event.
                DownloadGlobals.getEventLoggerForLib().logTaggedEvent(DownloadGlobals.getContext(), adModel.getModel(), adModel.getController(), adModel.getEventConfig(), adModel.getPackageName(), header);
            }
        }
    }

    /**
     * @return true when the click event was sent
     */
    public static boolean handleInstallAction(@NonNull AdRequest adRequest, int clickType) {
        // Sends the click event, with the caller's clickType, and returns true only for install
        // results 5 and 7. Type 6 logs a failure event with its status code and returns false.
        // Every other type returns false without a click event.
        JSONObject extraJson = new JSONObject();
        DownloadUtils.put(extraJson, decode(567, 581, 2111), adRequest.getOpenType());
        AdEventLogger.getInstance().sendAdLabelExtraEvent(decode(581, 598, 246), extraJson, adRequest);
        DownloadPreCheckResult preCheckResult = DownloadStatusChecker.checkInstall(DownloadGlobals.getContext(), adRequest, adRequest.model.getPackageName());
        // Like handleStatusChange, the header is the check message plus a fixed suffix, here from
        // its own slice.
        String logExtra = DownloadUtils.concat(new String[]{preCheckResult.getMessage(), decode(598, 609, 2391)});
        switch (preCheckResult.getType()) {
            case 5:
                // Passes true, so logDownloadStart sends its label event, unlike the delayed path
                // in handleStatusChange, which passes false.
                DownloadActionHandler.logDownloadStart(logExtra, extraJson, adRequest, true);
                break;
            case 6:
                Integer deepLinkCode = preCheckResult.getStatusCode();
                DownloadUtils.put(extraJson, decode(609, 619, 7573), deepLinkCode);
                // Uses the same key slice as the first put, so it replaces the open type stored
                // earlier.
                DownloadUtils.put(extraJson, decode(567, 581, 2111), adRequest.getOpenType());
                AdEventLogger.getInstance().sendAdLabelExtraEvent(decode(619, 637, 5491), extraJson, adRequest);
                return false;
            // Type 7 goes straight to the click event without extra logging.
            case 7:
                break;
            default:
                return false;
        }
        AdEventLogger.getInstance().sendClickEvent(adRequest.id, clickType);
        return true;
    }

    /**
     * A null info is ignored. Otherwise the flow matches handleDownloadClick, with its own labels.
     */
    public static void handleResumeClick(AdDownloadInfo downloadInfo) {
        if (downloadInfo == null) {
            return;
        }
        String openUrl = null;
        // The open URL is used only when this setting equals exactly 1. Otherwise checkOpenUrl
        // receives null, and only the package check can drive the outcome.
        if (DownloadSettings.getInstance().getInt(decode(700, 712, 8109)) == 1) {
            openUrl = downloadInfo.getOpenUrl();
        }
        JSONObject extraJson = DownloadJsonHelper.putAdIdentity(new JSONObject(), downloadInfo);
        DownloadUtils.put(extraJson, decode(712, 726, 4757), decode(726, 745, 5198));
        AdEventLogger.getInstance().sendAdLabelExtraEvent(decode(745, 758, 2284), extraJson, downloadInfo);

        DownloadPreCheckResult preCheckResult = DownloadStatusChecker.checkOpenUrl(openUrl, downloadInfo);
        int type = preCheckResult.getType();
        String logExtra = decode(758, 771, 662);
        // Same type-2 step: a fallback event only when a URL is present, then a package check
        // replaces the result.
        if (type == 2) {
            if (!TextUtils.isEmpty(openUrl)) {
                DownloadActionHandler.handleDeepLinkFallbackForClick(logExtra, preCheckResult, extraJson, downloadInfo);
            }
            preCheckResult = DownloadStatusChecker.checkPackage(DownloadGlobals.getContext(), downloadInfo.getPackageName(), downloadInfo);

        }
        // Type 1 uses the shared label, types 3 and 4 share another, and any other type is
        // reported as info.
        switch (preCheckResult.getType()) {
            case 3:
                DownloadActionHandler.logDownloadEvent(decode(771, 788, 6556), extraJson, downloadInfo);
                break;
            case 4:
                DownloadActionHandler.handleDeepLinkOpen(decode(771, 788, 6556), preCheckResult, extraJson, downloadInfo);
                break;
            case 1:
                DownloadActionHandler.logOpenAppEvent(logExtra, extraJson, downloadInfo);
                break;
            default:
                ExceptionLogger.getInstance().reportInfo(decode(788, 814, 8027));

        }
    }
}
