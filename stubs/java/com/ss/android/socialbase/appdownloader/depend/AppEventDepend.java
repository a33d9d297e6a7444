/* Stand-in for the download SDK's install event hook (not in the tree): may take over an install and
 * is told about install events and cancels. */
package com.ss.android.socialbase.appdownloader.depend;

import com.ss.android.socialbase.downloader.model.DownloadInfo;

public interface AppEventDepend {
    boolean interceptInstall(int downloadId, boolean autoOpen);
    void onEvent(int downloadId, int type, String expected, String actual, String extra);
    boolean isPackageMismatchIntercepted();
    void handleCancel(DownloadInfo downloadInfo);
}
