package app.promo;

import android.content.Context;
import android.widget.ImageView;

import app.ad.sdk.callback.LoadCallback;
import app.ad.sdk.callback.NavigationApi;

/**
 * The promotion image loader: AppBootstrap hands it the app's NavigationApi at start, and the
 * config popups ask it to load their promotion image, which goes to the callback's loadImage.
 * getInstance() is null until a callback has been set.
 */
public class PromoLoader {

    private static volatile PromoLoader instance;

    private final NavigationApi callback;

    private PromoLoader(NavigationApi callback) {
        this.callback = callback;
    }

    public static void setCallback(NavigationApi callback) {
        instance = callback == null ? null : new PromoLoader(callback);
    }

    public static PromoLoader getInstance() {
        return instance;
    }

    public void loadAd(Context context, String url, ImageView imageView, LoadCallback listener) {
        callback.loadImage(context, url, imageView, listener);
    }
}
