/*
 * Picks one of three ad objects by the type string given to load, creates it, and then either
 * fetches and shows it at once or loads it into a container for a later show call. Screen size is
 * captured once into the shared static DisplayConfig before any branch runs. Each kind lives in
 * its own field. show uses the first non-null of splashAd, feedAd and bannerAd. release clears all
 * three fields but calls release only on the banner.
 */
package ad.controller;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.ViewGroup;

import ad.callback2.NativeAdListener;

public class AdDisplayManager extends NavigationHelper {
    private static short[] $ = {3637, 3621, 3644, 4026, 4016};
    public SplashAdController feedAd;

    public BannerAd1 bannerAd;
    public SplashAdImpl splashAd;

    public static class DisplayConfig {
        public static boolean enabled;
        public static boolean initialized;
        /**
         * Shared by all instances. A width or height of 0 means not yet measured, and load checks
         * for that before it reads the display.
         */
        public static int screenHeight;
        public static int screenWidth;
        public static int timeoutMillis = 4000;
    }

    /**
     * Builds a string of length i2 - i from table entries i through i2 - 1, XOR-ing each entry
     * with i3. For example, (3, 5, 4061) reads entries 3 and 4 into a two-character string.
     */
    private static String $(int i, int i2, int i3) {
        char[] cArr = new char[i2 - i];
        for (int i4 = 0; i4 < i2 - i; i4++) {
            cArr[i4] = (char) ($[i + i4] ^ i3);
        }
        return new String(cArr);
    }

    public void release() {
        if (this.splashAd != null) {
            this.splashAd = null;
        }
        if (this.feedAd != null) {
            this.feedAd = null;
        }
        BannerAd1 bannerAd1 = this.bannerAd;
        if (bannerAd1 != null) {
            bannerAd1.release();
            this.bannerAd = null;
        }
    }

    public void load(Activity activity, String str, String str2, ViewGroup viewGroup, NativeAdListener nativeAdListener, boolean z) {
        // Reads the real display metrics only while a dimension is still 0, and fills in only the
        // zero ones, so values set elsewhere are kept.
        if (DisplayConfig.screenWidth == 0 || DisplayConfig.screenHeight == 0) {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getRealMetrics(displayMetrics);
            if (DisplayConfig.screenWidth == 0) {
                DisplayConfig.screenWidth = displayMetrics.widthPixels;
            }
            if (DisplayConfig.screenHeight == 0) {
                DisplayConfig.screenHeight = displayMetrics.heightPixels;
            }
        }
        if (AdTypeChecker.isInterstitialType(str)) {
            // The can-load checks come from the parent class and receive the listener. On false,
            // the method returns without creating an object.
            if (!canLoadSplash(nativeAdListener)) {
                return;
            }
            this.splashAd = new SplashAdImpl();
            // When z is true the ad is fetched and shown immediately; when false it is loaded into
            // viewGroup and waits for show.
            if (z) {
                this.splashAd.fetchAndShow(activity, str, str2, nativeAdListener);
                return;
            } else {
                this.splashAd.load(activity, str, str2, viewGroup, nativeAdListener);
                return;
            }
        }
        if ($(0, 3, 3670).equals(str)) {
            if (!canLoadFeed(nativeAdListener)) {
                return;
            }
            this.feedAd = new SplashAdController();
            if (z) {
                this.feedAd.loadSplashDeferred(activity, str, str2, nativeAdListener);
                return;
            } else {
                this.feedAd.loadSplashWithContainer(activity, str, str2, viewGroup, nativeAdListener);
                return;
            }
        }
        if ($(3, 5, 4061).equals(str)) {
            if (!canLoadBanner(nativeAdListener)) {
                return;
            }
            this.bannerAd = new BannerAd1();
            if (z) {
                this.bannerAd.fetchAndShow(activity, str, str2, nativeAdListener);
            } else {
                this.bannerAd.load(activity, str, str2, viewGroup, nativeAdListener);
            }
        }
    }

    public void show(ViewGroup viewGroup) {
        // Fields left set by an earlier load stay in place, so a set splashAd wins here over a
        // newer feedAd or bannerAd.
        SplashAdImpl splashAdImpl = this.splashAd;
        if (splashAdImpl != null) {
            splashAdImpl.showAd(viewGroup);
            return;
        }
        SplashAdController splashAdController = this.feedAd;
        if (splashAdController != null) {
            splashAdController.showInContainer(viewGroup);
            return;
        }
        BannerAd1 bannerAd1 = this.bannerAd;
        if (bannerAd1 != null) {
            bannerAd1.show(viewGroup);
        }
    }
}
