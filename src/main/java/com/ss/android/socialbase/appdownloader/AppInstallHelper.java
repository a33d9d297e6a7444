package com.ss.android.socialbase.appdownloader;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.ss.android.socialbase.appdownloader.intent.AppIntentBase;
import com.ss.android.socialbase.appdownloader.intent.ConfigUtils;
import com.ss.android.socialbase.appdownloader.intent.IntentCandidate;
import com.ss.android.socialbase.appdownloader.intent.IntentResolver;
import com.ss.android.socialbase.appdownloader.intent.SettingsIntentProvider;
import com.ss.android.socialbase.appdownloader.detect.PackageCheck;
import com.ss.android.socialbase.appdownloader.detect.RomChecker;
import com.ss.android.socialbase.appdownloader.detect.StringResolver;
import com.ss.android.socialbase.appdownloader.view.JumpUnknownSourceActivity;
import com.ss.android.socialbase.downloader.downloader.AppContextProvider;
import com.ss.android.socialbase.downloader.downloader.Downloader;
import com.ss.android.socialbase.downloader.settings.DownloadSettings;
import com.ss.android.socialbase.downloader.lifecycle.AppForegroundMonitor;
import com.ss.android.socialbase.downloader.model.DownloadInfo;
import com.ss.android.socialbase.downloader.scheduler.SafeHandler;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Future;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Holds only static members; all working state lives in the static fields below or in the nested
 * session and handler objects.
 */
public class AppInstallHelper {

    /**
     * Receives each InstallResult that handleInstallStrategy builds, failures included; while it
     * is null, results are dropped and the intent is not stored in the download's temp cache.
     */
    public static InstallListener installListener;
    /**
     * At most one live session; startInstallSession unregisters and replaces the previous one, and
     * onBecameForeground clears it through setCurrentSession(null).
     */
    public static InstallSession currentSession;
    /**
     * Every string key used by this class is a slice of this table read by decode with its own XOR
     * key, so slice bounds and keys must stay in step with the table's layout.
     */
    private static short[] ENCODED = {2250, 2241, 2265, 2240, 2242, 2241, 2255, 2250, 2289, 2250, 2247, 2268, 8561, 8572,
            8551, 8522, 8571, 8564, 8568, 8560, 9051, 9049, 9032, 9059, 9048, 9043, 9035, 9042, 9040, 9043, 9053, 9048,
            9059, 9045, 9042, 9050, 9043, 9059, 9054, 9029, 9059, 9040, 9045, 9039, 9032, 6777, 6768, 6727, 6760, 6772,
            6777, 6774, 6763, 2436, 2441, 2432, 2453, 4445, 4417, 4428, 4419, 4466, 4428, 1905, 1901, 1888, 1903, 1886,
            1891, 2070, 2058, 2055, 2056, 2105, 2051, 8857, 8837, 8840, 8839, 8886, 8847, 4062, 4034, 4047, 4032, 4081,
            4042, 2413, 2417, 2428, 2419, 2370, 2421, 3306, 3318, 3323, 3316, 3269, 3325, 6958, 6947, 6954, 6975, 5574,
            5594, 5591, 5592, 5609, 5588, 4519, 4529, 4535, 4528, 4523, 4521, 6713, 6712, 6699, 6708, 6718, 6712, 6658,
            6701, 6705, 6716, 6707, 6702, 9321, 8734, 8723, 8730, 8719, 4986, 4977, 3562, 3569, 3574, 3566, 3526, 3564,
            3575, 3570, 3575, 3574, 3566, 3575, 3526, 3562, 3574, 3564, 3563, 3578, 3580, 3526, 3574, 3575, 3526, 3562,
            3565, 3576, 3563, 3565, 3564, 3561, 1488, 1472, 1478, 1485, 1478, 9828, 9846, 9834, 9831, 9830, 9820, 9826,
            9846, 9847, 9835, 9820, 9831, 9834, 9826, 9839, 9836, 9828, 9820, 9824, 9836, 9837, 9829, 9834, 9841, 9838,
            4118, 4105, 4113, 4108, 4131, 4117, 4114, 4104, 4121, 4110, 4106, 4125, 4112, 3134, 3133, 3090, 3116, 3109,
            3090, 3118, 3106, 3107, 3115, 3108, 3114, 2728, 2725, 2743, 2736, 2715, 2734, 2737, 2729, 2740, 2715, 2737,
            2730, 2735, 2730, 2731, 2739, 2730, 2715, 2743, 2731, 2737, 2742, 2727, 2721, 2715, 2736, 2733, 2729, 2721,
            3712, 3739, 3740, 3716, 3756, 3718, 3741, 3736, 3741, 3740, 3716, 3741, 3756, 3712, 3740, 3718, 3713, 3728,
            3734, 3756, 3735, 3738, 3730, 3743, 3740, 3732, 4012, 4011, 4017, 4000, 4011, 4017, 3061, 3065, 3064, 3056,
            3071, 3057, 2986, 2983, 3130, 3132, 3127, 3101, 3110, 3105, 3129, 3099, 3104, 3109, 3104, 3105, 3129, 3104,
            3101, 3105, 3131, 3132, 3117, 3115, 3082, 3111, 3119, 3106, 3105, 3113, 195, 196, 209, 194, 196, 239, 223,
            222, 220, 201, 239, 214, 223, 194, 239, 209, 222, 212, 194, 223, 217, 212, 3888, 3901, 3892, 3873, 1150,
            1122, 1135, 1120, 1105, 1128, 12, 16, 29, 18, 35, 24, 739, 767, 754, 765, 716, 763, 1193, 1205, 1208, 1207,
            1158, 1214, 5808, 5804, 5793, 5806, 5791, 5797, 2411, 2423, 2426, 2421, 2372, 2424, 3300, 3320, 3317, 3322,
            3275, 3318, 6609, 6605, 6592, 6607, 6654, 6592, 6840, 6835, 6844, 6847, 6833, 6840, 6786, 6843, 6834, 6831,
            6786, 6844, 6833, 6833, 4093, 4070, 4065, 4089, 4049, 4091, 4064, 4069, 4064, 4065, 4089, 4064, 4049, 4093,
            4065, 4091, 4092, 4077, 4075, 4049, 4065, 4064, 4049, 4093, 4090, 4079, 4092, 4090, 4091, 4094, 7852, 7846,
            7016, 3082, 3077, 3072, 3081, 3123, 3087, 3075, 3074, 3096, 3081, 3074, 3096, 3123, 3097, 3102, 3077, 9958,
            9967, 9944, 9958, 9971, 9971, 9954, 9962, 9975, 9971, 3609, 3614, 3588, 3605, 3614, 3588, 2382, 2375, 2416,
            2399, 2371, 2382, 2369, 2396, 2467, 2466, 2481, 2478, 2468, 2466, 2456, 2487, 2475, 2470, 2473, 2484, 5058,
            2740, 2791, 2784, 2805, 2790, 2784, 2773, 2807, 2784, 2813, 2786, 2813, 2784, 2797, 2740, 2802, 2805, 2813,
            2808, 2801, 2800, 2740, 2734, 2740, 1931, 1992, 2009, 1998, 1994, 2015, 1998, 2031, 1998, 2008, 1992, 2029,
            1986, 1991, 1998, 1931, 1997, 1994, 1986, 1991, 1998, 1999, 1930, 1931, 9942, 9860, 9875, 9861, 9881, 9882,
            9856, 9875, 9911, 9877, 9858, 9887, 9856, 9887, 9858, 9871, 9942, 9872, 9879, 9887, 9882, 9875, 9874, 9943,
            9942, 8582, 8582, 7693, 7680, 7689, 7708, 8110, 8122, 8113, 7804, 7727, 7720, 7741, 7726, 7720, 7709, 7743,
            7720, 7733, 7722, 7733, 7720, 7717, 7804, 7738, 7741, 7733, 7728, 7737, 7736, 7804, 7782, 7804, 3167, 3156,
            3148, 3157, 3159, 3156, 3162, 3167, 3172, 3167, 3154, 3145, 9012, 9011, 9006, 8962, 9017, 9016, 9006, 9022,
            1519, 1506, 1515, 1534, 1105, 1093, 1102, 5189, 5214, 5209, 5185, 5225, 5187, 5208, 5213, 5208, 5209, 5185,
            5208, 5225, 5189, 5209, 5187, 5188, 5205, 5203, 5225, 5209, 5208, 5225, 5189, 5186, 5207, 5188, 5186, 5187,
            5190, 1348, 1364, 1362, 1369, 1362, 9142, 9124, 9144, 9141, 9140, 9102, 9136, 9124, 9125, 9145, 9102, 9141,
            9144, 9136, 9149, 9150, 9142, 9102, 9138, 9136, 9151, 9138, 9140, 9149, 4612, 4628, 4626, 4633, 4626, 2150,
            2161, 2151, 2145, 2168, 2144, 2123, 2167, 2171, 2160, 2161, 9021, 9007, 9011, 9022, 9023, 8965, 9019, 9007,
            9006, 9010, 8965, 9000, 9023, 9001, 9007, 9014, 9006, 9540, 9554, 9556, 9555, 9544, 9546, 5923, 5944, 5951,
            5927, 5903, 5925, 5950, 5947, 5950, 5951, 5927, 5950, 5903, 5923, 5951, 5925, 5922, 5939, 5941, 5903, 5951,
            5950, 5903, 5923, 5924, 5937, 5922, 5924, 5925, 5920, 8287, 8271, 8265, 8258, 8265, 1409, 1427, 1423, 1410,
            1411, 1465, 1415, 1427, 1426, 1422, 1465, 1417, 1430, 1411, 1416, 1465, 1429, 1411, 1426, 1426, 1423, 1416,
            1409, 4934, 4957, 4954, 4930, 4970, 4928, 4955, 4958, 4955, 4954, 4930, 4955, 4970, 4934, 4954, 4928, 4935,
            4950, 4944, 4970, 4954, 4955, 4970, 4934, 4929, 4948, 4935, 4929, 4928, 4933, 3335, 3351, 3345, 3354, 3345,
            1670, 1684, 1672, 1669, 1668, 1726, 1664, 1684, 1685, 1673, 1726, 1669, 1672, 1664, 1677, 1678, 1670, 1726,
            1682, 1673, 1678, 1686, 5476, 5475, 5502, 5497, 5484, 5473, 5473, 5458, 5475, 5474, 5475, 5458, 5472, 5484,
            5503, 5478, 5480, 5497, 5458, 5484, 5501, 5501, 5502, 6990};
    /**
     * A one-character slice of the table; nothing inside this class reads it.
     */
    public static String singleCharValue = decode(857, 858, 6956);

    // XOR-decodes the slice [n, n2) of ENCODED with the key n3
    private static String decode(int n, int n2, int n3) {
        // The output length is n2 - n; bounds with n2 < n throw NegativeArraySizeException, and an
        // n2 past the table end throws ArrayIndexOutOfBoundsException in the loop.
        final char[] chars = new char[n2 - n];
        int n4 = 0;
        while (n4 < (n2 - n)) {
            // The XOR is done in int and the cast keeps the low 16 bits, so each short in the
            // table maps to exactly one UTF-16 char.
            chars[n4] = (char) (ENCODED[n + n4] ^ n3);
            ++n4;
        }
        return new String(chars);
    }

    /**
     * Returns 5 when the config object is missing or its required field is empty, and 4 when the
     * global switch is off. Otherwise it returns 0 as soon as any valid entry resolves, or the
     * code of the last entry that reached a resolver, or -1 if none did.
     */
    public static int checkInstallPreconditions(@NonNull final DownloadSettings downloadSettings) {
        final JSONObject jsonObject = downloadSettings.getJsonObject(decode(0, 12, 2222));
        if (jsonObject != null && !TextUtils.isEmpty(jsonObject.optString(decode(12, 20, 8469)))) {
            if (!DownloadSettings.getInstance().isEnabled(decode(20, 45, 9020))) {
                return 4;
            }
            final JSONArray jsonArray = downloadSettings.getJsonArray(decode(45, 53, 6680));
            int n = -1;
            if (jsonArray != null) {
                for (int length = jsonArray.length(), i = 0; i < length; ++i) {
                    final JSONObject optJSONObject = jsonArray.optJSONObject(i);
                    if (PackageCheck.isValidConfig(optJSONObject)) {
                        final String optString = optJSONObject.optString(decode(53, 57, 2544));
                        // The first four type names are compared case-sensitively and go to
                        // resolveInstallerResult. The next two, compared ignoring case, succeed at
                        // once without any resolution, and the seventh uses the fallback resolver;
                        // any other type is skipped.
                        if (!decode(57, 63, 4397).equals(optString) && !decode(63, 69, 1793).equals(optString) && !decode(69, 75, 2150).equals(optString) && !decode(75, 81, 8937).equals(optString)) {
                            if (decode(81, 87, 4014).equalsIgnoreCase(optString) || decode(87, 93, 2333).equalsIgnoreCase(optString)) {
                                return 0;
                            }
                            if (!decode(93, 99, 3226).equalsIgnoreCase(optString)) {
                                continue;
                            }
                            // n is overwritten on each resolved entry, so a failing return value
                            // reflects only the last such entry, not a mix of all of them.
                            n = resolveInstallerResultFallback(optJSONObject, downloadSettings).code;
                            if (n == 0) {
                                return 0;
                            }
                        } else {
                            n = resolveInstallerResult(optJSONObject, downloadSettings).code;
                            if (n == 0) {
                                return 0;
                            }
                        }
                    }
                }
            }
            return n;
        }
        return 5;
    }

    /**
     * Returns the fresh result untouched for a null config. One type name checks a single fixed
     * candidate. Any other type splits the configured candidate list and tries each entry in
     * order, stopping at the first one that resolves with code 0.
     */
    @NonNull
    public static InstallResult resolveInstallerResult(final JSONObject jsonObject, final DownloadSettings downloadSettings) {
        final InstallResult installResult = new InstallResult();
        if (jsonObject == null) {
            return installResult;
        }
        final String type = jsonObject.optString(decode(99, 103, 7002));
        installResult.type = type;
        if (decode(103, 109, 5558).equals(type)) {
            final String candidates = decode(109, 115, 4548);
            installResult.candidates = candidates;
            // The candidate is checked against the application context from AppContextProvider,
            // not a caller-supplied one.
            if (!IntentResolver.canResolve(AppContextProvider.getAppContext(), candidates, jsonObject, downloadSettings)) {
                appendErrorCode(installResult, 3);
                return installResult;
            }
            installResult.code = 0;
        } else {
            final String optString = jsonObject.optString(decode(115, 127, 6749));
            installResult.candidates = optString;
            // An empty candidate list leaves the code as constructed, so the caller sees neither
            // success nor a failure digit.
            if (!TextUtils.isEmpty(optString)) {
                final String[] split = optString.split(decode(127, 128, 9285));
                for (int length = split.length, n = 0; n < length; ++n) {
                    if (!IntentResolver.canResolve(AppContextProvider.getAppContext(), split[n], jsonObject, downloadSettings)) {
                        // Each unresolvable candidate appends digit 3; starting from -1, three
                        // failures give 3, then 33, then 333.
                        appendErrorCode(installResult, 3);
                    } else {
                        installResult.code = 0;
                        return installResult;
                    }
                }
            }
        }
        return installResult;
    }

    /**
     * Applies only to the legacy unknown-source ROM family and otherwise returns the fresh result
     * untouched. Code 2 means unknown sources are already allowed, which handleInstallStrategy
     * treats as a reason not to go on. Code 9 means the package named by s was not found, and 0
     * means go ahead.
     */
    public static InstallResult checkInstallRequirements(final JSONObject jsonObject, final String s, final Context context, final DownloadSettings downloadSettings) {
        final InstallResult installResult = new InstallResult();
        if (jsonObject == null || !RomChecker.isLegacyUnknownSourceRom()) {
            return installResult;
        }
        installResult.type = jsonObject.optString(decode(128, 132, 8810));
        // A settings int equal to 1 skips the permission and package checks entirely.
        if (downloadSettings.getInt(decode(132, 134, 4888), 0) == 1) {
            installResult.code = 0;
            return installResult;
        }
        if (canInstallUnknownSource(context)) {
            installResult.code = 2;
        } else if (PackageCheck.findPackage(s) != null) {
            installResult.code = 0;
        } else {
            installResult.code = 9;
        }
        return installResult;
    }

    public static InstallSession setCurrentSession(final InstallSession currentSession) {
        // Returns the assigned value; onBecameForeground calls it with null to end the session.
        return AppInstallHelper.currentSession = currentSession;
    }

    /**
     * Strings up to 800 characters come back whole, and longer ones are cut to their first 500.
     * For example, 801 characters yields 500.
     */
    public static String getErrorMessage(final Throwable t) {
        final String string = t.toString();
        if (string.length() > 800) {
            return string.substring(0, 500);
        }
        return string;
    }

    /**
     * A config flag equal to 1 is reported as 1; any other value, including a missing key (optInt
     * gives 0), is reported as 2. The event is keyed by n, which callers pass as the download id.
     */
    public static void reportAutoInstallStatus(final int n, final JSONObject jsonObject) {
        boolean b = false;
        final int optInt = jsonObject.optInt(decode(134, 164, 3481));
        if (optInt == 1) {
            b = true;
        }
        final JSONObject json = new JSONObject();
        try {
            json.put(decode(164, 169, 1443), b ? 1 : 2);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        AppContextProvider.getEventReporter().reportEvent(n, decode(169, 194, 9731), json);
    }

    public static void notifyInstallResult(final int n, final boolean b, final boolean b2) {
        sendInstallStatus(n, b, b2);
    }

    /**
     * The old session is unregistered before the new one is created, so it cannot fire a second
     * install when the app returns to the foreground. jsonObject must be non-null because the
     * InstallSession constructor reads it.
     */
    public static void startInstallSession(final Context context, final Intent intent, final int n, final JSONObject jsonObject, final ContextChecker contextChecker) {
        if (AppInstallHelper.currentSession != null) {
            AppForegroundMonitor.getInstance().removeListener(AppInstallHelper.currentSession);
            AppInstallHelper.currentSession = null;
        }
        AppInstallHelper.currentSession = new InstallSession(context, intent, n, jsonObject, contextChecker);
        AppForegroundMonitor.getInstance().addListener(AppInstallHelper.currentSession);
    }

    /**
     * Builds a decimal history of failures, newest digit last. For example, code 3 followed by 6
     * becomes 36, and -1 counts as empty. A long chain of digits eventually overflows int.
     */
    public static void appendErrorCode(final InstallResult installResult, final int n) {
        if (installResult.code != -1) {
            installResult.code = installResult.code * 10 + n;
        } else {
            installResult.code = n;
        }
    }

    public static void setInstallListener(final InstallListener installListener) {
        AppInstallHelper.installListener = installListener;
    }

    /**
     * True only while the timeout handler is in state 1, which means it is polling after the app
     * went to the background. State 2 means the session has finished, and 0 means no handler has
     * run yet.
     */
    public static boolean isInstallEnabled() {
        boolean b = false;
        if (InstallTimeoutHandler.state == 1) {
            b = true;
        }
        return b;
    }

    /**
     * A null context, an unmatched combination of ROM, API level and target SDK, or any thrown
     * error all count as allowed. Otherwise a legacy ROM below API 26 uses the secure setting, and
     * API 26+ with target 26+ uses canRequestPackageInstalls.
     */
    public static boolean canInstallUnknownSource(final Context context) {
        if (context == null) {
            return true;
        }
        try {
            if (RomChecker.isLegacyUnknownSourceRom() && Build.VERSION.SDK_INT < 26) {
                return isUnknownSourceSettingEnabled(context);
            }
            // canRequestPackageInstalls only reflects the permission state for apps targeting API
            // 26 or later, hence the targetSdkVersion check.
            if (Build.VERSION.SDK_INT >= 26 && context.getApplicationInfo().targetSdkVersion >= 26) {
                return canRequestInstallPackages(context);
            }
        } catch (Throwable t) {
        }
        return true;
    }

    /**
     * Goes through launchInstallIntent, which uses the exception-swallowing launch mode, so
     * callers get false instead of a throw.
     */
    public static boolean startInstallIntent(final Context context, final Intent intent) {
        return launchInstallIntent(context, intent);
    }

    /**
     * Covers two exclusive cases: the legacy-ROM secure setting is off, or the API 26+ install
     * permission is missing. In each case the session is registered before the settings screen
     * opens, so the foreground listener is in place when the user returns. It returns false if the
     * permission is already granted, if no settings intent is available, or on any error.
     */
    public static boolean tryInstallWithPermission(final Context context, @Nullable final Intent intent, final int n, final JSONObject jsonObject) {
        try {
            if (RomChecker.isLegacyUnknownSourceRom() && Build.VERSION.SDK_INT < 26 && !isUnknownSourceSettingEnabled(context)) {
                final SettingsIntentProvider accessibleIntent = new SettingsIntentProvider(context);
                if (accessibleIntent.isAvailable()) {
                    startInstallSession(context, intent, n, jsonObject, new ContextChecker() {
                        @Override
                        public boolean canInstall(@NonNull final Context context) {
                            // Polled by InstallCheckTask on a worker thread while the app is in
                            // the background; true ends the polling and triggers the install.
                            return AppInstallHelper.checkSettingsUnknownSource(context);
                        }
                    });
                    return startInstallIntent(context, accessibleIntent.getIntent());
                }
            } else if (Build.VERSION.SDK_INT >= 26 && context.getApplicationInfo().targetSdkVersion >= 26 && !canRequestInstallPackages(context)) {
                final ConfigUtils oEMIntent = new ConfigUtils(context);
                if (oEMIntent.isAvailable()) {
                    startInstallSession(context, intent, n, jsonObject, new ContextChecker() {
                        @Override
                        public boolean canInstall(@NonNull final Context context) {
                            // Same polling role as above, but for the API 26+ per-app install
                            // permission.
                            return AppInstallHelper.checkRequestInstallPermission(context);
                        }
                    });
                    return startInstallIntent(context, oEMIntent.getIntent());
                }
            }
            return false;
        } catch (Throwable t) {
            return false;
        }
    }

    /**
     * Rate-limited by a config interval in minutes, where zero or less disables it. It returns
     * true once a jump was attempted, even when tryInstallWithPermission itself returned false,
     * and returns false when it is throttled, when installs are already allowed, or when the
     * activity launch throws.
     */
    public static boolean handleJumpUnknownSource(final Context context, @Nullable final Intent intent, final JSONObject jsonObject, final int n, @Nullable final InstallResult installResult) {
        if (context != null && jsonObject != null) {
            final long optLong = jsonObject.optLong(decode(194, 207, 4220), 0L);
            if (optLong <= 0L) {
                return false;
            }
            final SharedPreferences sharedPreferences = context.getSharedPreferences(decode(207, 219, 3149), 0);
            final String timestampKey = decode(219, 248, 2756);
            // Integer division floors to whole minutes, so with an interval of 30, a previous jump
            // 29.9 minutes ago gives 29 and returns false. The first call reads the stored default
            // 0, so the difference is large and the check passes.
            if ((System.currentTimeMillis() - sharedPreferences.getLong(timestampKey, 0L)) / 60000L < optLong) {
                return false;
            }
            if (canInstallUnknownSource(context)) {
                return false;
            }
            // The timestamp is written before the jump is tried, so a failed launch still uses up
            // the current interval.
            sharedPreferences.edit().putLong(timestampKey, System.currentTimeMillis()).apply();
            if (jsonObject.optInt(decode(248, 274, 3827), 0) == 1) {
                final Intent intent2 = new Intent(context, JumpUnknownSourceActivity.class);
                // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK, needed because context may not be an
                // Activity.
                intent2.addFlags(268435456);
                intent2.putExtra(decode(274, 280, 4037), intent);
                intent2.putExtra(decode(280, 286, 2966), jsonObject.toString());
                intent2.putExtra(decode(286, 288, 3011), n);
                try {
                    // The non-catching launch mode is used here so a failure reaches the catch
                    // below, which records code 1 and the trimmed error text.
                    if (startIntentActivity(context, intent2, false)) {
                        reportAutoInstallResult(n, jsonObject);
                    }
                } catch (Throwable t) {
                    if (installResult != null) {
                        installResult.code = 1;
                        installResult.message = decode(288, 314, 3150) + getErrorMessage(t);
                    }
                    return false;
                }
            } else if (tryInstallWithPermission(context, intent, n, jsonObject)) {
                reportInstallStatusOnly(n, jsonObject);
            }
            return true;
        }
        return false;
    }

    /**
     * Both modes tag the caller's intent with a boolean extra before starting it. With b true, any
     * launch error is swallowed and returns false; with b false, it propagates to the caller. A
     * null context or intent returns false.
     */
    public static boolean startIntentActivity(final Context context, final Intent intent, final boolean b) {
        if (context != null && intent != null) {
            final String extraKey = decode(314, 336, 176);
            if (b) {
                try {
                    intent.putExtra(extraKey, true);
                    context.startActivity(intent);
                    return true;
                } catch (Throwable t) {
                    return false;
                }
            }
            intent.putExtra(extraKey, true);
            context.startActivity(intent);
            return true;
        }
        return false;
    }

    /**
     * Runs one strategy object for one download and returns true only when an install or settings
     * jump was actually launched. An empty type does nothing and notifies no one; for any
     * non-empty type, the listener (if set) receives the result even when nothing was handled.
     */
    public static boolean handleInstallStrategy(Context context, final DownloadInfo downloadInfo, final Intent intent, final JSONObject jsonObject, final boolean b) {
        boolean handled = false;
        if (jsonObject != null && downloadInfo != null) {
            InstallResult installResult = new InstallResult();
            final String optString = jsonObject.optString(decode(336, 340, 3908));
            if (!TextUtils.isEmpty(optString)) {
                // The settings are looked up per download, so per-download overrides apply to
                // every resolver call below.
                final DownloadSettings settings = DownloadSettings.of(downloadInfo);
                installResult.type = optString;
                final String dbCheckedType = decode(340, 346, 1038);
                final String directLaunchType = decode(346, 352, 124);
                // maps the strategy type string to a branch index via its hash code
                int strategy;
                // The hash code picks a case and equals confirms it, so a different string with a
                // colliding hash falls through to -1 and is ignored.
                switch (optString.hashCode()) {
                    case -985763637:
                        strategy = optString.equals(decode(382, 388, 6561)) ? 0 : -1;
                        break;
                    case -985763636:
                        strategy = optString.equals(decode(376, 382, 3220)) ? 3 : -1;
                        break;
                    case -985763635:
                        strategy = optString.equals(decode(370, 376, 2331)) ? 7 : -1;
                        break;
                    case -985763634:
                        strategy = optString.equals(directLaunchType) ? 4 : -1;
                        break;
                    case -985763633:
                        strategy = optString.equals(decode(364, 370, 5824)) ? 1 : -1;
                        break;
                    case -985763632:
                        strategy = optString.equals(dbCheckedType) ? 2 : -1;
                        break;
                    case -985763631:
                        strategy = optString.equals(decode(358, 364, 1241)) ? 5 : -1;
                        break;
                    case -985763630:
                        strategy = optString.equals(decode(352, 358, 659)) ? 6 : -1;
                        break;
                    default:
                        strategy = -1;
                        break;
                }
                boolean useFileList = false;
                // Cases 0 and 1 proceed only when the save path was redirected; otherwise they
                // record the download's anti-hijack code with a default of -1. Success in these
                // cases is decided later in the useFileList block.
                switch (strategy) {
                    case 0:
                    case 1:
                        if (!downloadInfo.isSavePathRedirected()) {
                            installResult.code = downloadInfo.getAntiHijackErrorCode(-1);
                        } else {
                            useFileList = true;
                        }
                        break;
                    case 2:
                        useFileList = true;
                        break;
                    case 3: {
                        // A failing resolver result replaces the local result, keeping its type,
                        // candidates and failure digits for the listener.
                        final InstallResult resolved = resolveInstallerResult(jsonObject, settings);
                        if (resolved.code != 0) {
                            installResult = resolved;
                        } else if (!downloadInfo.isSavePathRedirected()) {
                            installResult.code = downloadInfo.getAntiHijackErrorCode(-1);
                        } else {
                            handled = installWithFileCheck(context, downloadInfo, jsonObject, installResult);
                        }
                        break;
                    }
                    case 4:
                        // The reported type is forced to this branch's name, whatever casing
                        // optString had.
                        installResult.type = directLaunchType;
                        if (!RomChecker.supportsDirectLaunch()) {
                            // Code 2 marks a ROM that does not support direct launch; code 4 below
                            // marks a launch that threw.
                            installResult.code = 2;
                            break;
                        }
                        try {
                            AppInstallHelper2.startIntentSafely(context, intent);
                            installResult.code = 0;
                            handled = true;
                        } catch (Throwable throwable) {
                            installResult.code = 4;
                            installResult.message = throwable.toString();
                        }
                        break;
                    case 5: {
                        final InstallResult resolveInstallerResultFallback = resolveInstallerResultFallback(jsonObject, settings);
                        if (resolveInstallerResultFallback.code != 0) {
                            installResult = resolveInstallerResultFallback;
                        } else {
                            handled = installByIntent(context, downloadInfo, jsonObject, installResult, settings);
                        }
                        break;
                    }
                    case 6: {
                        // Builds a package name from two settings strings, which is used both for
                        // the requirement check and for the component switch below.
                        final String resolve = StringResolver.resolve(settings.getString(decode(432, 434, 7886)), settings.getString(decode(434, 435, 6939)));
                        final InstallResult checkInstallRequirements = checkInstallRequirements(jsonObject, resolve, context, settings);
                        if (checkInstallRequirements.code != 0) {
                            installResult = checkInstallRequirements;
                            break;
                        }
                        final String packageName = context.getPackageName();
                        // Code 11 means the component switch failed; in that case the intent is
                        // not started and there is nothing to restore.
                        if (!PackageCheck.setComponentEnabled(DownloadSettings.getGlobalConfig(), context, resolve)) {
                            installResult.code = 11;
                            break;
                        }
                        try {
                            AppInstallHelper2.startIntentSafely(context, intent);
                            installResult.code = 0;
                            handled = true;
                        } catch (Throwable throwable) {
                            installResult.code = 1;
                            installResult.message = throwable.toString();
                        } finally {
                            // The finally block switches back to this app's own package whether
                            // the launch succeeded or threw, so the temporary setting never
                            // outlives this call.
                            PackageCheck.setComponentEnabled(DownloadSettings.getGlobalConfig(), context, packageName);
                        }
                        break;
                    }
                    case 7:
                        // Requires API 26+ or a legacy ROM, then either the config opt-in flag or
                        // the caller's flag b, and a second config flag not equal to 1.
                        if ((Build.VERSION.SDK_INT >= 26 || RomChecker.isLegacyUnknownSourceRom()) && (jsonObject.optInt(decode(388, 402, 6877), 0) == 1 || b) && jsonObject.optInt(decode(402, 432, 3982)) != 1) {
                            handled = handleJumpUnknownSource(context, intent, jsonObject, downloadInfo.getId(), installResult);
                        }
                        break;
                    default:
                        break;
                }
                // Shared by cases 0, 1 and 2. The resolver must succeed first, and the type held
                // in dbCheckedType also needs a non-empty JSON string stored on the download, or
                // it records the anti-hijack code with a default of 10.
                if (useFileList) {
                    final InstallResult resolved = resolveInstallerResult(jsonObject, settings);
                    if (resolved.code == 0) {
                        if (optString.equals(dbCheckedType) && TextUtils.isEmpty(downloadInfo.getDBJsonString(decode(435, 451, 3180)))) {
                            installResult.code = downloadInfo.getAntiHijackErrorCode(10);
                        } else {
                            handled = installFromFileList(context, downloadInfo, jsonObject, installResult);
                        }
                    } else {
                        installResult = resolved;
                    }
                }
                if (handled) {
                    // The summary is cached on the download only after success, so later readers
                    // see which path installed it.
                    final ConcurrentHashMap<String, Object> tempCacheData = downloadInfo.getTempCacheData();
                    final String summary = installResult.getSummary();
                    tempCacheData.put(decode(451, 461, 9863), summary);
                }
                if (AppInstallHelper.installListener != null) {
                    // The intent is stored next to the result so the listener can read it from the
                    // download's temp cache.
                    downloadInfo.getTempCacheData().put(decode(461, 467, 3696), intent);
                    installListener.onInstallResult(downloadInfo, installResult);
                }
            }
        }
        return handled;
    }

    /**
     * Stops at the first valid entry that reports handled, so later entries are never tried once
     * one succeeds. A missing list returns false.
     */
    public static boolean tryInstallFromList(final Context context, final DownloadInfo downloadInfo, final Intent intent, final boolean b) {
        final JSONArray jsonArray = DownloadSettings.of(downloadInfo.getId()).getJsonArray(decode(467, 475, 2351));
        if (jsonArray != null) {
            for (int length = jsonArray.length(), i = 0; i < length; ++i) {
                final JSONObject optJSONObject = jsonArray.optJSONObject(i);
                if (PackageCheck.isValidConfig(optJSONObject) && handleInstallStrategy(context, downloadInfo, intent, optJSONObject, b)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Tries each configured candidate in order and launches the first one that resolves to an
     * intent. Failed candidates add a reason to the message and a digit to the code, and success
     * sets selected and code 0.
     */
    public static boolean installFromFileList(final Context context, final DownloadInfo downloadInfo, final JSONObject jsonObject, final InstallResult installResult) {
        if (context == null || jsonObject == null) {
            return false;
        }
        final String optString = jsonObject.optString(decode(475, 487, 2503));
        installResult.candidates = optString;
        if (TextUtils.isEmpty(optString)) {
            return false;
        }
        final String[] split = optString.split(decode(487, 488, 5102));
        final String savePath = downloadInfo.getSavePath();
        if (TextUtils.isEmpty(savePath)) {
            return false;
        }
        // The save location itself; prepareInstallMarkerFile may create a configured file name
        // inside it just before each launch.
        final File markerFile = new File(savePath);
        final StringBuilder sb = new StringBuilder();
        String selected = null;
        boolean b = false;
        for (int length = split.length, i = 0; i < length; ++i) {
            final String s = split[i];
            final IntentCandidate resolve = IntentResolver.resolve(context, s, jsonObject, downloadInfo);
            if (resolve != null) {
                final Intent candidateIntent = resolve.getIntent();
                if (candidateIntent != null) {
                    // Rerun for every candidate; a marker that already exists makes createNewFile
                    // return false, which still counts as success.
                    if (prepareInstallMarkerFile(markerFile, downloadInfo, jsonObject)) {
                        try {
                            // The non-catching mode makes a launch failure land in the catch
                            // below, which records digit 1 and goes on to the next candidate.
                            startIntentActivity(context, candidateIntent, false);
                            selected = s;
                            b = true;
                            break;
                        } catch (Throwable t) {
                            sb.append(s);
                            sb.append(decode(488, 512, 2708));
                            sb.append(getErrorMessage(t));
                            appendErrorCode(installResult, 1);
                        }
                    } else {
                        appendErrorCode(installResult, 6);
                        sb.append(s);
                        sb.append(decode(512, 536, 1963));
                    }
                } else {
                    appendErrorCode(installResult, 3);
                    sb.append(s);
                    sb.append(decode(536, 561, 9974));
                }
            }
            // Appended after each candidate that did not launch, including ones the resolver
            // returned null for, which add only this separator.
            sb.append(decode(561, 563, 8614));
        }
        if (!b) {
            installResult.message = sb.toString();
        } else {
            installResult.selected = selected;
            installResult.code = 0;
        }
        return b;
    }

    /**
     * Returns true in every outcome, so case 5 in handleInstallStrategy reports handled even when
     * the launch failed; installResult.code tells the two apart. If the launch returns false
     * without throwing, the message is left empty.
     */
    public static boolean installByIntent(final Context context, @NonNull final DownloadInfo downloadInfo, final JSONObject jsonObject, @NonNull final InstallResult installResult, final DownloadSettings downloadSettings) {
        installResult.type = jsonObject.optString(decode(563, 567, 7801));
        final Intent intent = IntentResolver.resolve(context, decode(567, 570, 8152), jsonObject, downloadInfo).getIntent();
        final StringBuilder sb = new StringBuilder();
        boolean launchInstallIntent = false;
        try {
            launchInstallIntent = launchInstallIntent(context, intent);
        } catch (Throwable t) {
            sb.append(installResult.type);
            sb.append(decode(570, 594, 7772));
            sb.append(getErrorMessage(t));
            appendErrorCode(installResult, 1);
        }
        if (!launchInstallIntent) {
            installResult.message = sb.toString();
        } else {
            installResult.code = 0;
        }
        return true;
    }

    /**
     * Reads a file name from the per-download config and creates that file under the given path,
     * scheduled for deletion when the VM exits. With no name configured, it creates nothing and
     * returns true; it returns false only for a null file or an IOException.
     */
    public static boolean prepareInstallMarkerFile(final File file, final DownloadInfo downloadInfo, @NonNull final JSONObject jsonObject) {
        if (file == null) {
            return false;
        }
        final String path = file.getPath();
        final JSONObject jsonObject2 = DownloadSettings.of(downloadInfo.getId()).getJsonObject(decode(594, 606, 3131));
        File file2 = null;
        String optString;
        if (jsonObject2 != null) {
            optString = jsonObject2.optString(decode(606, 614, 9053));
        } else {
            optString = null;
        }
        if (!TextUtils.isEmpty(optString) && !TextUtils.isEmpty(optString)) {
            file2 = new File(path + File.separator + optString);
        }
        try {
            if (file2 != null && file2.createNewFile()) {
                file2.deleteOnExit();
            }
            return true;
        } catch (IOException ex) {
            return false;
        }
    }

    /**
     * Checks a single fixed candidate; code 0 if it resolves, otherwise digit 3 is appended.
     */
    public static InstallResult resolveInstallerResultFallback(final JSONObject jsonObject, final DownloadSettings downloadSettings) {
        final InstallResult installResult = new InstallResult();
        if (jsonObject == null) {
            return installResult;
        }
        installResult.type = jsonObject.optString(decode(614, 618, 1435));
        final String candidates = decode(618, 621, 1063);
        installResult.candidates = candidates;
        if (!IntentResolver.canResolve(AppContextProvider.getAppContext(), candidates, jsonObject, downloadSettings)) {
            appendErrorCode(installResult, 3);
        } else {
            installResult.code = 0;
        }
        return installResult;
    }

    /**
     * Same 1-or-2 flag mapping as reportAutoInstallStatus, but with its own flag key and event
     * name.
     */
    public static void reportInstallResultWithFlag(final int n, final JSONObject jsonObject) {
        boolean b = false;
        final int optInt = jsonObject.optInt(decode(621, 651, 5174));
        if (optInt == 1) {
            b = true;
        }
        final JSONObject json = new JSONObject();
        try {
            json.put(decode(651, 656, 1335), b ? 1 : 2);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        AppContextProvider.getEventReporter().reportEvent(n, decode(656, 680, 9169), json);
    }

    /**
     * Reports two flags as 1 for true and 2 for false. The handler passes whether no explicit
     * intent was held and whether unknown-source installs are now allowed.
     */
    public static void sendInstallStatus(final int n, final boolean b, final boolean b2) {
        final JSONObject json = new JSONObject();
        try {
            json.put(decode(680, 685, 4727), b ? 1 : 2);
            json.put(decode(685, 696, 2068), b2 ? 1 : 2);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        AppContextProvider.getEventReporter().reportEvent(n, decode(696, 713, 9050), json);
    }

    public static boolean checkSettingsUnknownSource(final Context context) {
        return isUnknownSourceSettingEnabled(context);
    }

    /**
     * The catching launch mode: any failure to start the activity becomes false rather than an
     * exception.
     */
    public static boolean launchInstallIntent(final Context context, final Intent intent) {
        return startIntentActivity(context, intent, true);
    }

    /**
     * Sets selected to a fixed candidate before resolving, so it is filled even on failure. Codes:
     * 3 means no available intent, 6 means the marker file failed, 1 means the launch returned
     * false, and 0 means launched. A resolved but null intent returns false without changing the
     * code.
     */
    public static boolean installWithFileCheck(final Context context, @NonNull final DownloadInfo downloadInfo, final JSONObject jsonObject, @NonNull final InstallResult installResult) {
        if (context == null || jsonObject == null) {
            return false;
        }
        final String savePath = downloadInfo.getSavePath();
        if (TextUtils.isEmpty(savePath)) {
            return false;
        }
        final AppIntentBase resolve = IntentResolver.resolve(context, installResult.selected = decode(713, 719, 9511), jsonObject, downloadInfo);
        if (resolve != null && resolve.isAvailable()) {
            final Intent intent = resolve.getIntent();
            if (intent == null) {
                return false;
            }
            if (prepareInstallMarkerFile(new File(savePath), downloadInfo, jsonObject)) {
                if (launchInstallIntent(context, intent)) {
                    installResult.code = 0;
                    return true;
                }
                installResult.code = 1;
            }
            else {
                installResult.code = 6;
            }
            return false;
        }
        installResult.code = 3;
        return false;
    }

    /**
     * Same flag mapping again, with its own key and event name; handleJumpUnknownSource calls it
     * after a successful settings jump.
     */
    public static void reportInstallStatusOnly(final int n, final JSONObject jsonObject) {
        boolean b = false;
        final int optInt = jsonObject.optInt(decode(719, 749, 5968));
        if (optInt == 1) {
            b = true;
        }
        final JSONObject json = new JSONObject();
        try {
            json.put(decode(749, 754, 8236), b ? 1 : 2);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        AppContextProvider.getEventReporter().reportEvent(n, decode(754, 777, 1510), json);
    }

    public static boolean checkRequestInstallPermission(final Context context) {
        return canRequestInstallPackages(context);
    }

    /**
     * Same flag mapping, reported after JumpUnknownSourceActivity was started.
     */
    public static void reportAutoInstallResult(final int n, final JSONObject jsonObject) {
        boolean b = false;
        final int optInt = jsonObject.optInt(decode(777, 807, 4917));
        if (optInt == 1) {
            b = true;
        }
        final JSONObject json = new JSONObject();
        try {
            json.put(decode(807, 812, 3444), b ? 1 : 2);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        AppContextProvider.getEventReporter().reportEvent(n, decode(812, 834, 1761), json);
    }

    /**
     * A missing key defaults to 1 and counts as enabled, as do a null context and any thrown
     * error.
     */
    public static boolean isUnknownSourceSettingEnabled(final Context context) {
        if (context == null) {
            return true;
        }
        try {
            return Settings.Secure.getInt(context.getContentResolver(), decode(834, 857, 5389), 1) > 0;
        } catch (Throwable t) {
            return true;
        }
    }

    /**
     * On failure or a null context it returns true, matching the allow-by-default policy of
     * canInstallUnknownSource.
     */
    @RequiresApi(api = 26)
    public static boolean canRequestInstallPackages(final Context context) {
        boolean b = true;
        if (context == null) {
            return true;
        }
        try {
            b = context.getPackageManager().canRequestPackageInstalls();
            return b;
        } catch (Throwable t) {
            return b;
        }
    }

    /**
     * Tied to one settings jump: it listens for foreground changes, drives its
     * InstallTimeoutHandler with messages 1 and 2, and unregisters itself on the first return to
     * the foreground.
     */
    public static class InstallSession implements AppForegroundMonitor.ForegroundListener
    {
        /**
         * The session's own XOR table, read only by its own decode below.
         */
        private static short[] ENCODED = {1595, 1599, 1583, 1592, 1587, 1557, 1571, 1572, 1598, 1583, 1592, 1596, 1579, 1574,
                3620, 3641, 3645, 3637, 3599, 3647, 3621, 3620, 3599, 3619, 3637, 3635, 3647, 3646, 3636};
        public JSONObject extras;
        public final int timeout;
        public final InstallTimeoutHandler handlerHolder;

        private static String decode(int n, int n2, int n3) {
            final char[] chars = new char[n2 - n];
            int n4 = 0;
            while (n4 < (n2 - n)) {
                chars[n4] = (char) (ENCODED[n + n4] ^ n3);
                ++n4;
            }
            return new String(chars);
        }

        public InstallSession(final Context context, final Intent intent, final int n, final JSONObject extras, final ContextChecker contextChecker) {
            this.extras = extras;
            // The poll interval in milliseconds, 1000 by default; values outside the range 1 to
            // 10000 stop the handler from polling at all.
            this.timeout = this.extras.optInt(decode(0, 14, 1610), 1000);
            this.handlerHolder = new InstallTimeoutHandler(context, intent, n, contextChecker, timeout);
        }

        /**
         * Sends the finish message unless the install already ran, then unregisters and clears the
         * global session, so each session fires on one foreground return only.
         */
        @Override
        public void onBecameForeground() {
            if (!InstallTimeoutHandler.isInstalled(this.handlerHolder)) {
                final Message obtain = Message.obtain();
                obtain.what = 2;
                InstallTimeoutHandler.getHandler(this.handlerHolder).sendMessage(obtain);
            }
            AppForegroundMonitor.getInstance().removeListener(this);
            AppInstallHelper.setCurrentSession(null);
        }

        @Override
        public void onBecameBackground() {
            // A delay in seconds, 20 by default, after which message 2 forces the finish step;
            // only values from 1 to 59 schedule it. For example, 20 gives a message after 20000
            // ms.
            final int optInt = this.extras.optInt(decode(14, 29, 3664), 20);
            final Message obtain = Message.obtain();
            obtain.what = 1;
            // Message 1 starts permission polling right away on the main-thread handler.
            InstallTimeoutHandler.getHandler(this.handlerHolder).sendMessage(obtain);
            if (optInt > 0 && optInt < 60) {
                final Message obtain2 = Message.obtain();
                obtain2.what = 2;
                InstallTimeoutHandler.getHandler(this.handlerHolder).sendMessageDelayed(obtain2, optInt * 1000);
            }
        }
    }

    /**
     * Runs on the main looper and reacts to message 1 (start a poll) and message 2 (stop polling
     * and install once).
     */
    public static class InstallTimeoutHandler implements SafeHandler.Callback
    {
        /**
         * Static and shared across sessions: 0 before any poll, 1 while polling, 2 after the
         * finish step.
         */
        public static int state;
        /**
         * Static, so each new handler overwrites the download id that any older handler would
         * read.
         */
        public static int installId;
        public Future<Boolean> pendingTask;
        public boolean installed = false;
        public final Context context;
        public final Intent intent;
        public final ContextChecker listener;
        public final Handler handler;
        public final long timeout;

        public InstallTimeoutHandler(final Context context, final Intent intent, final int installId, final ContextChecker listener, final long timeout) {
            this.context = context;
            this.intent = intent;
            InstallTimeoutHandler.installId = installId;
            this.listener = listener;
            // Using the main looper makes message handling run on the UI thread, in order with the
            // foreground callbacks that post to it.
            this.handler = new SafeHandler(Looper.getMainLooper(), this);
            this.timeout = timeout;
        }

        public static boolean isInstalled(final InstallTimeoutHandler cls) {
            return cls.installed;
        }

        public static Handler getHandler(final InstallTimeoutHandler cls) {
            return cls.handler;
        }

        @Override
        public void handleMessage(final Message message) {
            if (message == null) {
                return;
            }
            if (message.what == 1) {
                // Each message 1 within the allowed timeout submits a new check task and
                // overwrites pendingTask, so only the latest task can be cancelled.
                if (timeout > 0L && timeout <= 10000L) {
                    InstallTimeoutHandler.state = 1;
                    this.pendingTask = AppContextProvider.getExecutor().submit(new InstallCheckTask(this.handler, this.context, this.listener, this.timeout));
                }
            } else if (message.what == 2) {
                InstallTimeoutHandler.state = 2;
                // Pending messages are removed and the task is cancelled first, so no later poll
                // can post another finish after this one.
                this.handler.removeMessages(2);
                this.handler.removeMessages(1);
                if (this.pendingTask != null) {
                    this.pendingTask.cancel(true);
                }
                // The installed flag limits the install to once. On API 29+ it also waits for the
                // foreground, since Android 10 restricts starting activities from the background.
                if (!this.installed && (Build.VERSION.SDK_INT < 29 || AppForegroundMonitor.getInstance().isForeground())) {
                    if (this.intent != null) {
                        AppInstallHelper.startInstallIntent(this.context, this.intent);
                    } else {
                        // Without a stored intent it falls back to the download record, installing
                        // only if that download has reached a finished state.
                        final DownloadInfo downloadInfo = Downloader.getInstance(this.context).getDownloadInfo(InstallTimeoutHandler.installId);
                        if (downloadInfo != null && downloadInfo.isDownloadOverStatus()) {
                            AppInstallHelper2.installDownloadedApp(this.context, InstallTimeoutHandler.installId, false);
                        }
                    }
                    this.installed = true;
                }
                // Reported on every finish message, including ones that skipped the install
                // because it already ran or the app was in the background.
                AppInstallHelper.notifyInstallResult(InstallTimeoutHandler.installId, this.intent == null, AppInstallHelper.canInstallUnknownSource(this.context));
            }
        }
    }


    /**
     * Runs on the shared executor and checks the permission once. Success posts message 2
     * immediately, while failure posts message 1 after the timeout, which submits a fresh task, so
     * the checks repeat every timeout ms until granted or stopped.
     */
    public static class InstallCheckTask implements Callable<Boolean>
    {
        public final Context context;
        public final ContextChecker checker;
        public final Handler handler;
        public final long timeout;

        public InstallCheckTask(final Handler handler, final Context context, final ContextChecker checker, final long timeout) {
            this.context = context;
            this.checker = checker;
            this.handler = handler;
            this.timeout = timeout;
        }

        @Override
        public Boolean call() throws Exception {
            try {
                // The same range check as the handler, so a task built with an out-of-range
                // timeout posts nothing.
                if (checker != null && timeout > 0L && timeout <= 10000L) {
                    boolean canInstall = false;
                    if (context != null) {
                        canInstall = checker.canInstall(context);
                    }
                    final Message obtain = Message.obtain();
                    if (canInstall) {
                        obtain.what = 2;
                        this.handler.sendMessage(obtain);
                    } else {
                        obtain.what = 1;
                        this.handler.sendMessageDelayed(obtain, timeout);
                    }
                }
            } catch (Throwable t) {
            }
            // The result is always false; the outcome is passed on only through handler messages,
            // and errors are swallowed.
            return false;
        }
    }

    /**
     * A permission probe that InstallCheckTask calls on a worker thread; returning true ends the
     * wait and triggers the install.
     */
    public interface ContextChecker
    {
        boolean canInstall(@NonNull final Context context);
    }

    /**
     * Receives every strategy result from handleInstallStrategy on the calling thread, with the
     * intent stored in the download's temp cache beforehand.
     */
    public interface InstallListener
    {
        void onInstallResult(final DownloadInfo info, final InstallResult result);
    }

}
