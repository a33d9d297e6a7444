/* Stand-in for the download SDK's NavigationHelper (com.ss.android.socialbase.downloader.depend, not in the tree): the members its callers use.
 * It is the task's notification event listener as the install helpers read it; NotificationEventDepend, the form the task builder hands on, is one. */
package com.ss.android.socialbase.downloader.depend;

public interface NavigationHelper {
    boolean interceptInstall(boolean a0);
    void onEvent(int a0, com.ss.android.socialbase.downloader.model.DownloadInfo a1, java.lang.String a2, java.lang.String a3);
}
