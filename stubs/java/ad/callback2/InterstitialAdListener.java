// Stand-in for the ad SDK's hot-start (splash) ad listener (ad.callback2, not in the first commit): every event
// is an empty hook the caller overrides; onError hands on to onAdError.
package ad.callback2;

public abstract class InterstitialAdListener extends AdListener {
    public void onAdLoaded() {
    }

    public void onAdShow() {
    }

    public void onAdSkip() {
    }

    public void onAdTimeOver() {
    }

    public void onZoomOut() {
    }

    public void onZoomOutPlayFinish() {
    }
}
