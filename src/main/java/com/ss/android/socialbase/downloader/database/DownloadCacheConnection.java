/*
 * Client-side bridge that binds to a cache service and passes most DownloadCacheApi calls over
 * binder to the CacheStore it receives. The constructor starts the bind. When onServiceConnected
 * runs, it stores the CacheStore, then on a background executor hands over any callback registered
 * before the connection existed, and finally opens bindLatch. Until a CacheStore is stored, and
 * after a disconnect, each forwarding method returns its default (null, false or nothing). A
 * RemoteException is printed and also yields the default. loadCache registers a one-shot callback
 * that fills the caller's SparseArrays, waits up to 5 seconds for the bind, then calls syncCache.
 * When the binder dies, the static connected flag is cleared, and the code either schedules a
 * rebind or reports the lost connection 2 seconds later.
 */
package com.ss.android.socialbase.downloader.database;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;
import android.util.SparseArray;

import androidx.annotation.Nullable;

import com.ss.android.socialbase.downloader.chunk.ChunkSegment;
import com.ss.android.socialbase.downloader.downloader.AppContextProvider;
import com.ss.android.socialbase.downloader.downloader.DownloadCacheApi;
import com.ss.android.socialbase.downloader.downloader.SqlDownloadCacheService;
import com.ss.android.socialbase.downloader.logger.DownloadLogger;
import com.ss.android.socialbase.downloader.model.DownloadChunk;
import com.ss.android.socialbase.downloader.model.DownloadInfo;
import com.ss.android.socialbase.downloader.util.DownloadUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

public class DownloadCacheConnection implements ServiceConnection, DownloadCacheApi {

    private static short[] encodedChars = {2458, 2488, 2469, 2445, 2470, 2494, 2471, 2469, 2470, 2472, 2477, 2442, 2472, 2474,
            2465, 2476, 2440, 2464, 2477, 2469, 2462, 2491, 2472, 1644, 1639, 1632, 1642, 1603, 1647, 1639, 1632, 1630,
            1660, 1633, 1645, 1643, 1661, 1661, 1588, 1582, 1644, 1639, 1632, 1642, 1582, 1658, 1633, 1633, 1582, 1635,
            1647, 1632, 1655, 1582, 1658, 1639, 1635, 1643, 1661, 1583, 1583, 1583, 1582, 8638, 8629, 8626, 8632, 8593,
            8637, 8629, 8626, 8588, 8622, 8627, 8639, 8633, 8623, 8623, 8678, 8700, 8616, 8629, 8625, 8633, 8700, 8616,
            8627, 8627, 8700, 8623, 8628, 8627, 8622, 8616, 8700, 8623, 8629, 8626, 8639, 8633, 8700, 8624, 8637, 8623,
            8616, 8700, 8638, 8629, 8626, 8632, 8701, 8701, 8701, 8700};

    // XOR-decodes the slice [start, end) of encodedChars with the given key.
    private static String decodeString(int start, int end, int key) {
        // The output length is end - start, and each char is the array element XORed with key and
        // narrowed to char. For example, decodeString(0, 23, k) yields 23 chars.
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encodedChars[start + index] ^ key);
        }
        return new String(chars);
    }

    /**
     * Bound to the main looper, so reconnectRunnable and the delayed rebind both run on the main
     * thread. onServiceConnected uses this same handler to cancel a pending loss report.
     */
    public Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Static, so it is shared by every instance. It is set true on connect and false on disconnect
     * or binder death. attemptRebind refuses to rebind while it is true.
     */
    public static boolean connected;

    /**
     * Binding starts here, but the connection callbacks arrive later. Calls made right after
     * construction therefore see cacheService as null and return defaults.
     */
    public DownloadCacheConnection() {
        SqlDownloadCacheService.bindCacheService(AppContextProvider.getAppContext(), this);
    }


    /**
     * Null before the first connection and again after onServiceDisconnected. Every method here
     * that uses it checks for null first.
     */
    @Nullable
    public CacheStore cacheService;
    /**
     * Holds a callback registered while cacheService was null. The task started in
     * onServiceConnected reads it under the instance lock and passes it to the service.
     */
    public ICacheCallback pendingCallback = null;

    public AppContextProvider.Callbacks.DownloadCallbackProxy callback;
    /**
     * Posted 2000 ms after a binder death when no rebind was scheduled. It reports the loss only
     * if the flag is still false at that moment. A reconnect within the window also removes the
     * posted runnable, so no report is made.
     */
    public Runnable reconnectRunnable = new Runnable() {
        @Override
        public void run() {
            if (!isConnected() && DownloadCacheConnection.this.callback != null) {
                DownloadCacheConnection.this.callback.onConnectionLost();
            }
        }
    };
    /**
     * The count is one, so only the first countDown matters. After the first connection task
     * finishes, later awaits return at once, even across reconnects.
     */
    public CountDownLatch bindLatch = new CountDownLatch(1);
    /**
     * Future of the connection task. loadCache cancels it with interruption if its wait on
     * bindLatch times out.
     */
    public Future<?> pendingTask;

    /**
     * This method sets the pattern for the forwarding methods below. If unbound, it returns the
     * default without a remote call. If the remote call throws RemoteException, the exception is
     * printed and the default is returned.
     */
    @Override
    public boolean isInitialized() {
        try {
            if (cacheService != null) {
                return cacheService.isInitialized();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public DownloadInfo markCanceled(int downloadId) {
        // A null result covers both the unbound case and a failed remote call, so null alone does
        // not show that the service holds no such record.
        try {
            if (cacheService != null) {
                return cacheService.markCanceled(downloadId);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public DownloadInfo syncChunkCount(int downloadId, long chunkCount) {
        try {
            if (cacheService != null) {
                return cacheService.syncChunkCount(downloadId, chunkCount);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public DownloadInfo updateTotalBytes(int downloadId, long totalBytes) {
        try {
            if (cacheService != null) {
                return cacheService.updateTotalBytes(downloadId, totalBytes);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public DownloadInfo markPrepared(int downloadId) {
        try {
            if (cacheService != null) {
                return cacheService.markPrepared(downloadId);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public DownloadInfo markStarted(int downloadId) {
        try {
            if (cacheService != null) {
                return cacheService.markStarted(downloadId);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public DownloadInfo markPaused(int downloadId, long curBytes) {
        try {
            if (cacheService != null) {
                return cacheService.markPaused(downloadId, curBytes);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public boolean isLoaded() {
        try {
            if (cacheService != null) {
                return cacheService.isLoaded();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public boolean removeDownloadData(int id) {
        try {
            if (cacheService != null) {
                return cacheService.removeDownloadData(id);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public boolean removeDownloadInfo(int id) {
        try {
            if (cacheService != null) {
                return cacheService.removeDownloadInfo(id);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public boolean saveDownloadInfo(DownloadInfo downloadInfo) {
        try {
            if (cacheService != null) {
                return cacheService.saveDownloadInfo(downloadInfo);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public void insertChunk(DownloadChunk downloadChunk) {
        // The void methods drop the write when unbound. Nothing is queued for later delivery.
        try {
            if (cacheService != null) {
                cacheService.insertChunk(downloadChunk);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public List<DownloadChunk> getChunks(int downloadId) {
        try {
            if (cacheService != null) {
                return cacheService.getChunks(downloadId);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void updateChunk(DownloadChunk downloadChunk) {
        try {
            if (cacheService != null) {
                cacheService.updateChunk(downloadChunk);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void updateDownloadInfo(DownloadInfo downloadInfo) {
        try {
            if (cacheService != null) {
                cacheService.updateDownloadInfo(downloadInfo);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void updateSubChunkOffset(int id, int status, int curBytes, long totalBytes) {
        try {
            if (cacheService != null) {
                cacheService.updateSubChunkOffset(id, status, curBytes, totalBytes);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void updateSubChunkIndex(int id, int status, int curBytes, int totalBytes) {
        try {
            if (cacheService != null) {
                cacheService.updateSubChunkIndex(id, status, curBytes, totalBytes);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void updateChunkOffset(int id, int status, long totalBytes) {
        try {
            if (cacheService != null) {
                cacheService.updateChunkOffset(id, status, totalBytes);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }


    @Override
    public void insertChunks(int id, List<DownloadChunk> list) {
        try {
            if (cacheService != null) {
                cacheService.insertChunks(id, list);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void replaceChunks(int id, List<DownloadChunk> list) {
        try {
            if (cacheService != null) {
                cacheService.replaceChunks(id, list);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void removeChunks(int id) {
        try {
            if (cacheService != null) {
                cacheService.removeChunks(id);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * loadCache calls this after its wait. If the service is still unbound, nothing is sent.
     */
    public void syncCache() {
        try {
            if (cacheService != null) {
                cacheService.syncCache();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void clearCache() {
        try {
            if (cacheService != null) {
                cacheService.clearCache();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onServiceConnected(ComponentName componentName, IBinder service) {
        // The flag is set before asInterface runs, so isConnected reports true even if that
        // conversion throws. Removing reconnectRunnable cancels a loss report still pending from
        // an earlier binder death.
        connected = true;
        handler.removeCallbacks(reconnectRunnable);

        try {
            // If the conversion throws, cacheService keeps its previous value and the task below
            // still runs.
            cacheService = CacheStore.Stub.asInterface(service);
        } catch (Throwable ignore) {
            ignore.printStackTrace();
        }

        // Callback hand-over, latch release and death linking run on the executor, not on the
        // thread that delivered onServiceConnected.
        pendingTask = AppContextProvider.getExecutor()
                .submit(new Runnable() {
                    private short[] encodedChars = {-17820, -17850, -17829, -17805, -17832, -17856, -17831, -17829,
                            -17832, -17834, -17837, -17804, -17834, -17836, -17825, -17838, -17802, -17826, -17837, -17829,
                            -17824, -17851, -17834, -21716, -21715, -21744, -21722, -21711, -21707, -21718, -21728, -21722,
                            -21760, -21716, -21715, -21715, -21722, -21728, -21705, -21722, -21721, -21661, -21723, -21726,
                            -21718, -21713};

                    // XOR-decodes the slice [start, end) of encodedChars with the given key.
                    private String decodeString(int start, int end, int key) {
                        char[] chars = new char[end - start];
                        for (int index = 0; index < end - start; index++) {
                            chars[index] = (char) (encodedChars[start + index] ^ key);
                        }
                        return new String(chars);
                    }

                    @Override
                    public void run() {
                        // Locks the same monitor as setCacheCallback. A callback registered at the
                        // same time therefore either reaches pendingCallback before this read or
                        // goes straight to the service.
                        synchronized (DownloadCacheConnection.this) {
                            try {
                                if (getPendingCallback(DownloadCacheConnection.this) != null
                                        && getCacheService(DownloadCacheConnection.this) != null) {
                                    getCacheService(DownloadCacheConnection.this)
                                            .setCacheCallback(getPendingCallback(DownloadCacheConnection.this));
                                }
                            } catch (Throwable throwable) {
                                // A failure while passing the callback is logged, and the owner's
                                // callback is told the connection is lost.
                                DownloadLogger.error(decodeString(0, 23, -17865),
                                        decodeString(23, 46, -21693),
                                        throwable);
                                if (getCallback(DownloadCacheConnection.this) != null) {
                                    getCallback(DownloadCacheConnection.this).onConnectionLost();
                                }
                            } finally {
                                // Counting down in finally releases loadCache's wait even when
                                // hand-over failed, so the wait does not run the full 5 seconds.
                                getBindLatch(DownloadCacheConnection.this).countDown();
                                try {
                                    // Linked with flags 0 on the raw binder from
                                    // onServiceConnected. If linking throws, the error is
                                    // swallowed and no death notice will arrive for this binder.
                                    service.linkToDeath(
                                            new IBinder.DeathRecipient() {
                                                @Override
                                                public void binderDied() {
                                                    // Clearing the static flag first lets attemptRebind
                                                    // pass its connected check. If no rebind is
                                                    // scheduled and a callback exists, the loss check is
                                                    // posted on the main handler for 2000 ms later.
                                                    setConnected(false);
                                                    if (!attemptRebind(DownloadCacheConnection.this)
                                                            && getCallback(DownloadCacheConnection.this) != null) {
                                                        getHandler(DownloadCacheConnection.this).postDelayed(
                                                                getReconnectRunnable(DownloadCacheConnection.this), 2000);
                                                    }
                                                }
                                            },
                                            0);
                                } catch (Throwable ignore) {
                                }
                            }

                        }
                    }
                });
    }

    /**
     * Returns true only when a rebind was scheduled. It refuses on API 26 and above, while
     * connected, once retryCount exceeds 5, or within 15000 ms of the last attempt. Counts 0
     * through 5 pass, so at most six rebinds are scheduled, and the static counters are not reset
     * in this class. For example, a death at t=0 rebinds, one at t=10 s is refused (10000 <
     * 15000), and one at t=20 s rebinds.
     */
    private boolean attemptRebind() {
        if (Build.VERSION.SDK_INT >= 26) {
            return false;
        }
        if (connected) {
            return false;
        }
        String tag = decodeString(0, 23, 2505);
        if (retryCount > 5) {
            DownloadLogger.d(tag, decodeString(23, 63, 1550));
            return false;
        }
        long now = System.currentTimeMillis();
        if ((now - lastRetryTime) < 15000) {
            DownloadLogger.d(tag, decodeString(63, 114, 8668));
            return false;
        }
        retryCount++;
        lastRetryTime = now;
        // The rebind runs 1000 ms later on the main handler and reuses this instance as the
        // ServiceConnection, so onServiceConnected runs again on success.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // 重新绑定服务
                SqlDownloadCacheService.bindCacheService(AppContextProvider.getAppContext(), DownloadCacheConnection.this);
            }
        }, 1000);
        return true;
    }

    /**
     * Only clears state, so later calls return defaults. Rebinding is started only from
     * binderDied.
     */
    @Override
    public void onServiceDisconnected(ComponentName componentName) {
        cacheService = null;
        connected = false;
    }

    public void setCallback(AppContextProvider.Callbacks.DownloadCallbackProxy downloadCallbackProxy) {
        this.callback = downloadCallbackProxy;
    }

    /**
     * Returns false without contacting the service.
     */
    @Override
    public boolean saveChunkSegments(int status, Map<Long, ChunkSegment> lastTime) {
        return false;
    }

    @Override
    public DownloadInfo updateStatus(int downloadId, int status) {
        try {
            if (cacheService != null) {
                return cacheService.updateStatus(downloadId, status);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return null;

    }

    @Override
    public DownloadInfo updateDownloadedBytes(int downloadId, long downloadedBytes) {
        try {
            if (cacheService != null) {
                return cacheService.updateDownloadedBytes(downloadId, downloadedBytes);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return null;

    }

    @Override
    public DownloadInfo updateHeaderInfo(int downloadId, long totalBytes, String eTag, String fileName) {
        try {
            if (cacheService != null) {
                return cacheService.updateHeaderInfo(downloadId, totalBytes, eTag, fileName);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return null;

    }

    @Override
    public DownloadInfo updateChunkCount(int downloadId, long chunkCount) {
        try {
            if (cacheService != null) {
                return cacheService.updateChunkCount(downloadId, chunkCount);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return null;

    }

    @Override
    public List<DownloadInfo> queryDownloadInfos(String url) {
        try {
            if (cacheService != null) {
                return cacheService.queryDownloadInfos(url);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return null;

    }

    @Override
    public List<DownloadInfo> queryFailedDownloadInfos(String savePath) {
        try {
            if (cacheService != null) {
                return cacheService.queryFailedDownloadInfos(savePath);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return null;

    }

    @Override
    public List<DownloadInfo> querySuccessfulDownloadInfos(String savePath) {
        try {
            if (cacheService != null) {
                return cacheService.querySuccessfulDownloadInfos(savePath);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return null;

    }

    @Override
    public List<DownloadInfo> queryUnfinishedDownloadInfos(String savePath) {
        try {
            if (cacheService != null) {
                return cacheService.queryUnfinishedDownloadInfos(savePath);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return null;

    }

    @Override
    public DownloadInfo getDownloadInfo(int id) {
        try {
            if (cacheService != null) {
                return cacheService.getDownloadInfo(id);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return null;

    }

    @Override
    public List<DownloadInfo> getAllDownloadInfos() {
        try {
            if (cacheService != null) {
                return cacheService.getAllDownloadInfos();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return null;

    }

    /**
     * Returns whatever getChunkSegments returns, and as shown that is null.
     */
    @Override
    public List getChunkSegmentList(int id) {
        return getChunkSegments(id);
    }

    @Override
    public Map<Long, ChunkSegment> getChunkSegmentMap(int id) {
        return null;
    }

    @Override
    public void removeChunkSegments(int id) {}

    /**
     * Callers receive results through kind.onFinished: either when the service delivers both maps,
     * or when the bind wait times out.
     */
    @Override
    public void loadCache(SparseArray<DownloadInfo> downloadModels,
                  SparseArray<List<DownloadChunk>> downloadChunks,
                  Kind kind) {
        // Runs on the executor because it may block for up to 5 seconds on bindLatch.
        AppContextProvider.getExecutor().submit(new Runnable() {
            @Override
            public void run() {
                // If unbound, this callback is stored as pendingCallback and passed on by the
                // connection task. On delivery it copies both maps into the caller's SparseArrays,
                // signals kind, and then unregisters itself by setting null.
                setCacheCallback(
                        new ICacheCallback.Stub() {
                            @Override
                            public void putMaps(Map downloadModelMap, Map downloadChunkListMap) {
                                DownloadUtils.putAllToSparse(downloadModels, downloadModelMap);
                                DownloadUtils.putAllToSparse(downloadChunks, downloadChunkListMap);

                                kind.onFinished();

                                setCacheCallback((ICacheCallback) null);
                            }
                        });
                boolean timedOut;
                try {
                    // await returns false on timeout, so timedOut is true only then. An interrupt
                    // or other throwable is treated as not timed out.
                    timedOut = !bindLatch.await(5000, TimeUnit.MILLISECONDS);
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                    timedOut = false;
                }
                // On timeout, the connection task is cancelled with interruption, which may stop
                // its callback hand-over.
                if (timedOut && pendingTask != null) {
                    pendingTask.cancel(true);
                }

                syncCache();

                // Signals kind on timeout so the caller is not left waiting for a callback that
                // was never delivered.
                if (timedOut && kind != null) {
                    kind.onFinished();
                }
            }
        });
    }

    public static boolean isConnected() {
        return connected;
    }

    public static boolean setConnected(boolean connected) {
        DownloadCacheConnection.connected = connected;
        return connected;
    }

    /**
     * These static accessors let the anonymous classes above reach instance fields through an
     * explicit connection argument.
     */
    public static Handler getHandler(DownloadCacheConnection connection) {
        return connection.handler;
    }

    public static AppContextProvider.Callbacks.DownloadCallbackProxy getCallback(DownloadCacheConnection connection) {
        return connection.callback;
    }

    public static Runnable getReconnectRunnable(DownloadCacheConnection connection) {
        return connection.reconnectRunnable;
    }

    /**
     * Static, so rebind attempts are counted across all instances.
     */
    public static int retryCount = 0;
    public static long lastRetryTime = 0;

    public static boolean attemptRebind(DownloadCacheConnection connection) {
        return connection.attemptRebind();
    }

    public static CacheStore getCacheService(DownloadCacheConnection connection) {
        return connection.cacheService;
    }

    public static ICacheCallback getPendingCallback(DownloadCacheConnection connection) {
        return connection.pendingCallback;
    }

    public static CountDownLatch getBindLatch(DownloadCacheConnection connection) {
        return connection.bindLatch;
    }

    public static Future getPendingTask(DownloadCacheConnection connection) {
        return connection.pendingTask;
    }

    /**
     * Bound: registers the callback on the service at once. Unbound: keeps it for the connection
     * task. Passing null while unbound therefore clears any pending callback.
     */
    public void setCacheCallback(ICacheCallback callback) {
        synchronized (this) {
            if (cacheService != null) {
                try {
                    cacheService.setCacheCallback(callback);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            } else {
                pendingCallback = callback;
            }
        }

    }

    /**
     * Returns null, which getChunkSegmentList passes on.
     */
    public ArrayList<ChunkSegment> getChunkSegments(int id) {


        return null;
    }

}
