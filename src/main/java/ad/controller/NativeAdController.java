/*
 * Loads a native ad through TrGdtNativeUnifiedPage. It logs the request first, then wraps the
 * caller's listener in an adapter that turns each page callback into the matching notify or
 * dispatch method of the base class, always passing the same key and listener.
 */
package ad.controller;

import android.app.Activity;
import android.view.View;

import com.fenrelia.gg.sdk.gdt.widget.view.TrGdtNativeUnifiedPage;

import ad.callback2.SplashAdListener;

public class NativeAdController extends AdLoader {

    @Override
    public void loadNative(Activity activity, final String key, String adSpotId, final SplashAdListener listener) {
        super.loadNative(activity, key, adSpotId, listener);
        // Logged before the page is created, so the request is recorded even if loading then
        // fails.
        logNativeRequest(key, listener);
        (new TrGdtNativeUnifiedPage(activity, new SplashAdListener() {
            // Start and finish events are dropped; only click, retry, error, ready and view-bound
            // events are forwarded.
            @Override
            public void onAdStart() {
            }

            @Override
            public void onAdFinish() {
            }

            @Override
            public void onAdClick() {
                NativeAdController.this.notifyNativeAdClick(key, listener);
            }

            // A retry event is reported to the caller as hidden.
            @Override
            public void onAdRetry() {
                NativeAdController.this.notifyNativeHidden(key, listener);
            }

            @Override
            public void onError(int code, String message) {
                NativeAdController.this.dispatchNativeAdError(code, message, key, listener);
            }

            // A ready event is reported to the caller as released.
            @Override
            public void onAdReady() {
                NativeAdController.this.notifyNativeReleased(key, listener);
            }

            @Override
            public void onAdViewBound(View view) {
                NativeAdController.this.notifyNativeDisplayed(view, key, listener);
            }
        })).load(adSpotId);
    }
}
