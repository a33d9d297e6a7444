/*
 * Loads a rectangle-style native ad through TrGdtNativeUnifiedRectangle and relays its events to
 * the AdLoader base. loadNative and logNativeEvent run first. An anonymous SplashAdListener then
 * maps each widget event to a base notify call carrying the same codeId and caller callback, and
 * start and finish events are dropped. The load begins only after the listener is attached.
 */
package ad.controller;

import android.app.Activity;
import android.view.View;

import ad.callback2.SplashAdListener;

import com.fenrelia.gg.sdk.gdt.widget.view.TrGdtNativeUnifiedRectangle;

/**
 * 广点通矩形广告
 */
public class GdtRectangleAd extends AdLoader {
    public void loadAd(Activity activity, final String codeId, String unitId, final SplashAdListener callback) {
        super.loadNative(activity, codeId, unitId, callback);
        logNativeEvent(codeId, callback);
        TrGdtNativeUnifiedRectangle unifiedRectangle = new TrGdtNativeUnifiedRectangle(activity, new SplashAdListener() {
            @Override
            public void onAdClick() {
                GdtRectangleAd.this.notifyNativeAdClick(codeId, callback);
            }

            @Override
            public void onAdReady() {
                GdtRectangleAd.this.notifyNativeAdReleased(codeId, callback);
            }

            @Override
            public void onAdViewBound(View view) {
                GdtRectangleAd.this.notifyNativeViewed(view, codeId, callback);
            }

            @Override
            public void onAdRetry() {
                // A retry event from the widget is reported to the caller as the ad being hidden.
                GdtRectangleAd.this.notifyNativeAdHidden(codeId, callback);
            }

            @Override
            public void onAdError(int error, String message) {
                GdtRectangleAd.this.dispatchNativeAdError(error, message, codeId, callback);
            }

            @Override
            public void onAdStart() {

            }

            @Override
            public void onAdFinish() {

            }
        });
        // unitId selects what the widget loads, while codeId is only passed along with the events.
        unifiedRectangle.load(unitId);
    }
}
