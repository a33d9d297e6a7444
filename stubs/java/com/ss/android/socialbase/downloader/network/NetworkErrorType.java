/* Stand-in for the download SDK's NetworkErrorType (com.ss.android.socialbase.downloader.network, not in the tree): the members its callers use. */
package com.ss.android.socialbase.downloader.network;

public enum NetworkErrorType {
    SEVERE, MODERATE;
}
