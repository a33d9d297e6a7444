/* Stand-in for the download SDK's button event hook (not in the tree): a download listener told of engine events a status listener has no state for. */
package com.ss.android.download.api.download;

import com.ss.android.socialbase.downloader.model.DownloadInfo;

public interface DownloadEventListener {
    void onEvent(DownloadInfo downloadInfo);
}
