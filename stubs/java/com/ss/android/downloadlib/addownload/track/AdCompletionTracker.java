/* Stand-in for the download library's install completion tracker (not in the tree): remembers which ad each installed package came from, with its download and log extra. */
package com.ss.android.downloadlib.addownload.track;

import com.ss.android.socialbase.downloader.model.DownloadInfo;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class AdCompletionTracker {
    public static class Completion {
        public final int downloadId;
        public final long adId;
        public final String logExtra;

        Completion(int downloadId, long adId, String logExtra) {
            this.downloadId = downloadId;
            this.adId = adId;
            this.logExtra = logExtra;
        }
    }

    private static final Map<String, Completion> COMPLETIONS = new ConcurrentHashMap<>();

    public static void track(DownloadInfo downloadInfo, long adId, String logExtra, String packageName) {
        if (packageName == null) {
            return;
        }
        COMPLETIONS.put(packageName, new Completion(downloadInfo == null ? 0 : downloadInfo.getId(), adId, logExtra));
    }
}
