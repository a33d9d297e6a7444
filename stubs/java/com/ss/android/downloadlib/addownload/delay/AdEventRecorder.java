/*
 * Stand-in for the download library's landing-page records (not in the tree): the download urls
 * whose landing page was shown before the download, with the time each was registered; a url's
 * link mode is 1 while it is registered, else 0.
 */
package com.ss.android.downloadlib.addownload.delay;

import android.text.TextUtils;

import com.ss.android.downloadad.api.model.AdDownloadInfo;
import com.ss.android.socialbase.downloader.model.DownloadInfo;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class AdEventRecorder {
    private static final AdEventRecorder INSTANCE = new AdEventRecorder();

    private final Map<String, RecordCallback> callbacks = new ConcurrentHashMap<>();
    private final Map<String, Long> registeredAt = new ConcurrentHashMap<>();

    public static AdEventRecorder getInstance() {
        return INSTANCE;
    }

    public void register(String url, RecordCallback callback) {
        if (TextUtils.isEmpty(url) || callback == null) {
            return;
        }
        callbacks.put(url, callback);
        registeredAt.put(url, System.currentTimeMillis());
    }

    public void unregister(String url) {
        if (url != null) {
            callbacks.remove(url);
            registeredAt.remove(url);
        }
    }

    public int getLinkMode(String url) {
        return url != null && callbacks.containsKey(url) ? 1 : 0;
    }

    void clear() {
        callbacks.clear();
        registeredAt.clear();
    }

    void clearOlderThan(long ageMs) {
        long now = System.currentTimeMillis();
        for (Iterator<Map.Entry<String, Long>> it = registeredAt.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry<String, Long> entry = it.next();
            if (now - entry.getValue() > ageMs) {
                callbacks.remove(entry.getKey());
                it.remove();
            }
        }
    }

    public static void clearModel(AdDownloadInfo info) {
        if (info != null) {
            INSTANCE.unregister(info.getDownloadUrl());
        }
    }

    public static void clearDownload(DownloadInfo info) {
        if (info != null) {
            INSTANCE.unregister(info.getUrl());
        }
    }
}
