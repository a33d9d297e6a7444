/* Stand-in for the download library's model manager (not in the tree): the ad download records the
 * library knows, by id, kept in memory and in the app's preferences, and found again for a
 * download by its url or package. */
package com.ss.android.downloadlib.addownload.model;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.ss.android.downloadad.api.model.AdDownloadInfo;
import com.ss.android.downloadlib.addownload.DownloadGlobals;
import com.ss.android.socialbase.downloader.model.DownloadInfo;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ModelManager {
    private static final String PREFS = "download_models";
    private static final ModelManager INSTANCE = new ModelManager();

    private final ConcurrentHashMap<Long, AdDownloadInfo> models = new ConcurrentHashMap<>();
    private volatile boolean loaded;

    public static ModelManager getInstance() {
        return INSTANCE;
    }

    /** Reads the stored records once; later calls keep what is in memory. */
    public synchronized void loadModels() {
        if (loaded) {
            return;
        }
        loaded = true;
        SharedPreferences prefs = prefs();
        if (prefs == null) {
            return;
        }
        for (Map.Entry<String, ?> entry : prefs.getAll().entrySet()) {
            try {
                AdDownloadInfo info = AdDownloadInfo.fromJson(new JSONObject(String.valueOf(entry.getValue())));
                if (info != null && info.getId() != 0 && !models.containsKey(info.getId())) {
                    models.put(info.getId(), info);
                }
            } catch (JSONException ignored) {
                // a damaged entry is skipped
            }
        }
    }

    public ConcurrentHashMap<Long, AdDownloadInfo> getModels() {
        return models;
    }

    public void addModel(AdDownloadInfo info) {
        if (info == null || info.getId() == 0) {
            return;
        }
        models.put(info.getId(), info);
        SharedPreferences prefs = prefs();
        if (prefs != null) {
            prefs.edit().putString(String.valueOf(info.getId()), info.toJson().toString()).apply();
        }
    }

    public void saveModels(Collection<AdDownloadInfo> infos) {
        if (infos == null) {
            return;
        }
        for (AdDownloadInfo info : infos) {
            addModel(info);
        }
    }

    /** Forgets the records of these ids, in memory and in the preferences. */
    public void removeModels(List<Long> ids) {
        if (ids == null) {
            return;
        }
        SharedPreferences prefs = prefs();
        SharedPreferences.Editor editor = prefs == null ? null : prefs.edit();
        for (Long id : ids) {
            models.remove(id);
            if (editor != null) {
                editor.remove(String.valueOf(id));
            }
        }
        if (editor != null) {
            editor.apply();
        }
    }

    /** The record of an installed package: the newest one with that package name. */
    public AdDownloadInfo getModelByPackage(String packageName) {
        AdDownloadInfo found = null;
        if (TextUtils.isEmpty(packageName)) {
            return null;
        }
        for (AdDownloadInfo info : models.values()) {
            if (packageName.equals(info.getPackageName()) && (found == null || info.getUpdateTime() > found.getUpdateTime())) {
                found = info;
            }
        }
        return found;
    }

    /** The records of one download url, or of the package it turned out to be. */
    public Map<Long, AdDownloadInfo> getModelsByUrl(String url, String packageName) {
        Map<Long, AdDownloadInfo> out = new HashMap<>();
        for (AdDownloadInfo info : models.values()) {
            if ((!TextUtils.isEmpty(url) && url.equals(info.getDownloadUrl()))
                    || (!TextUtils.isEmpty(packageName) && packageName.equals(info.getPackageName()))) {
                out.put(info.getId(), info);
            }
        }
        return out;
    }

    /** Gives the records of a download url the package name the download turned out to have. */
    public void updatePackageName(String url, String packageName) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(packageName)) {
            return;
        }
        for (AdDownloadInfo info : models.values()) {
            if (url.equals(info.getDownloadUrl())) {
                info.setPackageName2(packageName);
            }
        }
    }

    public AdDownloadInfo getModel(long id) {
        return models.get(id);
    }

    /** The record of a download: the one with its url, else the one with its package name. */
    public AdDownloadInfo getModel(DownloadInfo downloadInfo) {
        if (downloadInfo == null) {
            return null;
        }
        for (AdDownloadInfo info : models.values()) {
            if (!TextUtils.isEmpty(info.getDownloadUrl()) && info.getDownloadUrl().equals(downloadInfo.getUrl())) {
                return info;
            }
        }
        String packageName = downloadInfo.getPackageName();
        if (!TextUtils.isEmpty(packageName)) {
            for (AdDownloadInfo info : models.values()) {
                if (packageName.equals(info.getPackageName())) {
                    return info;
                }
            }
        }
        return null;
    }

    public AdDownloadInfo getAdInfo(DownloadInfo downloadInfo) {
        return getModel(downloadInfo);
    }

    /** The record of a download id: found through the engine's record of that id. */
    public AdDownloadInfo getAdInfo(int downloadId) {
        return getModel(com.ss.android.socialbase.downloader.downloader.Downloader.getInstance(null).getDownloadInfo(downloadId));
    }

    private static SharedPreferences prefs() {
        Context context = DownloadGlobals.appContext;
        return context == null ? null : context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
