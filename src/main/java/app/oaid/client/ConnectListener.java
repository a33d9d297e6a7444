package app.oaid.client;

/**
 * Told when the id service is bound.
 */
public interface ConnectListener {
    void connectSuccess(boolean connected);
}
