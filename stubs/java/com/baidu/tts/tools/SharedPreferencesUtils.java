package com.baidu.tts.tools;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stand-in for the speech SDK's preference helper: one private SharedPreferences file.
 */
public class SharedPreferencesUtils {

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("tts_sdk", Context.MODE_PRIVATE);
    }

    public static void putLong(Context context, String key, long value) {
        prefs(context).edit().putLong(key, value).apply();
    }

    public static long getLong(Context context, String key, long defValue) {
        return prefs(context).getLong(key, defValue);
    }

    public static void putString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static String getString(Context context, String key, String defValue) {
        return prefs(context).getString(key, defValue);
    }
}
