/* Stand-in for the download SDK's chunk sums (not in the tree). */
package com.ss.android.socialbase.downloader.chunk;

import java.util.List;

public class ChunkUtils {
    public static long sumDownloaded(List<DownloadChunk> chunks) {
        long sum = 0;
        if (chunks != null) {
            for (DownloadChunk c : chunks) {
                sum += c.getDownloaded();
            }
        }
        return sum;
    }

    public static long getCurrentBytes(List<DownloadChunk> chunks) {
        return sumDownloaded(chunks);
    }
}
