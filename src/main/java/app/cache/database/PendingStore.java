package app.cache.database;

import android.content.Context;

import apm.sdk.monitor.core.store.model.PendingRecord;
import app.cache.table.RecordTable;
import sdk.monitor.crash.core.SdkConfig;

/**
 * Remembers the report files that were already sent, in the monitor's database.
 */
public class PendingStore {
    private static volatile PendingStore instance;
    private final DatabaseHelper helper;
    private final RecordTable table = new RecordTable();

    private PendingStore(Context context) {
        helper = new DatabaseHelper(context);
    }

    public static PendingStore getInstance() {
        if (instance == null) {
            synchronized (PendingStore.class) {
                if (instance == null) {
                    instance = new PendingStore(SdkConfig.getContext());
                }
            }
        }
        return instance;
    }

    public synchronized boolean contains(String path) {
        return table.tableExists(helper.getWritableDatabase(), path);
    }

    public synchronized void add(PendingRecord record) {
        table.insert(helper.getWritableDatabase(), record);
    }
}
