/*
 * Relays playback events of a shown full-screen video ad to TtFullScreenAd's static helpers. It
 * uses the owner, codeId and callback held by the TtFullScreenLoadListener that created it. Close,
 * show, bar-click and completion handlers each first check the owner's finished flag through an
 * is* helper and do nothing once it is set. Skip events are ignored.
 */
package ad.controller;

import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

public class TtFullScreenInteraction implements TTFullScreenVideoAd.FullScreenVideoAdInteractionListener {
    public final TtFullScreenLoadListener loadListener;

    public TtFullScreenInteraction(TtFullScreenLoadListener listener) {
        this.loadListener = listener;
    }

    @Override
    public void onAdClose() {
        if (TtFullScreenAd.isClosed(this.loadListener.owner)) {
            return;
        }
        TtFullScreenAd.notifyClose(this.loadListener.owner, this.loadListener.codeId, this.loadListener.callback);
    }

    @Override
    public void onAdShow() {
        if (TtFullScreenAd.isShown(this.loadListener.owner)) {
            return;
        }
        // The countdown is cancelled before the show is reported.
        TtFullScreenAd.markShown(this.loadListener.owner);
        TtFullScreenAd.notifyAdShown(this.loadListener.owner, this.loadListener.codeId, this.loadListener.callback);
    }

    @Override
    public void onAdVideoBarClick() {
        if (TtFullScreenAd.isBarClicked(this.loadListener.owner)) {
            return;
        }
        TtFullScreenAd.notifyVideoBarClick(this.loadListener.owner, this.loadListener.codeId, this.loadListener.callback);
    }

    @Override
    public void onSkippedVideo() {
    }

    @Override
    public void onVideoComplete() {
        if (TtFullScreenAd.isVideoCompleted(this.loadListener.owner)) {
            return;
        }
        // The callback may be null, and notifyVideoComplete checks for that.
        TtFullScreenAd.notifyVideoComplete(this.loadListener.owner, this.loadListener.codeId, this.loadListener.callback);
    }
}
