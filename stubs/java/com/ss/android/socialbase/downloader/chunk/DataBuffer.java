/* Stand-in for the download SDK's read buffer (not in the tree): bytes, how many are used, and the request they belong to. */
package com.ss.android.socialbase.downloader.chunk;

public class DataBuffer {
    public final byte[] data;
    public int size;
    public ChunkRequest request;

    public DataBuffer(int capacity) {
        this.data = new byte[capacity];
    }
}
