/* Stand-in for the download SDK's retry scheduler (not in the tree): starts a failed download again
 * after the delay the retry manager asks for. */
package com.ss.android.socialbase.appdownloader;

import android.os.Handler;
import android.os.Looper;

import com.ss.android.socialbase.downloader.downloader.AppContextProvider;
import com.ss.android.socialbase.downloader.downloader.Downloader;
import com.ss.android.socialbase.downloader.model.DownloadInfo;

public class RetryJobSchedulerService {
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    public static void scheduleRetry(DownloadInfo info, long delayMillis, boolean onMainThread, int jobId) {
        if (info == null) {
            return;
        }
        final int id = info.getId();
        HANDLER.postDelayed(new Runnable() {
            @Override
            public void run() {
                Downloader.getInstance(AppContextProvider.getAppContext()).restart(id);
            }
        }, Math.max(0L, delayMillis));
    }
}
