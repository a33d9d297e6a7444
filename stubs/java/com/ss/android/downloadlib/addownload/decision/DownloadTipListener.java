/* Stand-in for the download library's tip listener (not in the tree): told to go on with the download. */
package com.ss.android.downloadlib.addownload.decision;

import com.ss.android.downloadad.api.model.AdDownloadInfo;

public interface DownloadTipListener {
    void proceed(AdDownloadInfo adInfo);
}
