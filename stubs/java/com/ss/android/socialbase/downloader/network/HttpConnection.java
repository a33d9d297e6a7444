/* Stand-in for the download SDK's HttpConnection (com.ss.android.socialbase.downloader.network, not in the tree): the members its callers use. */
package com.ss.android.socialbase.downloader.network;

public interface HttpConnection {
    java.lang.String getEtag();
}
