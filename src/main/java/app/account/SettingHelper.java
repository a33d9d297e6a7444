/*
 * Static front over an in-memory key-value store for settings, plus one preference-backed boolean
 * that consumeFirstRunFlag reads and then clears.
 */
package app.account;

import app.util.PrefsHelper;
import app.device.id.KvStore.MemoryCache;

/**
 * 设置管理类 - 负责应用设置的读取、保存和管理
 *
 */
public class SettingHelper {
    /**
     * Character table read in slices by decodeString.
     */
    private static short[] encodedChars = {2476, 2479, 2464, 2476, 2470, 2481, 2492, 2464, 2492, 2483, 2480, 2474, 2491, 2464, 2476, 2487, 2490, 2483, 2489, 2464, 2484, 2490, 2470, 4480, 4483, 4492, 4480, 4490, 4509, 4496, 4492, 4496, 4511, 4508, 4486, 4503, 4492, 4480, 4507, 4502, 4511, 4501, 4492, 4504, 4502, 4490};

    /**
     * Returns the chars at positions i to i1 - 1, each XOR-ed with i2.
     */
    private static String decodeString(int i, int i1, int i2) {
        char[] cs = new char[i1 - i];
        for (int i3 = 0; i3 < i1 - i; i3++) {
            cs[i3] = (char) (encodedChars[i + i3] ^ i2);
        }
        return new String(cs);
    }

    public static boolean containsKey(String key) {
        return MemoryCache.contains(key);
    }

    public static Object getValue(String key) {
        return MemoryCache.get(key);
    }

    public static void removeValue(String key) {
        MemoryCache.remove(key);
    }

    /**
     * Reads the preference, defaulting to false, then writes false through setFlag and returns the
     * value read before that write.
     */
    public static boolean consumeFirstRunFlag() {
        boolean b = PrefsHelper.getBoolean(decodeString(0, 23, 2559), false);
        setFlag(false);
        return b;
    }

    public static void putValue(String key, Object value) {
        MemoryCache.put(key, value);
    }

    /** Whether putValue stored true under the key in this process. */
    public static boolean isFlagSet(String key) {
        return Boolean.TRUE.equals(MemoryCache.get(key));
    }

    /**
     * Writes value under the key built from table entries 23 to 45.
     */
    public static void setFlag(boolean value) {
        PrefsHelper.putBoolean(decodeString(23, 46, 4563), value);
    }
}
