/*
 * Loads one express ad through the ad native from CsjSdkInit and turns its callbacks into AdLoader
 * notifications. loadCsjAd builds the slot and hands the result to a TtLoadListener that holds
 * this instance. The static report methods give that listener and its two helpers one entry point
 * for each event. Load errors, empty results and render failures all end in dispatchNativeError.
 * expressView is written through setExpressView and released by onAdDestroy, which the listeners
 * call before reporting errors or a close.
 */
package ad.controller;

import android.app.Activity;
import android.view.View;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import ad.callback2.SplashAdListener;

public class TtNativeExpressAd2 extends AdLoader {
    public TTNativeExpressAd expressView;

    public static TTNativeExpressAd getExpressView(TtNativeExpressAd2 ad) {
        return ad.expressView;
    }

    /**
     * Returns the stored value so calls can chain. An earlier view is replaced without being
     * destroyed.
     */
    public static TTNativeExpressAd setExpressView(TtNativeExpressAd2 ad, TTNativeExpressAd expressView) {
        ad.expressView = expressView;
        return expressView;
    }

    public static void reportLoadFailed(TtNativeExpressAd2 ad, int code, String message, String placementId, SplashAdListener listener) {
        ad.dispatchNativeError(code, message, placementId, listener);
    }

    public static void reportRendered(TtNativeExpressAd2 ad, View view, String placementId, SplashAdListener listener) {
        ad.notifyNativeDisplayed(view, placementId, listener);
    }

    public static void reportClicked(TtNativeExpressAd2 ad, String placementId, SplashAdListener listener) {
        ad.notifyNativeClick(placementId, listener);
    }

    public static void reportNoAd(TtNativeExpressAd2 ad, int code, String message, String placementId, SplashAdListener listener) {
        ad.dispatchNativeError(code, message, placementId, listener);
    }

    public static void reportExposed(TtNativeExpressAd2 ad, String placementId, SplashAdListener listener) {
        ad.notifyNativeReleased(placementId, listener);
    }

    public static void reportRenderFailed(TtNativeExpressAd2 ad, int code, String message, String placementId, SplashAdListener listener) {
        ad.dispatchNativeError(code, message, placementId, listener);
    }

    public static void reportClosed(TtNativeExpressAd2 ad, String placementId, SplashAdListener listener) {
        ad.notifyNativeHidden(placementId, listener);
    }

    public void loadCsjAd(Activity activity, String placementId, String codeId, final SplashAdListener listener) {
        super.loadNative(activity, placementId, codeId, listener);
        logNativeEvent( placementId, listener);
        // The accepted size is in dp, converted from AdManager.Layout's pixel screen width and
        // banner height. An ad count of 1 matches the list.get(0) in TtLoadListener.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setAdCount(1)
                .setSupportDeepLink(true)
                .setExpressViewAcceptedSize(DisplayUtil.pxToDpInt(AdManager.Layout.screenWidth), DisplayUtil.pxToDpInt(AdManager.Layout.bannerHeight))
                .setDownloadType(getDownloadType())
                .build();
        // The new listener keeps this instance as its owner, which is how later callbacks reach
        // expressView.
        CsjSdkInit.createAdNative2(activity).loadNativeExpressAd(adSlot, new TtLoadListener(this,placementId,listener,activity));

    }



    @Override
    public void onAdDestroy() {
        // Base cleanup runs first, and nulling the view after destroy makes a repeated call skip
        // it.
        super.onAdDestroy();
        if (expressView != null) {
            expressView.destroy();
            expressView = null;
        }
    }
}
