/* Stand-in for the download SDK's buffer pool (not in the tree). */
package com.ss.android.socialbase.downloader.chunk;

public interface BufferPool {
    DataBuffer obtain() throws InterruptedException;

    void recycle(DataBuffer buffer);
}
