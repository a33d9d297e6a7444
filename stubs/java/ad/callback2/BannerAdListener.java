// Stand-in for the ad SDK's interstitial ad listener (ad.callback2, not in the first commit): every event
// is an empty hook the caller overrides; onError hands on to onAdError.
package ad.callback2;

public abstract class BannerAdListener extends AdListener {
    public void onAdLoaded() {
    }

    public void onAdReady() {
    }

    public void onAdComplete() {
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
