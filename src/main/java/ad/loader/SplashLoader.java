package ad.loader;

import android.app.Activity;

import com.fenrelia.gg.sdk.TrAdSdk;

import ad.callback2.BannerAdListener;
import ad.controller.AdPrecheck;
import ad.controller.AdRequestGuard;
import ad.controller.DeviceUtils;
import ad.controller.InterstitialAd;

/**
 * Loads one GDT interstitial for the app's full-screen slots and shows it on request. The same
 * checks as AdLoader run first, each reporting through the callback.
 */
public class SplashLoader extends AdRequestGuard {
    public final Activity activity;
    public final BannerAdListener callback;
    public InterstitialAd ad;

    public SplashLoader(Activity activity, BannerAdListener callback, String posId) {
        this.activity = activity;
        this.callback = callback;
        this.posId = posId;
    }

    /**
     * width and height are the slot's size; the interstitial takes the SDK's own. With showOnLoad
     * the ad is shown as soon as it loads; otherwise show(activity) shows it.
     */
    public void loadAd(String adType, String adId, int width, int height, boolean showOnLoad) {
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
        if (!new AdPrecheck().checkAppConfigured(callback)) return;
        ad = new InterstitialAd(showOnLoad);
        ad.load(activity, adType, adId, callback);
    }

    public void show(Activity activity) {
        if (ad != null) {
            ad.onAdPause(activity);
        }
    }

    public void destroy() {
        if (ad != null) {
            ad.onAdClose();
            ad = null;
        }
    }
}
