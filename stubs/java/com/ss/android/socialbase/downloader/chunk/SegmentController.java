/* Stand-in for the download SDK's SegmentController (com.ss.android.socialbase.downloader.chunk, not in the tree): the members its callers use. */
package com.ss.android.socialbase.downloader.chunk;

public interface SegmentController {
    com.ss.android.socialbase.downloader.chunk.ChunkRequest executeSegment(com.ss.android.socialbase.downloader.chunk.ChunkDownloader a0, com.ss.android.socialbase.downloader.chunk.DownloadChunk a1) throws com.ss.android.socialbase.downloader.exception.BaseException ;
    com.ss.android.socialbase.downloader.chunk.DownloadChunk nextSegment(com.ss.android.socialbase.downloader.chunk.ChunkDownloader a0, com.ss.android.socialbase.downloader.chunk.ConnectionGroup a1);
    void onConnectionClosed(com.ss.android.socialbase.downloader.chunk.ChunkDownloader a0);
    void onConnectionStart(com.ss.android.socialbase.downloader.chunk.ChunkDownloader a0);
    void onSegmentAssigned(com.ss.android.socialbase.downloader.chunk.ChunkDownloader a0, com.ss.android.socialbase.downloader.chunk.DownloadChunk a1) throws com.ss.android.socialbase.downloader.exception.BaseException ;
    void onSegmentDetached(com.ss.android.socialbase.downloader.chunk.ChunkDownloader a0, com.ss.android.socialbase.downloader.chunk.DownloadChunk a1);
    void onSegmentError(com.ss.android.socialbase.downloader.chunk.ChunkDownloader a0, com.ss.android.socialbase.downloader.chunk.ConnectionGroup a1, com.ss.android.socialbase.downloader.chunk.DownloadChunk a2, com.ss.android.socialbase.downloader.exception.BaseException a3);
    void onSegmentReleased(com.ss.android.socialbase.downloader.chunk.ChunkDownloader a0, com.ss.android.socialbase.downloader.chunk.DownloadChunk a1);
    void onSegmentSuccess(com.ss.android.socialbase.downloader.chunk.ChunkDownloader a0, com.ss.android.socialbase.downloader.chunk.DownloadChunk a1, com.ss.android.socialbase.downloader.chunk.ConnectionGroup a2, com.ss.android.socialbase.downloader.model.ResponseInfo a3) throws com.ss.android.socialbase.downloader.exception.BaseException, StreamStopException ;
    void shouldRetry(com.ss.android.socialbase.downloader.chunk.ChunkDownloader a0, com.ss.android.socialbase.downloader.chunk.ConnectionGroup a1, com.ss.android.socialbase.downloader.chunk.DownloadChunk a2, com.ss.android.socialbase.downloader.exception.BaseException a3, int a4, int a5);
}
