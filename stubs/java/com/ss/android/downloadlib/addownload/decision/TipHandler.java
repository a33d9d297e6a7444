/* Stand-in for the download library's download tip step (not in the tree): answers whether it took over the download (and will call the listener itself). */
package com.ss.android.downloadlib.addownload.decision;

import com.ss.android.downloadad.api.model.AdDownloadInfo;

public interface TipHandler {
    boolean handle(AdDownloadInfo adInfo, int scriptType, DownloadTipListener listener);
}
