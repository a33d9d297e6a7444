package app.event.store;

import java.util.List;

/**
 * The stored events of the two slots (count 1 and 2): rows to read, add, delete and mark, and the
 * counters and flags kept beside them.
 */
public interface EventStoreApi<T> {
    List<T> queryRecords(int count, int limit, String whereClause);

    void saveCount(int count, int value);

    void recordTiming(int count, int value, long timestamp);

    void insertRecord(int count, T record);

    void deleteRecords(int count, List<T> records);

    void reportRecords(int count, List<T> records, int extra, long timestamp);

    void saveFlag(int count, boolean value);

    boolean getFlag(int count);

    int getCount(int count);
}
