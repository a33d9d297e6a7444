// Stand-in for the ad SDK's splash / native view ad listener (ad.callback2, not in the first commit): every event
// is an empty hook the caller overrides; onError hands on to onAdError.
package ad.callback2;

import android.view.View;

public abstract class SplashAdListener extends AdListener {
    public void onAdReady() {
    }

    public void onAdRetry() {
    }

    /** The SDK reports the rendered view; the caller receives it in onAdViewBound. */
    public void onAdRendered(View view) {
        onAdViewBound(view);
    }

    public void onAdViewBound(View view) {
    }
}
