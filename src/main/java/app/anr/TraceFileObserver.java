package app.anr;

import android.os.FileObserver;

/**
 * Watches the system's ANR trace file before API 21 and reports when it is written.
 */
public class TraceFileObserver extends FileObserver {
    private final AnrMonitor monitor;
    private final String path;

    public TraceFileObserver(AnrMonitor monitor, String path, int mask) {
        super(path, mask);
        this.monitor = monitor;
        this.path = path;
    }

    @Override
    public void onEvent(int event, String file) {
        monitor.reportAnr(200, path, 20);
    }
}
