/*
 * Static typed reads and writes over one shared default MMKV instance, plus MemoryCache, a
 * process-wide LruCache that is created on its first put.
 */
package app.device.id;

import com.tencent.mmkv.MMKV;

public class KvStore {
    /**
     * Created when the class is first used, so MMKV has to be initialized before then.
     */
    public static MMKV kv = MMKV.defaultMMKV();

    public static boolean getBool(String key, boolean def) {
        return kv.decodeBool(key, def);
    }

    public static float getFloat(String key, float def) {
        return kv.getFloat(key, def);
    }

    public static int getInt(String key, int def) {
        return kv.decodeInt(key, def);
    }

    public static long getLong(String key, long def) {
        return kv.getLong(key, def);
    }

    public static String getString(String key, String def) {
        return kv.decodeString(key, def);
    }

    public static boolean contains(String key) {
        return kv.containsKey(key);
    }

    public static void putBool(String key, boolean value) {
        kv.putBoolean(key, value);
    }

    public static void putFloat(String key, float value) {
        kv.putFloat(key, value);
    }

    public static void putInt(String key, int value) {
        kv.putInt(key, value);
    }

    public static void putLong(String key, long value) {
        kv.putLong(key, value);
    }

    public static void putString(String key, String value) {
        kv.putString(key, value);
    }

    public static void remove(String key) {
        kv.remove(key);
    }

    /**
     * Until the first put, contains returns false and get returns null; put then creates the cache
     * with LruCache's defaults.
     */
    public static class MemoryCache {
        public static LruCache<String, Object> cache;

        public static boolean contains(String key) {
            if (cache != null)
                return cache.containsKey(key);
            return false;
        }

        public static Object get(String key) {
            if (cache != null && contains(key)) return cache.get(key);
            return null;
        }

        /**
         * LruCache.put ignores a null key or value, so storing null leaves any earlier value in
         * place.
         */
        public static void put(String key, Object value) {
            if (cache == null) {
                cache = new LruCache<>();
            }
            cache.put(key, value);
        }

        public static void remove(String key) {
            if (cache != null)
                cache.remove(key);
        }
    }

}
