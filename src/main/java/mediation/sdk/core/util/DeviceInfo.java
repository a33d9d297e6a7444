/*
 * Gathers device, network, locale, screen and identifier values and returns them as JSON objects
 * or strings for the SDK. Every JSON key and several literal values come from decodeString, which
 * XORs slices of the shared encodedStrings table. Each key therefore depends on an exact index
 * range into that one array. getDeviceInfo, getBaseInfo and getDeviceDetails each build a fresh
 * JSONObject and put values in a fixed order. They swallow the first exception and return whatever
 * was filled before it. Most helpers return an empty string, -1 or false on failure instead of
 * throwing, so callers get partial data rather than errors.
 */
package mediation.sdk.core.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.os.SystemClock;
import android.text.TextUtils;

import com.bytedance.msdk.adapter.util.Logger;

import app.identity.DeviceIdManager;
import com.bytedance.msdk.adapter.util.UIUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.UUID;

import org.json.JSONObject;

import app.settings.SdkConfig;
import app.settings.SdkContext;

public class DeviceInfo {

    /**
     * Shared character table read by every decodeString call. Callers address it by absolute start
     * and end indices, and the slices sit back to back. Inserting or removing any entry shifts
     * every later range and corrupts all keys and literals that follow. Some slices are read more
     * than once; getHttpAgent uses 756..757 twice.
     */
    private static short[] encodedStrings = { 2890, 2883, 2903, 2894, 1003, 1003,
            1003, 1019, 1015, 995, 1018, 1018, 1018, 1002, 998, 1010, 1003,
            7358, 7342, 7330, 7350, 7343, 4164, 4168, 4188, 4165, 1900, 1892,
            1904, 1897, 2894, 2907, 2905, 2867, 2897, 8, 12, 4, 8, 2462, 2449,
            2459, 2445, 2448, 2454, 2459, 2464, 2454, 2459, 3680, 3680, 3708,
            3697, 2727, 2727, 2749, 2736, 5512, 5526, 5529, 5526, 5536, 5522,
            5534, 5532, 2611, 2615, 2601, 2611, 7929, 7910, 7934, 7916, 7931,
            7894, 7910, 7911, 7894, 7933, 7904, 7908, 7916, 3794, 3791, 3789,
            3839, 3798, 3781, 3794, 3795, 3785, 3791, 3790, 9878, 9884, 9878,
            9914, 9862, 9866, 9864, 9877, 9868, 9865, 9868, 9867, 9858, 9914,
            9873, 9868, 9864, 9856, 6176, 6189, 6180, 6193, 6081, 6109, 9026,
            9054, 9074, 9051, 9032, 9055, 9054, 9028, 9026, 9027, 6738, 6721,
            6730, 6720, 6731, 6742, 3761, 3760, 3747, 3772, 3766, 3760, 3722,
            3768, 3770, 3761, 3760, 3769, 8027, 8022, 8025, 8016, 8002, 8022,
            8016, 8018, 4758, 4762, 4763, 4763, 4778, 4737, 4748, 4741, 4752,
            9816, 9812, 9814, 7778, 7794, 7779, 7796, 7796, 7807, 7758, 7782,
            7800, 7797, 7781, 7801, 7868, 7852, 7869, 7850, 7850, 7841, 7824,
            7847, 7850, 7846, 7848, 7847, 7867, 3865, 3863, 3871, 3858, 961,
            989, 3913, 3917, 3909, 3913, 3773, 3769, 3761, 3773, 3723, 3769,
            3760, 3809, 8659, 8702, 8655, 8686, 8691, 8694, 8681, 8628, 8701,
            8703, 8686, 8659, 8695, 8703, 8691, 8626, 8697, 8693, 8692, 8686,
            8703, 8674, 8686, 8627, 1015, 986, 1003, 970, 983, 978, 973, 912,
            985, 987, 970, 1015, 979, 987, 983, 918, 989, 977, 976, 970, 987,
            966, 970, 919, 899, 7212, 7210, 7202, 7215, 2393, 2391, 2399,
            2386, 3032, 3017, 3017, 3029, 3030, 3038, 3046, 3037, 3024, 3037,
            9118, 9119, 9100, 9107, 9113, 9119, 9125, 9111, 9109, 9118, 9119,
            9110, 9067, 9080, 9075, 9081, 9074, 9071, 7394, 7414, 250, 227,
            3262, 3247, 3245, 3237, 3247, 3241, 3243, 3217, 3232, 3247, 3235,
            3243, 8235, 8238, 8249, 8247, 8242, 8232, 8243, 8254, 8233, 8196,
            8255, 8242, 8255, 3991, 3992, 3986, 3972, 3993, 3999, 3986, 4009,
            3999, 3986, 4101, 4121, 4149, 4124, 4111, 4120, 4121, 4099, 4101,
            4100, 2178, 2201, 2196, 2203, 2245, 3295, 3278, 3282, 3210, 2181,
            2196, 2299, 2188, 2188, 2299, 2200, 2176, 2299, 2181, 2181, 2299,
            2195, 2180, 2299, 2194, 2194, 1405, 1401, 1381, 1401, 1309, 7773,
            7767, 7746, 7766, 7774, 7734, 199, 207, 215, 203, 175, 6823, 1726,
            1761, 1763, 1790, 1778, 1726, 1788, 1780, 1788, 1784, 1791, 1783,
            1790, 6186, 6149, 6237, 575, 574, 557, 562, 568, 574, 516, 562,
            575, 9904, 9910, 9888, 9911, 9882, 9904, 9899, 9900, 9908, 9904,
            9888, 9882, 9900, 9889, 840, 863, 848, 868, 845, 862, 841, 840, 850,
            852, 853, 4201, 4212, 4200, 4212, 4200, 4212, 4200, 2118, 2138,
            185, 150, 156, 138, 151, 145, 156, 3030, 3018, 3046, 3023, 3036,
            3019, 3018, 3024, 3030, 3031, 6124, 6125, 6142, 6113, 6123, 6125,
            6103, 6117, 6119, 6124, 6125, 6116, 533, 514, 532, 520, 523, 530,
            531, 526, 520, 521, 5908, 5616, 5629, 5618, 5627, 5609, 5629, 5627,
            5625, 1355, 1366, 1362, 1370, 1349, 1360, 1361, 1370, 4184, 4186,
            4186, 4188, 4170, 4170, 4682, 4693, 4672, 4683, 4688, 4673, 4684,
            4673, 6501, 6509, 6496, 1518, 1517, 1507, 1518, 6268, 6257, 6251,
            6248, 6260, 6265, 6241, 6215, 6262, 6265, 6261, 6269, 982, 967, 967,
            1000, 961, 978, 965, 964, 990, 984, 985, 610, 627, 625, 633, 627,
            629, 631, 5684, 5667, 5665, 5679, 5673, 5672, 739, 749, 712, 761,
            758, 762, 754, 7287, 7289, 7260, 7276, 7269, 7269, 7280, 7270, 7287,
            8514, 8543, 8541, 9936, 9937, 9922, 9949, 9943, 9937, 9963, 9945,
            9941, 9946, 9921, 9938, 9941, 9943, 9920, 9921, 9926, 9937, 9926,
            3523, 3530, 3515, 1139, 1129, 1127, 1119, 1128, 1121, 1139, 1128,
            6859, 6854, 6876, 6879, 6851, 6862, 6870, 6896, 6859, 6858, 6849,
            6876, 6854, 6875, 6870, 1037, 1041, 1085, 1027, 1042, 1035, 6538,
            6539, 6528, 6557, 6535, 6554, 6551, 6577, 6538, 6558, 6535, 1969,
            1968, 1955, 1980, 1974, 1968, 1930, 1975, 1959, 1972, 1979, 1969,
            8271, 8284, 8281, 8307, 8269, 8270, 8261, 5998, 6009, 5989, 5984,
            5992, 5971, 6015, 5993, 6014, 5989, 5997, 5984, 3183, 3196, 3179,
            3178, 3184, 3190, 3191, 3142, 3194, 3190, 3197, 3196, 2743, 2726,
            2731, 2726, 9170, 9174, 9182, 9170, 9188, 9174, 9183, 9102, 395,
            397, 389, 392, 21, 4, 4, 24, 27, 19, 43, 16, 29, 16, 4299, 4302,
            4313, 4311, 4306, 4296, 4307, 4318, 4297, 4324, 4319, 4306, 4319,
            1650, 1661, 1655, 1633, 1660, 1658, 1655, 1612, 1658, 1655, 4935,
            4937, 4929, 4940, 4063, 4041, 4047, 4040, 4051, 4049, 2475, 2487,
            2487, 2483, 2541, 2466, 2468, 2470, 2477, 2487, 5099, 5104, 5077,
            5104, 5105, 5097, 3687, 246, 1149, 1375, 1398, 1318, 1331, 1335,
            1403, 6251, 6249, 6259, 6248, 6258, 6243, 6242 };

    // XOR-decodes the slice [paramInt1, paramInt2) of encodedStrings with key paramInt3
    private static String decodeString(int paramInt1, int paramInt2,
                                       int paramInt3) {
        // The result length is end minus start, so decodeString(0, 4, key) yields four characters,
        // each being encodedStrings[i] XOR key cast to char. Equal bounds give an empty string. A
        // start greater than the end throws NegativeArraySizeException. An end past the table
        // throws ArrayIndexOutOfBoundsException.
        char[] arrayOfChar = new char[paramInt2 - paramInt1];
        for (int i = 0; i < paramInt2 - paramInt1; i++)
            arrayOfChar[i] = (char) (encodedStrings[(paramInt1 + i)] ^ paramInt3);
        return new String(arrayOfChar);
    }


    public static String getLocalIpAddress() {
        // Passing true means the first non-loopback IPv4 address found in interface enumeration
        // order is returned, or an empty string if there is none.
        return getIpAddress(true);
    }

    /**
     * Only the exact dpi values 120, 240, 320, 480 and 640 get their own label. Every other value
     * falls to the default branch, including 160 and in-between densities such as 400 or 560.
     */
    public static String getDensityLabel(int dpi) {
        String str = null;
        switch (dpi) {
            case 120:
                str = decodeString(26, 30, 1792);
                break;
            case 240:
                str = decodeString(22, 26, 4140);
                break;
            case 320:
                str = decodeString(17, 22, 7366);
                break;
            case 480:
                str = decodeString(11, 17, 898);
                break;
            case 640:
                str = decodeString(4, 11, 915);
                break;
            default:
                str = decodeString(0, 4, 2855);
                break;
        }

        return str;
    }

    @SuppressLint("NewApi")
    public static String getMacAddress(String ifeName) {
        try {
            // If the platform returns no interface enumeration or denies access, the exception
            // lands in the empty catch below and the method returns an empty string.
            List<NetworkInterface> nics = Collections
                    .list(NetworkInterface.getNetworkInterfaces());
            nics:
            for (NetworkInterface nic : nics) {
                if (ifeName != null
                        && !nic.getName().equalsIgnoreCase(ifeName))
                    continue nics;
                byte[] macBytes = nic.getHardwareAddress();
                if (macBytes == null) {
                    return "";
                }

                StringBuilder res1 = new StringBuilder();
                for (byte b : macBytes) {
                    // Each byte is formatted separately with the decoded pattern. The joined text
                    // is trimmed by one character afterwards, so the pattern's output per byte
                    // determines the final separator layout.
                    res1.append(String.format(decodeString(30, 35, 2923), b));
                }
                // Guards the trim: an interface with a zero-length hardware address leaves the
                // builder empty, and deleteCharAt(-1) would throw.
                if (res1.length() > 0) {
                    res1.deleteCharAt(res1.length() - 1);
                }
                return res1.toString();
            }
        } catch (Exception ex) {
        }
        return "";
    }

    /**
     * Walks every interface and each of its addresses in enumeration order, skipping loopback
     * ones, and returns the first address of the requested family. Uppercasing only changes IPv6
     * hex digits and zone names. If no address matches or enumeration throws, an empty string is
     * returned.
     */
    public static String getIpAddress(boolean useIPv4) {
        try {
            List<NetworkInterface> nets = Collections
                    .list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface ntwInterface : nets) {
                List<InetAddress> addrs = Collections
                        .list(ntwInterface.getInetAddresses());
                for (InetAddress addr : addrs) {
                    if (!addr.isLoopbackAddress()) {
                        boolean isIPv4 = addr instanceof Inet4Address;
                        String sAddr = addr.getHostAddress().toUpperCase();
                        if (useIPv4) {

                            if (isIPv4)
                                return sAddr;
                        } else {
                            if (!isIPv4) {
                                // For a scoped IPv6 address such as FE80::1%WLAN0, the text before
                                // the percent sign is kept, giving FE80::1.
                                int delim = sAddr.indexOf('%'); // drop IPv6
                                // zone suffix
                                return delim < 0 ? sAddr : sAddr.substring(0,
                                        delim);
                            }
                        }
                    }
                }
            }
        } catch (Exception ex) {
        }
        return "";
    }

    /**
     * Each pair is a decoded key followed by a put. Because one try wraps them all, any Throwable
     * from a helper stops the sequence, and only the keys added before it appear in the returned
     * object.
     */
    public static JSONObject getDeviceInfo(Context context) {
        JSONObject deviceInfo = new JSONObject();


        try {
            String key = decodeString(35, 39, 97);
            deviceInfo.put(key, DeviceIds.getDeviceId(context));
            key = decodeString(39, 49, 2559);
            deviceInfo.put(key, DeviceIds.getAndroidId(context));
            key = decodeString(49, 53, 3605);
            deviceInfo.put(key, DeviceIds.getWifiSsid(context));
            key = decodeString(53, 57, 2772);
            deviceInfo.put(key, DeviceIds.getSubscriberId(context));
            key = decodeString(57, 65, 5631);
            deviceInfo.put(key, DeviceIds.getWifiBssid(context));
            key = decodeString(65, 69, 2650);
            deviceInfo.put(key, DeviceIds.getSerialId(context));
            key = decodeString(69, 82, 7817);
            // Milliseconds since boot as a string, including deep sleep; one hour after boot this
            // is "3600000".
            deviceInfo.put(key, SystemClock.elapsedRealtime() + "");

            key = decodeString(82, 93, 3744);
            deviceInfo.put(key, RomInfo.getRomName());

            key = decodeString(93, 111, 9957);
            deviceInfo.put(key, DeviceIds.getStoredId(context));

            key = decodeString(111, 115, 6228);
            // The value is the form-factor code from getNetworkType: 3 for a television UI mode, 2
            // for a large screen, otherwise 1.
            deviceInfo.put(key, getNetworkType(context));

            key = decodeString(115, 117, 6062);
            // A fixed integer 1, independent of the device.
            deviceInfo.put(key, 1);

            key = decodeString(117, 127, 9005);
            deviceInfo.put(key, Build.VERSION.RELEASE + "");

            key = decodeString(127, 133, 6692);
            deviceInfo.put(key, Build.MANUFACTURER);

            key = decodeString(133, 145, 3797);
            deviceInfo.put(key, Build.MODEL);

            key = decodeString(145, 153, 7991);
            deviceInfo.put(key, Locale.getDefault().getLanguage());

            key = decodeString(153, 162, 4853);
            deviceInfo.put(key, NetworkUtils.getNetworkTypeName(context));

            key = decodeString(162, 165, 9781);
            deviceInfo.put(key, getWlanMacAddress());

            key = decodeString(165, 177, 7697);
            deviceInfo.put(key, UIUtils.getScreenWidth(context));

            key = decodeString(177, 190, 7887);
            deviceInfo.put(key, UIUtils.getScreenHeight(context));

            key = decodeString(190, 194, 3958);
            deviceInfo.put(key, IdCache.getCachedId());

        } catch (Throwable e) {

        }

        return deviceInfo;
    }

    /**
     * On API 21 and above this returns a BCP 47 tag such as en-US. Older releases only return the
     * bare language, such as en. An empty tag on newer releases results in an empty string.
     */
    public static String getLanguageTag() {
        String languageTag = "";
        if (Build.VERSION.SDK_INT >= 21) {
            languageTag = Locale.getDefault()
                    .toLanguageTag();
            if (!TextUtils.isEmpty(languageTag)) {
                return languageTag;
            }
        } else {
            return Locale.getDefault()
                    .getLanguage();
        }
        return "";
    }

    /**
     * Uses the same pattern as getDeviceInfo: a decoded key, then a put, and any Throwable ends
     * the sequence early. getDeviceId is called three times here, once raw, once hashed with md5
     * and once for logging.
     */
    public static JSONObject getBaseInfo(Context context) {
        JSONObject deviceInfo = new JSONObject();

        try {
            String key = decodeString(194, 196, 942);
            deviceInfo.put(key, 1);
            key = decodeString(196, 200, 3872);
            deviceInfo.put(key, DeviceIds.getDeviceId(context));
            key = decodeString(200, 208, 3796);
            deviceInfo.put(key, DeviceIdManager.md5(DeviceIds.getDeviceId(context)));
            key = decodeString(208, 232, 8602);
            // Only logs and does not add to the JSON. The decoded text held in key is used as the
            // log tag here and is overwritten on the next line.
            Logger.d(key, decodeString(232, 257, 958) + DeviceIds.getDeviceId(context));
            key = decodeString(257, 261, 7243);
            deviceInfo.put(key, AdvertisingIdHelper.getInstance().loadAdvertisingId());
            key = decodeString(261, 265, 2358);
            deviceInfo.put(key, IdCache.getCachedId());
            key = decodeString(265, 275, 3001);
            deviceInfo.put(key, DeviceIds.getCachedId(context));
            key = decodeString(275, 287, 9210);
            deviceInfo.put(key, Build.MODEL);
            key = decodeString(287, 293, 8989);
            deviceInfo.put(key, Build.MANUFACTURER);
            key = decodeString(293, 295, 7319);
            deviceInfo.put(key, getHttpAgent());
            key = decodeString(295, 297, 147);
            deviceInfo.put(key, getLocalIpAddress());
            key = decodeString(297, 309, 3278);
            deviceInfo.put(key, AppUtils.getPackageName3());
            key = decodeString(309, 322, 8283);
            deviceInfo.put(key, SdkConfig.getInstance().getChannel());
            key = decodeString(322, 332, 4086);
            deviceInfo.put(key, DeviceIds.getAndroidId(context));
            key = decodeString(332, 342, 4202);
            deviceInfo.put(key, Build.VERSION.RELEASE + "");
        } catch (Throwable e) {

        }
        return deviceInfo;
    }

    /**
     * The television check runs first, so a TV whose screen layout is also large still reports 3.
     * A large or extra-large screen reports 2, and everything else, including a failed
     * configuration lookup, reports 1.
     */
    public static int getNetworkType(Context context) {
        if (isDesktopMode(context)) {
            return 3;
        } else if (isTablet(context)) {
            return 2;
        }
        return 1;
    }

    /**
     * Tries one decoded interface name, then a second. If both yield an empty string, the method
     * falls back to a fixed decoded value, so callers get a non-empty placeholder rather than
     * blank.
     */
    public static String getWlanMacAddress() {

        String wlan0Adrr = getMacAddress(decodeString(342, 347, 2293));
        if (TextUtils.isEmpty(wlan0Adrr)) {
            wlan0Adrr = getMacAddress(decodeString(347, 351, 3258));
        }

        if (TextUtils.isEmpty(wlan0Adrr)) {
            wlan0Adrr = decodeString(351, 368, 2241);
        }

        return wlan0Adrr;
    }


    /**
     * The checks run in this order: class presence first, then special build, then the property
     * value. Only the last branch can add both a known-ROM prefix and the property value with its
     * one-character separator. Build.VERSION.INCREMENTAL is appended in every path that does not
     * throw. If a RomInfo call throws, the text built so far is returned.
     */
    public static String getRomVersion() {
        StringBuilder sb = new StringBuilder();
        try {
            if (RomInfo.isClassPresent()) {
                String romName = decodeString(368, 373, 1328);
                sb.append(romName);
            } else {
                if (RomInfo.isSpecialBuild()) {
                    String name = decodeString(373, 379, 7707);
                    sb.append(name);
                } else {
                    String propString = RomInfo.getPropertyValue();
                    if (RomInfo.isKnownRom(propString)) {
                        sb.append(decodeString(379, 384, 130));
                    }

                    if (!TextUtils.isEmpty(propString)) {
                        sb.append(propString);
                        sb.append(decodeString(384, 385, 6794));
                    }
                }
            }

            sb.append(Build.VERSION.INCREMENTAL);

        } catch (Throwable e) {
            // ignore
        }

        return sb.toString();
    }

    public static boolean isTablet(Context context) {
        boolean isTablet = false;
        try {
            // Masking screenLayout leaves only the size bits. The >= comparison counts both LARGE
            // and XLARGE as tablets, while SMALL, NORMAL and UNDEFINED do not.
            boolean isLarge = (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
            isTablet = isLarge;
        } catch (Exception e) {

        }
        return isTablet;
    }


    /**
     * Whole hours of the raw offset, which excludes daylight saving. Integer division truncates
     * toward zero: UTC+5:30 (19800000 ms) gives 5 and UTC-3:30 gives -3. The clamp keeps the
     * result in -12..12, so UTC+14 reports 12.
     */
    public static int getTimezoneOffset() {
        TimeZone tz = TimeZone.getDefault();
        int offset = tz.getRawOffset() / (60 * 60 * 1000);
        if (offset < -12) {
            offset = -12;
        }
        if (offset > 12) {
            offset = 12;
        }
        return offset;
    }

    public static boolean isDesktopMode(Context context) {
        boolean isDesktopMode = false;
        try {
            int uiMode = context.getResources().getConfiguration().uiMode;
            // Only the type bits of uiMode are compared. This reports true solely for the
            // television UI type, not for car, watch or desk modes.
            isDesktopMode = (uiMode & Configuration.UI_MODE_TYPE_MASK) == Configuration.UI_MODE_TYPE_TELEVISION;
        } catch (Exception e) {

        }
        return isDesktopMode;
    }


    /**
     * Reads the first line of a decoded file path and splits it on a decoded pattern. The second
     * token is parsed as kilobytes and multiplied by 1024: a token of 3891200 yields 3984588800
     * bytes. Only IOException maps to -1. A missing line, a missing second token or a non-numeric
     * token throws out of this method instead.
     */
    public static long getTotalMemory() {
        long bytes = 0l;
        try {
            FileReader localFileReader = new FileReader(
                    decodeString(385, 398, 1681));

            BufferedReader localBufferedReader = new BufferedReader(
                    localFileReader, 8192);
            String str2 = localBufferedReader.readLine();

            bytes = Long.parseLong(str2.split(decodeString(398, 401, 6262))[1]);

            localBufferedReader.close();
        } catch (IOException e) {
            e.printStackTrace();
            return -1;
        }

        return bytes * 1024;
    }


    /**
     * Both factors are held as long before multiplying, so large volumes do not overflow int. For
     * example, 4096-byte blocks times 15000000 blocks gives 61440000000 bytes. An unmounted
     * external storage returns -1.
     */
    public static long getTotalStorage() {
        if (isExternalStorageMounted()) {
            File path = Environment.getExternalStorageDirectory();
            StatFs stat = new StatFs(path.getPath());
            long blockSize = stat.getBlockSize();
            long totalBlocks = stat.getBlockCount();
            return blockSize * totalBlocks;
        }
        return -1;

    }

    /**
     * Context comes from SdkContext rather than a parameter. Only Exception is caught, not
     * Throwable as in the other builders, and the first failure ends the sequence with earlier
     * keys kept.
     */
    public static JSONObject getDeviceDetails() {
        JSONObject jsonParams = new JSONObject();
        Context context = SdkContext.getContext();
        try {

            String key = decodeString(401, 410, 603);
            jsonParams.put(key,
                    DeviceIds.getCachedId(SdkContext.getContext()));

            // When no cached id exists, a fresh random UUID is used. In that case this value
            // differs on every call, while the key above holds null.
            String deviceId = DeviceIds.getCachedId(SdkContext.getContext()) != null ? DeviceIds
                    .getCachedId(SdkContext.getContext()) : UUID.randomUUID()
                    .toString();

            key = decodeString(410, 424, 9925);
            jsonParams.put(key, deviceId);

            key = decodeString(424, 435, 827);
            jsonParams.put(key, decodeString(435, 442, 4186));

            key = decodeString(442, 444, 2089);
            jsonParams.put(key, decodeString(444, 451, 248));

            key = decodeString(451, 461, 3001);
            jsonParams.put(key, Build.VERSION.RELEASE);

            key = decodeString(461, 473, 6024);
            jsonParams.put(key, Build.MODEL);

            key = decodeString(473, 483, 615);
            // Height, a one-character decoded separator, then width, concatenated as text; a 1080
            // by 2400 portrait screen gives 2400, the separator, then 1080.
            jsonParams.put(
                    key,
                    UIUtils.getScreenHeight(SdkContext.getContext())
                            + decodeString(483, 484, 5996)
                            + UIUtils.getScreenWidth(SdkContext.getContext()));

            key = decodeString(484, 492, 5532);
            jsonParams.put(key,
                    Locale.getDefault().getLanguage());

            key = decodeString(492, 500, 1343);
            jsonParams.put(key, getTimezoneOffset());

            key = decodeString(500, 506, 4153);
            jsonParams.put(key, NetworkUtils.getNetworkTypeCode(context));

            key = decodeString(506, 514, 4645);
            jsonParams.put(key, DeviceIds.getAndroidId(context));

            key = decodeString(514, 517, 6404);
            jsonParams.put(key, decodeString(517, 521, 1499));

            key = decodeString(521, 533, 6168);
            jsonParams.put(key,
                    SdkInfoUtils.getConfigChannel());

            key = decodeString(533, 544, 951);
            jsonParams.put(key,
                    SdkInfoUtils.getSdkInfo());

            key = decodeString(544, 551, 530);
            jsonParams.put(key, AppUtils.getPackageName3());

            key = decodeString(551, 557, 5702);
            jsonParams.put(key, Locale.getDefault().getCountry());

            key = decodeString(557, 564, 663);
            jsonParams.put(key, Calendar.getInstance().getTimeZone().getID());

            key = decodeString(564, 573, 7171);
            // Unlike getTimezoneOffset, this offset includes daylight saving at the current
            // instant and is in seconds: UTC-5 gives -18000, and UTC+1 with DST active gives 7200.
            jsonParams.put(
                    key,
                    Calendar.getInstance().getTimeZone()
                            .getOffset(System.currentTimeMillis()) / 1000);

            key = decodeString(573, 576, 8496);
            jsonParams.put(key, getRomVersion());

            key = decodeString(576, 595, 9908);
            jsonParams.put(key, Build.MANUFACTURER);

            key = decodeString(595, 598, 3470);
            // The decoded text is passed as the second argument to the digest lookup. The
            // manufacturer is added under a further key only when at least one digest comes back.
            ArrayList<String> digest = SignatureUtils.getSignatureDigests(context,
                    key);
            if (digest != null && !digest.isEmpty()) {
                key = decodeString(598, 606, 1024);
                jsonParams.put(key, Build.MANUFACTURER);
            }
            key = decodeString(606, 621, 6831);
            jsonParams.put(key, getDensityLabel(UIUtils.getDensityDpi(context)));

            key = decodeString(621, 627, 1122);
            jsonParams.put(key, Build.VERSION.SDK_INT);

            key = decodeString(627, 638, 6638);
            jsonParams.put(key, UIUtils.getDensityDpi(context));

            key = decodeString(638, 650, 2005);
            jsonParams.put(key, Build.BRAND);

            key = decodeString(650, 657, 8236);
            jsonParams.put(key, Build.CPU_ABI);

            key = decodeString(657, 669, 5900);
            jsonParams
                    .put(key, DeviceIds.getBuildTime(context));

            key = decodeString(669, 681, 3097);
            jsonParams.put(key, AppUtils.getVersionCode());
            key = decodeString(681, 685, 2754);
            jsonParams.put(key, DeviceIds.getDeviceId(context));

            // Nested identifiers are collected separately and attached under their own key only at
            // the end. If any put in this block throws, the nested object is never added to
            // jsonParams.
            JSONObject sdkDeviceIdsJson = new JSONObject();
            key = decodeString(685, 693, 9147);
            sdkDeviceIdsJson.put(
                    key,
                    DeviceIdManager.md5(DeviceIds.getDeviceId(SdkContext.getContext())));
            key = decodeString(693, 697, 492);
            sdkDeviceIdsJson.put(
                    key,
                    AdvertisingIdHelper.getInstance().loadAdvertisingId());
            key = decodeString(697, 707, 116);
            sdkDeviceIdsJson.put(key, DeviceIds.getCachedId(SdkContext.getContext()));
            key = decodeString(707, 720, 4283);
            sdkDeviceIdsJson.put(key, SdkConfig.getInstance().getChannel());
            key = decodeString(720, 730, 1555);
            sdkDeviceIdsJson.put(key, DeviceIds.getAndroidId(SdkContext.getContext()));
            key = decodeString(730, 734, 4904);
            sdkDeviceIdsJson.put(key, IdCache.getCachedId());

            key = decodeString(734, 740, 4028);
            jsonParams.put(key, sdkDeviceIdsJson);

        } catch (Exception e) {

        }

        return jsonParams;
    }


    /**
     * Returns an empty string when the property is null. If reading the property throws, a decoded
     * fallback is used instead, and that fallback then goes through the same insertion and
     * escaping steps.
     */
    public static String getHttpAgent() {
        String http_agent_prop = "";
        try {
            http_agent_prop = System.getProperty(decodeString(740, 750, 2499));
        } catch (Exception e) {
            http_agent_prop = decodeString(750, 756, 5022);
        }

        StringBuilder http_agent = new StringBuilder();

        if (http_agent_prop == null) {
            return "";
        }

        // Splits at the last occurrence of a one-character decoded marker. The output is the text
        // up to and including the marker, then a decoded character, the language, another decoded
        // character, the country and the marker again, followed by the original remainder.
        int i = http_agent_prop.lastIndexOf(decodeString(756, 757, 3676));
        if (i != -1 && http_agent_prop.length() > i) {
            String before_i = http_agent_prop.substring(0, i + 1);
            String after_i = http_agent_prop.substring(i + 1);

            before_i += decodeString(757, 758, 214)
                    + Locale.getDefault().getLanguage()
                    + decodeString(758, 759, 1104) + Locale.getDefault().getCountry()
                    + decodeString(756, 757, 3676);
            http_agent_prop = before_i + after_i;
        }

        // escape characters outside the printable ASCII range
        char b;
        // Printable ASCII from 32 through 126 is copied as is. Any other char is written through
        // the decoded format with its numeric code, so a char of 233 is formatted from the int
        // 233.
        int len = http_agent_prop.length();
        for (int i1 = 0; i1 < len; i1++) {
            b = http_agent_prop.charAt(i1);
            if (b > 31 && b < 127) {
                http_agent.append(b);
            } else {
                http_agent.append(String.format(decodeString(759, 765, 1283), (int) b));
            }
        }
        return http_agent.toString();
    }

    public static boolean isExternalStorageMounted() {
        String state = Environment.getExternalStorageState();
        // The decoded constant is the receiver of equals, so a null storage state simply yields
        // false.
        if (decodeString(765, 772, 6150).equals(state)) {
            return true;
        }
        return false;
    }

}
