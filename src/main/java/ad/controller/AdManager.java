/*
 * Routes a load request to one of five loaders by placement id: video types are detected by
 * AdTypeChecker, the others by exact match against decoded strings, tested in a fixed order. Each
 * branch first runs an inherited precheck, and a false result stops the load. Ids that match
 * nothing are reported through reportGeneralError. The day/night flag is state shared with the
 * GdtBannerAd: it is applied when that loader is created and pushed to a live one by setEnabled.
 * release destroys whichever loaders exist and clears their fields.
 */
package ad.controller;

import android.app.Activity;

import ad.callback2.SplashAdListener;

public class AdManager extends AdPrecheck {
    /**
     * Holds four slices, entries 0 to 3, 3 to 5, 5 to 20 and 20 to 35, each decoded in load with
     * its own key.
     */
    private static short[] encodedChars = {6339, 6355, 6346, 5290, 5280, 494, 493, 509, 470, 491, 488, 487, 487, 492, 507, 470, 485, 480, 506, 509, 3177, 3193, 3168, 3157, 3176, 3179, 3172, 3172, 3183, 3192, 3157, 3174, 3171, 3193, 3198};
    public BannerAdLoader bannerAdLoader;
    public BannerAd2 interstitialAdLoader;
    public TtNativeExpressAd2 rewardAdLoader;
    public SplashAdLoader splashAdLoader;
    public GdtBannerAd nativeAdLoader;
    /**
     * Starts as true and is handed to each GdtBannerAd created in load.
     */
    public boolean dayAndNightEnabled = true;

    private static String decodeString(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < (end - start); index++) {
            chars[index] = (char) (encodedChars[start + index] ^ key);
        }
        return new String(chars);
    }

    /**
     * Computed once on first use. bannerHeight is the screen width divided by 6.2 and truncated: a
     * width of 1080 px gives 1080 / 6.2 = 174.19, so 174.
     */
    public static class Layout {
        public static int screenWidth = DisplayUtil.screenWidth();
        public static int bannerHeight = (int) ((screenWidth) / 6.2);
    }

    public void load(Activity activity, String placementId, String appId, SplashAdListener callback) {
        // The video check runs first, so an id of video type never reaches the string comparisons
        // below.
        if (AdTypeChecker.isVideoType(placementId)) {
            if (!checkAppConfigured(callback)) return;
            bannerAdLoader = new BannerAdLoader();
            bannerAdLoader.load(activity, placementId, appId, callback);
        } else if (decodeString(0, 3, 6304).equals(placementId)) {
            if (!checkSdkInitialized(callback)) return;
            interstitialAdLoader = new BannerAd2();
            interstitialAdLoader.load(activity, placementId, appId, callback);
        } else if (decodeString(3, 5, 5325).equals(placementId)) {
            if (!checkNetworkAvailable(callback)) return;
            splashAdLoader = new SplashAdLoader();
            splashAdLoader.load(activity, placementId, appId, callback);
        } else if (decodeString(5, 20, 393).equals(placementId)) {
            if (!checkAppConfigured(callback)) return;
            nativeAdLoader = new GdtBannerAd();
            // Applied before loadBanner so the new banner starts with the current flag value.
            nativeAdLoader.setDayNight(this.dayAndNightEnabled);
            nativeAdLoader.loadBanner(activity, placementId, appId, callback);
        } else if (decodeString(20, 35, 3082).equals(placementId)) {
            if (!checkSdkInitialized(callback)) return;
            rewardAdLoader = new TtNativeExpressAd2();
            rewardAdLoader.loadCsjAd(activity, placementId, appId, callback);
        } else {
            reportGeneralError(callback);
        }
    }

    /**
     * Every loader is destroyed and then set to null, so a repeated call finds nothing left to
     * destroy.
     */
    public void release() {
        if (bannerAdLoader != null) {
            bannerAdLoader.onAdDestroy();
            bannerAdLoader = null;
        }
        if (interstitialAdLoader != null) {
            interstitialAdLoader.onAdDestroy();
            interstitialAdLoader = null;
        }
        if (splashAdLoader != null) {
            splashAdLoader.onAdDestroy();
            splashAdLoader = null;
        }
        if (nativeAdLoader != null) {
            nativeAdLoader.onAdDestroy();
            nativeAdLoader = null;
        }
        if (rewardAdLoader != null) {
            rewardAdLoader.onAdDestroy();
            rewardAdLoader = null;
        }
    }

    /**
     * Stores the flag for loaders created later and, if a GdtBannerAd already exists, applies it
     * to that loader at once.
     */
    public void setEnabled(boolean enabled) {
        dayAndNightEnabled = enabled;
        if (nativeAdLoader != null) {
            nativeAdLoader.setDayNight(enabled);
        }
    }
}
