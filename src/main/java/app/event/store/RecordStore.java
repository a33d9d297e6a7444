package app.event.store;

/**
 * Keeps records under their name, and under their name and a type.
 */
public interface RecordStore<T> {
    void put(T record);

    void remove(String id);

    void putCount(String id, long count);

    void remove(String id, String type);

    void putCount(String id, String type, long count);

    T get(String id);

    T get(String id, String type);
}
