/*
 * Loads and shows a full-screen video ad from the openadsdk library on top of the
 * ForegroundAdController base. load records codeId and callback, logs the request, starts the
 * cache countdown and sends the request with a TtFullScreenLoadListener. The listener classes
 * reach this object only through the static helpers here, which forward to base notify methods or
 * read the base finished and videoShown flags. isReady either defers showing while resumed or
 * shows at once, and showAd2 consumes the held ad so it plays once.
 */
package ad.controller;

import android.app.Activity;

import priority.Settings;

import ad.callback2.AdListener;
import ad.callback2.FullScreenAdListener;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.fenrelia.gg.sdk.TrAdSdk;

/**
 * 穿山甲全屏广告
 */
public class TtFullScreenAd extends ForegroundAdController {
    private static short[] encoded = {27602, 28249, 865, 890, 893, 869, 30102, 26340, 21259, 23942, 30266, 23062, 19868, 22300, 20706, 7124, 7119, 7112, 7120, 27939, 32337, 19390, 17715, 28303, 17059, 21801, 18922, 18519, 7050, 28868, 17823, 31168, -27669, 7124, 7119, 7112, 7120};
    private static String decodeString(int start, int end, int key) {
        char[] chars = new char[end - start];
        int index = 0;
        while (index < end - start) {
            chars[index] = (char)(TtFullScreenAd.encoded[start + index] ^ key);
            ++index;
        }
        return new String(chars);
    }
    /**
     * Set by load and read by showAd2 and logGenericEvent, so a later load replaces the earlier
     * request's callback.
     */
    public FullScreenAdListener callback;
    public String codeId;
    /**
     * Holds the ad from the load or cache callback until showAd2 plays and clears it. Null means
     * there is nothing to show.
     */
    public TTFullScreenVideoAd fullScreenAd;

    public static void notifyVideoComplete(TtFullScreenAd ad, String codeId, FullScreenAdListener callback) {
        if (callback != null) callback.onVideoComplete();
    }

    public static void notifyAdLoaded(TtFullScreenAd ad, String codeId, FullScreenAdListener callback) {
        ad.notifyBannerLoaded(codeId, callback);
    }

    /**
     * Most is* helpers below return this same finished flag, and the listeners check it to ignore
     * callbacks that arrive after it is set.
     */
    public static boolean isClosed(TtFullScreenAd ad) {
        return ad.finished;
    }

    public static void notifyCached(TtFullScreenAd ad, String codeId, FullScreenAdListener callback) {
        ad.notifyBannerCached(codeId, callback);
    }

    public static boolean isVideoCompleted(TtFullScreenAd ad) {
        return ad.finished;
    }

    /**
     * Cancels the base timer on the main thread once a load callback arrives.
     */
    public static void resetState(TtFullScreenAd ad) {
        ad.cancelTimerOnMainThread();
    }

    public static void notifyAdShown(TtFullScreenAd ad, String codeId, FullScreenAdListener callback) {
        ad.notifyBannerShown(codeId, callback);
    }

    public static void notifyVideoBarClick(TtFullScreenAd ad, String codeId, FullScreenAdListener callback) {
        ad.notifyBannerClick(codeId, callback);
    }

    public static boolean isCacheDone(TtFullScreenAd ad) {
        return ad.finished;
    }

    /**
     * Unlike the other is* helpers, this one reads videoShown, so a cached ad is not swapped in
     * after the video has been shown.
     */
    public static boolean isCacheInProgress(TtFullScreenAd ad) {
        return ad.videoShown;
    }

    public static void resetOnCached(TtFullScreenAd ad) {
        ad.cancelTimerOnMainThread();
    }

    public static boolean isLoaded(TtFullScreenAd ad) {
        return ad.finished;
    }

    public static TTFullScreenVideoAd getAd(TtFullScreenAd ad) {
        return ad.fullScreenAd;
    }

    public static boolean isShown(TtFullScreenAd ad) {
        return ad.finished;
    }

    /**
     * Marking the ad shown cancels the base countdown rather than setting a flag.
     */
    public static void markShown(TtFullScreenAd ad) {
        ad.cancelCountdown();
    }

    public static boolean isBarClicked(TtFullScreenAd ad) {
        return ad.finished;
    }

    public static TTFullScreenVideoAd setAd(TtFullScreenAd ad, TTFullScreenVideoAd fullScreenAd) {
        ad.fullScreenAd = fullScreenAd;
        return fullScreenAd;
    }

    public static void notifyError(TtFullScreenAd ad, int code, String message, String codeId, FullScreenAdListener callback) {
        ad.dispatchBannerError(code, message, codeId, callback);
    }

    public static void notifyClose(TtFullScreenAd ad, String codeId, FullScreenAdListener callback) {
        ad.notifyBannerClosed(codeId, callback);
    }

    /**
     * Casts back to FullScreenAdListener. The only caller, TtFullScreenLoadListener, passes its
     * FullScreenAdListener field.
     */
    public static void notifyReady(TtFullScreenAd ad, String codeId, AdListener callback) {
        ad.logBannerEvent(codeId, (FullScreenAdListener) callback);
    }

    public static boolean isErrored(TtFullScreenAd ad) {
        return ad.finished;
    }

    public static void resetErrorState(TtFullScreenAd ad) {
        ad.cancelTimerOnMainThread();
    }

    public void load(Activity activity, String codeId, String unitId, FullScreenAdListener listener) {
        super.loadFullScreen(activity, codeId, unitId, listener);
        this.codeId = codeId;
        this.callback = listener;
        // These run before the request is sent, so the countdown is already active when a load
        // callback cancels it.
        this.logBannerFailed(codeId, listener);
        this.logBannerEvent(codeId, listener);
        this.startCachedCountdown(codeId, listener);
        // Requests a single ad with deep links allowed, the SDK user id and the base download
        // type.
        AdSlot.Builder builder = new AdSlot.Builder().setCodeId(unitId).setSupportDeepLink(true).setUserID(TrAdSdk.getUserId()).setAdCount(1).setOrientation(1).setDownloadType(this.getDownloadType());
        // When Settings.expressView is on, a 500 by 500 accepted express size is added.
        if (Settings.expressView) {
            builder.setExpressViewAcceptedSize(500.0f, 500.0f);
        }
        CsjSdkInit.createAdNative2(activity).loadFullScreenVideoAd(builder.build(), new TtFullScreenLoadListener(this, codeId, listener));
    }

    @Override
    public boolean isReady(Activity activity) {
        // While resumed, the show is deferred: pendingShow is set and the base decides readiness.
        if (this.isResumed()) {
            AdLog.log(TtFullScreenAd.decodeString(0, 15, 786));
            this.pendingShow = true;
            return super.isReady(activity);
        }
        AdLog.log(TtFullScreenAd.decodeString(15, 37, 7079));
        // Otherwise the ad is shown right away, and the result says whether an ad was held.
        return this.showAd2(activity);
    }

    public final boolean showAd2(Activity activity) {
        if (this.fullScreenAd != null) {
            this.fullScreenAd.showFullScreenVideoAd(activity);
            // Clearing the reference makes a second call return false instead of replaying the ad.
            this.fullScreenAd = null;
            this.notifyBannerShown(this.codeId, this.callback);
            return true;
        }
        return false;
    }

    @Override
    public void logGenericEvent(String codeId) {
        super.logGenericEvent(codeId);
        // Also reports the cache event to the callback stored by load.
        this.notifyBannerCached(codeId, this.callback);
    }

    @Override
    public void showAd(Activity activity) {
        this.showAd2(activity);
    }
}
