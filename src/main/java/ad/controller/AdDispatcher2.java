/*
 * Routes an ad load request to one loader chosen by the ad type: a video-type test first, then
 * comparisons against fixed keys that decodeString rebuilds at call time. Each branch runs a
 * precheck inherited from AdPrecheck with the caller's listener and starts its loader only when
 * that check returns true. A type that matches nothing goes to reportGeneralError instead.
 */
package ad.controller;

import android.app.Activity;

import ad.callback2.SplashAdListener;

public class AdDispatcher2 extends AdPrecheck {
    /**
     * Character table for decodeString; each key string sits in its own contiguous slice, picked
     * by start and end offsets.
     */
    private static short[] scrambledChars = {
            1795, 1792, 1808, 1851, 1802, 1797, 1808, 1805, 1810, 1793, 1851, 1812, 1797, 1795, 1793,
            6458, 6457, 6441, 6402, 6451, 6460, 6441, 6452, 6443, 6456, 6402, 6447, 6456, 6462, 6441,
            8527, 8543, 8518,
            1354, 1370, 1347, 1348, 1355,
            9689, 9683
    };

    /**
     * Builds a string of length end - start by XOR-ing each short in the range [start, end) with
     * key; for example (38, 40, ...) gives two characters, and offsets past the table throw
     * ArrayIndexOutOfBoundsException.
     */
    private static String decodeString(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (scrambledChars[start + i] ^ key);
        }
        return new String(chars);
    }

    /**
     * screenWidth is read once, when Flags is first loaded, and is not refreshed later.
     */
    public static class Flags {
        public static int screenWidth = DisplayUtil.screenWidth();
        public static int counter = 0;
    }

    public void init() {

    }

    /**
     * 按广告类型分发并执行加载。
     *
     * @param activity 当前 Activity
     * @param adType 广告类型
     * @param id 广告位 ID
     * @param listener 对外广告回调
     */
    public void loadAd(final Activity activity, String adType, final String id, final SplashAdListener listener) {
        // The video test runs first, so a video type wins over any key compared below.
        if (AdTypeChecker.isVideoType(adType)) {
            if (checkAppConfigured(listener))
                new NativeExpressAd().loadGdtAd(activity, adType, id, listener);
        } else if (decodeString(0, 15, 1892).equals(adType)) {
            if (checkAppConfigured(listener))
                new NativeAdController().loadNative(activity, adType, id, listener);
        } else if (decodeString(15, 30, 6493).equals(adType)) {
            if (checkAppConfigured(listener))
                new GdtRectangleAd().loadAd(activity, adType, id, listener);
        } else if (decodeString(30, 33, 8492).equals(adType)) {
            // This branch and the next both start TtNativeExpressAd behind checkSdkInitialized;
            // only the compared key differs.
            if (checkSdkInitialized(listener))
                new TtNativeExpressAd().loadAd(activity, adType, id, listener);
        } else if (decodeString(33, 38, 1321).equals(adType)) {
            if (checkSdkInitialized(listener))
                new TtNativeExpressAd().loadAd(activity, adType, id, listener);
        } else if (decodeString(38, 40, 9662).equals(adType)) {
            // Gated on network availability rather than on app or SDK configuration.
            if (checkNetworkAvailable(listener))
                new ExpressAdLoader().startLoad(activity, adType, id, listener);
        } else {
            // No loader is created; the listener only receives the error report.
            reportGeneralError(listener);
        }
    }


}
