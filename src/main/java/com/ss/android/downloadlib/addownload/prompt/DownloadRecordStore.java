/*
 * Keeps a list of DownloadMessage records in a named SharedPreferences file as one JSON object
 * string under a given key, with each record stored under its adId. loadRecords parses that string
 * back into a list, saveRecords rewrites the whole string from a list, and clearRecord blanks it.
 */
package com.ss.android.downloadlib.addownload.prompt;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.ss.android.downloadlib.addownload.DownloadGlobals;
import com.ss.android.downloadlib.addownload.model.DownloadMessage;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

public class DownloadRecordStore {
    @NonNull
    public CopyOnWriteArrayList<DownloadMessage> loadRecords(String str, String str2) {
        CopyOnWriteArrayList<DownloadMessage> copyOnWriteArrayList = new CopyOnWriteArrayList<>();
        try {
            String string = DownloadGlobals.getContext().getSharedPreferences(str, 0).getString(str2, "");
            if (!TextUtils.isEmpty(string)) {
                JSONObject jSONObject = new JSONObject(string);
                Iterator<String> keys = jSONObject.keys();
                while (keys.hasNext()) {
                    DownloadMessage message = DownloadMessage.fromJson(jSONObject.optJSONObject(keys.next()));
                    if (message != null) {
                        copyOnWriteArrayList.add(message);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return copyOnWriteArrayList;
    }

    /**
     * A null list leaves the stored value as it was. Because adId is the JSON key, two messages
     * with the same adId collapse into the one put last. If a put throws partway, the partly built
     * object is still written below.
     */
    public void saveRecords(String str, String str2, CopyOnWriteArrayList<DownloadMessage> copyOnWriteArrayList) {
        if (copyOnWriteArrayList == null) {
            return;
        }
        JSONObject jSONObject = new JSONObject();
        try {
            Iterator<DownloadMessage> it = copyOnWriteArrayList.iterator();
            while (it.hasNext()) {
                DownloadMessage next = it.next();
                if (next != null) {
                    jSONObject.put(String.valueOf(next.adId), next.toJson());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        DownloadGlobals.getContext().getSharedPreferences(str, 0).edit().putString(str2, jSONObject.toString()).apply();
    }

    public void clearRecord(String str, String str2) {
        if (!TextUtils.isEmpty(str) && !TextUtils.isEmpty(str2)) {
            // Writes an empty string rather than removing the key; loadRecords reads that as no
            // records. Nothing is written when either name is empty.
            DownloadGlobals.getContext().getSharedPreferences(str, 0).edit().putString(str2, "").apply();
        }
    }
}
