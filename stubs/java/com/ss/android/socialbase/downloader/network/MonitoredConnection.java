/* Stand-in for the download SDK's MonitoredConnection (com.ss.android.socialbase.downloader.network, not in the tree): the members its callers use. */
package com.ss.android.socialbase.downloader.network;

public class MonitoredConnection extends com.ss.android.socialbase.downloader.network.DownloadConnection {
    public void fillRequestParams(org.json.JSONObject a0, boolean a1) { }
    public java.lang.String getRemoteAddress() { return null; }
    public java.lang.String getRequestLog() { return null; }
}
