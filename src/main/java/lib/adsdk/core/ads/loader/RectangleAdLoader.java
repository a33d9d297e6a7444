package lib.adsdk.core.ads.loader;

import android.app.Activity;

import lib.adsdk.core.ads.listener.NativeAdListener;

/**
 * Loads in-page rectangle ads the way BannerAdLoader loads banners (the same ad layer, the same
 * events); it also keeps the display mode the rectangle view hands it.
 */
public class RectangleAdLoader extends BannerAdLoader {
    public int displayMode;

    public RectangleAdLoader(Activity activity, NativeAdListener listener, String positionName) {
        super(activity, listener, positionName);
    }

    public void setDisplayMode(int displayMode) {
        this.displayMode = displayMode;
    }
}
