/* Stand-in for the download library's install status callback (not in the tree): a task callback told the id of the download it was added to once the download starts. */
package com.ss.android.downloadlib.addownload.callback;

import com.ss.android.socialbase.downloader.depend.Tier;

public class InstallStatusListener extends Tier {
    private volatile int downloadId;

    public void reportResult(int downloadId) {
        this.downloadId = downloadId;
    }
}
