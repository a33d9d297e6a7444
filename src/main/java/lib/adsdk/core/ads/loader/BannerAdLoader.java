package lib.adsdk.core.ads.loader;

import android.app.Activity;
import android.view.View;

import ad.callback2.SplashAdListener;
import ad.controller.AdManager;
import lib.adsdk.core.ads.listener.NativeAdListener;

/**
 * Loads in-page banners through the ad layer's AdManager and hands its events to an ad view's
 * NativeAdListener: the rendered view as loaded, ready as shown, a retry (the network's close)
 * as closed. Each load releases the banner of the previous one.
 */
public class BannerAdLoader {
    public final Activity activity;
    public final NativeAdListener listener;
    public final String positionName;
    public AdManager adManager;
    public boolean nightMode;

    public final SplashAdListener adListener = new SplashAdListener() {
        @Override
        public void onAdViewBound(View view) {
            if (listener != null) listener.onAdLoaded(view);
        }

        @Override
        public void onAdReady() {
            if (listener != null) listener.onAdShow();
        }

        @Override
        public void onAdClick() {
            if (listener != null) listener.onAdClick();
        }

        @Override
        public void onAdRetry() {
            if (listener != null) listener.onAdClose();
        }

        @Override
        public void onAdDismiss() {
            if (listener != null) listener.onAdDismiss();
        }

        @Override
        public void onAdError(int code, String message) {
            if (listener != null) listener.onAdError(code, message);
        }
    };

    public BannerAdLoader(Activity activity, NativeAdListener listener, String positionName) {
        this.activity = activity;
        this.listener = listener;
        this.positionName = positionName;
    }

    public void setNightMode(boolean nightMode) {
        this.nightMode = nightMode;
        if (adManager != null) {
            adManager.setEnabled(nightMode);
        }
    }

    /** scale and adPlat stay with the view, which reports with them. */
    public void loadAd(String adType, String adId, int scale, int adPlat) {
        destroy();
        adManager = new AdManager();
        adManager.setEnabled(nightMode);
        adManager.load(activity, adType, adId, adListener);
    }

    public void destroy() {
        if (adManager != null) {
            adManager.release();
            adManager = null;
        }
    }
}
