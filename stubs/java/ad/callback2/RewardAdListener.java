// Stand-in for the ad SDK's reward video ad listener (ad.callback2, not in the first commit): every
// event is an empty hook the caller overrides; onError hands on to onAdError and onAdReward on to
// onRewardVerify.
package ad.callback2;

public abstract class RewardAdListener extends AdListener {
    public void onAdLoaded() {
    }

    public void onAdReady() {
    }

    public void onVideoCached() {
    }

    public void onAdShow() {
    }

    public void onAdExpired() {
    }

    /** The SDK reports the reward granted; the caller hears it in onRewardVerify. */
    public void onAdReward() {
        onRewardVerify();
    }

    public void onRewardVerify() {
    }

    public void onVideoComplete() {
    }

    public void onVideoError() {
    }

    public void onSkippedVideo() {
    }

    public void onAdClose() {
    }
}
