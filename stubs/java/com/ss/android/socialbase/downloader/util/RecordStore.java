/* Stand-in for the download SDK's RecordStore (com.ss.android.socialbase.downloader.util, not in the tree): the members its callers use. */
package com.ss.android.socialbase.downloader.util;

public class RecordStore {
    public long computeDelay(long a0, long a1) { return 0L; }
    public void recordBytes(long a0, long a1) { }
}
