/*
 * Stand-in for the download library's open-guide decision (not in the tree): after an ad's app is
 * installed, tells the callback whether to show the open guide: only within the configured number
 * of days since the record was last updated (none configured: no guide).
 */
package com.ss.android.downloadlib.event;

import com.ss.android.downloadad.api.model.AdDownloadInfo;

public class AdDialogController {
    private static final long DAY_MS = 24L * 60 * 60 * 1000;

    public void showDialog(AdDownloadInfo info, AdDialogCallback callback, int delayedDays) {
        if (callback == null) {
            return;
        }
        boolean show = info != null && delayedDays > 0
                && System.currentTimeMillis() - info.getUpdateTime() <= delayedDays * DAY_MS;
        callback.onResult(show);
    }
}
