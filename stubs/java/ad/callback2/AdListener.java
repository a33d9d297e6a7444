// Stand-in for the ad SDK's base ad listener (ad.callback2, not in the first commit): every event
// is an empty hook the caller overrides; onError hands on to onAdError.
package ad.callback2;

import android.view.View;

public abstract class AdListener {
    public void onAdStart() {
    }

    public void onAdFinish() {
    }

    public void onAdClick() {
    }

    public void onAdLoaded(View view) {
    }

    public void onAdDismiss() {
    }

    public void onError(int code, String message) {
        onAdError(code, message);
    }

    public void onAdError(int code, String message) {
    }
}
