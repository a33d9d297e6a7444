package lib.adsdk.core.ads.listener;

import android.view.View;

/**
 * Events of an in-page ad (banner, rectangle) as the ad views take them: the view loaded, shown,
 * clicked, closed by the network, dismissed, failed, or its close mark clicked.
 */
public abstract class NativeAdListener {
    public void onAdLoaded(View view) {
    }

    public void onAdShow() {
    }

    public void onAdClick() {
    }

    public void onAdClose() {
    }

    public void onAdDismiss() {
    }

    public void onCloseClick() {
    }

    public void onAdError(int code, String msg) {
    }
}
