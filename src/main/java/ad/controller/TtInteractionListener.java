/*
 * Forwards the express ad's click, show and render events to TtNativeExpressAd2's static report
 * methods, using the owner, placement and listener held by TtLoadListener.
 */
package ad.controller;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

public class TtInteractionListener implements TTNativeExpressAd.ExpressAdInteractionListener {
    public final TtLoadListener outer;

    public TtInteractionListener(TtLoadListener outer) {
        this.outer = outer;
    }

    @Override
    public void onAdClicked(View view, int i) {
        // 广告点击回调
        TtNativeExpressAd2.reportClicked(outer.owner,outer.placementId,outer.listener);
    }

    @Override
    public void onAdShow(View view, int i) {
        // 广告展示回调
        TtNativeExpressAd2.reportExposed(outer.owner,outer.placementId,outer.listener);
    }

    @Override
    public void onRenderFail(View view, String s, int i) {

        // The view is destroyed before the error is reported. The library's message s and code i
        // are reordered into the report's (code, message) parameters.
        outer.owner.onAdDestroy();
        TtNativeExpressAd2.reportRenderFailed(outer.owner,i,s,outer.placementId,outer.listener);
    }

    @Override
    public void onRenderSuccess(View view, float v, float v1) {
        // 渲染成功回调

        TtNativeExpressAd2.reportRendered(outer.owner,view,outer.placementId,outer.listener);
    }
}
