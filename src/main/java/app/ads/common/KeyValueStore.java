package app.ads.common;

/**
 * A small string/int key-value store (SharedPrefsStore keeps it in SharedPreferences).
 */
public interface KeyValueStore {
    String getString(String name, String defValue);

    void remove(String name);

    void putInt(String name, int value);

    int getInt(String name, int defValue);

    void putString(String name, String value);

    boolean contains(String name);
}
