/* Stand-in for the download SDK's AppInstallHandler (com.ss.android.socialbase.appdownloader.depend, not in the tree): the members its callers use. */
package com.ss.android.socialbase.appdownloader.depend;

public class AppInstallHandler {
    public java.lang.String getEventTag() { return null; }
    public void onContextEvent(android.content.Context a0, java.lang.String a1) { }
    public void onDownloadInfoEvent(com.ss.android.socialbase.downloader.model.DownloadInfo a0) { }
    public void onEvent(int a0, java.lang.String a1, int a2, long a3) { }
    public void onPackageEvent(int a0, java.lang.String a1, java.lang.String a2, java.lang.String a3) { }
    public boolean shouldContinue(boolean a0) { return false; }
}
