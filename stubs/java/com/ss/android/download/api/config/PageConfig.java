/* Stand-in for the download SDK's PageConfig (not in the tree): the host's download page that may be
 * shown while a download runs. */
package com.ss.android.download.api.config;

public interface PageConfig {
    boolean tryShow(int downloadId, String url, boolean fromStart, long delayMs);
    void onDownloadFailed(long id);
    boolean isIntercepted();
    boolean isShowing();
    void dismiss();
    void reset();
    long getRemainingTime();
    void setCurrentId(long id);
}
