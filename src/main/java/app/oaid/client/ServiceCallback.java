package app.oaid.client;

/**
 * Marks the holders of a bound id service.
 */
public interface ServiceCallback {
}
