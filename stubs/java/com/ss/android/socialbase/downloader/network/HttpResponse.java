/* Stand-in for the download SDK's HttpResponse (com.ss.android.socialbase.downloader.network, not in the tree): the members its callers use. */
package com.ss.android.socialbase.downloader.network;

public class HttpResponse extends com.ss.android.socialbase.downloader.network.MonitoredConnection {
    public int getResponseCode() { return 0; }
}
