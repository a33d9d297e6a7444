/*
 * Stand-in for the download SDK's settings store (not in the tree), under the fullest of the names
 * its callers use (setting.DownloadSettings; settings.DownloadSettings, setting.DownloadSetting and
 * the TaskSettings names extend it). Values are read from the task's JSON registered with
 * addTaskDownloadSetting, then from the global JSON.
 */
package com.ss.android.socialbase.downloader.setting;

import com.ss.android.socialbase.downloader.model.DownloadInfo;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class DownloadSettings {
    protected static final JSONObject GLOBAL = new JSONObject();
    private static final Map<Integer, JSONObject> TASKS = new ConcurrentHashMap<>();

    protected final JSONObject json;

    protected DownloadSettings(JSONObject json) {
        this.json = json != null ? json : GLOBAL;
    }

    protected static JSONObject jsonFor(int id) {
        JSONObject task = TASKS.get(id);
        return task != null ? task : GLOBAL;
    }

    public static void addTaskDownloadSetting(int id, JSONObject json) {
        if (json != null) {
            TASKS.put(id, json);
        }
    }

    public static void remove(int id) {
        TASKS.remove(id);
    }

    public static DownloadSettings obtain(int id) { return new DownloadSettings(jsonFor(id)); }
    public static DownloadSettings obtain(JSONObject json) { return new DownloadSettings(json); }
    public static DownloadSettings obtainFor(DownloadInfo info) { return obtain(info == null ? 0 : info.getId()); }
    public static DownloadSettings forId(int id) { return obtain(id); }
    public static DownloadSettings getInstance(int id) { return obtain(id); }
    public static DownloadSettings obtainGlobal() { return new DownloadSettings(GLOBAL); }
    public static DownloadSettings global() { return obtainGlobal(); }
    public static DownloadSettings getGlobal() { return obtainGlobal(); }
    public static DownloadSettings getGlobalSettings() { return obtainGlobal(); }
    public static DownloadSettings getInstance() { return obtainGlobal(); }

    public Object opt(String key) {
        return json.has(key) ? json.opt(key) : GLOBAL.opt(key);
    }

    public boolean optBoolean(String key) { return optBoolean(key, false); }
    public boolean optBoolean(String key, boolean def) {
        Object v = opt(key);
        if (v instanceof Boolean) return (Boolean) v;
        if (v instanceof Number) return ((Number) v).intValue() != 0;
        if (v instanceof String) return Boolean.parseBoolean((String) v);
        return def;
    }
    public int optInt(String key) { return optInt(key, 0); }
    public int optInt(String key, int def) {
        Object v = opt(key);
        if (v instanceof Number) return ((Number) v).intValue();
        if (v instanceof String) {
            try { return Integer.parseInt((String) v); } catch (NumberFormatException e) { return def; }
        }
        return def;
    }
    public long optLong(String key, long def) {
        Object v = opt(key);
        if (v instanceof Number) return ((Number) v).longValue();
        if (v instanceof String) {
            try { return Long.parseLong((String) v); } catch (NumberFormatException e) { return def; }
        }
        return def;
    }
    public double optDouble(String key, double def) {
        Object v = opt(key);
        return v instanceof Number ? ((Number) v).doubleValue() : def;
    }
    public String optString(String key) { return optString(key, ""); }
    public String optString(String key, String def) {
        Object v = opt(key);
        return v != null && v != JSONObject.NULL ? v.toString() : def;
    }
    public JSONObject optJSONObject(String key) {
        Object v = opt(key);
        return v instanceof JSONObject ? (JSONObject) v : null;
    }
    public JSONObject optJSON(String key) { return optJSONObject(key); }
    public JSONArray optJSONArray(String key) {
        Object v = opt(key);
        return v instanceof JSONArray ? (JSONArray) v : null;
    }
    public int getInt(String key) { return optInt(key, 0); }
    public int getInt(String key, int def) { return optInt(key, def); }
    public boolean getBoolean(String key) { return optBoolean(key, false); }
    public boolean getBoolean(String key, boolean def) { return optBoolean(key, def); }
    public String getString(String key) { return optString(key, null); }
    public String getString(String key, String def) { return optString(key, def); }
    public boolean isEnabled(String key) { return optInt(key, 0) == 1 || optBoolean(key, false); }
    public JSONArray getArray(String key) { return optJSONArray(key); }
    public JSONArray getJsonArray(String key) { return optJSONArray(key); }
    public JSONObject getJsonObject(String key) { return optJSONObject(key); }
}
