/*
 * Handles the user's dislike choice on a loaded express ad. When TrAdSdk.isOpenAdClose allows it,
 * onSelected releases the ad through onAdSkip and then reports it closed to the load listener's
 * callback.
 */
package ad.controller;

import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.fenrelia.gg.sdk.TrAdSdk;

public class DislikeListener implements TTAdDislike.DislikeInteractionCallback {
    public final ExpressLoadListener listener;

    public DislikeListener(ExpressLoadListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onSelected(int position, String value, boolean enforce) {
        if (TrAdSdk.isOpenAdClose()) {
            this.listener.owner.onAdSkip();
            TtNativeExpressAd.notifyClosed(this.listener.owner, this.listener.codeId, this.listener.callback);
        }
    }

    @Override
    public void onShow() {
    }
}
