/*
 * Keeps a pending list of daily entries in preferences and reports each one to a remote endpoint
 * along with app and device details. syncPromoState adds today's date to the pending list unless
 * it was already reported, then posts every pending entry through reportPromo and moves each
 * success to the saved-ids list. scheduleRetryLoop runs that sync on a pool thread after a delay,
 * repeating at a stored interval until it succeeds or a stored retry limit is reached. Preference
 * keys, the default base address and the request path all come from one XOR table through decode.
 */
package app.promo;

import android.text.TextUtils;

import app.device.AppContextHolder;
import app.device.id.AppIdentity;
import app.device.id.DeviceIdentifier;
import app.device.id.SdkInfo;
import app.image.ThreadPoolManager;
import app.util.AppUtils;
import app.util.PrefsHelper;
import app.util.date.DateUtil;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;

import okhttp3.Response;

import org.json.JSONObject;

public class PromoManager {

    public static boolean syncPromoState() {
        String currentDate = DateUtil.getCurrentDate();
        // One-character separator that ends every entry in both lists.
        String separator = decode(0, 1, 7948);
        String itemFormat = currentDate + separator;
        String savedIds = getSavedIds();
        // Both checks are substring matches on the joined lists. Today's entry is queued only if
        // neither list already holds it, so repeat calls on the same day add no duplicate.
        if (!savedIds.contains(itemFormat)) {
            String quickList = readStoredList();
            if (!quickList.contains(itemFormat)) {
                saveList(quickList + itemFormat);
            }
        }

        // Read again so that the entry appended above is included.
        String storedList = readStoredList();
        if (TextUtils.isEmpty(storedList)) {
            return true;
        }

        // split treats the separator as a regular expression, and a trailing separator produces no
        // empty last element.
        String[] splits = storedList.split(separator);
        if (splits == null || splits.length <= 0) {
            return true;
        }

        boolean allSuccess = true;
        for (String item : splits) {
            // Skips empty pieces, such as those from a leading or doubled separator.
            if (!TextUtils.isEmpty(item)) {
                boolean isSuccess = reportPromo(item);
                if (isSuccess) {
                    // The separator is added back so the saved entry and the removal match the
                    // stored form: entry D becomes D followed by the separator.
                    item += separator;
                    String updateSavedIds = getSavedIds() + item;
                    saveSavedIds(updateSavedIds);
                    // Removes the entry from the pending list; failed entries stay there for the
                    // next sync.
                    removeFromStore(item);
                } else {
                    allSuccess = false;
                }
            }
        }
        // True when every non-empty pending entry was reported, or when nothing was pending.
        return allSuccess;
    }

    public static String readStoredList() {
        return PrefsHelper.getString(decode(1, 27, 3057), "");
    }

    /**
     * Not a read-only check: it runs a full sync with network requests and returns that result.
     */
    public static boolean isPromoAllowed() {
        return syncPromoState();
    }

    /**
     * Base address for reportPromo; falls back to a built-in default when none is stored.
     */
    public static String readStoredTag() {
        String storedTag = PrefsHelper.getString(decode(27, 55, 7570), "");
        if (TextUtils.isEmpty(storedTag)) {
            storedTag = decode(55, 83, 1556);
        }
        return storedTag;
    }

    /**
     * Seconds between attempts in scheduleRetryLoop; 15 unless a value is stored.
     */
    public static int getIntervalSeconds() {
        return PrefsHelper.getInt(decode(83, 119, 6959), 15);
    }

    /**
     * Attempt limit for scheduleRetryLoop; 3 unless a value is stored.
     */
    public static int getMaxRetries() {
        return PrefsHelper.getInt(decode(119, 150, 399), 3);
    }

    /**
     * Separator-joined entries that have already been reported.
     */
    public static String getSavedIds() {
        return PrefsHelper.getString(decode(150, 193, 6657), "");
    }

    public static void scheduleRetryLoop() {
        ThreadPoolManager.getInstance().executeCpu(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(5 * 1000);
                    boolean isDealing = true;
                    int dealCount = 0;
                    while (isDealing) {
                        dealCount++;
                        boolean ok = isPromoAllowed();
                        // Stops after a success or once the attempt count reaches the limit, which
                        // is read again on each pass. With the defaults and every attempt failing,
                        // attempts run at about 5, 20 and 35 seconds, then one more 15-second
                        // sleep ends the loop. A limit of 1 or less gives a single attempt.
                        if (ok || dealCount >= getMaxRetries()) {
                            isDealing = false;
                        }
                        // The sleep also follows the last attempt.
                        Thread.sleep(getIntervalSeconds() * 1000);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public static void removeFromStore(String value) {
        String storedList = readStoredList();
        // Plain text replace, so every copy of the value is removed.
        storedList = storedList.replace(value, "");
        saveList(storedList);
    }

    /**
     * Blocks until the response arrives, so it needs a thread other than the main one, as
     * scheduleRetryLoop provides. Returns true only for an HTTP 2xx response; any other status or
     * any exception gives false.
     */
    public static boolean reportPromo(String date) {
        try {
            AppIdentity appIdentity = AppContextHolder.getAppIdentity();
            SdkInfo sdkInfo = AppContextHolder.getSdkInfo();
            JSONObject requestBody = new JSONObject();
            // This field holds one of two built-in values, chosen by the ROM check in AppUtils.
            requestBody.put(decode(193, 202, 7096), AppUtils.isMiuiRom() ? decode(202, 209, 7571) : decode(209, 216, 6021));
            requestBody.put(decode(216, 219, 8224),appIdentity.getAppId());
            requestBody.put(decode(219, 227, 150),appIdentity.getChannel());
            requestBody.put(decode(227, 235, 8786),decode(235, 240, 6347).toLowerCase());
            requestBody.put(decode(240, 246, 4521),AppUtils.getDeviceId());
            requestBody.put(decode(246, 253, 7092),AppUtils.getCurrentProcessName());
            requestBody.put(decode(253, 260, 1435),appIdentity.getVersionName());
            // The version code is sent as a string.
            requestBody.put(decode(260, 269, 7860),"" + appIdentity.getVersionCode());
            requestBody.put(decode(269, 276, 6261),AppUtils.getRomKey());
            requestBody.put(decode(276, 282, 8786),sdkInfo.getBrand());
            requestBody.put(decode(282, 287, 8090),sdkInfo.getModel());
            requestBody.put(decode(287, 298, 9592),sdkInfo.getOsVersion());
            requestBody.put(decode(298, 301, 8494),sdkInfo.getNetworkType());
            requestBody.put(decode(301, 305, 4967),DeviceIdentifier.getStoredId());
            requestBody.put(decode(305, 309, 387),sdkInfo.getCarrier());
            // The entry being reported, as passed in.
            requestBody.put(decode(309, 319, 3341),date);
            try {
                // The full address is the stored or default base followed by a fixed path.
                String reportApi = readStoredTag() + decode(319, 347, 1626);
                PostRequest cityTopInfoHttpRequest = (PostRequest) OkGo.post(reportApi);
                // Tagged with its own address, which OkGo can use to cancel requests by tag.
                cityTopInfoHttpRequest.tag(reportApi);
                cityTopInfoHttpRequest.headers(decode(347, 359, 5841), decode(359, 390, 872));
                cityTopInfoHttpRequest.isMultipart(true);
                cityTopInfoHttpRequest.upJson(requestBody);
                // Sends synchronously on the calling thread.
                Response response = cityTopInfoHttpRequest.execute();
                if (response != null && response.isSuccessful()) {
                    return true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Replaces the whole pending list.
     */
    public static void saveList(String value) {
        PrefsHelper.putString(decode(390, 416, 7798), value);
    }

    public static void saveTagList(String value) {
        PrefsHelper.putString(decode(416, 444, 7779), value);
    }

    public static void saveRetryCount(int value) {
        PrefsHelper.putInt(decode(444, 480, 988), value);

    }

    public static void saveIntervalSeconds(int value) {
        PrefsHelper.putInt(decode(480, 511, 5858), value);
    }

    /**
     * Replaces the whole saved-ids list.
     */
    public static void saveSavedIds(String value) {
        PrefsHelper.putString(decode(511, 554, 9464), value);
    }

    /**
     * Shared by every decode call in this class; each caller takes its own slice with its own key.
     */
    private static short[] encoded = new short[] { 7983, 2978, 2977, 2990, 2992, 3007, 2992, 3005, 2984, 2981, 3000, 2994, 2978, 2990, 2978, 2992, 2983, 2996, 2990, 2997, 2992, 2981, 2992, 2990, 3002, 2996, 2984, 7617, 7618, 7629, 7635, 7644, 7635, 7646, 7627, 7622, 7643, 7633, 7617, 7629, 7616, 7639, 7618, 7645, 7616, 7622, 7629, 7642, 7645, 7617, 7622, 7629, 7641, 7639, 7627, 1660, 1632, 1632, 1636, 1582, 1595, 1595, 1632, 1662, 1594, 1653, 1636, 1636, 1660, 1653, 1661, 1635, 1653, 1658, 1651, 1644, 1661, 1658, 1651, 1594, 1655, 1659, 1657, 7036, 7039, 7024, 7022, 7009, 7022, 7011, 7030, 7035, 7014, 7020, 7036, 7024, 7037, 7018, 7039, 7008, 7037, 7035, 7024, 7037, 7018, 7038, 7024, 7014, 7009, 7035, 7018, 7037, 7033, 7022, 7011, 7024, 7012, 7018, 7030, 476, 479, 464, 462, 449, 462, 451, 470, 475, 454, 460, 476, 464, 477, 458, 479, 448, 477, 475, 464, 477, 458, 478, 464, 450, 462, 471, 464, 452, 458, 470, 6738, 6737, 6750, 6720, 6735, 6720, 6733, 6744, 6741, 6728, 6722, 6738, 6750, 6720, 6735, 6720, 6733, 6744, 6750, 6739, 6724, 6737, 6734, 6739, 6741, 6750, 6738, 6740, 6722, 6722, 6724, 6738, 6738, 6750, 6725, 6720, 6741, 6720, 6738, 6750, 6730, 6724, 6744, 7112, 7124, 7129, 7116, 7133, 7134, 7127, 7114, 7125, 7643, 7666, 7649, 7678, 7676, 7677, 7658, 6084, 6123, 6113, 6135, 6122, 6124, 6113, 8272, 8267, 8263, 247, 230, 230, 201, 248, 247, 251, 243, 8755, 8738, 8738, 8717, 8742, 8747, 8738, 8759, 6277, 6308, 6333, 6318, 6311, 4557, 4556, 4575, 4544, 4554, 4556, 7127, 7132, 7125, 7130, 7130, 7121, 7128, 1530, 1515, 1515, 1476, 1517, 1534, 1513, 7893, 7876, 7876, 7915, 7894, 7873, 7901, 7896, 7888, 6150, 6156, 6150, 6186, 6147, 6160, 6151, 8740, 8759, 8764, 8758, 8765, 8736, 8183, 8181, 8190, 8191, 8182, 9500, 9501, 9486, 9489, 9499, 9501, 9511, 9494, 9497, 9493, 9501, 8515, 8527, 8525, 4872, 4870, 4878, 4867, 490, 494, 486, 490, 3436, 3438, 3449, 3428, 3451, 3432, 3417, 3428, 3424, 3432, 1653, 1595, 1578, 1587, 1653, 1593, 1590, 1587, 1599, 1588, 1582, 1655, 1576, 1599, 1578, 1589, 1576, 1582, 1587, 1588, 1597, 1653, 1595, 1593, 1582, 1587, 1580, 1599, 5778, 5822, 5823, 5797, 5812, 5823, 5797, 5884, 5765, 5800, 5793, 5812, 777, 792, 792, 772, 769, 779, 777, 796, 769, 775, 774, 839, 770, 795, 775, 774, 851, 840, 779, 768, 777, 794, 795, 781, 796, 853, 797, 796, 782, 837, 848, 7717, 7718, 7721, 7735, 7736, 7735, 7738, 7727, 7714, 7743, 7733, 7717, 7721, 7717, 7735, 7712, 7731, 7721, 7730, 7735, 7714, 7735, 7721, 7741, 7731, 7727, 7728, 7731, 7740, 7714, 7725, 7714, 7727, 7738, 7735, 7722, 7712, 7728, 7740, 7729, 7718, 7731, 7724, 7729, 7735, 7740, 7723, 7724, 7728, 7735, 7740, 7720, 7718, 7738, 911, 908, 899, 925, 914, 925, 912, 901, 904, 917, 927, 911, 899, 910, 921, 908, 915, 910, 904, 899, 910, 921, 909, 899, 917, 914, 904, 921, 910, 906, 925, 912, 899, 919, 921, 901, 5809, 5810, 5821, 5795, 5804, 5795, 5806, 5819, 5814, 5803, 5793, 5809, 5821, 5808, 5799, 5810, 5805, 5808, 5814, 5821, 5808, 5799, 5811, 5821, 5807, 5795, 5818, 5821, 5801, 5799, 5819, 9387, 9384, 9383, 9401, 9398, 9401, 9396, 9377, 9388, 9393, 9403, 9387, 9383, 9401, 9398, 9401, 9396, 9377, 9383, 9386, 9405, 9384, 9399, 9386, 9388, 9383, 9387, 9389, 9403, 9403, 9405, 9387, 9387, 9383, 9404, 9401, 9388, 9401, 9387, 9383, 9395, 9405, 9377 };

    // XOR-decodes the slice [start, end) of the encoded table with the given key
    private static String decode(int start, int end, int key) {
        // A slice that runs past the table end throws ArrayIndexOutOfBoundsException.
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encoded[start + index] ^ key);
        }
        return new String(chars);
    }
}
