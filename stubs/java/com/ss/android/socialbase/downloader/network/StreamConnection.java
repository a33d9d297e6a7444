/* Stand-in for the download SDK's StreamConnection (com.ss.android.socialbase.downloader.network, not in the tree): the members its callers use. */
package com.ss.android.socialbase.downloader.network;

public interface StreamConnection {
    void cancel();
    java.lang.String getEncoding();
    java.lang.String getHeader(java.lang.String a0);
    java.io.InputStream getInputStream() throws java.io.IOException ;
    int getStatusCode() throws java.io.IOException ;
    void release();
}
