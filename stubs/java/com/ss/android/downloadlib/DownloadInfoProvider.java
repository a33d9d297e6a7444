/* Stand-in for the download library's public entry (not in the tree): finds the download record of
 * a url in the engine's cache, and keeps when the install prompt records were last cleared. */
package com.ss.android.downloadlib;

import android.content.Context;

import com.ss.android.socialbase.downloader.downloader.Downloader;
import com.ss.android.socialbase.downloader.model.DownloadInfo;

import java.util.List;

public class DownloadInfoProvider {
    private static volatile DownloadInfoProvider instance;

    public static DownloadInfoProvider getInstance(Context context) {
        if (instance == null) {
            synchronized (DownloadInfoProvider.class) {
                if (instance == null) {
                    instance = new DownloadInfoProvider();
                }
            }
        }
        return instance;
    }

    public static DownloadInfoProvider create(Context context) {
        return getInstance(context);
    }

    private volatile long lastReportTime;

    /** Marks now as the time the install prompt records were cleared. */
    public void reset() {
        lastReportTime = System.currentTimeMillis();
    }

    public long getLastReportTime() {
        return lastReportTime;
    }

    public DownloadInfo getDownloadInfo(String url) {
        List<DownloadInfo> list = Downloader.getInstance(null).getDownloadInfoList(url);
        return list == null || list.isEmpty() ? null : list.get(0);
    }
}
