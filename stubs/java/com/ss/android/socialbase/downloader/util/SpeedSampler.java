/* Stand-in for the download SDK's SpeedSampler (com.ss.android.socialbase.downloader.util, not in the tree): the members its callers use. */
package com.ss.android.socialbase.downloader.util;

public class SpeedSampler {
    public void addSample(long a0, long a1) { }
    public long getSpeed(long a0, long a1) { return 0L; }
}
