package ad.controller;

import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.fenrelia.gg.sdk.TrAdSdk;

/**
 * Handles the dislike dialog of the express ad loaded by TtLoadListener. When
 * TrAdSdk.isOpenAdClose() allows, a selection destroys the owner's view before reporting the ad
 * closed. Cancel and show are ignored.
 */
public class TtDislikeListener implements TTAdDislike.DislikeInteractionCallback {
    public final TtLoadListener outer;

    public TtDislikeListener(TtLoadListener outer) {
        this.outer = outer;
    }

    @Override
    public void onSelected(int i, String s, boolean b) {
        if (TrAdSdk.isOpenAdClose()) {
            outer.owner.onAdDestroy();
            TtNativeExpressAd2.reportClosed(outer.owner, outer.placementId, outer.listener);
        }
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onShow() {

    }
}
