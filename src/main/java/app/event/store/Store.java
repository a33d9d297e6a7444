package app.event.store;

/**
 * Keeps groups under their name, and under their name and a type; save writes a group without
 * resetting its states.
 */
public interface Store<T> {
    void put(T group);

    void remove(String id);

    void remove(String id, String type);

    T get(String id);

    T get(String id, String type);

    void save(T group);
}
