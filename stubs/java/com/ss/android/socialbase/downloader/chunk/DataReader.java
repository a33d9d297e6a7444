/* Stand-in for the download SDK's buffer source (not in the tree). */
package com.ss.android.socialbase.downloader.chunk;

public interface DataReader {
    DataBuffer read() throws InterruptException;
}
