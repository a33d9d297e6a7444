/*
 * Stand-in for the download SDK's buffer ring (not in the tree): at most `count` buffers of
 * `bufferSize` bytes; readers get the filled buffers in order, and a closed ring hands out an
 * end marker (size -1).
 */
package com.ss.android.socialbase.downloader.chunk;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

public class ChunkStrategy implements BufferPool, DataReader {
    private final int bufferSize;
    private final int count;
    private int created;
    private final BlockingQueue<DataBuffer> free = new LinkedBlockingQueue<>();
    private final BlockingQueue<DataBuffer> filled = new LinkedBlockingQueue<>();
    private volatile boolean closed;

    public ChunkStrategy(int count, int bufferSize) {
        this.count = Math.max(1, count);
        this.bufferSize = Math.max(1024, bufferSize);
    }

    @Override
    public DataBuffer obtain() throws InterruptedException {
        DataBuffer b = free.poll();
        if (b != null) {
            return b;
        }
        synchronized (this) {
            if (created < count) {
                created++;
                return new DataBuffer(bufferSize);
            }
        }
        return free.take();
    }

    @Override
    public void recycle(DataBuffer buffer) {
        if (buffer != null) {
            buffer.size = 0;
            buffer.request = null;
            free.offer(buffer);
        }
    }

    /** Queues a filled buffer for the reader. */
    public void submit(DataBuffer buffer) {
        filled.offer(buffer);
    }

    @Override
    public DataBuffer read() throws InterruptException {
        DataBuffer b = filled.poll();
        if (b == null && closed) {
            DataBuffer end = new DataBuffer(0);
            end.size = -1;
            return end;
        }
        try {
            return b != null ? b : filled.take();
        } catch (InterruptedException e) {
            throw new InterruptException("interrupted");
        }
    }

    public void close() {
        closed = true;
        DataBuffer end = new DataBuffer(0);
        end.size = -1;
        filled.offer(end);
    }
}
