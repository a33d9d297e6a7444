/* Stand-in for the download SDK's DownloadStore (com.ss.android.socialbase.downloader.downloader, not in the tree): the members its callers use. */
package com.ss.android.socialbase.downloader.downloader;

public class DownloadStore {
    public java.util.Map<java.lang.Long,com.ss.android.socialbase.downloader.chunk.DownloadChunk> getSegments(int a0) { return null; }
    public void updateDownloadInfo(com.ss.android.socialbase.downloader.model.DownloadInfo a0) { }
    public void updateSegments(int a0, java.util.Map<java.lang.Long,com.ss.android.socialbase.downloader.chunk.DownloadChunk> a1) { }
}
