/*
 * Wraps one SharedPreferences file with null-tolerant getters and putters. getInstance lazily
 * creates a shared instance on the app context with a fixed file name. The constructor leaves
 * prefs and editor null when the context or key is null or the lookup throws; getters then return
 * their defaults and puts do nothing. Each put writes through a single shared editor and then
 * calls commit, which applies the change asynchronously.
 */
package ad.controller;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import com.fenrelia.gg.sdk.TrAdSdk;

/**
 * SharedPreferences操作
 */
public class PrefStore {
    /**
     * Character table holding the preferences file name, read by decodeString.
     */
    private static short[] scrambledChars = {
            4120, 4126, 4115, 4109, 4104, 4115, 4127, 4124
    };

    private static String decodeString(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (scrambledChars[start + i] ^ key);
        }
        return new String(chars);
    }

    /**
     * Shared instance, created on first getInstance call.
     */
    public static PrefStore instance = null;

    /**
     * Stays null when the constructor got a null argument or the lookup threw.
     */
    public SharedPreferences prefs = null;

    /**
     * A single editor, created once and reused for every write.
     */
    public SharedPreferences.Editor editor = null;

    /**
     * Lint is suppressed because the editor is created here without being committed; writes are
     * applied by the put methods.
     */
    @SuppressLint("CommitPrefEdits")
    public PrefStore(final Context context, String key) {
        if (context != null && key != null)
            try {
                prefs = context.getSharedPreferences(key,
                        Context.MODE_PRIVATE);
                editor = prefs.edit();
            } catch (Exception e) {
                e.printStackTrace();
            }
    }

    /**
     * Double-checked creation under the class lock, so concurrent first calls build only one
     * instance.
     */
    public static PrefStore getInstance() {
        if (instance == null) {
            synchronized (PrefStore.class) {
                if (instance == null)
                    instance = new PrefStore(TrAdSdk.getApp(),
                            decodeString(0, 8, 4172));
            }
        }
        return instance;
    }

    public int getInt(String key, int defaultValue) {
        if (prefs != null)
            return prefs.getInt(key, defaultValue);
        else
            return defaultValue;
    }


    public long getLong(String key, long defaultValue) {
        if (prefs != null)
            return prefs.getLong(key, defaultValue);
        else
            return defaultValue;
    }

    /**
     * Despite its name this calls apply, which writes asynchronously and reports no failure.
     */
    public void commit() {
        if (editor != null) {
            editor.apply();
        }
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        if (prefs != null)
            return prefs.getBoolean(key, defaultValue);
        else
            return defaultValue;
    }

    public void putInt(String key, int value) {
        if (editor != null) {
            editor.putInt(key, value);
        }
        // Runs even when editor is null, in which case commit does nothing.
        commit();
    }

    public void putLong(String key, long value) {
        if (editor != null) {
            editor.putLong(key, value);
        }
        commit();
    }



    public void putBoolean(String key, boolean value) {
        if (editor != null) {
            editor.putBoolean(key, value);
        }
        commit();
    }


    /**
     * Does nothing when prefs is null. SharedPreferences holds listeners weakly, so the caller
     * must keep its own reference.
     */
    public void registerOnSharedPreferenceChangeListener(
            SharedPreferences.OnSharedPreferenceChangeListener listener) {
        if (prefs != null)
            prefs.registerOnSharedPreferenceChangeListener(listener);
    }

    public void unregisterOnSharedPreferenceChangeListener(
            SharedPreferences.OnSharedPreferenceChangeListener listener) {
        if (prefs != null)
            prefs.unregisterOnSharedPreferenceChangeListener(listener);
    }


}
