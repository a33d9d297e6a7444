/*
 * Gives static typed get, put, contains and remove calls, each delegating to KvStore with the same
 * key; each getter passes its default value through to KvStore unchanged.
 */
package app.util;

import app.device.id.KvStore;

public class PrefsHelper {
    public static boolean getBoolean(String key, boolean defValue) {
        return KvStore.getBool(key, defValue);
    }

    public static float getFloat(String key, float defValue) {
        return KvStore.getFloat(key, defValue);
    }

    public static int getInt(String key, int defValue) {
        return KvStore.getInt(key, defValue);
    }

    public static long getLong(String key, long defValue) {
        return KvStore.getLong(key, defValue);
    }

    public static String getString(String key, String defValue) {
        return KvStore.getString(key, defValue);
    }

    public static boolean containsKey(String key) {
        return KvStore.contains(key);
    }

    public static void putBoolean(String key, boolean value) {
        KvStore.putBool(key, value);
    }

    public static void putFloat(String key, float value) {
        KvStore.putFloat(key, value);
    }

    public static void putInt(String key, int value) {
        KvStore.putInt(key, value);
    }

    public static void putLong(String key, long value) {
        KvStore.putLong(key, value);
    }

    public static void putString(String key, String value) {
        KvStore.putString(key, value);
    }

    public static void remove(String key) {
        // Asks KvStore first, so removing a key it does not report as present makes no remove
        // call.
        if (KvStore.contains(key)) {
            KvStore.remove(key);
        }
    }
}
