/* Stand-in for the download SDK's NetworkMonitor (com.ss.android.socialbase.downloader.status, not in the tree): the members its callers use. */
package com.ss.android.socialbase.downloader.status;

public class NetworkMonitor {
    private static final NetworkMonitor INSTANCE = new NetworkMonitor();
    public static com.ss.android.socialbase.downloader.status.NetworkMonitor getInstance() { return INSTANCE; }
    public boolean isWifi() { return false; }
}
