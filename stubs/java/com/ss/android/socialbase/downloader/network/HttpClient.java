/* Stand-in for the download SDK's HttpClient (com.ss.android.socialbase.downloader.network, not in the tree): the members its callers use. */
package com.ss.android.socialbase.downloader.network;

public interface HttpClient {
    com.ss.android.socialbase.downloader.network.HttpResponse2 executeRequest(java.lang.String a0, java.util.List<com.ss.android.socialbase.downloader.model.HttpHeader> a1) throws java.io.IOException ;
}
