// Stand-in for the ad SDK's interstitial ad listener (ad.callback2, not in the first commit): every
// event is an empty hook the caller overrides; onError hands on to onAdError, and the SDK's
// complete and ready on to onAdLoaded and onAdShow.
package ad.callback2;

public abstract class BannerAdListener extends AdListener {
    public void onAdLoaded() {
    }

    /** The SDK reports the ad shown as ready; the caller hears it in onAdShow. */
    public void onAdReady() {
        onAdShow();
    }

    /** The SDK reports the ad received as complete; the caller hears it in onAdLoaded. */
    public void onAdComplete() {
        onAdLoaded();
    }

    public void onAdShow() {
    }

    public void onAdClosed() {
    }

    public void onVideoComplete() {
    }

    public void onSkippedVideo() {
    }
}
