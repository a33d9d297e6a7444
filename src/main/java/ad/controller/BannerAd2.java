/*
 * Requests one express banner from the ad SDK and keeps the returned ad so it can be destroyed
 * later. The static helpers let BannerLoadListener and its child listeners reach the parent-class
 * notification methods, with the banner instance passed in explicitly. load records the request,
 * builds the slot from shared layout sizes and hands the result to a BannerLoadListener. That
 * listener stores the ad back through setAdView.
 */
package ad.controller;

import android.app.Activity;
import android.view.View;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import ad.callback2.SplashAdListener;

public class BannerAd2 extends AdLoader {
    public TTNativeExpressAd adView;

    public static TTNativeExpressAd getAdView(BannerAd2 bannerAd2) {
        return bannerAd2.adView;
    }

    /**
     * Returns the same ad it stores, so callers can chain on it.
     */
    public static TTNativeExpressAd setAdView(BannerAd2 bannerAd2, TTNativeExpressAd tTNativeExpressAd) {
        bannerAd2.adView = tTNativeExpressAd;
        return tTNativeExpressAd;
    }

    public static void notifyError(BannerAd2 bannerAd2, int i, String str, String str2, SplashAdListener splashAdListener) {
        bannerAd2.dispatchNativeError(i, str, str2, splashAdListener);
    }

    public static void notifyRenderSuccess(BannerAd2 bannerAd2, View view, String str, SplashAdListener splashAdListener) {
        bannerAd2.notifyNativeViewed(view, str, splashAdListener);
    }

    public static void notifyClick(BannerAd2 bannerAd2, String str, SplashAdListener splashAdListener) {
        bannerAd2.notifyNativeClick(str, splashAdListener);
    }

    public static void notifyLoadError(BannerAd2 bannerAd2, int i, String str, String str2, SplashAdListener splashAdListener) {
        bannerAd2.dispatchNativeError(i, str, str2, splashAdListener);
    }

    /**
     * Show events go to notifyNativeAdReleased and dislike events go to notifyNativeAdHidden. The
     * three separate error helpers all go to dispatchNativeError.
     */
    public static void notifyShow(BannerAd2 bannerAd2, String str, SplashAdListener splashAdListener) {
        bannerAd2.notifyNativeAdReleased(str, splashAdListener);
    }

    public static void notifyRenderError(BannerAd2 bannerAd2, int i, String str, String str2, SplashAdListener splashAdListener) {
        bannerAd2.dispatchNativeError(i, str, str2, splashAdListener);
    }

    public static void notifyDislike(BannerAd2 bannerAd2, String str, SplashAdListener splashAdListener) {
        bannerAd2.notifyNativeAdHidden(str, splashAdListener);
    }

    public void load(Activity activity, String str, String str2, SplashAdListener splashAdListener) {
        super.loadNative(activity, str, str2, splashAdListener);
        logNativeEvent(str, splashAdListener);
        // The express view size is given in dp, converted from the pixel screen width and banner
        // height, while the image size uses the raw pixels. One ad is requested under the code id
        // str2.
        AdSlot build = new AdSlot.Builder().setCodeId(str2).setSupportDeepLink(true).setAdCount(1).setExpressViewAcceptedSize(DisplayUtil.pxToDpInt(AdManager.Layout.screenWidth), DisplayUtil.pxToDpInt(AdManager.Layout.bannerHeight)).setImageAcceptedSize(AdManager.Layout.screenWidth, AdManager.Layout.bannerHeight).setDownloadType(getDownloadType()).build();
        CsjSdkInit.createAdNative2(activity).loadBannerExpressAd(build, new BannerLoadListener(this, str, splashAdListener, activity));
    }

    @Override // ad.controller.AdLoader
    public void onAdDestroy() {
        // Destroys the SDK ad and clears the field, so a second call does nothing more here.
        super.onAdDestroy();
        TTNativeExpressAd tTNativeExpressAd = this.adView;
        if (tTNativeExpressAd != null) {
            tTNativeExpressAd.destroy();
            this.adView = null;
        }
    }
}
