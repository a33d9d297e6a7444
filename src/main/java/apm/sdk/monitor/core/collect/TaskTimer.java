package apm.sdk.monitor.core.collect;

import android.os.SystemClock;

/**
 * Records which parts of the monitor have started (one bit each) and when the first started.
 */
public class TaskTimer {
    public static volatile long state;
    public static volatile long startTime;

    public static synchronized void markState(long bits) {
        state |= bits;
    }

    public static synchronized void start(long bits) {
        if (startTime == 0) {
            startTime = SystemClock.uptimeMillis();
        }
        state |= bits;
    }
}
