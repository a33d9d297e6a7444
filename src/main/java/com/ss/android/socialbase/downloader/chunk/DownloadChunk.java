package com.ss.android.socialbase.downloader.chunk;

import android.util.Log;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

import org.json.JSONException;
import org.json.JSONObject;

public final class DownloadChunk {

    private static short[] encoded = {5767, 5760, 2331, 2320, 7008, 7030, 8193, 8198, 7414, 7392, 7409, 7360, 7403, 7393, 7370, 7395, 7395, 7414, 7392, 7409, 7359, 7333, 7392, 7403, 7393, 7370, 7395, 7395, 7414, 7392, 7409, 7333, 7352, 7333, 2139, 2135, 2052, 2066, 2064, 2074, 2066, 2073, 2051, 2135, 2122, 2135, 2361, 2319, 2317, 2311, 2319, 2308, 2334, 3345, 3350, 5630, 5608, 1032, 1027, 22193, 22151, 22149, 22159, 22151, 22156, 22166, 22169, 22161, 22166, 22147, 22160, 22166, 22189, 22148, 22148, 22161, 22151, 22166, 22239, 23631, 23658, 23619, 23552, 23574, 23569, 23569, 23558, 23565, 23575, 23596, 23557, 23557, 23568, 23558, 23575, 23646, 20150, 20115, 20154, 20217, 20207, 20200, 20200, 20223, 20212, 20206, 20181, 20220, 20220, 20201, 20223, 20206, 20168, 20223, 20219, 20222, 20135, 18667, 18638, 18663, 18594, 18601, 18595, 18568, 18593, 18593, 18612, 18594, 18611, 18682};

    /**
     * 当前已下载到文件的位置
     */
    public final AtomicLong position = new AtomicLong();
    /**
     * 分块在网络上的开始位置
     */
    public final long start;
    /**
     * 分块在网络上的结束位置
     */
    public long end;
    public int index;
    /**
     * 已经写入的有效进度
     */
    public volatile long limit;
    /**
     * 指向下载这个分块的Connection
     */
    public volatile ChunkDownloader connection;

    public int refCount = 0;
    
    public JSONObject json;

    // 对混淆字符串做异或解码
    private static String decode(int from, int to, int key) {
        char[] chars = new char[to - from];
        for (int i = 0; i < to - from; i++) {
            chars[i] = (char) (encoded[from + i] ^ key);
        }
        return new String(chars);
    }

    public DownloadChunk(long start, long end) {
        this.start = start;
        position.set(start);
        limit = start;
        // An end before start is stored as -1, marking the end as unknown.
        if (end >= start) {
            this.end = end;
        } else {
            this.end = -1L;
        }
    }

    public DownloadChunk(DownloadChunk chunk) {
        this.start = chunk.start;
        this.end = chunk.end;
        this.position.set(chunk.position.get());
        // The copy starts its limit at the copied position and does not carry over the connection,
        // the reference count or the cached JSON.
        this.limit = this.position.get();
        this.index = chunk.index;
    }

    public DownloadChunk(JSONObject chunkJson) {
        // Start is read first because setEnd and setPosition both compare against it.
        start = chunkJson.optLong(decode(0, 2, 5876));
        setEnd(chunkJson.optLong(decode(2, 4, 2430)));
        setPosition(chunkJson.optLong(decode(4, 6, 6915)));
        setLimit(getCurrentPosition());
    }

    public static String joinChunks(List<DownloadChunk> chunkList) {
        if (chunkList == null || chunkList.isEmpty()) {
            return null;
        }
        // Sorts the caller's own list in place by start, then appends each chunk's toString
        // followed by a decoded separator.
        Collections.sort(chunkList, new Comparator<DownloadChunk>() {
            @Override
            public int compare(DownloadChunk lhs, DownloadChunk rhs) {
                return Long.compare(lhs.getStart(), rhs.getStart());
            }
        });

        StringBuilder chunkJsonBuilder = new StringBuilder();
        for (DownloadChunk chunk : chunkList) {
            chunkJsonBuilder.append(chunk);
            chunkJsonBuilder.append(decode(6, 8, 8204));
        }
        return chunkJsonBuilder.toString();
    }

    public long getDownloaded() {
        return position.get() - start;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setPosition(long position) {
        if (position < start) {
            position = start;
        }
        // When the end is known, the position is kept within start..end+1. Example: with start 100
        // and end 199, setPosition(250) stores 200 and setPosition(50) stores 100.
        if (end > 0 && position > end + 1) {
            position = end + 1;
        }
        this.position.set(position);
    }

    /**
     * 获得该分段剩余未完成下载的长度
     */
    public long getRemaining() {
        // Example: an end of 99 and a limit of 40 leave 60 bytes; an unknown end gives -1.
        return end >= start ? end - getLimit() + 1 : -1;
    }

    public void setRefCount(int refCount) {
        this.refCount = refCount;
    }

    public void addProgress(long deltaBytes) {
        position.addAndGet(deltaBytes);
    }

    public long getStart() {
        return start;
    }

    public void setEnd(long end) {
        if (end >= start) {
            this.end = end;
        } else {
            String msg = decode(8, 34, 7301) + end + decode(34, 46, 2167) + this;
            Log.w(decode(46, 53, 2410), msg);
            // Any other value below start is logged and leaves end unchanged.
            if (end == -1) {
                this.end = end;
            }
        }
    }

    public long getCurrentPosition() {
        long p = position.get();
        // Progress added past the range is hidden from readers. Example: with an end of 199, a raw
        // position of 230 reads as 200.
        if (end > 0 && p > end + 1) {
            return end + 1;
        }
        return p;
    }

    /**
     * 返回该分段已确定写入的位置，连接的当前位置更靠后时返回连接的位置
     */
    public long getLimit() {
        // Reads the volatile field once, so the null check and the call use the same connection.
        ChunkDownloader c = connection;
        if (c != null) {
            long p = c.getCurrentPosition();
            if (p > limit) {
                return p;
            }
        }
        return limit;
    }

    public void setLimit(long limit) {
        // A limit below the current position is ignored, so this setter never puts the limit
        // behind the position at the time of the call.
        if (limit >= this.position.get()) {
            this.limit = limit;
        }
    }

    public long getEnd() {
        return end;
    }

    public int getIndex() {
        return index;
    }

    public void retain() {
        refCount++;
    }

    public void release() {
        refCount--;
    }

    public int getRefCount() {
        return refCount;
    }

    /**
     * The same JSONObject is reused on every call and its three entries are overwritten, so
     * objects returned earlier change with later calls.
     */
    public JSONObject toJson() throws JSONException {
        JSONObject map = json;
        if (map == null) {
            map = new JSONObject();
            json = map;
        }

        long start = getStart();
        map.put(decode(53, 55, 3426), start);
        // The clamped position is saved, not the raw counter.
        long position = getCurrentPosition();
        map.put(decode(55, 57, 5533), position);
        long end = getEnd();
        map.put(decode(57, 59, 1133), end);

        return map;
    }

    @Override
    public String toString() {
        return decode(59, 79, 22242) + start + decode(79, 96, 23651) + position + decode(96, 117, 20122) + getLimit() + decode(117, 130, 18631) + end + '}';
    }
}
