package app.ad.sdk.callback;

/**
 * The answer of an image load handed through NavigationApi.loadImage (PromoLoader.loadAd):
 * success once the image is shown, error when it could not be loaded.
 */
public interface LoadCallback {

    void success();

    void error();
}
