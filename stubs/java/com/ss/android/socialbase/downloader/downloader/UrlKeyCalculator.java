/* Stand-in for the download SDK's UrlKeyCalculator (com.ss.android.socialbase.downloader.downloader, not in the tree): the members its callers use. */
package com.ss.android.socialbase.downloader.downloader;

public interface UrlKeyCalculator {
    public default int calculateId(java.lang.String a0, java.lang.String a1) { return computeUrlKey(a0, a1); }
    int computeUrlKey(java.lang.String a0, java.lang.String a1);
}
