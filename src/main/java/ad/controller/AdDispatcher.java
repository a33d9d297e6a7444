/*
 * Routes a load request to one of three ad loaders chosen by the placement id, after a precheck
 * inherited from AdPrecheck that reports to the callback and stops the load when it returns false.
 * Each branch keeps the loader it creates in a public field so that release can later tear it
 * down. A second load in the same branch overwrites that field, so release only reaches the newest
 * loader. Ids accepted by isRewardType load nothing and report nothing, and ids matching no branch
 * go to reportGeneralError.
 */
package ad.controller;

import android.app.Activity;

import ad.callback2.SplashAdListener;

/**
 * 广告分发控制类
 */
public class AdDispatcher extends AdPrecheck {
    /**
     * Key table read by decodeString; each string used in load is a slice of these entries,
     * decoded with its own key.
     */
    private static short[] encodedChars = {1143, 1127, 1150, 5130, 5146, 5123, 5124, 5131, 7662, 7652};
    public FeedAd feedAd;
    public BannerAd bannerAd;
    public NativeExpressAdProvider interstitialAd;

    /**
     * Evaluated once, when the class is first used, from the SDK application context: the screen
     * width in pixels and 120 dp converted to pixels.
     */
    public static class Constants {
        public static int screenWidth = DisplayUtil.screenWidth();
        public static int dp120 = DisplayUtil.dpToPxInt(120.0F);
    }

    /**
     * Builds a string from entries start (inclusive) to end (exclusive), XOR-ing each with key, so
     * the slice 0 to 3 yields three characters.
     */
    private static String decodeString(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < (end - start); index++) {
            chars[index] = (char) (encodedChars[start + index] ^ key);
        }
        return new String(chars);
    }

    public void load(Activity activity, String placementId, String appId, SplashAdListener callback) {
        if (AdTypeChecker.isVideoType(placementId)) {
            if (!checkAppConfigured(callback)) return;
            bannerAd = new BannerAd();
            bannerAd.load(activity, placementId, appId, callback);
        } else if (!AdTypeChecker.isRewardType(placementId)) {
            // Both comparisons are negated: an id equal to either of the first two decoded strings
            // skips this block and takes the native express branch below.
            if (!decodeString(0, 3, 1044).equals(placementId) && !decodeString(3, 8, 5225).equals(placementId)) {
                if (decodeString(8, 10, 7561).equals(placementId)) {
                    if (!checkNetworkAvailable(callback)) return;
                    feedAd = new FeedAd();
                    feedAd.load(activity, placementId, appId, callback);
                } else {
                    // Reached only by ids that are neither video, reward nor any of the three
                    // decoded strings.
                    reportGeneralError(callback);
                }
            } else {
                if (!checkSdkInitialized(callback)) return;
                interstitialAd = new NativeExpressAdProvider();
                interstitialAd.loadNativeAd(activity, placementId, appId, callback);
            }
        }
    }

    /**
     * Each loader is torn down and then nulled, so calling release a second time does nothing.
     */
    public void release() {
        if (bannerAd != null) {
            bannerAd.onAdDestroy();
            bannerAd = null;
        }
        if (interstitialAd != null) {
            // The native express loader is ended through onAdSkip, while the other two use
            // onAdDestroy.
            interstitialAd.onAdSkip();
            interstitialAd = null;
        }
        if (feedAd != null) {
            feedAd.onAdDestroy();
            feedAd = null;
        }
    }

}
