package ad.loader;

import android.app.Activity;
import android.view.ViewGroup;

import com.fenrelia.gg.sdk.TrAdSdk;

import ad.callback2.InterstitialAdListener;
import ad.callback2.NativeAdListener;
import ad.controller.AdDisplayManager;
import ad.controller.AdRequestGuard;
import ad.controller.DeviceUtils;

/**
 * Loads one open-screen (splash) ad through AdDisplayManager and passes its events on to an
 * InterstitialAdListener. With a container the ad is shown in it once loaded; without one it is
 * only fetched and show(container) shows it.
 */
public class AdManager extends AdRequestGuard {
    public final Activity activity;
    public ViewGroup container;
    public final InterstitialAdListener callback;
    public AdDisplayManager ad;
    public int adHeight;
    public boolean fullScreen;

    public final NativeAdListener listener = new NativeAdListener() {
        @Override
        public void onAdComplete() {
            if (callback != null) callback.onAdLoaded();
        }

        @Override
        public void onAdReady() {
            if (callback != null) callback.onAdShow();
        }

        @Override
        public void onAdClick() {
            if (callback != null) callback.onAdClick();
        }

        @Override
        public void onAdDismiss() {
            if (callback != null) callback.onAdDismiss();
        }

        @Override
        public void onZoomOut() {
            if (callback != null) callback.onZoomOut();
        }

        @Override
        public void onError(int code, String message) {
            if (callback != null) callback.onError(code, message);
        }
    };

    public AdManager(Activity activity, ViewGroup container, InterstitialAdListener callback, String posId) {
        this.activity = activity;
        this.container = container;
        this.callback = callback;
        this.posId = posId;
    }

    public void setAdHeight(int adHeight) {
        this.adHeight = adHeight;
    }

    public void setFullScreen(boolean fullScreen) {
        this.fullScreen = fullScreen;
    }

    public void loadAd(String adType, String adId) {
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
        AdDisplayManager.DisplayConfig.initialized = fullScreen;
        if (adHeight > 0) {
            AdDisplayManager.DisplayConfig.screenHeight = adHeight;
        }
        ad = new AdDisplayManager();
        ad.load(activity, adType, adId, container, listener, container == null);
    }

    public void show(ViewGroup container) {
        this.container = container;
        if (ad != null && container != null) {
            ad.show(container);
        }
    }

    public void destroy() {
        if (ad != null) {
            ad.release();
            ad = null;
        }
    }
}
