/*
 * Stand-in for the download SDK's chunk sink (not in the tree): a filled buffer is tagged with the
 * ChunkWriter it belongs to and queued on the buffer ring, where SegmentDownloader reads it and has
 * the writer store it.
 */
package com.ss.android.socialbase.downloader.chunk;

public class JsonStore implements ChunkRequest {
    private final ChunkStrategy ring;
    private final ChunkWriter writer;

    public JsonStore(ChunkStrategy ring, ChunkWriter writer) {
        this.ring = ring;
        this.writer = writer;
    }

    @Override
    public void write(DataBuffer buffer) {
        buffer.request = writer;
        ring.submit(buffer);
    }
}
