/* Stand-in for the download SDK's NetworkMonitor (com.ss.android.socialbase.downloader.status, not in the tree): the members its callers use. */
package com.ss.android.socialbase.downloader.status;

public class NetworkMonitor {
    public static com.ss.android.socialbase.downloader.status.NetworkMonitor getInstance() { return null; }
    public boolean isWifi() { return false; }
}
