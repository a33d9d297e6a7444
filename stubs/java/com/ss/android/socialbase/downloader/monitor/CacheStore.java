/* Stand-in for the download SDK's CacheStore (com.ss.android.socialbase.downloader.monitor, not in the tree): the members its callers use. */
package com.ss.android.socialbase.downloader.monitor;

public interface CacheStore {
    void onEvent(int a0, java.lang.String a1, org.json.JSONObject a2);
    void onRawEvent(int a0, java.lang.String a1, org.json.JSONObject a2);
    public default java.lang.Object save(int a0, java.lang.String a1, org.json.JSONObject a2) { return null; }
}
