package mediation.sdk.app.settings.cache;

/**
 * Told once the ad networks of the config have been started.
 */
public interface InitCallback {
    void onInitComplete();
}
