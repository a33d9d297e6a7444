package ad.controller;

import ad.callback2.AdListener;

/**
 * Checks for the dispatchers that pick among splash, feed, banner and draw (reward) ads: each
 * names the SDK its ads come from and reports through AdPrecheck when that SDK is not ready.
 */
public class NavigationHelper extends AdPrecheck {
    /** Splash ads come from the GDT SDK. */
    public boolean canLoadSplash(AdListener listener) {
        return checkAppConfigured(listener);
    }

    /** Draw (reward video) ads come from the GDT SDK. */
    public boolean canLoadDraw(AdListener listener) {
        return checkAppConfigured(listener);
    }

    /** Feed and open-screen ads come from the CSJ SDK. */
    public boolean canLoadFeed(AdListener listener) {
        return checkSdkInitialized(listener);
    }

    /** Banner ads come through the GroMore mediation SDK. */
    public boolean canLoadBanner(AdListener listener) {
        return checkNetworkAvailable(listener);
    }

    public void reportUnknownType(AdListener listener) {
        reportGeneralError(listener);
    }
}
