package ad.loader;

import android.app.Activity;

import com.fenrelia.gg.sdk.TrAdSdk;

import ad.callback2.FullScreenAdListener;
import ad.controller.AdPrecheck;
import ad.controller.AdRequestGuard;
import ad.controller.AdTypeChecker;
import ad.controller.DeviceUtils;
import ad.controller.ForegroundAdController;
import ad.controller.InterstitialAdProvider;
import ad.controller.TtFullScreenAd;

/**
 * Loads one full-screen video ad and shows it on request: video spot types through the GDT
 * full-screen interstitial, the others through the CSJ full-screen video. The same checks as
 * AdLoader run first, each reporting through the callback.
 */
public class BannerLoader extends AdRequestGuard {
    public final Activity activity;
    public final FullScreenAdListener callback;
    public ForegroundAdController ad;

    public BannerLoader(Activity activity, FullScreenAdListener callback, String posId) {
        this.activity = activity;
        this.callback = callback;
        this.posId = posId;
    }

    public void loadAd(String adType, String adId, int requestLimit, int intervalLimit) {
        if (TrAdSdk.getApp() == null) {
            reportTimeout(callback);
            return;
        }
        if (!DeviceUtils.isNetworkConnected()) {
            reportInvalid(callback);
            return;
        }
        if (activity == null) {
            reportUnfilled(callback);
            return;
        }
        if (checkRateLimit(requestLimit, intervalLimit, callback)) return;
        AdPrecheck precheck = new AdPrecheck();
        if (AdTypeChecker.isVideoType(adType)) {
            if (precheck.checkAppConfigured(callback)) {
                InterstitialAdProvider provider = new InterstitialAdProvider();
                ad = provider;
                provider.loadInterstitial(activity, adType, adId, callback);
            }
        } else if (precheck.checkSdkInitialized(callback)) {
            TtFullScreenAd fullScreenAd = new TtFullScreenAd();
            ad = fullScreenAd;
            fullScreenAd.load(activity, adType, adId, callback);
        }
    }

    /** Shows the loaded ad on the loader's own activity; false when there is none to show. */
    public boolean isReady() {
        return isReadyFor(activity);
    }

    public boolean isReadyFor(Activity activity) {
        return ad != null && ad.isReady(activity);
    }
}
