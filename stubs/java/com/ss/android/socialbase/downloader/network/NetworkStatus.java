/* Stand-in for the download SDK's NetworkStatus (com.ss.android.socialbase.downloader.network, not in the tree): the members its callers use. */
package com.ss.android.socialbase.downloader.network;

public class NetworkStatus {
    public static boolean wifiConnected;
    public static void refresh() { }
}
