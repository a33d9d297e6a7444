/* Stand-in for the download SDK's chunk output (not in the tree); the tree's ChunkWriter implements it. */
package com.ss.android.socialbase.downloader.chunk;

import java.io.IOException;

public interface ChunkRequest {
    void write(DataBuffer buffer) throws IOException;
}
