/* Stand-in for the download SDK's storage check task (not in the tree): after a download stopped for
 * lack of space, restarts it once its save folder has room for the bytes still to come. */
package com.ss.android.downloadlib.addownload.task;

import com.ss.android.downloadlib.install.DownloadUtils;
import com.ss.android.socialbase.downloader.downloader.AppContextProvider;
import com.ss.android.socialbase.downloader.downloader.Downloader;
import com.ss.android.socialbase.downloader.model.DownloadInfo;

import java.io.File;

public class DownloadCheckTask implements Runnable {
    private final DownloadInfo info;

    public DownloadCheckTask(DownloadInfo info) {
        this.info = info;
    }

    @Override
    public void run() {
        if (info == null || info.getSavePath() == null) {
            return;
        }
        long needed = info.getTotalBytes() - info.getCurBytes();
        if (DownloadUtils.getAvailableBytes(new File(info.getSavePath()), -1L) > needed) {
            Downloader.getInstance(AppContextProvider.getAppContext()).restart(info.getId());
        }
    }
}
