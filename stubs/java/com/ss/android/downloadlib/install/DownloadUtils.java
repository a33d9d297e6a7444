/* Stand-in for the download library's helper class (not in the tree): JSON, string, package and
 * storage helpers its callers use. */
package com.ss.android.downloadlib.install;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.os.StatFs;
import android.provider.Settings;
import android.text.TextUtils;

import com.ss.android.download.api.download.DownloadModel;
import com.ss.android.downloadad.api.model.AdDownloadInfo;
import com.ss.android.downloadlib.addownload.DownloadGlobals;
import com.ss.android.downloadlib.addownload.model.ResolvedAdInfo;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.util.Arrays;
import java.util.Iterator;

public class DownloadUtils {

    /** Puts a value; a key that JSON refuses (null, NaN) is left out. */
    public static void putSafe(JSONObject json, String key, Object value) {
        if (json == null || key == null) {
            return;
        }
        try {
            json.put(key, value);
        } catch (JSONException ignored) {
            // the value is left out
        }
    }

    public static void put(JSONObject json, String key, Object value) { putSafe(json, key, value); }
    public static void putSafely(JSONObject json, String key, Object value) { putSafe(json, key, value); }
    public static void putValue(JSONObject json, String key, Object value) { putSafe(json, key, value); }
    public static void putJson(JSONObject json, String key, Object value) { putSafe(json, key, value); }

    /** The JSON object a value stands for: the object itself, or the parsed text; null otherwise. */
    public static JSONObject toJsonObject(Object value) {
        if (value instanceof JSONObject) {
            return (JSONObject) value;
        }
        if (value instanceof String && !TextUtils.isEmpty((String) value)) {
            try {
                return new JSONObject((String) value);
            } catch (JSONException e) {
                return null;
            }
        }
        return null;
    }

    /** The first text that is not empty, or null. */
    public static String firstNonEmpty(String... values) {
        if (values != null) {
            for (String value : values) {
                if (!TextUtils.isEmpty(value)) {
                    return value;
                }
            }
        }
        return null;
    }

    /** The version code of an installed package, or -1 when it is not installed. */
    public static int getAppVersionCode(android.content.Context context, String packageName) {
        if (context == null || TextUtils.isEmpty(packageName)) {
            return -1;
        }
        try {
            return context.getPackageManager().getPackageInfo(packageName, 0).versionCode;
        } catch (android.content.pm.PackageManager.NameNotFoundException e) {
            return -1;
        }
    }

    public static <T> T firstNonNull(T first, T second) {
        return first != null ? first : second;
    }

    /** The label, or the fallback when it is empty. */
    public static String joinLabels(String label, String fallback) {
        return TextUtils.isEmpty(label) ? fallback : label;
    }

    /** The first two not empty are joined with the separator; one alone is returned as it is. */
    public static String joinLabels(String first, String second, String separator) {
        if (TextUtils.isEmpty(first)) {
            return second;
        }
        if (TextUtils.isEmpty(second)) {
            return first;
        }
        return first + separator + second;
    }

    public static String joinStrings(String first, String second) {
        return (first == null ? "" : first) + (second == null ? "" : second);
    }

    public static String concat(String[] parts) {
        StringBuilder sb = new StringBuilder();
        if (parts != null) {
            for (String part : parts) {
                if (part != null) {
                    sb.append(part);
                }
            }
        }
        return sb.toString();
    }

    public static String truncate(String text, int maxLength) {
        if (text == null || maxLength <= 0 || text.length() <= maxLength) {
            return text;
        }
        return text.substring(0, maxLength);
    }

    /** Copies every key of the source into the target (the target's values are replaced) and answers the target. */
    public static JSONObject mergeJson(JSONObject source, JSONObject target) {
        if (target == null) {
            target = new JSONObject();
        }
        if (source == null) {
            return target;
        }
        Iterator<String> keys = source.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            putSafe(target, key, source.opt(key));
        }
        return target;
    }

    /** A new object with the keys of both, the second's winning. */
    public static JSONObject mergeAll(JSONObject first, JSONObject second) {
        JSONObject out = new JSONObject();
        mergeJson(first, out);
        mergeJson(second, out);
        return out;
    }

    public static JSONObject copyJson(JSONObject json) {
        JSONObject out = new JSONObject();
        mergeJson(json, out);
        return out;
    }

    public static long parseLong(JSONObject json, String key) {
        if (json == null || key == null) {
            return 0;
        }
        Object value = json.opt(key);
        if (value instanceof Number) {
            return ((Number) value).longValue();
        }
        try {
            return value == null ? 0 : Long.parseLong(String.valueOf(value));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static long elapsedTime(long since) {
        return System.currentTimeMillis() - since;
    }

    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    public static int dpToPx(Context context, float dp) {
        if (context == null) {
            return (int) dp;
        }
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static boolean fileExists(String path) {
        return !TextUtils.isEmpty(path) && new File(path).exists();
    }

    public static boolean isValidPath(String path) {
        return fileExists(path);
    }

    public static boolean isFileValid(String path) {
        return fileExists(path) && new File(path).length() > 0;
    }

    public static long getAvailableBytes(File dir, long fallback) {
        try {
            return new StatFs(dir.getPath()).getAvailableBytes();
        } catch (Exception e) {
            return fallback;
        }
    }

    public static long getAvailableSpace(long fallback) {
        return getAvailableBytes(android.os.Environment.getDataDirectory(), fallback);
    }

    public static long getTotalBytes(File dir) {
        try {
            return new StatFs(dir.getPath()).getTotalBytes();
        } catch (Exception e) {
            return 0;
        }
    }

    public static boolean isPackageInstalled(Context context, String packageName) {
        return getAppVersionCode(context, packageName) >= 0;
    }

    public static boolean isPackageInstalled(String packageName) {
        return isPackageInstalled(DownloadGlobals.getContext(), packageName);
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        return isPackageInstalled(context, packageName);
    }

    public static boolean isAppInstalled(String packageName) {
        return isPackageInstalled(packageName);
    }

    public static boolean isInstalled(AdDownloadInfo info) {
        return info != null && isPackageInstalled(info.getPackageName());
    }

    public static boolean isInstalledApp(DownloadModel model) {
        return model != null && isPackageInstalled(model.getPackageName());
    }

    public static int getInstalledVersionCode(Context context, String packageName) {
        return getAppVersionCode(context, packageName);
    }

    /** The installed state of a package against the version an ad offers. */
    public static ResolvedAdInfo checkInstalledApp(String packageName, int versionCode, String versionName) {
        int installed = getAppVersionCode(DownloadGlobals.getContext(), packageName);
        return new ResolvedAdInfo(installed >= 0 && installed >= versionCode, installed);
    }

    public static boolean isDeepLink(DownloadModel model) {
        return model != null && model.getDeepLink() != null && !TextUtils.isEmpty(model.getDeepLink().getOpenUrl());
    }

    /** Whether an ad record says its download completed. */
    public static boolean checkModelState(AdDownloadInfo info) {
        return info != null && info.getCompleted();
    }

    /** An ad is done once its app is installed. */
    public static boolean isAdFinished(AdDownloadInfo info) {
        return isInstalled(info);
    }

    /** The install guide is not shown for an app that is already installed. */
    public static boolean isGuideSuppressed(AdDownloadInfo info) {
        return info == null || isInstalled(info);
    }

    public static boolean isApkOfPackage(Context context, String filePath, String packageName) {
        if (context == null || TextUtils.isEmpty(filePath) || TextUtils.isEmpty(packageName)) {
            return false;
        }
        PackageInfo info = context.getPackageManager().getPackageArchiveInfo(filePath, 0);
        return info != null && packageName.equals(info.packageName);
    }

    public static Signature[] getApkSignatures(Context context, String filePath) {
        if (context == null || TextUtils.isEmpty(filePath)) {
            return null;
        }
        PackageInfo info = context.getPackageManager().getPackageArchiveInfo(filePath, PackageManager.GET_SIGNATURES);
        return info == null ? null : info.signatures;
    }

    public static Signature[] getInstalledSignatures(Context context, String packageName) {
        if (context == null || TextUtils.isEmpty(packageName)) {
            return null;
        }
        try {
            return context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static boolean signaturesMatch(Signature[] first, Signature[] second) {
        return first != null && second != null && Arrays.equals(first, second);
    }

    public static Intent getLaunchIntent(Context context, String packageName) {
        if (context == null || TextUtils.isEmpty(packageName)) {
            return null;
        }
        return context.getPackageManager().getLaunchIntentForPackage(packageName);
    }

    public static Drawable getAppIcon(Context context, String packageName) {
        if (context == null || TextUtils.isEmpty(packageName)) {
            return null;
        }
        try {
            return context.getPackageManager().getApplicationIcon(packageName);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static boolean canResolveIntent(Context context, Intent intent) {
        return context != null && intent != null && intent.resolveActivity(context.getPackageManager()) != null;
    }

    /** The system's view intent for a downloaded file. */
    public static Intent fileIntent(Context context, String filePath) {
        Intent intent = new Intent(Intent.ACTION_VIEW).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (!TextUtils.isEmpty(filePath)) {
            intent.setData(Uri.fromFile(new File(filePath)));
        }
        return intent;
    }

    /** Opens the system screen where the user lets this app install packages. */
    public static void requestInstallPermission() {
        Context context = DownloadGlobals.getContext();
        if (context == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES,
                Uri.parse("package:" + context.getPackageName())).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (Exception ignored) {
            // no such screen on this device
        }
    }
}
