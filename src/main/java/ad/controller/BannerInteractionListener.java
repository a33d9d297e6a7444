/*
 * Forwards the express banner's click, show and render results to the static helpers on BannerAd2.
 * It uses the ad type and listener held by the BannerLoadListener that created it.
 */
package ad.controller;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

public class BannerInteractionListener implements TTNativeExpressAd.ExpressAdInteractionListener {
    public final BannerLoadListener loadListener;

    public BannerInteractionListener(BannerLoadListener bannerLoadListener) {
        this.loadListener = bannerLoadListener;
    }

    @Override // com.bytedance.sdk.openadsdk.TTNativeExpressAd.ExpressAdInteractionListener
    public void onAdClicked(View view, int i) {
        BannerLoadListener bannerLoadListener = this.loadListener;
        BannerAd2.notifyClick(bannerLoadListener.bannerAd, bannerLoadListener.adType, bannerLoadListener.listener);
    }

    @Override // com.bytedance.sdk.openadsdk.TTNativeExpressAd.ExpressAdInteractionListener
    public void onAdShow(View view, int i) {
        BannerLoadListener bannerLoadListener = this.loadListener;
        BannerAd2.notifyShow(bannerLoadListener.bannerAd, bannerLoadListener.adType, bannerLoadListener.listener);
    }

    @Override // com.bytedance.sdk.openadsdk.TTNativeExpressAd.ExpressAdInteractionListener
    public void onRenderFail(View view, String str, int i) {
        // The banner is destroyed before the error is reported, so the listener sees the ad
        // already cleared. The SDK's message str and code i are not passed on; -1 and an empty
        // message are reported instead.
        this.loadListener.bannerAd.onAdDestroy();
        BannerLoadListener bannerLoadListener = this.loadListener;
        BannerAd2.notifyRenderError(bannerLoadListener.bannerAd, -1, "", bannerLoadListener.adType, bannerLoadListener.listener);
    }

    @Override // com.bytedance.sdk.openadsdk.TTNativeExpressAd.ExpressAdInteractionListener
    public void onRenderSuccess(View view, float f, float f2) {
        BannerLoadListener bannerLoadListener = this.loadListener;
        // The rendered view is passed along together with the ad type.
        BannerAd2.notifyRenderSuccess(bannerLoadListener.bannerAd, view, bannerLoadListener.adType, bannerLoadListener.listener);
    }
}
