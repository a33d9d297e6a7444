/*
 * Forwards express-ad interaction events to the owning TtNativeExpressAd, using the codeId and
 * callback held by the ExpressLoadListener that created it. Click, show and render success go to
 * the owner's notify helpers. A render failure first releases the ad through onAdSkip, then
 * reports the error.
 */
package ad.controller;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

public class ExpressInteraction implements TTNativeExpressAd.ExpressAdInteractionListener {
    public final ExpressLoadListener listener;

    public ExpressInteraction(ExpressLoadListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAdClicked(View view, int type) {
        TtNativeExpressAd.notifyClicked(this.listener.owner, this.listener.codeId, this.listener.callback);
    }

    @Override
    public void onAdShow(View view, int type) {
        TtNativeExpressAd.notifyShown(this.listener.owner, this.listener.codeId, this.listener.callback);
    }

    @Override
    public void onRenderFail(View view, String message, int code) {
        this.listener.owner.onAdSkip();
        // The library hands over message before code, and this call swaps them into the order
        // notifyRenderError takes.
        TtNativeExpressAd.notifyRenderError(this.listener.owner, code, message, this.listener.codeId, this.listener.callback);
    }

    @Override
    public void onRenderSuccess(View view, float width, float height) {
        TtNativeExpressAd.notifyRendered(this.listener.owner, view, this.listener.codeId, this.listener.callback);
    }
}
