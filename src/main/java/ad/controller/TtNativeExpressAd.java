/*
 * Requests one native express ad from the openadsdk library and reports its lifecycle through the
 * AdLoader base. loadAd logs the request and sends it with an ExpressLoadListener, which stores
 * the returned ad through setExpressAd and wires up ExpressInteraction and DislikeListener. Those
 * classes reach the base notify methods only through the static helpers here. onAdSkip releases
 * the held ad.
 */
package ad.controller;

import android.app.Activity;
import android.view.View;

import ad.controller.AdDispatcher2.Flags;

import ad.callback2.SplashAdListener;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

public class TtNativeExpressAd
        extends AdLoader {
    /**
     * Null until a load succeeds, and null again after onAdSkip destroys it.
     */
    public TTNativeExpressAd expressAd;

    public static TTNativeExpressAd getExpressAd(TtNativeExpressAd ad) {
        return ad.expressAd;
    }

    public static TTNativeExpressAd setExpressAd(TtNativeExpressAd ad, TTNativeExpressAd expressAd) {
        ad.expressAd = expressAd;
        return expressAd;
    }

    /**
     * Request errors, empty results and render errors all end in dispatchNativeError. They differ
     * only by where they are called from.
     */
    public static void notifyError(TtNativeExpressAd ad, int code, String message, String codeId, SplashAdListener listener) {
        ad.dispatchNativeError(code, message, codeId, listener);
    }

    public static void notifyRendered(TtNativeExpressAd ad, View view, String codeId, SplashAdListener listener) {
        ad.notifyNativeDisplayed(view, codeId, listener);
    }

    public static void notifyClicked(TtNativeExpressAd ad, String codeId, SplashAdListener listener) {
        ad.notifyNativeClick(codeId, listener);
    }

    public static void notifyLoadError(TtNativeExpressAd ad, int code, String message, String codeId, SplashAdListener listener) {
        ad.dispatchNativeError(code, message, codeId, listener);
    }

    /**
     * A show event is reported as notifyNativeReleased, while a successful render goes to
     * notifyNativeDisplayed along with its view.
     */
    public static void notifyShown(TtNativeExpressAd ad, String codeId, SplashAdListener listener) {
        ad.notifyNativeReleased(codeId, listener);
    }

    public static void notifyRenderError(TtNativeExpressAd ad, int code, String message, String codeId, SplashAdListener listener) {
        ad.dispatchNativeError(code, message, codeId, listener);
    }

    public static void notifyClosed(TtNativeExpressAd ad, String codeId, SplashAdListener listener) {
        ad.notifyNativeHidden(codeId, listener);
    }

    public void loadAd(Activity activity, String codeId, String unitId, SplashAdListener splashAdListener) {
        super.loadNative(activity, codeId, unitId, splashAdListener);
        this.logNativeRequest(codeId, splashAdListener);
        // Width is pxToDpInt of Flags.screenWidth, so that value is read as pixels. Height is
        // passed as 0.
        AdSlot adSlot = new AdSlot.Builder().setCodeId(unitId).setSupportDeepLink(true).setAdCount(1).setExpressViewAcceptedSize(DisplayUtil.pxToDpInt(Flags.screenWidth), 0.0f).setDownloadType(this.getDownloadType()).build();
        CsjSdkInit.createAdNative2(activity).loadNativeExpressAd(adSlot, new ExpressLoadListener(this, codeId, splashAdListener, activity));
    }

    @Override
    public void onAdSkip() {
        super.onAdSkip();
        if (this.expressAd != null) {
            // destroy frees the library's ad. Clearing the field stops a repeated skip from
            // destroying it twice.
            this.expressAd.destroy();
            this.expressAd = null;
        }
    }

}
