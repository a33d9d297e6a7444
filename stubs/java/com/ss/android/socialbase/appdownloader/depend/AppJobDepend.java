/* Stand-in for the download SDK's install job hook (not in the tree): work the host does before an
 * apk is installed; the callback continues the install. */
package com.ss.android.socialbase.appdownloader.depend;

import com.ss.android.socialbase.downloader.model.DownloadInfo;

public interface AppJobDepend {
    void handle(DownloadInfo downloadInfo, Callback callback);

    interface Callback {
        void onJobDone();
    }
}
