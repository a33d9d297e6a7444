// Stand-in for OkGo 3.x (com.lzy.okgo.db.DownloadManager): the saved state of the downloads,
// kept by tag (here in SharedPreferences as JSON).
package com.lzy.okgo.db;

import android.content.Context;
import android.content.SharedPreferences;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Progress;

import org.json.JSONException;
import org.json.JSONObject;

public class DownloadManager {
    private static final DownloadManager INSTANCE = new DownloadManager();

    public static DownloadManager getInstance() {
        return INSTANCE;
    }

    private SharedPreferences prefs() {
        return OkGo.getInstance().getContext().getSharedPreferences("okgo_download", Context.MODE_PRIVATE);
    }

    public synchronized Progress get(String tag) {
        String json = prefs().getString(tag, null);
        if (json == null) {
            return null;
        }
        try {
            return Progress.fromJson(new JSONObject(json));
        } catch (JSONException e) {
            return null;
        }
    }

    public synchronized void replace(Progress progress) {
        try {
            prefs().edit().putString(progress.tag, progress.toJson().toString()).apply();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public synchronized void delete(String tag) {
        prefs().edit().remove(tag).apply();
    }
}
