// Stand-in for the ad SDK's full-screen video ad listener (ad.callback2, not in the first commit): every event
// is an empty hook the caller overrides; onError hands on to onAdError.
package ad.callback2;

public abstract class FullScreenAdListener extends AdListener {
    public void onAdLoaded() {
    }

    public void onVideoCached() {
    }

    public void onAdShow() {
    }

    public void onAdClose() {
    }

    public void onVideoComplete() {
    }

    public void onSkippedVideo() {
    }
}
