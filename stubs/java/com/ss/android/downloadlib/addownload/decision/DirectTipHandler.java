/* Stand-in for the download library's direct tip step (not in the tree): shows no tip, so the download goes on through the next step. */
package com.ss.android.downloadlib.addownload.decision;

import com.ss.android.downloadad.api.model.AdDownloadInfo;

public class DirectTipHandler implements TipHandler {
    @Override
    public boolean handle(AdDownloadInfo adInfo, int scriptType, DownloadTipListener listener) {
        return false;
    }
}
