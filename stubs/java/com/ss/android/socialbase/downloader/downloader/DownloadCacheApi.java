/*
 * Stand-in for the download SDK's download cache interface (not in the tree): the calls that the
 * tree's SqliteDownloadStore answers and DownloadCacheConnection forwards to the cache service.
 */
package com.ss.android.socialbase.downloader.downloader;

import android.util.SparseArray;

import com.ss.android.socialbase.downloader.chunk.ChunkSegment;
import com.ss.android.socialbase.downloader.database.ICacheCallback;
import com.ss.android.socialbase.downloader.database.Kind;
import com.ss.android.socialbase.downloader.model.DownloadChunk;
import com.ss.android.socialbase.downloader.model.DownloadInfo;

import java.util.List;
import java.util.Map;

public interface DownloadCacheApi {
    boolean isInitialized();
    DownloadInfo markCanceled(int downloadId);
    DownloadInfo syncChunkCount(int downloadId, long chunkCount);
    DownloadInfo updateTotalBytes(int downloadId, long totalBytes);
    DownloadInfo markPrepared(int downloadId);
    DownloadInfo markStarted(int downloadId);
    DownloadInfo markPaused(int downloadId, long curBytes);
    boolean isLoaded();
    boolean removeDownloadData(int id);
    boolean removeDownloadInfo(int id);
    boolean saveDownloadInfo(DownloadInfo downloadInfo);
    void insertChunk(DownloadChunk downloadChunk);
    List<DownloadChunk> getChunks(int downloadId);
    void updateChunk(DownloadChunk downloadChunk);
    void updateDownloadInfo(DownloadInfo downloadInfo);
    void updateSubChunkOffset(int id, int status, int curBytes, long totalBytes);
    void updateSubChunkIndex(int id, int status, int curBytes, int totalBytes);
    void updateChunkOffset(int id, int status, long totalBytes);
    void insertChunks(int id, List<DownloadChunk> list);
    void replaceChunks(int id, List<DownloadChunk> list);
    void removeChunks(int id);
    void syncCache();
    void clearCache();
    boolean saveChunkSegments(int status, Map<Long, ChunkSegment> lastTime);
    DownloadInfo updateStatus(int downloadId, int status);
    DownloadInfo updateDownloadedBytes(int downloadId, long downloadedBytes);
    DownloadInfo updateHeaderInfo(int downloadId, long totalBytes, String eTag, String fileName);
    DownloadInfo updateChunkCount(int downloadId, long chunkCount);
    List<DownloadInfo> queryDownloadInfos(String url);
    List<DownloadInfo> queryFailedDownloadInfos(String savePath);
    List<DownloadInfo> querySuccessfulDownloadInfos(String savePath);
    List<DownloadInfo> queryUnfinishedDownloadInfos(String savePath);
    DownloadInfo getDownloadInfo(int id);
    List<DownloadInfo> getAllDownloadInfos();
    List getChunkSegmentList(int id);
    Map<Long, ChunkSegment> getChunkSegmentMap(int id);
    void removeChunkSegments(int id);
    void loadCache(SparseArray<DownloadInfo> downloadModels, SparseArray<List<DownloadChunk>> downloadChunks, Kind kind);
    void setCacheCallback(ICacheCallback callback);
}
