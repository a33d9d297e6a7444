/* Stand-in for the download library's landing-page record cleaner (not in the tree): drops the landing-page records once a download's page flow ended. */
package com.ss.android.downloadlib.addownload.delay;

import android.content.Context;

public class PendingTaskCleaner {
    private static final long EXPIRY_MS = 60 * 60 * 1000L;

    public static void clearPending() {
        AdEventRecorder.getInstance().clearOlderThan(0);
    }

    public static void clearExpired() {
        AdEventRecorder.getInstance().clearOlderThan(EXPIRY_MS);
    }

    public static void clearCache(Context context) {
        AdEventRecorder.getInstance().clear();
    }
}
