package mediation.sdk.core.base.bidding;

import app.ad.load.AdLoadCallback;
import app.ad.load.AdLoader;

/**
 * Hands BiddingAdManager the server-bidding load: the one AdLoader of the app.
 */
public final class AdLoaderProvider {
    private static final AdLoadCallback LOADER = new AdLoader();

    private AdLoaderProvider() {
    }

    public static AdLoadCallback get() {
        return LOADER;
    }
}
