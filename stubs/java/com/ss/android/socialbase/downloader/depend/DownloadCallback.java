/* Stand-in for the download SDK's DownloadCallback (com.ss.android.socialbase.downloader.depend, not in the tree): the members its callers use. */
package com.ss.android.socialbase.downloader.depend;

public class DownloadCallback extends com.ss.android.socialbase.downloader.depend.ExtraMonitorDepend {
    public java.lang.String getMonitorScene() { return null; }
    public void sendMonitorLog(java.lang.Object a0) { }
}
