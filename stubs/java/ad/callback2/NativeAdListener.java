// Stand-in for the ad SDK's splash (open-screen) ad listener (ad.callback2, not in the first commit): every event
// is an empty hook the caller overrides; onError hands on to onAdError.
package ad.callback2;

public abstract class NativeAdListener extends AdListener {
    public void onAdReady() {
    }

    public void onAdComplete() {
    }

    public void onZoomOut() {
    }
}
