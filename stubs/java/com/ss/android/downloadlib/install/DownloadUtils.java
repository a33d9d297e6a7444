/* Stand-in for the download library's helper class (not in the tree): JSON, string, package and
 * storage helpers its callers use. */
package com.ss.android.downloadlib.install;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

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
    public static String firstNonEmpty(String[] values) {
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
}
