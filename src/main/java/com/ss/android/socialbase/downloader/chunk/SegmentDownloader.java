/*
 * Pumps buffers from a DataReader into the chunk writer each buffer names, returns every buffer to
 * the pool, and periodically persists progress. It flushes and closes the pending writers, merges
 * their positions into the store's segment map, and saves the segments and download info. The
 * pending and finished writer lists are shared with addChunk callers and are guarded by
 * synchronized(this). pause and cancel only set volatile flags, which the read loop checks after
 * each write. On every exit from download, leftover bytes are reported and writers released; the
 * final save is skipped on cancel, and a monitor report is sent.
 */
package com.ss.android.socialbase.downloader.chunk;

import android.os.SystemClock;

import com.ss.android.socialbase.downloader.downloader.DownloadComponents;
import com.ss.android.socialbase.downloader.downloader.DownloadStore;
import com.ss.android.socialbase.downloader.exception.BaseException;
import com.ss.android.socialbase.downloader.exception.OnlyWifiException;
import com.ss.android.socialbase.downloader.exception.ReserveWifiException;
import com.ss.android.socialbase.downloader.scheduler.FlowController;
import com.ss.android.socialbase.downloader.logging.Logger;
import com.ss.android.socialbase.downloader.model.DownloadInfo;
import com.ss.android.socialbase.downloader.monitor.DownloadMonitor;
import com.ss.android.socialbase.downloader.network.NetworkStatus;
import com.ss.android.socialbase.downloader.setting.DownloadSettings;
import com.ss.android.socialbase.downloader.status.NetworkMonitor;
import com.ss.android.socialbase.downloader.util.DownloadUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Writes buffers read from a {@link DataReader} to their chunk writers and periodically saves
 * download progress. Supports pause and cancel.
 */
public class SegmentDownloader {

    public final DownloadInfo info;
    public final DownloadStore dataStore;
    public final FlowController flowControl;
    /**
     * Pool that every buffer taken from the reader is recycled into, including end-of-chunk
     * markers.
     */
    public final BufferPool listener;
    public final NetworkMonitor networkMonitor;
    public final DownloadSettings settings;
    /**
     * When true, saves are driven only by elapsed time per network type; when false, by a
     * byte-and-time threshold or the flow controller's verdict.
     */
    public final boolean useIntervalCheck;
    /**
     * Both intervals are 0 when interval checking is off, otherwise at least 500 ms.
     */
    public final long wifiIntervalMs;
    public final long mobileIntervalMs;
    public final boolean timingEnabled;
    /**
     * Writers flushed and closed on every save; guarded by this because addChunk may run on other
     * threads.
     */
    public final List<ChunkWriter> pendingChunks = new LinkedList();
    /**
     * Writers whose reader sent an end marker; they stay in pendingChunks until the next save
     * merges their final positions, then are released and removed.
     */
    public final List<ChunkWriter> addedChunks = new ArrayList();

    /**
     * Last error recorded by download; passed to the monitor report and blocks the rethrow of a
     * save error in the finally block.
     */
    public BaseException exception;
    /**
     * Set together with paused or cancelled; if found set with neither flag, the loop just clears
     * it and keeps going.
     */
    public volatile boolean interrupted = false;
    public volatile boolean paused = false;
    public volatile boolean cancelled = false;
    /**
     * Current bytes at the last committed save, used by the threshold mode of maybeSave.
     */
    public volatile long lastSavedBytes = 0;
    /**
     * Stays 0 until the first save, and uptime millis are large, so the first elapsed value
     * normally passes any time check.
     */
    public volatile long lastSavedTime = 0;
    /**
     * Running total of saveState time in nanoseconds, accumulated only when timing is enabled and
     * reported to the monitor.
     */
    public long costNanos;

    public SegmentDownloader(DownloadInfo info, FlowController flowControl, BufferPool listener) {
        this.info = info;
        this.dataStore = DownloadComponents.getDownloadStore();
        this.flowControl = flowControl;
        this.listener = listener;
        this.networkMonitor = NetworkMonitor.getInstance();
        this.settings = DownloadSettings.obtain(info.getId());
        // Interval mode is on only when this setting equals exactly 1.
        this.useIntervalCheck = this.settings.optInt(decodeString(0, 13, 1940), 0) == 1;

        if (useIntervalCheck) {
            // Defaults are 5000 ms on wifi and 1000 ms otherwise; a configured 200 is raised to
            // 500 by the clamp below.
            long wifiMs = settings.optInt(decodeString(13, 32, 10123), 5000);
            long mobileMs = settings.optInt(decodeString(32, 51, 9953), 1000);
            this.wifiIntervalMs = Math.max(wifiMs, 500L);
            this.mobileIntervalMs = Math.max(mobileMs, 500L);
        } else {
            this.wifiIntervalMs = 0L;
            this.mobileIntervalMs = 0L;
        }

        // Timing of reads, writes and saves is enabled only when this setting equals 1.
        this.timingEnabled = settings.getInt(decodeString(51, 61, 6037)) == 1;
    }

    // Decodes an XOR-encoded string from encodedChars.
    private static String decodeString(int from, int to, int key) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < (to - from); i++) {
            sb.append((char) (encodedChars[from + i] ^ key));
        }
        return sb.toString();
    }

    /**
     * In interval mode checkTraffic is ignored: on wifi with the 5000 ms default, elapsed 5001
     * saves and 5000 does not. Otherwise it saves when checkTraffic is true or isSaveDue passes.
     * lastSavedTime advances whenever saveState returns, even if its commit failed.
     */
    private void maybeSave(long now, boolean checkTraffic) throws IOException {
        long elapsed = now - lastSavedTime;
        if (useIntervalCheck) {
            long interval = networkMonitor.isWifi() ? wifiIntervalMs : mobileIntervalMs;
            if (elapsed > interval) {
                saveState();
                lastSavedTime = now;
            }
        } else {
            long newBytes = info.getCurBytes() - lastSavedBytes;
            if (checkTraffic || isSaveDue(newBytes, elapsed)) {
                saveState();
                lastSavedTime = now;
            }
        }
    }

    /**
     * The buffer's request must be a ChunkWriter, or the cast throws.
     */
    private void addNewChunk(ChunkRequest chunk) {
        synchronized (this) {
            addedChunks.add((ChunkWriter) chunk);
        }
    }

    private void flushChunks(List<ChunkWriter> chunks) throws IOException {
        for (ChunkWriter writer : chunks) {
            writer.flush();
        }
    }

    /**
     * Entries are keyed by chunk start. An unseen start gets a copy of the writer's chunk; a known
     * start has its position and end overwritten, so writer 0 at position 1000 ending at 4999
     * updates key 0 in place.
     */
    private void mergeChunkStats(List<ChunkWriter> chunks, Map<Long, DownloadChunk> merged) {
        for (ChunkWriter writer : chunks) {
            DownloadChunk fresh = writer.getChunk();
            DownloadChunk existing = merged.get(fresh.getStart());
            if (existing == null) {
                merged.put(fresh.getStart(), new DownloadChunk(fresh));
            } else {
                existing.setPosition(fresh.getCurrentPosition());
                existing.setEnd(fresh.getEnd());
            }
        }
    }

    /**
     * Both bounds are strict, so exactly 65536 new bytes or exactly 500 ms does not trigger a
     * save.
     */
    private boolean isSaveDue(long bytes, long elapsed) {
        return bytes > 65536L && elapsed > 500L;
    }

    /**
     * The first close that throws stops the loop; saveState catches it and skips the store update.
     */
    private void commitChunks(List<ChunkWriter> chunks) throws IOException {
        for (ChunkWriter writer : chunks) {
            writer.close();
        }
    }

    /**
     * Flushing comes before closing so buffered data reaches the writers. Positions are merged
     * even when closing failed, but the store and lastSavedBytes change only after a successful
     * commit. A flush failure propagates to the caller.
     */
    private void saveState() throws IOException {
        long saveStart = timingEnabled ? System.nanoTime() : 0;
        DownloadInfo dlInfo = info;
        DownloadStore store = dataStore;
        List<ChunkWriter> pending = pendingChunks;
        List<ChunkWriter> added = addedChunks;

        // The map from the store is modified in place and written back below.
        Map<Long, DownloadChunk> chunks = store.getSegments(dlInfo.getId());
        if (chunks == null) {
            chunks = new HashMap(4);
        }
        boolean committed = false;

        synchronized (this) {
            flushChunks(pending);
            try {
                commitChunks(pending);
                committed = true;
            } catch (Throwable t) {
                t.printStackTrace();
            }
            mergeChunkStats(pending, chunks);
            // Finished writers are dropped only after their final positions are merged, so their
            // progress is not lost.
            if (added.size() > 0) {
                releaseChunks(added);
                pending.removeAll(added);
                added.clear();
            }
        }

        if (committed) {
            dlInfo.updateRealDownloadTime(true);
            store.updateSegments(dlInfo.getId(), chunks);
            store.updateDownloadInfo(dlInfo);
            lastSavedBytes = dlInfo.getCurBytes();
        }

        if (timingEnabled) {
            long cost = System.nanoTime() - saveStart;
            costNanos += cost;
        }
    }

    /**
     * Quiet close, so one failing writer does not stop the release of the others.
     */
    private void releaseChunks(List<ChunkWriter> chunks) {
        for (ChunkWriter writer : chunks) {
            writer.closeQuietly();
        }
    }

    /**
     * The loop returns after its current write, and the finally block skips the final save.
     */
    public void cancel() {
        cancelled = true;
        interrupted = true;
    }

    /**
     * Does nothing if already paused or cancelled. The loop has no normal exit; it ends by
     * returning on pause or cancel, or by an exception. A buffer of size -1 marks the end of its
     * writer's chunk.
     */
    public void download(DataReader reader) throws BaseException {
        if (paused || cancelled) {
            return;
        }

        NetworkStatus.refresh();
        exception = null;

        DownloadInfo dlInfo = info;
        FlowController flow = flowControl;
        BufferPool pool = listener;
        long initialBytes = dlInfo.getCurBytes();
        long startNanos = System.nanoTime();
        boolean timingOn = timingEnabled;
        long readNanos = 0L;
        long writeNanos = 0L;
        int bytesRead = 0;
        boolean saveCheckNeeded = true;

        try {
            // Local 100 ms throttle for the save, flow and network checks, separate from the
            // lastSavedTime field used by maybeSave.
            long lastSaveTime = 0L;
            dlInfo.updateRealStartDownloadTime();

            while (true) {
                long readStart = timingOn ? System.nanoTime() : 0L;
                DataBuffer buf = reader.read();
                if (timingOn) {
                    readNanos += System.nanoTime() - readStart;
                }

                int len = buf.size;
                if (len == -1) {
                    addNewChunk(buf.request);
                    pool.recycle(buf);
                } else {
                    long writeStart = timingOn ? System.nanoTime() : 0L;
                    buf.request.write(buf);
                    if (timingOn) {
                        writeNanos += System.nanoTime() - writeStart;
                    }
                    pool.recycle(buf);

                    // Returning here still runs the finally block, so a paused download saves its
                    // state.
                    if (interrupted) {
                        if (paused || cancelled) {
                            return;
                        }
                        interrupted = false;
                    }
                    bytesRead += len;

                    // With 16 KiB buffers, the fourth write brings bytesRead to 65536. If the last
                    // check was under 100 ms ago, bytes keep accumulating until a later buffer.
                    if (bytesRead >= 65536) {
                        long now = SystemClock.uptimeMillis();
                        if (now - lastSaveTime > 100L) {
                            // The flow controller's result decides whether threshold mode must
                            // save regardless of the byte count.
                            saveCheckNeeded = flow.onBytesRead(bytesRead);
                            bytesRead = 0;
                            maybeSave(now, saveCheckNeeded);
                            lastSaveTime = now;
                            // Network restrictions are checked only at these throttled points, so
                            // up to one batch may be written after wifi is lost.
                            if (!NetworkStatus.wifiConnected) {
                                DownloadInfo info2 = dlInfo;
                                boolean wifiPaused = info2.isOnlyWifi();
                                if (wifiPaused) {
                                    throw new OnlyWifiException();
                                }
                                boolean reserveWifiPause = info2.isDownloadFromReserveWifi() && info2.isPauseReserveOnWifi();
                                if (reserveWifiPause) {
                                    throw new ReserveWifiException();
                                }
                            }
                        }
                    }
                }
            }
        } catch (InterruptException e) {
            // Recorded and rethrown at once, without the stop-state setting that shouldThrow
            // applies.
            exception = e;
            throw e;
        } catch (BaseException e) {
            shouldThrow(e);
        } catch (Throwable t) {
            // Failures after pause or cancel are dropped; any others are logged and converted to a
            // BaseException.
            if (paused || cancelled) {
                return;
            }
            if (Logger.isDebug()) {
                t.printStackTrace();
            }
            Logger.log(decodeString(131, 149, 6870),
                    decodeString(149, 168, 8420) + t);
            try {
                DownloadUtils.rethrowAsBaseException(t, decodeString(168, 180, 9667));
            } catch (BaseException e2) {
                exception = e2;
                throw e2;
            }
        } finally {
            // Bytes from the last partial batch still reach the flow controller; its errors are
            // ignored so cleanup continues.
            if (bytesRead > 0) {
                long leftover = bytesRead;
                try {
                    flow.onBytesRead(leftover);
                } catch (Throwable ignored) {
                }
            }
            Throwable saveError = null;
            // The save runs on pause, error or interruption, but not on cancel; a save failure is
            // held for the check below.
            if (!cancelled) {
                try {
                    saveState();
                } catch (Throwable saveThrowable) {
                    saveError = saveThrowable;
                    Logger.log(decodeString(250, 268, 4466),
                            decodeString(268, 300, 5571) + saveThrowable);
                }
            }
            // Every remaining writer is quietly closed and the list emptied, so no writer survives
            // past this call.
            synchronized (this) {
                releaseChunks(pendingChunks);
                pendingChunks.clear();
            }
            long bytesDownloaded = dlInfo.getCurBytes() - initialBytes;
            long totalNanos = System.nanoTime() - startNanos;
            // Reports bytes gained since the call began, total time, and read, write and save
            // times, the last three meaningful only when timing is on.
            DownloadMonitor.report(settings, dlInfo, dlInfo.getUrl(), null, paused, cancelled,
                    exception, bytesDownloaded, totalNanos, timingOn,
                    readNanos, writeNanos, costNanos, null);
            // A save failure is surfaced only when no other error was recorded and the download
            // was neither paused nor cancelled.
            if (saveError != null && !paused && !cancelled && exception == null) {
                try {
                    DownloadUtils.rethrowAsBaseException(saveError, decodeString(399, 419, 3379));
                } catch (BaseException e2) {
                    exception = e2;
                    throw e2;
                }
            }
        }
    }

    /**
     * Registers a writer to be flushed and closed on each save; may be called while download runs.
     */
    public void addChunk(ChunkWriter chunk) {
        synchronized (this) {
            pendingChunks.add(chunk);
        }
    }

    /**
     * Unlike cancel, the download's final save still runs.
     */
    public void pause() {
        paused = true;
        interrupted = true;
    }

    /**
     * When the boolean setting is on and the download was paused or cancelled, the error is
     * swallowed; otherwise it is logged, recorded and rethrown.
     */
    private void shouldThrow(BaseException e) throws BaseException {
        boolean ignoreWhenStopped = settings.optBoolean(decodeString(320, 349, 930));
        if (ignoreWhenStopped && (paused || cancelled)) {
            return;
        }
        if (Logger.isDebug()) {
            e.printStackTrace();
        }
        Logger.log(decodeString(419, 437, 2637),
                decodeString(437, 470, 986) + e);
        exception = e;
        throw e;
    }

    /**
     * Table read by decodeString; each string is the slice between a from and to index.
     */
    private static final short[] encodedChars = {2023, 2029, 2042, 2039, 1995, 2023, 2016, 2022, 2037, 2016, 2033, 2035, 2029, 10232, 10226, 10213, 10216, 10196, 10210, 10213, 10239, 10222, 10233, 10237, 10218, 10215, 10196, 10214, 10232, 10196, 10221, 10220, 9874, 9880, 9871, 9858, 9918, 9864, 9871, 9877, 9860, 9875, 9879, 9856, 9869, 9918, 9868, 9874, 9918, 9859, 9862, 6136, 6138, 6139, 6140, 6113, 6138, 6119, 6090, 6119, 6114, 8105, 8081, 8072, 8080, 8077, 8119, 8065, 8067, 8073, 8065, 8074, 8080, 8115, 8086, 8077, 8080, 8065, 8086, 334, 333, 333, 338, 355, 332, 326, 373, 336, 331, 342, 327, 280, 258, 324, 331, 332, 323, 334, 334, 347, 258, 337, 347, 332, 321, 270, 258, 327, 258, 287, 258, 5388, 5391, 5391, 5392, 5409, 5390, 5380, 5431, 5394, 5385, 5396, 5381, 5439, 5382, 5385, 5390, 5377, 5388, 5388, 5401, 6811, 6819, 6842, 6818, 6847, 6789, 6835, 6833, 6843, 6835, 6840, 6818, 6785, 6820, 6847, 6818, 6835, 6820, 8328, 8331, 8331, 8340, 8357, 8330, 8320, 8371, 8342, 8333, 8336, 8321, 8414, 8388, 8388, 8321, 8388, 8409, 8388, 9647, 9644, 9644, 9651, 9602, 9645, 9639, 9620, 9649, 9642, 9655, 9638, 6579, 6539, 6546, 6538, 6551, 6573, 6555, 6553, 6547, 6555, 6544, 6538, 6569, 6540, 6551, 6538, 6555, 6540, 5455, 5452, 5452, 5459, 5474, 5453, 5447, 5492, 5457, 5450, 5463, 5446, 5401, 5379, 5445, 5450, 5453, 5442, 5455, 5455, 5466, 5379, 5456, 5466, 5453, 5440, 5391, 5379, 5446, 5379, 5406, 5379, 6420, 6423, 6423, 6408, 6457, 6422, 6428, 6447, 6410, 6417, 6412, 6429, 6439, 6430, 6417, 6422, 6425, 6420, 6420, 6401, 4415, 4359, 4382, 4358, 4379, 4385, 4375, 4373, 4383, 4375, 4380, 4358, 4389, 4352, 4379, 4358, 4375, 4352, 5551, 5548, 5548, 5555, 5506, 5549, 5543, 5524, 5553, 5546, 5559, 5542, 5625, 5603, 5541, 5546, 5549, 5538, 5551, 5551, 5562, 5603, 5552, 5562, 5549, 5536, 5615, 5603, 5542, 5603, 5630, 5603, 3290, 3289, 3289, 3270, 3319, 3288, 3282, 3297, 3268, 3295, 3266, 3283, 3305, 3280, 3295, 3288, 3287, 3290, 3290, 3279, 971, 965, 972, 973, 976, 967, 1021, 960, 963, 977, 967, 1021, 967, 986, 1021, 973, 972, 1021, 977, 982, 973, 978, 1021, 977, 982, 963, 982, 983, 977, 8676, 8668, 8645, 8669, 8640, 8698, 8652, 8654, 8644, 8652, 8647, 8669, 8702, 8667, 8640, 8669, 8652, 8667, 6998, 6997, 6997, 6986, 7035, 6996, 7006, 7021, 6984, 6995, 6990, 7007, 6912, 6938, 7004, 6995, 6996, 7003, 6998, 6998, 6979, 6938, 6985, 6979, 6996, 7001, 6934, 6938, 7007, 6938, 6919, 6938, 3423, 3420, 3420, 3395, 3442, 3421, 3415, 3428, 3393, 3418, 3399, 3414, 3436, 3413, 3418, 3421, 3410, 3423, 3423, 3402, 2560, 2616, 2593, 2617, 2596, 2590, 2600, 2602, 2592, 2600, 2595, 2617, 2586, 2623, 2596, 2617, 2600, 2623, 950, 949, 949, 938, 923, 948, 958, 909, 936, 947, 942, 959, 992, 1018, 1018, 920, 955, 937, 959, 927, 930, 953, 959, 938, 942, 947, 949, 948, 1018, 959, 1018, 999, 1018, 4920, 4864, 4889, 4865, 4892, 4902, 4880, 4882, 4888, 4880, 4891, 4865, 4898, 4871, 4892, 4865, 4880, 4871, 761, 762, 762, 741, 724, 763, 753, 706, 743, 764, 737, 752, 687, 693, 755, 764, 763, 756, 761, 761, 748, 693, 742, 748, 763, 758, 697, 693, 752, 693, 680, 693, 3422, 3421, 3421, 3394, 3443, 3420, 3414, 3429, 3392, 3419, 3398, 3415, 3437, 3412, 3419, 3420, 3411, 3422, 3422, 3403};
}
