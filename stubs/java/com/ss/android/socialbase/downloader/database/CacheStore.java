/*
 * Stand-in for the download SDK's cache service binder interface (not in the tree): the cache calls
 * under the names DownloadCacheConnection forwards, and Stub, the service side the tree's
 * SqliteDownloadStore extends. asInterface answers the service object itself when it runs in this
 * process (the stand-in carries no cross-process proxy).
 */
package com.ss.android.socialbase.downloader.database;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;
import android.util.SparseArray;

import com.ss.android.socialbase.downloader.chunk.ChunkSegment;
import com.ss.android.socialbase.downloader.model.DownloadChunk;
import com.ss.android.socialbase.downloader.model.DownloadInfo;

import java.util.List;
import java.util.Map;

public interface CacheStore extends IInterface {
    boolean isInitialized() throws RemoteException;
    DownloadInfo markCanceled(int downloadId) throws RemoteException;
    DownloadInfo syncChunkCount(int downloadId, long chunkCount) throws RemoteException;
    DownloadInfo updateTotalBytes(int downloadId, long totalBytes) throws RemoteException;
    DownloadInfo markPrepared(int downloadId) throws RemoteException;
    DownloadInfo markStarted(int downloadId) throws RemoteException;
    DownloadInfo markPaused(int downloadId, long curBytes) throws RemoteException;
    boolean isLoaded() throws RemoteException;
    boolean removeDownloadData(int id) throws RemoteException;
    boolean removeDownloadInfo(int id) throws RemoteException;
    boolean saveDownloadInfo(DownloadInfo downloadInfo) throws RemoteException;
    void insertChunk(DownloadChunk downloadChunk) throws RemoteException;
    List<DownloadChunk> getChunks(int downloadId) throws RemoteException;
    void updateChunk(DownloadChunk downloadChunk) throws RemoteException;
    void updateDownloadInfo(DownloadInfo downloadInfo) throws RemoteException;
    void updateSubChunkOffset(int id, int status, int curBytes, long totalBytes) throws RemoteException;
    void updateSubChunkIndex(int id, int status, int curBytes, int totalBytes) throws RemoteException;
    void updateChunkOffset(int id, int status, long totalBytes) throws RemoteException;
    void insertChunks(int id, List<DownloadChunk> list) throws RemoteException;
    void replaceChunks(int id, List<DownloadChunk> list) throws RemoteException;
    void removeChunks(int id) throws RemoteException;
    void syncCache() throws RemoteException;
    void clearCache() throws RemoteException;
    boolean saveChunkSegments(int status, Map<Long, ChunkSegment> lastTime) throws RemoteException;
    DownloadInfo updateStatus(int downloadId, int status) throws RemoteException;
    DownloadInfo updateDownloadedBytes(int downloadId, long downloadedBytes) throws RemoteException;
    DownloadInfo updateHeaderInfo(int downloadId, long totalBytes, String eTag, String fileName) throws RemoteException;
    DownloadInfo updateChunkCount(int downloadId, long chunkCount) throws RemoteException;
    List<DownloadInfo> queryDownloadInfos(String url) throws RemoteException;
    List<DownloadInfo> queryFailedDownloadInfos(String savePath) throws RemoteException;
    List<DownloadInfo> querySuccessfulDownloadInfos(String savePath) throws RemoteException;
    List<DownloadInfo> queryUnfinishedDownloadInfos(String savePath) throws RemoteException;
    DownloadInfo getDownloadInfo(int id) throws RemoteException;
    List<DownloadInfo> getAllDownloadInfos() throws RemoteException;
    List getChunkSegmentList(int id) throws RemoteException;
    Map<Long, ChunkSegment> getChunkSegmentMap(int id) throws RemoteException;
    void removeChunkSegments(int id) throws RemoteException;
    void loadCache(SparseArray<DownloadInfo> downloadModels, SparseArray<List<DownloadChunk>> downloadChunks, Kind kind) throws RemoteException;
    void setCacheCallback(ICacheCallback callback) throws RemoteException;

    abstract class Stub extends Binder implements CacheStore {
        private static final String DESCRIPTOR = CacheStore.class.getName();

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static CacheStore asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof CacheStore ? (CacheStore) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
