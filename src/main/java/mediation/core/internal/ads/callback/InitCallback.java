package mediation.core.internal.ads.callback;

/**
 * Told by AdapterManager once both halves of the adapter init (main thread and pool) are done;
 * AdConfigManager then marks the config as loaded.
 */
public interface InitCallback {
    void loadConfig();
}
