/* Stand-in for the download SDK's ExtraData (com.ss.android.socialbase.downloader.monitor, not in the tree): the members its callers use. */
package com.ss.android.socialbase.downloader.monitor;

public class ExtraData {
    public void onEvent(java.lang.String a0, org.json.JSONObject a1, java.lang.Object a2, java.lang.Object a3) { }
}
