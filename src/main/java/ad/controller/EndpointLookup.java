/*
 * Picks and runs one of three ad loaders for an activity, chosen by the ad type string, and later
 * shows whichever loader is held. loadAd stores the new loader in the field for its type, and
 * closeAd reads those fields in a fixed order, shows the first non-null one and clears it. The
 * can-load checks and reportUnknownType come from the NavigationHelper base class.
 */
package ad.controller;

import android.app.Activity;

import ad.callback2.RewardAdListener;

public class EndpointLookup extends NavigationHelper {

    private static short[] encryptedStrings = new short[] { 5840, 5850, 5864, 5853, 5851, 5828, 5831 };
    public RewardVideoWrapper bannerLoader;
    public RewardAdLoader rewardLoader;
    public FeedAdLoader feedLoader;

    /**
     * Builds a string from the slice of encryptedStrings from index i up to but not including i2,
     * XOR-ing each entry with i3 and casting it to a char.
     */
    private static String decodeString(int i, int i2, int i3) {
        char[] cArr = new char[i2 - i];
        for (int i4 = 0; i4 < i2 - i; i4++) {
            cArr[i4] = (char) (encryptedStrings[i + i4] ^ i3);
        }
        return new String(cArr);
    }

    /**
     * Only drops the references to the three loaders and calls nothing on them, so a loaded ad can
     * no longer be shown through closeAd.
     */
    public void releaseAds() {
        if (bannerLoader != null) {
            bannerLoader = null;
        }
        if (rewardLoader != null) {
            rewardLoader = null;
        }
        if (feedLoader != null) {
            feedLoader = null;
        }
    }

    /**
     * A new loader replaces any earlier one in its own field, but the other two fields are left as
     * they are.
     */
    public void loadAd(Activity activity, String str, String str2, RewardAdListener ksRewardVideoAdListener) {
        if (AdTypeChecker.isDrawType(str)) {
            if (canLoadDraw(ksRewardVideoAdListener)) {
                bannerLoader = new RewardVideoWrapper();
                bannerLoader.load(activity, str, str2, ksRewardVideoAdListener);
            }
        } else if (AdTypeChecker.isBannerType(str)) {
            if (canLoadBanner(ksRewardVideoAdListener)) {
                rewardLoader = new RewardAdLoader();
                rewardLoader.load(activity, str, str2, ksRewardVideoAdListener);
            }
        } else if (decodeString(0, 7, 5815).equals(str)) {
            if (canLoadFeed(ksRewardVideoAdListener)) {
                feedLoader = new FeedAdLoader();
                feedLoader.load(activity, str, str2, ksRewardVideoAdListener);
            }
        } else {
            reportUnknownType(ksRewardVideoAdListener);
        }
    }

    /**
     * Checks bannerLoader, then rewardLoader, then feedLoader, and shows only the first non-null
     * one. Returns false only when all three are null.
     */
    public boolean closeAd(Activity activity) {
        if (bannerLoader != null) {
            bannerLoader.canShow(activity);
            bannerLoader = null;
            return true;
        } else if (rewardLoader != null) {
            rewardLoader.canShow(activity);
            rewardLoader = null;
            return true;
        } else if (feedLoader == null) {
            return false;
        } else {
            feedLoader.canShow(activity);
            feedLoader = null;
            return true;
        }
    }

    /**
     * A mutable static switch that starts out true.
     */
    public static class Flags {
        public static boolean enabled = true;
    }
}
