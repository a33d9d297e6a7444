package ad.loader;

import android.app.Activity;

import com.fenrelia.gg.sdk.TrAdSdk;

import ad.callback2.SplashAdListener;
import ad.controller.AdDispatcher;
import ad.controller.AdRequestGuard;
import ad.controller.DeviceUtils;

/**
 * Loads one native (list) ad through AdDispatcher. The same checks as AdLoader run first, each
 * reporting through the callback.
 */
public class NativeAdLoader extends AdRequestGuard {
    public final Activity activity;
    public final SplashAdListener callback;
    public AdDispatcher ad;

    public NativeAdLoader(Activity activity, SplashAdListener callback, String posId) {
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
        // A new load releases the ad of the previous one.
        destroy();
        ad = new AdDispatcher();
        ad.load(activity, adType, adId, callback);
    }

    public void destroy() {
        if (ad != null) {
            ad.release();
            ad = null;
        }
    }
}
