/*
 * Loads one unified interstitial from the ad SDK and maps its callbacks onto the parent class's
 * interstitial notifications. Each load first destroys any earlier ad, so the object holds at most
 * one. When showOnLoad is set, the ad is shown as soon as its video is cached, by calling
 * onAdPause. onAdPause shows the ad only if the SDK reports it valid. Otherwise, showing waits for
 * an outside onAdPause call.
 */
package ad.controller;

import android.app.Activity;

import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;

import ad.callback2.BannerAdListener;

public class InterstitialAd extends AdLoader {
    public UnifiedInterstitialAD interstitialAd;
    /**
     * Fixed at construction. It decides whether onVideoCached triggers the show.
     */
    public final boolean showOnLoad;

    /**
     * These static forwarders let the anonymous listener in load reach the parent-class methods.
     * Ad receipt maps to notifyInterstitialCompleted, and exposure maps to notifyInterstitialDone.
     */
    public static void notifyError(InterstitialAd interstitialAd, int i, String str, String str2, BannerAdListener bannerAdListener) {
        interstitialAd.dispatchInterstitialError(i, str, str2, bannerAdListener);
    }

    public static void notifyAdReceived(InterstitialAd interstitialAd, String str, BannerAdListener bannerAdListener) {
        interstitialAd.notifyInterstitialCompleted(str, bannerAdListener);
    }

    public static boolean isShowOnLoad(InterstitialAd interstitialAd) {
        return interstitialAd.showOnLoad;
    }

    public static void notifyExposure(InterstitialAd interstitialAd, String str, BannerAdListener bannerAdListener) {
        interstitialAd.notifyInterstitialDone(str, bannerAdListener);
    }

    public static void notifyClick(InterstitialAd interstitialAd, String str, BannerAdListener bannerAdListener) {
        interstitialAd.notifyInterstitialClick(str, bannerAdListener);
    }

    public static void notifyClose(InterstitialAd interstitialAd, String str, BannerAdListener bannerAdListener) {
        interstitialAd.notifyInterstitialClosed(str, bannerAdListener);
    }

    public InterstitialAd(boolean z) {
        this.showOnLoad = z;
    }

    public void load(final Activity activity, final String str, final String str2, final BannerAdListener bannerAdListener) {
        super.loadBanner(activity, str, str2, bannerAdListener);
        logInterstitialEvent(str, bannerAdListener);
        // Runs the close path before creating the new ad. This destroys any previous ad and leaves
        // the field null until the constructor below sets it.
        onAdClose();
        this.interstitialAd = new UnifiedInterstitialAD(activity, str2, new UnifiedInterstitialADListener() {
            @Override // com.qq.e.ads.interstitial2.UnifiedInterstitialADListener
            public void onADClicked() {
                InterstitialAd.notifyClick(InterstitialAd.this, str, bannerAdListener);
            }

            @Override // com.qq.e.ads.interstitial2.UnifiedInterstitialADListener
            public void onADClosed() {
                InterstitialAd.notifyClose(InterstitialAd.this, str, bannerAdListener);
            }

            @Override // com.qq.e.ads.interstitial2.UnifiedInterstitialADListener
            public void onADExposure() {
                InterstitialAd.notifyExposure(InterstitialAd.this, str, bannerAdListener);
            }

            @Override // com.qq.e.ads.interstitial2.UnifiedInterstitialADListener
            public void onADLeftApplication() {
            }

            @Override // com.qq.e.ads.interstitial2.UnifiedInterstitialADListener
            public void onADOpened() {
            }

            @Override // com.qq.e.ads.interstitial2.UnifiedInterstitialADListener
            public void onADReceive() {
                InterstitialAd.notifyAdReceived(InterstitialAd.this, str, bannerAdListener);
            }

            @Override // com.qq.e.ads.interstitial2.UnifiedInterstitialADListener
            public void onNoAD(AdError adError) {
                // The SDK's own error code and message are passed on unchanged, together with the
                // ad type.
                InterstitialAd.notifyError(InterstitialAd.this, adError.getErrorCode(), adError.getErrorMsg(), str, bannerAdListener);
            }

            @Override // com.qq.e.ads.interstitial2.UnifiedInterstitialADListener
            public void onRenderFail() {
            }

            @Override // com.qq.e.ads.interstitial2.UnifiedInterstitialADListener
            public void onRenderSuccess() {
            }

            @Override // com.qq.e.ads.interstitial2.UnifiedInterstitialADListener
            public void onVideoCached() {
                // Passes the activity captured by load, so the show runs against the activity that
                // made the request.
                if (InterstitialAd.isShowOnLoad(InterstitialAd.this)) {
                    InterstitialAd.this.onAdPause(activity);
                }
            }
        });
        // Starts the request; the results arrive later through the listener above.
        this.interstitialAd.loadAD();
    }

    @Override // ad.controller.AdLoader
    public void onAdPause(Activity activity) {
        super.onAdPause(activity);
        UnifiedInterstitialAD unifiedInterstitialAD = this.interstitialAd;
        // Returns without showing when no ad is held or the SDK says it is no longer valid, for
        // example after onAdClose has cleared the field.
        if (unifiedInterstitialAD == null || !unifiedInterstitialAD.isValid()) {
            return;
        }
        this.interstitialAd.show();
    }

    @Override // ad.controller.AdLoader
    public void onAdClose() {
        super.onAdClose();
        UnifiedInterstitialAD unifiedInterstitialAD = this.interstitialAd;
        if (unifiedInterstitialAD != null) {
            unifiedInterstitialAD.destroy();
            this.interstitialAd = null;
        }
    }
}
