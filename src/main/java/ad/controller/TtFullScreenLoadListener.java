/*
 * Receives the full-screen video request result for one TtFullScreenAd. Each callback returns
 * early once the owner's finished flag is set; otherwise it cancels the owner's timer and reports
 * through the static helpers. A loaded ad is stored and given a TtFullScreenInteraction before
 * load and ready are reported. A cached ad replaces the stored one unless the video has already
 * been shown.
 */
package ad.controller;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

import ad.callback2.FullScreenAdListener;

public class TtFullScreenLoadListener implements TTAdNative.FullScreenVideoAdListener {
    public final String codeId;
    public final FullScreenAdListener callback;
    public final TtFullScreenAd owner;

    public TtFullScreenLoadListener(TtFullScreenAd ad, String codeId, FullScreenAdListener callback) {
        this.owner = ad;
        this.codeId = codeId;
        this.callback = callback;
    }

    @Override
    public void onError(int code, String message) {
        if (TtFullScreenAd.isErrored(this.owner)) {
            return;
        }
        TtFullScreenAd.resetErrorState(this.owner);
        TtFullScreenAd.notifyError(this.owner, code, message, this.codeId, this.callback);
    }

    @Override
    public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
        if (TtFullScreenAd.isLoaded(this.owner)) {
            return;
        }
        TtFullScreenAd.setAd(this.owner, ad);
        // The interaction listener must be on the stored ad before showAd2 plays it, or playback
        // events would not be relayed.
        TtFullScreenAd.getAd(this.owner).setFullScreenVideoAdInteractionListener(new TtFullScreenInteraction(this));
        TtFullScreenAd.resetState(this.owner);
        TtFullScreenAd.notifyAdLoaded(this.owner, this.codeId, this.callback);
        TtFullScreenAd.notifyReady(this.owner, this.codeId, this.callback);
    }

    /**
     * The no-argument cache callback is ignored. Only the variant carrying the ad is used.
     */
    @Override
    public void onFullScreenVideoCached() {
    }

    @Override
    public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
        if (TtFullScreenAd.isCacheDone(this.owner)) {
            return;
        }
        if (TtFullScreenAd.isCacheInProgress(this.owner)) {
            return;
        }
        TtFullScreenAd.setAd(this.owner, ad);
        TtFullScreenAd.resetOnCached(this.owner);
        TtFullScreenAd.notifyCached(this.owner, this.codeId, this.callback);
    }
}
