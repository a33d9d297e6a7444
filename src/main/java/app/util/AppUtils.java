/*
 * Static helpers for app and device information, night mode, ROM detection and APK installation.
 * Most getters forward to AppContextHolder's app info or config. Every fixed string the class
 * needs is decoded from encodedChars by a range and key. getDeviceId caches its identifier in
 * PrefsHelper. installApk checks the file, starts the install through startInstallIntent, and on
 * API 26 and up may then open the install-permission settings. isMiuiRom decides both getRomType
 * and getRomKey.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;

import com.nornenix.ebook.app.app.AppContext;

import java.io.File;

import app.device.AppContextHolder;
import app.device.id.DeviceIdentifier;
import sdk.core.internal.base.util.SystemInfoCollector;
import app.util.toast.ToastUtil;

import muguayuedu.xsapps.co.R;

public final class AppUtils {
    private static short[] encodedChars = {6917, 6916, 6919, 6912, 6932, 6925, 6933, 3169, 3170, 3181, 3187, 3170, 3170, 3181, 3190, 3187, 3168, 3193, 3181, 3174, 3194, 3191, 3199, 3191, 3181, 3169, 3173, 3195, 3174, 3185, 3194, 3181, 3193, 3191, 3179, 4006, 4015, 4028, 4003, 4001, 4000, 4023, 1489, 1502, 1492, 1474, 1503, 1497, 1492, 867, 876, 870, 880, 877, 875, 870, 812, 877, 881, 812, 849, 891, 881, 886, 871, 879, 850, 880, 877, 882, 871, 880, 886, 875, 871, 881, 5611, 5609, 5624, 5057, 5058, 5069, 5078, 5079, 5060, 5083, 5073, 5079, 5069, 5063, 5063, 5083, 5078, 5069, 5081, 5079, 5067, 9430, 9471, 9452, 9459, 9457, 9456, 9447, 9425, 9421, 9395, 9908, 9883, 9873, 9863, 9882, 9884, 9873, 9944, 8292, 8315, 8275, 8319, 8303, 8226, 8302, 8313, 8293, 8288, 8296, 8226, 8316, 8288, 8301, 8312, 8298, 8291, 8318, 8289, 8226, 8314, 8297, 8318, 8319, 8293, 8291, 8290, 708, 715, 705, 727, 714, 716, 705, 651, 725, 704, 727, 712, 716, 726, 726, 716, 714, 715, 651, 748, 747, 758, 753, 740, 745, 745, 762, 757, 740, 742, 750, 740, 738, 736, 758, 870, 873, 867, 885, 872, 878, 867, 809, 878, 873, 883, 866, 873, 883, 809, 870, 868, 883, 878, 872, 873, 809, 849, 846, 834, 848, 673, 688, 688, 684, 681, 675, 673, 692, 681, 687, 686, 751, 694, 686, 676, 750, 673, 686, 676, 690, 687, 681, 676, 750, 688, 673, 675, 683, 673, 679, 677, 749, 673, 690, 675, 680, 681, 694, 677, 3681, 3625, 3622, 3619, 3626, 3647, 3645, 3616, 3641, 3622, 3627, 3626, 3645, 9802, 9798, 9796, 9735, 9793, 9820, 9800, 9822, 9804, 9792, 9735, 9818, 9808, 9818, 9821, 9804, 9796, 9735, 9835, 9820, 9792, 9797, 9805, 9836, 9809, 4339, 4337, 4320, 4315, 4327, 4310, 4326, 4341, 4346, 4336, 1166, 1159, 1172, 1163, 1161, 1160, 1183, 1841, 1824, 1826, 1834, 1824, 1830, 1828, 1915, 5120, 5135, 5125, 5139, 5134, 5128, 5125, 5199, 5138, 5124, 5141, 5141, 5128, 5135, 5126, 5138, 5199, 5164, 5152, 5167, 5152, 5158, 5156, 5182, 5172, 5167, 5162, 5167, 5166, 5174, 5167, 5182, 5152, 5169, 5169, 5182, 5170, 5166, 5172, 5171, 5154, 5156, 5170};

    /**
     * Returns characters start through end-1 of encodedChars, each XORed with key. Each call site
     * uses a fixed range, so these ranges must stay in step with the array.
     */
    private static String decodeString(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (encodedChars[start + i] ^ key);
        }
        return new String(chars);
    }

    public static Drawable loadDrawable(String str) {
        return AppContextHolder.getAppInfo().getDrawable(str);
    }

    public static String getChannelName() {
        return AppContextHolder.getAppInfo().getChannelName();
    }

    public static String getChannelCode() {
        return AppContextHolder.getAppInfo().getChannelCode();
    }

    public static Context getAppContext() {
        return AppContext.getInstance();
    }

    /** Whether a time in DateUtil's date-time format lies in the past; an empty or unreadable one never does. */
    public static boolean isExpired(String time) {
        if (TextUtils.isEmpty(time)) {
            return false;
        }
        // A parse result of -1 is treated as unreadable, so such a time counts as not expired.
        long ms = app.util.date.DateUtil.parseTime(time, app.util.date.DateUtil.dateTimeFormat);
        return ms != -1 && ms < System.currentTimeMillis();
    }

    public static String getCurrentProcessName() {
        return getProcessName(getAppContext());
    }

    public static String getProcessName(Context context) {
        String name = null;
        try {
            // Falls back to a decoded default name when the collector throws or returns null or
            // empty.
            name = SystemInfoCollector.getProcessName(context.getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return TextUtils.isEmpty(name) ? decodeString(0, 7, 7009) : name;
    }

    /**
     * While the stored flag is set (default true), this reports whether the current configuration
     * is in night mode. 48 is the night mask (0x30) and 32 means night on. Otherwise a true z
     * forces mode 1 (night off), and the result is false.
     */
    // The key applyNightMode reads: whether the app follows the system's night mode.
    public static String followSystemNightKey() {
        return decodeString(7, 35, 3122);
    }

    public static boolean applyNightMode(boolean z) {
        if (PrefsHelper.getBoolean(decodeString(7, 35, 3122), true)) {
            // Example: uiMode 0x21 masked gives 0x20, so the result is true; uiMode 0x11 gives
            // 0x10, so it is false.
            return (getAppContext().getResources().getConfiguration().uiMode & 48) == 32;
        } else if (z) {
            AppCompatDelegate.setDefaultNightMode(1);
            return false;
        } else {
            return false;
        }
    }

    public static String getAppName() {
        return AppContextHolder.getAppConfig().getAppName();
    }

    public static String getAppId() {
        return AppContextHolder.getAppConfig().getAppId();
    }

    public static String getAppKey() {
        return AppContextHolder.getAppConfig().getAppKey();
    }

    public static String getRomType() {
        // Returns one of two decoded constant strings, depending on isMiuiRom.
        return isMiuiRom() ? decodeString(35, 42, 4046) : decodeString(42, 49, 1456);
    }

    public static String getSystemProperty(String key, String defaultValue) {
        String value;
        try {
            // Looks up a class by a decoded name through reflection and invokes a decoded
            // one-String method with key. Any Throwable, or a null or empty result, yields
            // defaultValue.
            Class<?> cls = Class.forName(decodeString(49, 76, 770));
            value = (String) cls.getDeclaredMethod(decodeString(76, 79, 5516), new Class[]{String.class}).invoke(cls, key);
        } catch (Throwable e) {
            e.printStackTrace();
            value = defaultValue;
        }
        return TextUtils.isEmpty(value) ? defaultValue : value;
    }

    public static int getVersionCode() {
        return AppContextHolder.getAppInfo().getVersionCode();
    }

    public static String getVersionName() {
        return AppContextHolder.getAppInfo().getVersionName();
    }

    public static String getDeviceId() {
        // An empty stored value counts as missing, so a new identifier is generated and stored.
        // Later calls return the stored value without calling DeviceIdentifier again.
        String key = decodeString(79, 97, 5010);
        String string = PrefsHelper.getString(key, "");
        if (TextUtils.isEmpty(string)) {
            String fullId = DeviceIdentifier.getFullId();
            PrefsHelper.putString(key, fullId);
            return fullId;
        }
        return string;
    }

    public static String getRomKey() {
        if (isMiuiRom()) {
            // On MIUI the key is a decoded prefix plus the ROM version. Otherwise it is a
            // different prefix plus the app key.
            return decodeString(97, 107, 9374) + getRomVersion();
        }
        return decodeString(107, 115, 9973) + AppContextHolder.getAppConfig().getAppKey();
    }

    public static String getRomVersion() {
        // The property key is decoded. The default is "", so the result is "" when the property is
        // absent or the lookup fails.
        return getSystemProperty(decodeString(115, 143, 8204), "");
    }

    public static void installApk(Context context, File file) {
        // A null or missing file does nothing. Any exception thrown inside, including one from
        // startInstallIntent, is printed and not rethrown.
        if (file != null) {
            try {
                if (file.exists()) {
                    if (Build.VERSION.SDK_INT >= 26) {
                        // The install intent starts before the permission check, so the settings
                        // screen can open only after an install attempt. It opens when installs
                        // can't be requested and the rationale check for a decoded permission
                        // returns true.
                        startInstallIntent(context, file);
                        if (!context.getPackageManager().canRequestPackageInstalls()) {
                            try {
                                // The cast throws ClassCastException when context is not an
                                // Activity. The inner catch prints it, and the settings screen is
                                // skipped.
                                if (ActivityCompat.shouldShowRequestPermissionRationale((Activity) context, decodeString(143, 178, 677))) {
                                    openInstallPermissionSettings(context);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        startInstallIntent(context, file);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void installApkByPath(Context context, String path) {
        installApk(context, new File(path));
    }

    public static void startInstallIntent(Context context, File file) {
        if (context == null || file == null || !file.exists()) {
            return;
        }
        // The intent action and MIME type are both decoded strings.
        Intent intent = new Intent(decodeString(178, 204, 775));
        String mimeType = decodeString(204, 243, 704);
        if (Build.VERSION.SDK_INT >= 24) {
            // The authority is the package name plus a decoded suffix and must match a
            // FileProvider the app declares. Otherwise getUriForFile throws
            // IllegalArgumentException, which reaches the caller.
            Uri uriForFile = FileProvider.getUriForFile(context, context.getPackageName() + decodeString(243, 256, 3663), file);
            // FLAG_GRANT_READ_URI_PERMISSION, so the installer can read the content URI.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // FLAG_ACTIVITY_NEW_TASK, which a non-Activity context needs to start an activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setDataAndType(uriForFile, mimeType);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Below API 24 a plain file Uri is used instead of a content Uri.
            intent.setDataAndType(Uri.fromFile(file), mimeType);
        }
        context.startActivity(intent);
    }

    public static boolean isMiuiRom() {
        try {
            // Reflects on a decoded class, calls a decoded no-argument method and compares its
            // string form with a decoded value, ignoring case. Any Throwable, including one from a
            // null result, gives false.
            Class<?> cls = Class.forName(decodeString(256, 281, 9769));
            Object invoke = cls.getMethod(decodeString(281, 291, 4244)).invoke(cls);
            if (decodeString(291, 298, 1254).equalsIgnoreCase(invoke.toString())) {
                return true;
            }
            return false;
        } catch (Throwable e) {
            return false;
        }
    }

    public static boolean isAppInstalled(String packageName) {
        // True only for a non-empty package name that has a launch intent.
        return (TextUtils.isEmpty(packageName) || getAppContext().getPackageManager().getLaunchIntentForPackage(packageName) == null) ? false : true;
    }

    public static void launchApp(Context context, String packageName) {
        try {
            // Any exception from startActivity is ignored, so a failed launch is silent.
            context.startActivity(context.getPackageManager().getLaunchIntentForPackage(packageName));
        } catch (Exception e) {
        }
    }

    @RequiresApi(api = 26)
    public static void openInstallPermissionSettings(Context context) {
        // Shows a toast first. It then opens a screen whose intent action and URI prefix are
        // decoded, with the channel code appended to the URI.
        ToastUtil.showToast(R.string.ha);
        try {
            context.startActivity(new Intent(decodeString(306, 349, 5217), Uri.parse(decodeString(298, 306, 1857) + getChannelCode())));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
