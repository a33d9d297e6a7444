/*
 * Runs one download worker that keeps asking the SegmentManager for the next DownloadChunk, opens
 * a ranged connection from its ConnectionGroup, reads the body into pooled DataBuffers and hands
 * them to the ChunkRequest writer that the dispatcher returns, until no segment is left.
 * executeTask drives each chunk: prepareDownload connects and reports to the dispatcher,
 * transferData streams the bytes, and failures loop through handleError for counted retries or a
 * one-time URL rewrite. Other threads steer a running worker through volatile flags: stopTask,
 * cancel and setSeekPosition raise actionPending, which the read loop checks under this object's
 * lock. Byte counters and currentPosition are read and reset under the dispatcher's lock.
 */
package com.ss.android.socialbase.downloader.chunk;

import android.os.Process;
import android.text.TextUtils;
import android.util.Log;

import com.ss.android.socialbase.downloader.downloader.AppContextProvider;
import com.ss.android.socialbase.downloader.exception.BaseException;
import com.ss.android.socialbase.downloader.exception.DownloadResponseException;
import com.ss.android.socialbase.downloader.exception.RetryableException;
import com.ss.android.socialbase.downloader.logger.DownloadLogger;
import com.ss.android.socialbase.downloader.model.DownloadInfo;
import com.ss.android.socialbase.downloader.model.HttpHeader;
import com.ss.android.socialbase.downloader.model.ResponseInfo;
import com.ss.android.socialbase.downloader.monitor.DownloadMonitorUtils;
import com.ss.android.socialbase.downloader.network.DownloadConnection;
import com.ss.android.socialbase.downloader.network.HttpConnection;
import com.ss.android.socialbase.downloader.setting.DownloadSettings;
import com.ss.android.socialbase.downloader.util.DownloadUtils;
import com.ss.android.socialbase.downloader.util.RecordStore;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

/**
 * 分段下载工人。
 * 每个实例持有一条连接，从 SegmentManager 获取下一个分段任务并执行，
 * 完成后回调 SegmentManager。
 */
public class ChunkDownloader implements Runnable {
    /**
     * Code units from which $(start, end, key) builds every log tag, message, header name and URL
     * prefix in this class; each call uses its own slice and key.
     */
    private static short[] $ = {4138, 4136, 4149, 4152, 4159, 353, 381, 381, 377, 378, 8891, 8845, 8847, 8837, 8845,
            8838, 8860, 8890, 8845, 8841, 8844, 8845, 8858, 7734, 7741, 7717, 7740, 7742, 7741, 7731, 7734, 7784, 7794,
            7735, 7794, 7791, 7794, 1828, 1832, 1916, 1888, 1914, 1901, 1897, 1900, 1857, 1894, 1900, 1901, 1904, 1832,
            1845, 1832, 1975, 1979, 2025, 2046, 2040, 2036, 2037, 2037, 2046, 2040, 2031, 1979, 1958, 1979, 6042, 6038,
            6101, 6106, 6105, 6085, 6099, 6098, 6038, 6027, 6038, 2989, 2982, 3006, 2983, 2981, 2982, 2984, 2989, 7891,
            7898, 7893, 7903, 7895, 7902, 7935, 7892, 7884, 7893, 7895, 7892, 7898, 7903, 7933, 7898, 7890, 7895, 7902,
            7903, 7809, 7835, 7835, 7902, 7835, 7814, 7835, 7393, 7405, 7342, 7352, 7359, 7327, 7336, 7353, 7359, 7348,
            7310, 7330, 7352, 7331, 7353, 7405, 7408, 7405, 477, 465, 387, 404, 389, 387, 392, 434, 414, 388, 415, 389,
            465, 460, 465, 1998, 2040, 2042, 2032, 2040, 2035, 2025, 1999, 2040, 2044, 2041, 2040, 2031, 1207, 1211,
            1263, 1267, 1257, 1278, 1274, 1279, 1234, 1269, 1279, 1278, 1251, 1211, 1190, 1211, 9747, 9759, 9814, 9807,
            9759, 9730, 9759, 1967, 1971, 1971, 1975, 1972, 4154, 4108, 4110, 4100, 4108, 4103, 4125, 4155, 4108, 4104,
            4109, 4108, 4123, 8324, 8341, 8322, 8326, 8339, 8322, 8356, 8328, 8329, 8329, 9551, 9566, 9545, 9549, 9560,
            9545, 9583, 9539, 9538, 9538, 9472, 9484, 3666, 3684, 3686, 3692, 3684, 3695, 3701, 3628, 3656, 3695, 3685,
            3684, 3705, 4587, 4567, 4557, 4570, 4574, 4571, 4498, 4598, 4561, 4571, 4570, 4551, 3190, 3178, 3178, 3182,
            7569, 7552, 7575, 7571, 7558, 7575, 7601, 7581, 7580, 7580, 7575, 7569, 7558, 7579, 7581, 7580, 7600, 7575,
            7573, 7579, 7580, 7624, 7634, 7559, 7552, 7582, 7634, 7631, 7634, 2087, 2091, 2168, 2158, 2156, 2150, 2158,
            2149, 2175, 2091, 2102, 2091, 9814, 9812, 9813, 9810, 9807, 9812, 9801, 9828, 9823, 9812, 9804, 9813, 9815,
            9812, 9818, 9823, 9828, 9816, 9812, 9813, 9813, 9822, 9816, 9807, 5580, 5597, 5578, 5582, 5595, 5578, 5612,
            5568, 5569, 5569, 5578, 5580, 5595, 5574, 5568, 5569, 5628, 5594, 5580, 5580, 5578, 5596, 5596, 5525, 5519,
            5594, 5597, 5571, 5519, 5522, 5519, 4390, 4394, 4450, 4453, 4473, 4478, 4440, 4463, 4459, 4454, 4419, 4474,
            4394, 4407, 4394, 8110, 8101, 8125, 8100, 8102, 8101, 8107, 8110, 8170, 8105, 8107, 8100, 8173, 8126, 8170,
            8105, 8101, 8100, 8126, 8099, 8100, 8127, 8111, 8166, 8170, 8105, 8098, 8127, 8100, 8097, 8170, 8105, 8101,
            8100, 8100, 8111, 8105, 8126, 8099, 8101, 8100, 8170, 8099, 8121, 8170, 8100, 8127, 8102, 8102, 1548, 1594,
            1592, 1586, 1594, 1585, 1579, 1549, 1594, 1598, 1595, 1594, 1581, 3080, 3083, 3083, 3092, 3109, 3082, 3072,
            3126, 3073, 3077, 3072, 3166, 3140, 3140, 3079, 3084, 3077, 3082, 3075, 3073, 3140, 3094, 3073, 3077, 3072,
            3105, 3082, 3072, 3140, 3161, 3140, 2425, 2421, 2342, 2352, 2354, 2360, 2352, 2363, 2337, 2331, 2352, 2338,
            2320, 2363, 2353, 2330, 2355, 2355, 2342, 2352, 2337, 2421, 2408, 2421, 9701, 9705, 9658, 9644, 9646, 9636,
            9644, 9639, 9661, 9705, 9716, 9705, 501, 451, 449, 459, 451, 456, 466, 500, 451, 455, 450, 451, 468, 7507,
            7504, 7504, 7503, 7550, 7505, 7515, 7533, 7514, 7518, 7515, 7429, 7455, 7501, 7514, 7515, 7498, 7505, 7515,
            7518, 7505, 7499, 7455, 7426, 7455, 3070, 3069, 3069, 3042, 3027, 3068, 3062, 3008, 3063, 3059, 3062, 6099,
            6117, 6119, 6125, 6117, 6126, 6132, 6098, 6117, 6113, 6116, 6117, 6130, 4991, 4988, 4988, 4963, 4946, 4989,
            4983, 4929, 4982, 4978, 4983, 4905, 4915, 4977, 4970, 4967, 4982, 4960, 4929, 4982, 4978, 4983, 4915, 4910,
            4915, 1245, 1233, 1156, 1155, 1181, 1233, 1228, 1233, 9076, 9063, 9064, 9057, 9059, 9053, 8995, 9058, 9002,
            8998, 8995, 9058, 9051, 8998, 9002, 8998, 9060, 9075, 9074, 8998, 9076, 9059, 9063, 9058, 9029, 9075, 9076,
            9076, 9059, 9064, 9074, 9053, 8995, 9058, 9051, 8998, 9002, 8998, 9076, 9059, 9063, 9058, 9045, 9074, 9063,
            9076, 9074, 9053, 8995, 9058, 9051, 140, 142, 147, 158, 153, 4894, 4866, 4879, 4938, 4873, 4869, 4868, 4894,
            4879, 4868, 4894, 4935, 4870, 4879, 4868, 4877, 4894, 4866, 4938, 4867, 4889, 4938, 4954, 4934, 4938, 4873,
            4869, 4868, 4894, 4879, 4868, 4894, 4902, 4879, 4868, 4877, 4894, 4866, 4938, 4951, 4938, 9596, 9595, 9573,
            9568, 9569, 9542, 9569, 9575, 9584, 9588, 9592, 9525, 9596, 9574, 9525, 9595, 9568, 9593, 9593, 374, 320,
            322, 328, 320, 331, 337, 375, 320, 324, 321, 320, 343, 2096, 2099, 2099, 2092, 2077, 2098, 2104, 2062, 2105,
            2109, 2104, 2150, 2172, 1488, 1423, 1416, 1437, 1439, 1431, 1500, 1473, 1500, 3485, 3486, 3486, 3457, 3504,
            3487, 3477, 3491, 3476, 3472, 3477, 6074, 6028, 6030, 6020, 6028, 6023, 6045, 6075, 6028, 6024, 6029, 6028,
            6043, 9368, 9367, 9364, 9352, 9374, 9400, 9364, 9365, 9365, 9374, 9368, 9359, 9362, 9364, 9365, 9409, 9435,
            9359, 9363, 9353, 9374, 9370, 9375, 9435, 9414, 9435, 1813, 1827, 1825, 1835, 1827, 1832, 1842, 1812, 1827,
            1831, 1826, 1827, 1844, 1288, 1311, 1305, 1301, 1300, 1300, 1311, 1305, 1294, 1344, 1370, 1294, 1298, 1288,
            1311, 1307, 1310, 1331, 1300, 1310, 1311, 1282, 1370, 1351, 1370, 890, 844, 846, 836, 844, 839, 861, 891,
            844, 840, 845, 844, 859, 4385, 4406, 4400, 4412, 4413, 4413, 4406, 4400, 4391, 4457, 4467, 4391, 4477, 4410,
            4413, 4391, 4406, 4385, 4385, 4390, 4387, 4391, 4467, 4391, 4411, 4385, 4406, 4402, 4407, 4378, 4413, 4407,
            4406, 4395, 4467, 4462, 4467, 3281, 3293, 3278, 3287, 3308, 3278, 3283, 3291, 3278, 3289, 3279, 3279, 3206,
            3228, 3295, 3273, 3278, 3311, 3289, 3291, 3281, 3289, 3282, 3272, 3310, 3289, 3293, 3288, 3315, 3290, 3290,
            3279, 3289, 3272, 3228, 3201, 3228, 7984, 7996, 8040, 8052, 8046, 8057, 8061, 8056, 8021, 8050, 8056, 8057,
            8036, 7996, 7969, 7996, 6707, 6661, 6663, 6669, 6661, 6670, 6676, 6706, 6661, 6657, 6660, 6661, 6674, 8957,
            8907, 8905, 8899, 8907, 8896, 8922, 8956, 8907, 8911, 8906, 8907, 8924, 2449, 2462, 2461, 2433, 2455, 2504,
            2514, 2438, 2458, 2432, 2455, 2451, 2454, 2491, 2460, 2454, 2455, 2442, 2514, 2511, 2514, -21620, -21574,
            -21576, -21582, -21574, -21583, -21589, -21619, -21574, -21570, -21573, -21574, -21587, -18047, -18048,
            -17969, -18046, -18048, -18019, -18038, -17969, -18020, -18038, -18040, -18046, -18038, -18047, -18021,
            -17981, -17969, -18021, -18041, -18019, -18038, -18034, -18037, -18000, -18042, -18047, -18037, -18038,
            -18025, -17969, -17966, -17969, -21432, -21437, -21413, -21438, -21440, -21437, -21427, -21432, -21492,
            -21409, -21431, -21429, -21439, -21431, -21438, -21416, -21492, -21430, -21427, -21435, -21440, -21431,
            -21432, -21504, -21492, -21409, -21431, -21429, -21439, -21431, -21438, -21416, -21492, -21487, -21492,
            -23235, -23247, -23195, -23175, -23197, -23180, -23184, -23179, -23218, -23176, -23169, -23179, -23180,
            -23191, -23247, -23252, -23247, -23282, -23294, -23228, -23229, -23221, -23218, -23225, -23226, -23193,
            -23206, -23231, -23225, -23214, -23210, -23221, -23219, -23220, -23294, -23265, -23294, -20685, -20684,
            -20689, -20613, -20639, -20718, -20700, -20698, -20692, -20700, -20689, -20683, -20736, -20687, -20687,
            -20691, -20680, -20732, -20679, -20702, -20700, -20687, -20683, -20696, -20690, -20689, -20627, -20639,
            -20700, -20639, -20612, -20639, -22232, -22210, -22212, -22218, -22210, -22219, -22225, -22149, -22214,
            -22229, -22229, -22217, -22238, -22149, -22211, -22214, -22222, -22217, -22210, -22209, -22149, -20041,
            -20054, -20050, -20058, -20048, -19985, -19997, -20041, -20053, -20047, -20058, -20062, -20057, -20068,
            -20054, -20051, -20057, -20058, -20037, -19997, -19970, -19997};

    /**
     * Shared with the dispatcher and other workers of the same download; the id also selects the
     * per-download DownloadSettings in the constructor.
     */
    public final DownloadInfo downloadInfo;
    public final SegmentManager dispatcher;
    public final BufferPool bufferPool;
    public final DownloadSettings downloadStats;
    /**
     * Not final: switchSource moves the worker to another group, and the URL, tag and flagged
     * state are read from whichever group is current at connect time.
     */
    public ConnectionGroup connectionSource;

    // —— 连接相关 ——
    public DownloadConnection connection;
    /**
     * Rebuilt for each connection in openConnection; transferData takes the expected body length
     * from it, and the dispatcher receives it in onSegmentSuccess.
     */
    public ResponseInfo chunkInfo;
    /**
     * Copied from the chunk on every connect. getChunkBytes measures progress from it, so it must
     * match the chunk now being read.
     */
    public long rangeStart;
    /**
     * Volatile because setSeekPosition reads it on another thread to reject a new end past the
     * current one.
     */
    public volatile long rangeEnd;
    public volatile long currentPosition = -1L; // 当前已读取位置，-1表示未开始
    /**
     * Only stored here; nothing in this class reads it.
     */
    public boolean needRedownload;
    /**
     * Set to 0 when a connect starts and to the finish time in openConnection's finally;
     * resetRequestState sets it and the other timing fields to -1 between attempts.
     */
    public volatile long connectTime;
    public volatile long connectStartTime;
    public volatile long readStartTime;
    public volatile long readEndTime;

    // —— 多分段管理 ——
    public final List<DownloadChunk> completedTasks = new ArrayList<>(); // 已完成的分段
    /**
     * Non-null only while run() is executing a chunk; the per-chunk finally clears it before
     * onSegmentReleased.
     */
    public volatile DownloadChunk currentTask;

    public final int chunkIndex;

    // —— 信号标志 (volatile) ——
    public volatile boolean interruptRequested;
    /**
     * Raised by cancel and never cleared. Once set, executeTask returns false and run() stops
     * without logging an error.
     */
    public volatile boolean cancelled;
    /**
     * A cheap check for the read loop: any of stopTask, cancel or setSeekPosition sets it, and the
     * loop only then takes the locks to see which one.
     */
    public volatile boolean actionPending;
    public volatile boolean retainOnStop;

    // —— 重试 & 错误 ——
    public int retryAttempt;
    /**
     * Limit for retryAttempt, taken from the group's flagged state by resetRetryCounters.
     */
    public int maxRetryCount;
    /**
     * Counts ChunkExceptions caught in run() over the worker's life; it is never reset, and at 50
     * the worker stops.
     */
    public int reconnectCount;
    /**
     * Start time of the previous connect attempt, copied by resetRequestState. openConnection
     * compares it with the current time.
     */
    public long lastFailTime;
    public String currentUrl;
    public String currentHost;
    /**
     * Number of successful switchSource calls. It is never reset, so one worker can switch at most
     * 30 times.
     */
    public int redirectCount;
    /**
     * Set by tryHttpsFallback. While true, openConnection rewrites the URL prefix. resetRetryState
     * clears it only at the start of each chunk.
     */
    public boolean httpsFallbackUsed;

    // —— 线程 & 状态 ——
    public Thread workerThread;
    public boolean waitingForNetwork;
    /**
     * Cancelled with interruption by cancel(), which clears the field first so the future is
     * cancelled only once.
     */
    public Future downloadFuture;
    /**
     * Last error seen by executeTask, handleError or transferData. It is passed to the stats
     * report and logged by run() when a chunk fails.
     */
    public BaseException lastException;
    /**
     * Pending new inclusive end for the current read, 0 when none. Written by setSeekPosition and
     * taken once by consumeSeekPosition under the dispatcher lock.
     */
    public volatile long seekPosition;
    /**
     * Bytes of chunks already folded in by accumulateBytes. getDownloadedBytes adds the live
     * chunk's bytes on top.
     */
    public volatile long accumulatedBytes;
    public RecordStore speedLimiter; // 每次建连时重新创建
    /**
     * ETag from the last HttpConnection. It goes into the log and the download stats, not into
     * request headers; openConnection sends downloadInfo's eTag instead.
     */
    public String serverEtag;

    /**
     * Builds a string of end - start chars, XOR-ing each table entry from start up to end with
     * key; for example $(0, 5, k) always yields five chars.
     */
    private static String $(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int idx = 0; idx < end - start; idx++) {
            chars[idx] = (char) ($[start + idx] ^ key);
        }
        return new String(chars);
    }

    /**
     * Settings are looked up by download id once here. The worker is not yet registered in any
     * group; run() does that on its own thread.
     */
    public ChunkDownloader(DownloadInfo downloadInfo, SegmentManager dispatcher,
                           BufferPool bufferPool, ConnectionGroup connectionSource, int chunkIndex) {
        this.downloadInfo = downloadInfo;
        this.dispatcher = dispatcher;
        this.bufferPool = bufferPool;
        this.downloadStats = DownloadSettings.obtain(downloadInfo.getId());
        this.connectionSource = connectionSource;
        this.chunkIndex = chunkIndex;
    }

    /**
     * Reads the first block of a body. len starts at -1, so the finally recycles the buffer both
     * when the stream is already at its end and when read throws. On success, ownership of the
     * buffer passes to the caller.
     */
    private DataBuffer readBuffer(BufferPool bufferPool, InputStream stream) throws InterruptedException, BaseException, IOException {
        DataBuffer buf = bufferPool.obtain();
        int len = -1;
        try {
            len = stream.read(buf.data);
            if (len == -1) {
                // An empty body is an error here, so no writer is ever created for a stream that
                // yields nothing.
                throw new BaseException(1073, $(0, 5, 4186));
            }
            buf.size = len;
            return buf;
        } finally {
            if (len == -1) {
                bufferPool.recycle(buf);
            }
        }
    }

    /**
     * Allows one extra round of retries after the normal ones run out. All four checks must pass:
     * the error is an SSL error, the group URL starts with the table prefix, the download allows
     * this kind of retry, and the rewrite has not been used yet for this chunk.
     */
    private boolean tryHttpsFallback(BaseException e) {
        boolean b = false;
        if (!DownloadUtils.isSslError(e)) {
            return b;
        }
        String url = connectionSource.url;
        if (TextUtils.isEmpty(url) || !url.startsWith($(5, 10, 265))) {
            return b;
        }
        if (!downloadInfo.isNeedHttpsToHttpRetry()) {
            return b;
        }
        if (httpsFallbackUsed) {
            return b;
        }

        // Resetting the counters gives the rewritten URL a full set of maxRetryCount attempts;
        // openConnection does the rewrite on the next loop pass.
        httpsFallbackUsed = true;
        resetRetryCounters();

        return true;
    }

    /**
     * Retries connect plus transfer for one chunk until it succeeds, is cancelled, or runs out of
     * retries. Each pass, including the last, goes through resetRequestState in the finally, which
     * closes the connection and records the attempt's start time.
     */
    private boolean executeTask(DownloadChunk chunk) throws BaseException {
        resetRetryState();
        while (true) {
            try {
                prepareDownload(chunk);
                transferData(chunk);
                return true;
            } catch (ChunkException e) {
                lastException = e;
                throw e;
            } catch (Throwable th) {
                DownloadLogger.e($(10, 23, 8936), $(23, 37, 7762) + th + $(37, 53, 1800) + chunkIndex
                        + $(53, 67, 1947) + interruptRequested + $(67, 78, 6070) + cancelled);
                // Once cancelled, a failure is not an error: the chunk is given up without calling
                // handleError or onSegmentError.
                if (cancelled) {
                    return false;
                }
                String errorMsg = $(78, 86, 3017);
                // A stop request makes the read fail by closing the connection and interrupting
                // the thread. Clearing the flag and the thread's interrupt status lets the next
                // attempt run normally, and the retry counters are not touched.
                if (interruptRequested) {
                    interruptRequested = false;
                    try {
                        Thread.interrupted();
                    } catch (Throwable t) {
                        t.printStackTrace();
                    }
                    // With retainOnStop, this chunk is given up through ChunkException(5), which
                    // run() catches before asking for the next segment. Without it, the same chunk
                    // is reconnected from the start of its range.
                    if (retainOnStop) {
                        retainOnStop = false;
                        throw new ChunkException(5, errorMsg);
                    }
                    continue;
                }

                th.printStackTrace();
                BaseException baseException = null;
                if (th instanceof BaseException) {
                    baseException = (BaseException) th;
                } else {
                    // Non-BaseException throwables are turned into a BaseException by letting
                    // DownloadUtils throw one and catching it here.
                    try {
                        DownloadUtils.rethrowAsBaseException(th, errorMsg);
                    } catch (BaseException e2) {
                        baseException = e2;
                    }
                }
                // handleError decides whether to retry. A false result, or a conversion that
                // produced nothing, ends the chunk with false.
                if (baseException != null && handleError(chunk, baseException)) {
                    continue;
                }
                return false;
            } finally {
                resetRequestState();
            }
        }
    }

    /**
     * Always notifies the dispatcher through shouldRetry, then retries while retryAttempt <
     * maxRetryCount. For example, with maxRetryCount 3, the first three failures retry and the
     * fourth tries the fallback. Only when both are exhausted is onSegmentError sent and false
     * returned.
     */
    private boolean handleError(DownloadChunk chunk, BaseException e) {
        String msg = $(86, 113, 7867) + e + $(113, 131, 7373) + retryAttempt + $(131, 146, 497) + maxRetryCount;
        DownloadLogger.e($(146, 159, 1949), msg);
        boolean result;
        this.lastException = e;
        // acquire on the group pairs with the release in prepareDownload after a later successful
        // connect.
        this.connectionSource.acquire();
        this.dispatcher.shouldRetry(this, connectionSource, chunk, e, retryAttempt, maxRetryCount);

        if (this.retryAttempt < this.maxRetryCount) {
            this.retryAttempt++;
            result = true;
        } else if (this.tryHttpsFallback(e)) {
            result = true;
        } else {
            this.dispatcher.onSegmentError(this, connectionSource, chunk, e);
            result = false;
        }

        return result;
    }

    /**
     * The dispatcher learns of a working connection before any body byte is read. The group is
     * then released, matching an acquire made by an earlier failure.
     */
    private void prepareDownload(DownloadChunk chunk) throws BaseException, RetryableException {
        openConnection(chunk);
        this.dispatcher.onSegmentSuccess(this, chunk, this.connectionSource, this.chunkInfo);
        this.connectionSource.release();
    }

    /**
     * Opens one ranged connection for the chunk. Every failure leaves as a BaseException: a
     * ChunkException for a reversed range, 1022 when no connection is returned, InterruptException
     * when cancel lands during the connect, and converted throwables otherwise.
     */
    private void openConnection(DownloadChunk chunk) throws BaseException {
        String indexLabel = $(159, 175, 1179);
        String hostLabel = $(175, 182, 9791);
        String fallbackPrefix = $(182, 187, 1991);
        String tag = $(187, 200, 4201);
        String errorMsg = $(200, 210, 8423);
        try {
            long nowTime = System.currentTimeMillis();
            this.connectTime = 0L;
            this.connectStartTime = nowTime;
            this.rangeStart = chunk.getStart();
            this.rangeEnd = chunk.getEnd();

            // An end of 0 or below means no upper bound, so the order check applies only to
            // bounded ranges.
            if (rangeEnd > 0L && rangeStart > rangeEnd) {
                throw new ChunkException(6, $(210, 222, 9516) + chunk);
            }
            this.speedLimiter = new RecordStore();

            // The range headers come from the chunk bounds and the download's stored eTag. Two
            // extra headers carry the chunk's own index and this worker's chunkIndex.
            List<HttpHeader> headers = DownloadUtils.addRangeHeader(downloadInfo.getExtraHeaders(), downloadInfo.geteTag(), rangeStart, rangeEnd);
            headers.add(new HttpHeader($(222, 235, 3585), String.valueOf(chunk.getIndex())));
            headers.add(new HttpHeader($(235, 247, 4543), String.valueOf(chunkIndex)));
            DownloadUtils.addThrottleParam(headers, downloadInfo);
            DownloadUtils.addTtnetTimeoutParam(headers, downloadInfo);
            String url = this.connectionSource.url;
            // After tryHttpsFallback, only the first occurrence of the prefix is replaced, and
            // only when the URL starts with it.
            if (httpsFallbackUsed && !TextUtils.isEmpty(url) && url.startsWith(fallbackPrefix)) {
                url = url.replaceFirst(fallbackPrefix, $(247, 251, 3102));
            }
            String host = this.connectionSource.tag;
            DownloadLogger.i(tag, $(251, 280, 7666) + url + hostLabel + host + $(280, 292, 2059) + chunk + indexLabel + chunkIndex);
            this.currentUrl = url;
            this.currentHost = host;
            // The boolean argument is true only when more than 3000 ms have passed since the last
            // attempt started and the setting is positive. For example, a retry 1500 ms after the
            // previous start passes false.
            DownloadConnection conn = AppContextProvider.getDownloadConnection(this.downloadInfo.isNeedDefaultHttpServiceBackUp(),
                    this.downloadInfo.getMaxBytes(), url, host, headers, 0,
                    nowTime - this.lastFailTime > 3000L && this.downloadStats.optInt($(292, 316, 9787)) > 0,
                    this.downloadInfo);
            if (conn == null) {
                throw new BaseException(1022, new IOException($(362, 411, 8138)));
            }
            // Stored before the cancel check so that resetRequestState still closes a connection
            // opened while cancel was arriving.
            this.connection = conn;
            this.chunkInfo = new ResponseInfo(url, conn);
            if (this.cancelled) {
                throw new InterruptException(errorMsg);
            }
            if (conn instanceof HttpConnection) {
                this.serverEtag = ((HttpConnection) conn).getEtag();
            }
            Log.i(tag, $(316, 347, 5551) + url + hostLabel + host + $(347, 362, 4362) + serverEtag + indexLabel + chunkIndex);
        } catch (BaseException e) {
            throw e;
        } catch (Throwable th) {
            DownloadUtils.rethrowAsBaseException(th, errorMsg);
        } finally {
            // Runs on success and on failure, so connectTime always holds the finish time of the
            // latest attempt until resetRequestState clears it.
            this.connectTime = System.currentTimeMillis();
        }
    }

    /**
     * Streams the body into the writer from executeSegment. position tracks the next absolute byte
     * offset, and limit is the last byte to keep, inclusive. Reading stops at EOF, past limit, or
     * at a seek end already passed. Each buffer's ownership passes to the writer once written, and
     * the finally always ends the writer with a size -1 buffer and reports the segment as
     * detached.
     */
    private void transferData(DownloadChunk chunk) throws BaseException {
        BufferPool pool = this.bufferPool;
        readStartTime = System.currentTimeMillis();
        long start = chunk.getStart();
        ChunkRequest writeThread = null;
        InputStream inputStream = null;
        DataBuffer buffer = null;
        long position = start;
        try {
            inputStream = connection.getInputStream();
            if (inputStream == null) {
                throw new BaseException(1042, new IOException($(683, 702, 9493)));
            }
            long nLen = chunkInfo.getExpectedLength();
            // A declared length of zero is rejected. A negative value means the length is unknown,
            // and the limit below becomes unbounded.
            if (nLen == 0L) {
                throw new DownloadResponseException(1004, $(642, 683, 4970) + nLen);
            }
            // The first block is read before onSegmentAssigned and executeSegment. The dispatcher
            // only commits a writer once data is flowing, and readBuffer throws on an empty
            // stream.
            buffer = readBuffer(pool, inputStream);
            if (interruptRequested || cancelled) {
                throw new InterruptException($(637, 642, 252));
            }
            this.dispatcher.onSegmentAssigned(this, chunk);
            writeThread = this.dispatcher.executeSegment(this, chunk);
            long limit = chunk.getEnd();
            // An open-ended chunk stops after the declared length, counted from start. For
            // example, start 1000 and length 500 give limit 1499. With no declared length it runs
            // to EOF.
            if (limit <= 0L) {
                if (nLen > 0L) {
                    limit = nLen + start - 1L;
                } else {
                    limit = Long.MAX_VALUE;
                }
            }
            int readLen = buffer.size;
            position = start + readLen;
            // If the first block already passes the limit, it is cut so that position lands on
            // limit + 1. For example, limit 1499, start 1000 and 600 bytes read give 500 valid
            // bytes and position 1500.
            if (position > limit) {
                // 超出分段末尾时截断到 limit + 1
                long end = limit + 1L;
                if (position > end) {
                    int validLen = (int) (readLen - (position - end));
                    if (validLen > 0 && validLen < readLen) {
                        buffer.size = validLen;
                        position = end;
                    }
                }
                this.currentPosition = position;
                writeThread.write(buffer);
                // Clearing the local after write keeps the finally from recycling a buffer the
                // writer now owns. This applies to every write in this method.
                buffer = null;
                return;
            }
            this.currentPosition = position;
            writeThread.write(buffer);
            buffer = null;

            while (true) {
                if (this.actionPending) {
                    // The same lock guards the flags in stopTask and cancel, so clearing
                    // actionPending cannot lose a request that arrives at the same moment.
                    synchronized (this) {
                        this.actionPending = false;
                        if (this.interruptRequested || this.cancelled) {
                            throw new InterruptException($(529, 540, 2962));
                        }
                    }
                    // A seek end is consumed under the dispatcher lock, the lock
                    // SegmentManager-side calls to getChunkBytes also take. If the new end is
                    // already behind position, the data read so far is cut back logically to end +
                    // 1, and the loop stops.
                    synchronized (this.dispatcher) {
                        if (this.seekPosition != 0L) {
                            DownloadLogger.i($(411, 424, 1631), $(424, 455, 3172) + limit
                                    + $(455, 479, 2389) + this.seekPosition + $(479, 491, 9673) + chunk);
                            limit = consumeSeekPosition();
                            if (position > limit) {
                                long end = limit + 1L;
                                long exceed = position - end;
                                if (exceed > 0L) {
                                    DownloadLogger.e($(491, 504, 422), $(504, 529, 7487) + exceed);
                                }
                                this.currentPosition = end;
                                position = end;
                                break;
                            }
                        }
                    }
                }
                // A size of -1 from read is written as is. That buffer is the writer's end marker,
                // and writeThread is cleared so the finally does not send a second one.
                buffer = pool.obtain();
                int n = inputStream.read(buffer.data);
                buffer.size = n;
                if (n == -1) {
                    writeThread.write(buffer);
                    buffer = null;
                    writeThread = null;
                    break;
                }
                position += n;
                // Same cut to limit + 1 as for the first block. This ends a bounded chunk as soon
                // as its last byte is reached, even if the server would send more.
                if (position > limit) {
                    long end = limit + 1L;
                    if (position > end) {
                        int validLen = (int) (n - (position - end));
                        if (validLen > 0 && validLen < n) {
                            buffer.size = validLen;
                            position = end;
                        }
                    }
                    this.currentPosition = position;
                    writeThread.write(buffer);
                    buffer = null;
                    DownloadLogger.i($(540, 553, 6016), $(553, 578, 4883) + (position - start)
                            + $(578, 586, 1265) + connectionSource.url);
                    break;
                }
                this.currentPosition = position;
                writeThread.write(buffer);
                buffer = null;
            }
            // A bounded chunk that ended without passing its limit means the stream closed early,
            // and it fails with 1051. For example, start 0, limit 999 and EOF at position 800
            // throw.
            if (!(limit <= 0L || limit == Long.MAX_VALUE || position > limit)) {
                throw new BaseException(1051, String.format($(586, 637, 8966), Long.valueOf(start),
                        Long.valueOf(limit), Long.valueOf(position), Long.valueOf(start)));
            }
        } catch (BaseException e) {
            lastException = e;
            throw e;
        } catch (Throwable err) {
            DownloadLogger.e($(702, 715, 293), $(715, 728, 2140) + err + $(728, 737, 1532) + Log.getStackTraceString(err));
            err.printStackTrace();
            try {
                DownloadUtils.rethrowAsBaseException(err, $(737, 748, 3569));
            } catch (BaseException e) {
                lastException = e;
                throw e;
            }
        } finally {
            // Closing the stream first also unblocks nothing further; the writer is then told the
            // segment is over with a size -1 buffer, built from a fresh pooled buffer when none is
            // held.
            DownloadUtils.closeQuietly(new Closeable[]{inputStream});
            if (writeThread != null) {
                // 写入长度为 -1 的缓冲区作为结束标记
                try {
                    if (buffer == null) {
                        buffer = pool.obtain();
                    }
                    buffer.size = -1;
                    writeThread.write(buffer);
                    buffer = null;
                } catch (Throwable ignored) {
                }
            }
            // Only a buffer that was obtained but never handed to the writer is still owned here.
            if (buffer != null) {
                pool.recycle(buffer);
            }
            readEndTime = System.currentTimeMillis();
            // Stats are sent only when at least one byte moved. The byte count is position -
            // start, and the read time is converted from milliseconds to nanoseconds.
            if (position > start) {
                DownloadMonitorUtils.sendDownloadStatsBasic(this.downloadStats,
                        this.downloadInfo,
                        this.currentUrl,
                        this.currentHost,
                        this.serverEtag,
                        this.cancelled || this.interruptRequested,
                        this.connection,
                        this.lastException,
                        position - start,
                        TimeUnit.MILLISECONDS.toNanos(this.readEndTime - this.readStartTime));
            }
            this.dispatcher.onSegmentDetached(this, chunk);
        }
    }

    /**
     * Saves the attempt's start time for the back-off check in openConnection before clearing the
     * timings, then closes the connection.
     */
    private void resetRequestState() {
        this.lastFailTime = this.connectStartTime;
        this.connectStartTime = -1L;
        this.connectTime = -1L;
        this.readStartTime = -1L;
        this.readEndTime = -1L;
        this.releaseConnection();
    }

    /**
     * Called from other threads by stopTask and cancel, so closing the connection can break a read
     * blocked on this worker's thread. Errors while closing are ignored.
     */
    private void releaseConnection() {
        DownloadConnection conn = this.connection;
        if (conn != null) {
            try {
                DownloadLogger.i($(748, 761, 6121), $(761, 787, 9467) + chunkIndex);
                conn.disconnect();
                conn.close();
            } catch (Throwable ignored) {
            }
        }
    }

    /**
     * Called once per chunk, so the URL rewrite and the retry count never carry over from the
     * previous chunk.
     */
    private void resetRetryState() {
        this.httpsFallbackUsed = false;
        this.resetRetryCounters();
    }

    private void resetRetryCounters() {
        // A flagged group uses the download's retry count; any other group uses the backup-URL
        // retry count.
        this.maxRetryCount = this.connectionSource.flagged ? this.downloadInfo.getRetryCount() : this.downloadInfo.getBackUpUrlRetryCount();
        this.retryAttempt = 0;
    }

    /**
     * Reads and clears the pending end. A stored value of 0 or less means no bound, so
     * Long.MAX_VALUE is returned.
     */
    private long consumeSeekPosition() {
        long pos = this.seekPosition;
        this.seekPosition = 0L;
        return pos <= 0 ? Long.MAX_VALUE : pos;
    }

    /**
     * Returns -1 before the first connect, since speedLimiter is only created in openConnection.
     */
    public long computeSpeedDelay(long forCount, long nowTime) {
        RecordStore limiter = this.speedLimiter;
        return limiter == null ? -1L : limiter.computeDelay(forCount, nowTime);
    }

    /**
     * Moves the current chunk's bytes into accumulatedBytes and the group's total, then resets
     * currentPosition to -1. getChunkBytes then reports 0, and getDownloadedBytes does not count
     * those bytes twice.
     */
    public void accumulateBytes() {
        ConnectionGroup manager = this.connectionSource;
        try {
            synchronized (this.dispatcher) {
                long chunkBytes = this.getChunkBytes();
                if (chunkBytes > 0) {
                    this.accumulatedBytes += chunkBytes;
                    manager.addBytes(chunkBytes);
                }
                this.currentPosition = -1L;
            }
        } catch (Throwable ignored) {
        }
    }

    public void setDownloadFuture(Future future) {
        this.downloadFuture = future;
    }

    /**
     * Flags are set under this object's lock, matching the read loop. Closing the connection and
     * interrupting the thread then force a blocked read to fail, and executeTask treats that
     * failure as a stop, not an error.
     */
    public void stopTask(boolean retainCurrentTask) {
        DownloadLogger.i($(787, 800, 1862), $(800, 825, 1402) + chunkIndex);
        synchronized (this) {
            this.retainOnStop = retainCurrentTask;
            this.interruptRequested = true;
            this.actionPending = true;
        }
        this.releaseConnection();
        Thread thread = this.workerThread;
        if (thread != null) {
            try {
                Log.i($(825, 838, 809), $(838, 875, 4435) + chunkIndex);
                thread.interrupt();
            } catch (Throwable ignored) {
            }
        }
    }

    /**
     * Accepts a new inclusive end only if it does not widen a bounded range. With rangeEnd 5000,
     * values 1 to 5000 are accepted, while 0 and 6000 are refused. When rangeEnd is 0 or less, any
     * value is accepted. rangeEnd itself is not changed; the read loop applies the value.
     */
    public boolean setSeekPosition(long targetPos) {
        long end = this.rangeEnd;
        boolean result = false;
        if (targetPos <= 0 && end > 0) {
        } else if (targetPos > end && end > 0) {
        } else {
            this.seekPosition = targetPos;
            this.actionPending = true;
            result = true;
        }
        return result;
    }

    /**
     * Moves this worker from its current group to newSource and restarts its retry count under the
     * new group's limit. It refuses once 30 switches have been made.
     */
    public boolean switchSource(ConnectionGroup newSource) {
        if (this.redirectCount >= 30) {
            return false;
        } else {
            this.redirectCount++;
            ConnectionGroup oldSource = this.connectionSource;
            if (oldSource != null) {
                oldSource.removeConnection(this);
            }

            newSource.addConnection(this);
            this.connectionSource = newSource;
            this.resetRetryCounters();
            return true;
        }
    }

    /**
     * Uses the dispatcher lock, like accumulateBytes, so a chunk being folded in is counted
     * exactly once.
     */
    public long getDownloadedBytes() {
        synchronized (this.dispatcher) {
            return this.accumulatedBytes + this.getChunkBytes();
        }
    }

    /**
     * Progress is recorded only while a read is under way and a limiter exists.
     */
    public void reportProgress(long increment) {
        long pos = this.currentPosition;
        RecordStore limiter = this.speedLimiter;
        if (pos >= 0 && limiter != null) {
            String msg = $(875, 912, 3260) + pos + $(912, 928, 7964) + chunkIndex;
            Log.i($(928, 941, 6752), msg);
            limiter.recordBytes(pos, increment);
        }
    }

    public void setWaitingForNetwork(boolean waiting) {
        this.waitingForNetwork = waiting;
    }

    /**
     * Bytes read in the current chunk: for example, rangeStart 2000 and currentPosition 2500 give
     * 500. Returns 0 when no read is active (currentPosition -1) or nothing has been read past the
     * start.
     */
    public long getChunkBytes() {
        synchronized (this.dispatcher) {
            long pos = this.currentPosition;
            long start = this.rangeStart;
            return start >= 0 && pos > start ? pos - start : 0L;
        }
    }

    public void setNeedRedownload(boolean redownload) {
        this.needRedownload = redownload;
    }

    public long getCurrentPosition() {
        return this.currentPosition;
    }

    /**
     * Unlike stopTask, this also cancels the future with interruption. The cancelled flag is never
     * cleared, so every later failure in executeTask returns false.
     */
    public void cancel() {
        DownloadLogger.i($(941, 954, 8878), $(954, 975, 2546) + chunkIndex);
        synchronized (this) {
            this.cancelled = true;
            this.actionPending = true;
        }
        this.releaseConnection();
        Future future = this.downloadFuture;
        if (future != null) {
            this.downloadFuture = null;
            try {
                future.cancel(true);
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }
    }

    /**
     * Passing false means executeTask reconnects the same chunk after the read fails; it does not
     * give the chunk back.
     */
    public void pause() {
        this.stopTask(false);
    }

    public boolean isWaitingForNetwork() {
        return this.waitingForNetwork;
    }

    public long getRangeStart() {
        return this.rangeStart;
    }

    /** True once run() has ended (its worker thread is cleared on the way out). */
    public boolean isFinished() {
        return this.workerThread == null;
    }

    @Override
    public void run() {
        // Background priority is set first, because the whole transfer loop runs on this thread.
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
        try {
            // workerThread is set here so that stopTask can interrupt the thread, and it is
            // cleared in the outer finally, which is what isFinished reads.
            this.workerThread = Thread.currentThread();
            this.dispatcher.onConnectionStart(this);
            this.connectionSource.addConnection(this);
            while (true) {
                // A null segment is the normal end of work. Otherwise, each chunk is executed,
                // released back to the dispatcher in the finally, and the loop continues.
                DownloadChunk chunk = this.dispatcher.nextSegment(this, this.connectionSource);
                String tag = $(975, 988, -21537);
                if (chunk == null) {
                    DownloadLogger.i(tag, $(988, 1020, -17937) + chunkIndex);
                    break;
                }

                this.currentTask = chunk;
                try {
                    if (this.executeTask(chunk)) {
                        this.completedTasks.add(chunk);
                        continue;
                    }
                    // A false result ends the worker. It logs only when the failure was not caused
                    // by cancel.
                    if (!this.cancelled) {
                        DownloadLogger.e(tag, $(1020, 1055, -21460) + chunk + $(1055, 1072, -23279) + chunkIndex
                                + $(1072, 1092, -23262) + this.lastException);
                    }
                    break;
                } catch (ChunkException e) {
                    DownloadLogger.e(tag, $(1092, 1124, -20671) + e);
                    // A ChunkException skips the chunk and fetches another one, up to 50 times for
                    // the life of the worker.
                    if (this.reconnectCount >= 50) {
                        DownloadLogger.e(tag, $(1124, 1145, -22181) + this.reconnectCount + $(1145, 1167, -20029) + chunkIndex);
                        break;
                    }
                    ++this.reconnectCount;
                } finally {
                    this.currentTask = null;
                    this.dispatcher.onSegmentReleased(this, chunk);
                }
            }
        } catch (Throwable err) {
            err.printStackTrace();
        } finally {
            // Deregistration runs even when an unexpected throwable ended the loop. Failures here
            // are ignored, so workerThread is always cleared.
            try {
                this.connectionSource.removeConnection(this);
                this.dispatcher.onConnectionClosed(this);
            } catch (Throwable ignored) {
            }

            this.workerThread = null;
        }
    }
}
