/*
 * Implements KeyValueStore over one private SharedPreferences file and a single editor opened at
 * construction. Each put or remove stages the change on that editor and calls applyEdits, which
 * commits it with apply. When the context or name is null, or opening fails, both fields stay
 * null: reads return the default or false, and writes do nothing.
 */
package app.ads.common;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * 基于SharedPreferences的KeyValueStore实现
 */

public class SharedPrefsStore
        implements KeyValueStore {
    public SharedPreferences prefs = null;
    public SharedPreferences.Editor editor = null;

    /**
     * edit() is called once without a commit here; that editor is reused for every later write.
     */
    @SuppressLint("CommitPrefEdits")
    public SharedPrefsStore(Context context, String name) {
        if (context == null || name == null) {
            return;
        }
        try {
            prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
            editor = prefs.edit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public String getString(String name, String defValue) {
        return prefs != null ? prefs.getString(name, defValue) : defValue;
    }

    @Override
    public void remove(String name) {
        if (editor != null) {
            editor.remove(name);
        }
        applyEdits();
    }

    @Override
    public void putInt(String name, int value) {
        if (editor != null) {
            editor.putInt(name, value);
        }
        applyEdits();
    }

    @Override
    public int getInt(String name, int defValue) {
        return prefs != null ? prefs.getInt(name, defValue) : defValue;
    }

    @Override
    public void putString(String name, String value) {
        if (editor != null) {
            editor.putString(name, value);
        }
        applyEdits();
    }

    @Override
    public boolean contains(String name) {
        return prefs != null ? prefs.contains(name) : false;
    }

    public void applyEdits() {
        if (editor != null) {
            // apply updates memory at once and writes to disk in the background, so a following
            // get sees the new value.
            editor.apply();
        }
    }

    /**
     * Listeners attach only while prefs exists; SharedPreferences holds them weakly, so the caller
     * must keep its own reference.
     */
    public void registerOnSharedPreferenceChangeListener(SharedPreferences.OnSharedPreferenceChangeListener listener) {
        if (prefs != null) {
            prefs.registerOnSharedPreferenceChangeListener(listener);
        }
    }


    public void unregisterOnSharedPreferenceChangeListener(SharedPreferences.OnSharedPreferenceChangeListener listener) {
        if (prefs != null) {
            prefs.unregisterOnSharedPreferenceChangeListener(listener);
        }
    }
}
