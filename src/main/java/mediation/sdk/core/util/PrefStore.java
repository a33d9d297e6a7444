/*
 * Wraps one SharedPreferences file with typed getters and setters that catch every Throwable. On
 * failure a getter falls back to the caller's default and a setter does nothing. getInstance keeps
 * one instance per file name in a static map and substitutes a built-in name when none is given.
 * Writes go through apply, except clear2, which uses commit. getSavedValue and putValue use fixed
 * built-in keys.
 */
package mediation.sdk.core.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.Map;

public class PrefStore {
    private static short[] encodedChars = {755, 755, 728, 742, 739, 728, 746, 738, 739, 750, 742, 755, 750, 744, 745, 728, 756, 739, 748, 728, 756, 759, 1076, 1083, 1068, 1034, 1073, 1082, 1082, 1063, 1034, 1084, 1073, 7273, 7270, 7281, 7255, 7276, 7271, 7271, 7290, 7255, 7265, 7276};
    public SharedPreferences prefs;
    public static Map<String, PrefStore> instances = new HashMap();

    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (encodedChars[start + i] ^ key);
        }
        return new String(chars);
    }

    /**
     * Mode 0 is Context.MODE_PRIVATE. With a null context prefs stays null, so every accessor then
     * throws inside its try and returns the default or does nothing.
     */
    public PrefStore(String prefName, Context context) {
        if (context != null) {
            prefs = context.getApplicationContext().getSharedPreferences(prefName, 0);
        }
    }

    /**
     * Instances are cached by name, so the first call's context decides. A later call with another
     * context gets the existing object, including one built without prefs.
     */
    public static PrefStore getInstance(String prefName, Context context) {
        if (TextUtils.isEmpty(prefName)) {
            // An empty or null name is replaced by a built-in file name, so all such callers share
            // one instance.
            prefName = decode(0, 22, 647);
        }
        PrefStore prefsUtils = instances.get(prefName);
        if (prefsUtils == null) {
            prefsUtils = new PrefStore(prefName, context);
            instances.put(prefName, prefsUtils);
        }

        return prefsUtils;
    }

    /**
     * A stored entry of a different type makes SharedPreferences throw ClassCastException, which
     * is caught here, so the default is returned.
     */
    public float getFloat(@NonNull String key, float value) {
        try {
            return prefs.getFloat(key, value);
        } catch (Throwable e) {
        }
        return value;
    }

    public int getInt(@NonNull String key, int value) {
        try {
            return prefs.getInt(key, value);
        } catch (Throwable e) {
        }
        return value;
    }

    public long getLong(@NonNull String key, long value) {
        try {
            return prefs.getLong(key, value);
        } catch (Throwable e) {
        }
        return value;
    }

    public String getString(@NonNull String key, @NonNull String value) {
        try {
            return prefs.getString(key, value);
        } catch (Throwable e) {

        }
        return value;
    }

    /**
     * commit writes synchronously and blocks until the file is written, unlike the put methods,
     * which queue the write with apply.
     */
    public void clear2() {
        try {
            prefs.edit().clear().commit();
        } catch (Throwable e) {
        }
    }

    public boolean getBoolean(@NonNull String key) {
        return getBoolean(key, false);
    }

    public boolean getBoolean(@NonNull String key, boolean def) {
        try {
            return prefs.getBoolean(key, def);
        } catch (Throwable e) {
        }
        return def;
    }


    /**
     * Returns -1 when the key is missing, so a stored -1 cannot be told apart from an absent key.
     */
    public int getInt(@NonNull String key) {
        return getInt(key, -1);
    }

    public String getSavedValue() {
        // Passes null as the default, so a missing entry or failed read returns null rather than
        // an empty string.
        return getString(decode(22, 33, 1109), null);
    }

    public void putFloat2(@NonNull String key, float value) {
        try {
            prefs.edit().putFloat(key, value).apply();
        } catch (Throwable e) {
        }
    }

    public void putInt2(@NonNull String key, int value) {
        try {
            prefs.edit().putInt(key, value).apply();
        } catch (Throwable e) {
        }
    }

    public void putLong2(@NonNull String key, long value) {
        try {
            prefs.edit().putLong(key, value).apply();
        } catch (Throwable e) {
        }
    }

    public void putString2(@NonNull String key, @NonNull String value) {
        try {
            prefs.edit().putString(key, value).apply();
        } catch (Throwable e) {
        }
    }

    public void putBoolean2(@NonNull String key, boolean def) {
        try {
            prefs.edit().putBoolean(key, def).apply();
        } catch (Throwable e) {
        }
    }

    /**
     * Returns -1 when the key is missing, the same convention as getInt(key).
     */
    public long getLong(@NonNull String key) {
        return getLong(key, -1L);
    }

    /**
     * Uses an empty string as the default, so a missing key yields "" rather than null.
     */
    public String getStringSafe(@NonNull String key) {
        try {
            return getString(key, "");
        } catch (Throwable t) {
            return null;
        }
    }

    public void putValue(String value) {
        putString2(decode(33, 44, 7176), value);
    }

    public void remove2(@NonNull String key) {
        try {
            prefs.edit().remove(key).apply();
        } catch (Throwable e) {
        }
    }
}
