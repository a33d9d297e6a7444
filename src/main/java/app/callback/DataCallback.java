package app.callback;

/**
 * Receives a result handed back by another class.
 */
public interface DataCallback {
    void onData(Object data);
}
