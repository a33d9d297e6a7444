/* Stand-in for the download SDK's NavigationHelper (com.ss.android.socialbase.downloader.depend, not in the tree): the members its callers use. */
package com.ss.android.socialbase.downloader.depend;

public class NavigationHelper {
    public boolean interceptInstall(boolean a0) { return false; }
    public void onEvent(int a0, com.ss.android.socialbase.downloader.model.DownloadInfo a1, java.lang.String a2, java.lang.String a3) { }
}
