/*
 * Gathers app, device, display, locale, build, network and carrier details into one JSONObject
 * that the instance exposes and lets callers extend. collect creates an instance and runs the add
 * methods in a fixed order, each writing keys into the shared json field and mostly swallowing its
 * own failures. After collection, setChannel, setUserId and merge write into the same json object.
 * merge keeps values already collected, except for a few keys it normalizes. Every key name and
 * several fixed values come from decode, which rebuilds them from the static array at runtime.
 */
package sdk.sdk.core.sdk.device;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import androidx.annotation.Nullable;

import sdk.sdk.core.sdk.SdkConfig;
import apm.sdk.monitor.core.collect.AppInfoProvider;
import sdk.core.internal.base.util.DebugLog;
import sdk.core.internal.base.util.DeviceChecks;
import sdk.core.internal.base.util.NetworkUtils;
import sdk.sdk.core.sdk.util.SystemInfo;
import sdk.monitor.crash.core.model.DeviceRecord;

import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设备信息
 */
public final class DeviceInfo implements DeviceRecord {
    // XOR-encoded characters of all string constants, read through decode()
    private static short[] encoded = {11528, 11547, 11532, 11533, 11543, 11537, 11536, 11553, 11549, 11537, 11546, 11547,
            7672, 7668, 7675, 7676, 7667, 7664, 7654, 7649, 7626, 7651, 7664, 7655, 7654, 7676, 7674, 7675, 7626, 7670,
            7674, 7665, 7664, 6770, 6778, 6775, 6614, 6611, 6599, 6594, 6615, 6598, 6652, 6613, 6598, 6609, 6608, 6602,
            6604, 6605, 6652, 6592, 6604, 6599, 6598, 3112, 3109, 3135, 3132, 3104, 3117, 3125, 3091, 3106, 3117, 3105,
            3113, 9961, 9982, 9969, 9925, 9964, 9983, 9960, 9961, 9971, 9973, 9972, 782, 793, 790, 802, 779, 792, 783,
            782, 788, 786, 787, 802, 787, 796, 784, 792, 33, 61, 34, 61, 35, 62, 114, 127, 99, 123, 114, 61, 32, 37,
            1653, 1641, 6884, 6859, 6849, 6871, 6858, 6860, 6849, 1664, 1692, 1712, 1689, 1674, 1693, 1692, 1670, 1664,
            1665, 2199, 2187, 2215, 2201, 2184, 2193, 7256, 7257, 7242, 7253, 7263, 7257, 7267, 7249, 7251, 7256, 7257,
            7248, 4416, 4417, 4434, 4429, 4423, 4417, 4475, 4422, 4438, 4421, 4426, 4416, 3861, 3860, 3847, 3864, 3858,
            3860, 3886, 3868, 3856, 3871, 3844, 3863, 3856, 3858, 3845, 3844, 3843, 3860, 3843, 8880, 8867, 8870, 8844,
            8882, 8881, 8890, 8520, 8531, 8534, 8531, 8530, 8522, 8531, 212, 216, 6124, 6132, 6131, 6130, 6137, 3054,
            3052, 3071, 3071, 3044, 3048, 3071, 3868, 3858, 3858, 3886, 3868, 3871, 3858, 4555, 5936, 5934, 7225, 7215,
            7209, 7214, 7221, 7223, 5649, 5656, 5644, 5653, 1838, 1854, 1842, 1830, 1855, 4786, 4798, 4778, 4787, 3496,
            3488, 3508, 3501, 3998, 3999, 3988, 3977, 3987, 3982, 3971, 4005, 3998, 3978, 3987, 275, 286, 260, 263, 283,
            278, 270, 296, 275, 274, 281, 260, 286, 259, 270, 204, 219, 205, 209, 210, 203, 202, 215, 209, 208, 7451,
            5780, 5785, 5782, 5791, 5773, 5785, 5791, 5789, 6408, 6431, 6429, 6419, 6421, 6420, 4378, 4359, 4355, 4363,
            4372, 4353, 4352, 4363, 4392, 4394, 4394, 4396, 4410, 4410, 7928, 7932, 7904, 7932, 7832, 128, 138, 159,
            139, 131, 235, 1739, 1731, 1755, 1735, 1699, 8994, 5992, 6005, 6007, 9289, 9300, 9302, 9316, 9293, 9310,
            9289, 9288, 9298, 9300, 9301, 1169, 1168, 1155, 1180, 1174, 1168, 1194, 1180, 1169, 2980, 2984, 2983, 2976,
            2991, 2988, 3002, 3005, 2966, 3007, 2988, 3003, 3002, 2976, 2982, 2983, 2966, 2986, 2982, 2989, 2988, 2666,
            2681, 2670, 2671, 2677, 2675, 2674, 2627, 2687, 2675, 2680, 2681, 4250, 4250, 4247, 4683, 4698, 4695, 4698,
            9613, 9611, 9629, 9610, 9639, 9617, 9628};

    /**
     * Single result object shared by all add and set methods. getJson returns this same instance,
     * so changes made through it are seen by later merge calls and the reverse.
     */
    public JSONObject json = new JSONObject();
    public Context context;

    /**
     * Rebuilds the characters from index start (inclusive) to end (exclusive) of encoded by XOR
     * with key, so the result has end minus start characters. For example, decode(211, 212, 4581)
     * yields a one-character string. A range outside the array throws
     * ArrayIndexOutOfBoundsException.
     */
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encoded[start + index] ^ key);
        }
        return new String(chars);
    }

    /**
     * 构造方法 参数： Context
     *
     * @param ctx
     */
    public DeviceInfo(final Context ctx) {
        context = ctx;
    }

    /**
     * 采集设备信息
     *
     * @param context Context
     * @return 设备信息
     */

    public static DeviceInfo collect(Context context) {
        // Each group writes its own keys, so the order matters only when something fails.
        // addIdentifier and the start of addExtras do not catch every exception, and one that
        // escapes ends collect before the remaining groups run.
        DeviceInfo deviceInfo = new DeviceInfo(context);
        JSONObject jsonObject = deviceInfo.getJson();
        deviceInfo.addAppInfo(jsonObject);
        deviceInfo.addScreenInfo(jsonObject);
        deviceInfo.addLocaleInfo(jsonObject);
        deviceInfo.addBuildInfo(jsonObject);
        deviceInfo.addIdentifier(jsonObject);
        deviceInfo.addCarrierInfo(jsonObject);
        deviceInfo.addExtras(jsonObject);
        return deviceInfo;
    }

    /**
     * All entries share one try block. An exception at any step, such as NameNotFoundException
     * from getPackageInfo or a null Build.VERSION.RELEASE inside getOsVersion, silently skips
     * every entry after it.
     */
    @SuppressLint("MissingPermission")
    private void addAppInfo(JSONObject data) {
        try {
            String packageName = context.getPackageName();
            PackageInfo pi = context.getPackageManager().getPackageInfo(packageName, 0);
            // 应用名
            if (pi.applicationInfo != null && pi.applicationInfo.labelRes > 0) {
                // A label is added only when it comes from a string resource. A label given as
                // literal text has labelRes 0 and is left out.
                data.put(decode(55, 67, 3148), context.getString(pi.applicationInfo.labelRes));
            }
            // The next three entries are fixed values that do not depend on the device.
            data.put(decode(67, 78, 9882), 2010056);
            data.put(decode(78, 94, 893), decode(94, 108, 19));
            data.put(decode(108, 110, 1562), decode(110, 117, 6821));
            // 系统版本
            data.put(decode(117, 127, 1775), getOsVersion());
            // API LEVEL
            data.put(decode(127, 133, 2296), Build.VERSION.SDK_INT);
            // 型号
            data.put(decode(133, 145, 7228), Build.MODEL);
            // 品牌
            data.put(decode(145, 157, 4388), Build.BRAND);
            // 制造商
            data.put(decode(157, 176, 3953), Build.MANUFACTURER);
            // cpu架构
            data.put(decode(176, 183, 8915), getCpuAbi());
        } catch (Exception e) {
        }
    }


    /**
     * get CPU ABI
     *
     * @return String
     */
    private String getCpuAbi() {
        // Fallback value, returned when no ABI string can be produced or reading it fails.
        String fail = decode(183, 190, 8509);
        try {
            StringBuilder cpuAbiBuilder = new StringBuilder();
            // On API 21 and later, the supported ABIs are joined in their reported order with a
            // two-character separator between them, so three ABIs give two separators and none
            // trailing. Older releases or an empty array fall back to the single deprecated
            // CPU_ABI.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
                    && Build.SUPPORTED_ABIS.length > 0) {
                for (int i = 0; i < Build.SUPPORTED_ABIS.length; i++) {
                    cpuAbiBuilder.append(Build.SUPPORTED_ABIS[i]);
                    if (i != Build.SUPPORTED_ABIS.length - 1) {
                        cpuAbiBuilder.append(decode(190, 192, 248));
                    }
                }
            } else {
                // If CPU_ABI is null, the StringBuilder constructor throws and the catch below
                // returns the fallback.
                cpuAbiBuilder = new StringBuilder(Build.CPU_ABI);
            }
            if (TextUtils.isEmpty(cpuAbiBuilder.toString())) {
                return fail;
            } else {
                return (cpuAbiBuilder.toString());
            }
        } catch (Exception e) {
            DebugLog.logWarning(e);
            return fail;
        }
    }

    /**
     * Add carrier information.
     *
     * @param data the data
     */
    private void addCarrierInfo(JSONObject data) {
        // Reads the operator through the telephony service. If getSystemService returns null,
        // nothing is added.
        try {
            // 营运商
            TelephonyManager telManager = (TelephonyManager)
                    (context.getSystemService(decode(192, 197, 6044)));
            if (telManager != null) {
                String carrierName = telManager.getNetworkOperatorName();
                // Name and numeric code are checked separately, so either can be present without
                // the other.
                if (!TextUtils.isEmpty(carrierName)) {
                    data.put(decode(197, 204, 2957), carrierName);
                }
                String carrierCode = telManager.getNetworkOperator();
                if (!TextUtils.isEmpty(carrierCode)) {
                    data.put(decode(204, 211, 3953), carrierCode);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Appends a fixed two-character suffix when the release string lacks a given character, and
     * returns the string unchanged otherwise.
     */
    private String getOsVersion() {
        String version = Build.VERSION.RELEASE;
        if (!version.contains(decode(211, 212, 4581))) {
            return version + decode(212, 214, 5918);
        } else {
            return version;
        }
    }


    /**
     * Copies the provider's cached map into a nested JSON object stored under a single key. A null
     * provider, null data or null map adds nothing. Empty keys and null values are skipped, and an
     * empty map still stores an empty object. getCachedInfo runs outside the try, so its runtime
     * exceptions propagate to collect.
     */
    private void addExtras(JSONObject data) {
        AppInfoProvider appInfoProvider = SdkConfig.playing();
        if (appInfoProvider == null || data == null) {
            return;
        }
        Map<String, Object> cachedInfo = appInfoProvider.getCachedInfo();
        if (cachedInfo == null) {
            return;
        }
        JSONObject jsonObj;
        try {
            jsonObj = new JSONObject();
            for (String key : cachedInfo.keySet()) {
                if (TextUtils.isEmpty(key)) {
                    continue;
                }

                Object val = cachedInfo.get(key);
                if (val != null) {
                    jsonObj.put(key, val);
                }
            }
            data.put(decode(214, 220, 7258), jsonObj);
        } catch (Exception e) {
            DebugLog.logWarning(e);
        }
    }

    /**
     * Stores the raw densityDpi, a text label for it, and a resolution string made of
     * heightPixels, a one-character separator and widthPixels, in that order, for example 2400
     * before 1080.
     */
    private void addScreenInfo(JSONObject data) {
        try {
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            // dpi
            int densityDpi = dm.densityDpi;
            String dpi;
            // Only the low (120), high (240) and extra-high (320) densities get their own label.
            // Every other value, including medium 160 and anything above 320, shares the default
            // label.
            switch (densityDpi) {
                case DisplayMetrics.DENSITY_LOW:
                    dpi = decode(233, 237, 3524);
                    break;
                case DisplayMetrics.DENSITY_HIGH:
                    dpi = decode(229, 233, 4826);
                    break;
                case DisplayMetrics.DENSITY_XHIGH:
                    dpi = decode(224, 229, 1878);
                    break;
                default:
                    dpi = decode(220, 224, 5756);
            }
            data.put(decode(237, 248, 4090), densityDpi);
            data.put(decode(248, 263, 375), dpi);
            // 分辨率
            data.put(decode(263, 273, 190), dm.heightPixels + decode(273, 274, 7523) + dm.widthPixels);
        } catch (Exception ignored) {
        }
    }

    /**
     * Language comes from the resources configuration, while country comes from the default
     * Locale, so the two can disagree when the app's configuration locale differs from the
     * default. Empty values are left out.
     */
    private void addLocaleInfo(JSONObject data) {
        try {
            // 设备语言
            Configuration conf = context.getResources().getConfiguration();
            String lang = conf.locale.getLanguage();
            if (!TextUtils.isEmpty(lang)) {
                data.put(decode(274, 282, 5880), lang);
            }
            // 设备国家
            String country = Locale.getDefault().getCountry();
            if (!TextUtils.isEmpty(country)) {
                data.put(decode(282, 288, 6522), country);
            }
            // 时区
            int rawOffset = TimeZone.getDefault().getRawOffset();
            // Integer division by 3,600,000 ms truncates toward zero, so +5:30 (19,800,000 ms)
            // becomes 5 and -3:30 becomes -3. The raw offset ignores daylight saving.
            int timezone = rawOffset / (1000 * 60 * 60);
            final int MIN_TIMEZONE = -12;
            final int MAX_TIMEZONE = 12;

            // Clamps to the range -12 to 12, so a +14 hour zone is recorded as 12.
            if (timezone < MIN_TIMEZONE) {
                timezone = MIN_TIMEZONE;
            }

            if (timezone > MAX_TIMEZONE) {
                timezone = MAX_TIMEZONE;
            }
            data.put(decode(288, 296, 4462), timezone);
        } catch (Exception e) {
        }
    }

    /**
     * Only JSONException is caught here. Other exceptions from NetworkUtils propagate out of
     * collect and skip the carrier and extra groups after it.
     */
    private void addIdentifier(JSONObject data) {
        try {
            // 网络类型
            data.put(decode(296, 302, 4425), NetworkUtils.getNetworkTypeName(context));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds an identifier string from DeviceChecks results followed by Build.VERSION.INCREMENTAL.
     * The first of the two checks that holds picks one of two fixed prefixes. Otherwise the build
     * property, when non-empty, is added with a one-character separator, preceded by another
     * prefix when isSpecificRom accepts it.
     */
    private void addBuildInfo(JSONObject baseData) {
        StringBuilder buildId = new StringBuilder();
        try {
            if (DeviceChecks.hasHookFramework()) {
                buildId.append(decode(302, 307, 7861));
            } else if (DeviceChecks.isSimulatedBuild()) {
                buildId.append(decode(307, 313, 198));
            } else {
                String version = DeviceChecks.getBuildProperty();
                if (DeviceChecks.isSpecificRom(version)) {
                    buildId.append(decode(313, 318, 1678));
                }
                if (!TextUtils.isEmpty(version)) {
                    buildId.append(version);
                    buildId.append(decode(318, 319, 8975));
                }
            }
            // INCREMENTAL is always appended, so the entry is written whenever at least one part
            // is non-empty.
            buildId.append(Build.VERSION.INCREMENTAL);
            if (buildId.length() > 0) {
                baseData.put(decode(319, 322, 5914), buildId.toString());
            }
            // Written after the identifier. If anything above throws, the Throwable catch skips
            // this entry too.
            baseData.put(decode(322, 333, 9275), SystemInfo.getRomVersion());
        } catch (Throwable ignore) {
        }
    }


    /**
     * get
     *
     * @return JSONObject
     */
    public JSONObject getJson() {
        return json;
    }


    // 所属渠道
    public JSONObject setChannel(String channel) {
        // Overwrites any previous channel. With org.json, a null channel removes the key instead
        // of storing null.
        try {
            json.put(decode(333, 342, 1269), channel);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * Folds caller-supplied values into json and returns it. Keys already in json keep their
     * values in the first pass, but the later passes may overwrite specific keys regardless. The
     * three key names are computed before the null check. Any uncaught failure ends the merge
     * early and leaves earlier writes in place.
     */
    public JSONObject merge(@Nullable Map<String, ?> source) {
        String val = decode(342, 363, 3017);
        String val2 = decode(363, 375, 2588);
        String val3 = decode(375, 378, 4339);
        try {
            if (source == null) {
                return json;
            }

            for (Map.Entry<String, ?> entry : source.entrySet()) {
                if (!json.has(entry.getKey())) {
                    json.put(entry.getKey(), entry.getValue());
                }
            }

            // Each intKeys entry present in source is overwritten with its parsed int, so the
            // string "42" becomes 42. A non-numeric string, or a non-String value that fails the
            // cast, is stored as given instead. Unlike the first loop, this replaces collected
            // values.
            for (String key : intKeys) {
                if (source.containsKey(key)) {
                    try {
                        int value = Integer.parseInt((String) source.get(key));
                        json.put(key, value);
                    } catch (Exception e) {
                        json.put(key, source.get(key));
                    }
                }
            }

            // Fills val from val2 only when source lacks val, even if json already holds val from
            // collection or an earlier merge. A value that is not a numeric String throws here,
            // and the outer catch skips the last step.
            if (source.containsKey(val2) && (!source.containsKey(val))) {
                int value = Integer.parseInt((String) source.get(val2));
                json.put(val, value);
            }

            // Moves val3 to a different key. The source value is written under the new name, and
            // val3 is removed from json, including the copy made by the first loop.
            if (source.containsKey(val3)) {
                json.put(decode(378, 382, 4670), source.get(val3));
                json.remove(val3);
            }
        } catch (Throwable ignore) {
        }

        return json;
    }

    /**
     * Keys that merge tries to store as integers. The array is public and its elements can be
     * replaced, which changes merge for all instances.
     */
    public static final String[] intKeys = new String[]{
            decode(0, 12, 11646),
            decode(12, 33, 7573),
            decode(33, 36, 6675),
            decode(36, 55, 6563)
    };

    /**
     * 用户id
     *
     * @param id String
     */
    public JSONObject setUserId(String id) {
        try {
            // Null or empty ids are ignored, so an earlier user id stays in place.
            if (!TextUtils.isEmpty(id)) {
                json.put(decode(382, 389, 9720), id);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }
}
