/* Stand-in for the download SDK's HostInfo (com.ss.android.socialbase.downloader.downloader, not in the tree): the members its callers use. */
package com.ss.android.socialbase.downloader.downloader;

public class HostInfo {
    public java.lang.String getAppId() { return null; }
    public java.lang.String getAppVersion() { return null; }
    public int getVersionCode() { return 0; }
}
