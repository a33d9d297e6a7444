package app.listener;

/**
 * The answer of ImageLoader's loads (and NavigationBridge's image loads): onSuccess once the image
 * is set, onFailure when it could not be loaded.
 */
public interface AdImageListener {

    void onSuccess();

    void onFailure();
}
