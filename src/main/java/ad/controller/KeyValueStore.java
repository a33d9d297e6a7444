/*
 * Static key-value facade that reads and writes through the default MMKV instance, falling back to
 * PrefStore when that instance could not be obtained. Every getter returns the given default when
 * the backing call throws, and every setter swallows the exception, so callers never see storage
 * errors.
 */
package ad.controller;

import com.tencent.mmkv.MMKV;

public class KeyValueStore {
    /**
     * Stays null if defaultMMKV threw during class initialization, and every later call then goes
     * to PrefStore.
     */
    public static MMKV store;

    static {
        // A failure here is printed and swallowed, so loading this class never fails because of
        // MMKV.
        try {
            store = MMKV.defaultMMKV();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static int getInt(String key, int defValue) {
        try {
            if (store != null) {
                return store.decodeInt(key, defValue);
            } else {
                PrefStore prefs = PrefStore.getInstance();
                return prefs.getInt(key, defValue);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return defValue;
        }
    }

    public static long getLong(String key, long defValue) {
        try {
            if (store != null) {
                return store.getLong(key, defValue);
            } else {
                PrefStore prefs = PrefStore.getInstance();
                return prefs.getLong(key, defValue);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return defValue;
        }
    }

    public static boolean getBoolean(String key, boolean defValue) {
        try {
            if (store != null) {
                return store.decodeBool(key, defValue);
            } else {
                PrefStore prefs = PrefStore.getInstance();
                return prefs.getBoolean(key, defValue);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return defValue;
        }
    }

    public static void putInt(String key, int value) {
        try {
            if (store != null) {
                store.putInt(key, value);
            } else {
                PrefStore prefs = PrefStore.getInstance();
                prefs.putInt(key, value);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void putLong(String key, long value) {
        try {
            if (store != null) {
                store.putLong(key, value);
            } else {
                PrefStore prefs = PrefStore.getInstance();
                prefs.putLong(key, value);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void putBoolean(String key, boolean value) {
        try {
            if (store != null) {
                store.putBoolean(key, value);
            } else {
                PrefStore prefs = PrefStore.getInstance();
                prefs.putBoolean(key, value);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
