/* Stand-in for the download SDK's IDownloadHttpService (com.ss.android.socialbase.downloader.network, not in the tree): the members its callers use. */
package com.ss.android.socialbase.downloader.network;

public interface IDownloadHttpService {
    com.ss.android.socialbase.downloader.network.DownloadConnection downloadWithConnection(int a0, java.lang.String a1, java.util.List<com.ss.android.socialbase.downloader.model.HttpHeader> a2) throws java.io.IOException ;
}
