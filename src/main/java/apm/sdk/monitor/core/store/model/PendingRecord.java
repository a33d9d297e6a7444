package apm.sdk.monitor.core.store.model;

/**
 * A report file that was sent but could not be deleted: its path and when it was recorded.
 */
public class PendingRecord {
    public String key;
    public long value;

    public PendingRecord(String key, long value) {
        this.key = key;
        this.value = value;
    }

    public static PendingRecord fromPath(String path) {
        return new PendingRecord(path, System.currentTimeMillis());
    }
}
