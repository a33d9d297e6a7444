/*
 * Handles the user's dislike choice on a loaded banner by tearing the banner down and reporting
 * the choice through BannerAd2's dislike helper.
 */
package ad.controller;

import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.fenrelia.gg.sdk.TrAdSdk;

public class BannerDislikeListener implements TTAdDislike.DislikeInteractionCallback {
    public final BannerLoadListener loadListener;

    @Override // com.bytedance.sdk.openadsdk.TTAdDislike.DislikeInteractionCallback
    public void onCancel() {
    }

    @Override // com.bytedance.sdk.openadsdk.TTAdDislike.DislikeInteractionCallback
    public void onShow() {
    }

    public BannerDislikeListener(BannerLoadListener bannerLoadListener) {
        this.loadListener = bannerLoadListener;
    }

    @Override // com.bytedance.sdk.openadsdk.TTAdDislike.DislikeInteractionCallback
    public void onSelected(int i, String str, boolean z) {
        // Acts only when TrAdSdk.isOpenAdClose() returns true. Otherwise the choice is ignored and
        // the banner stays.
        if (TrAdSdk.isOpenAdClose()) {
            this.loadListener.bannerAd.onAdDestroy();
            BannerLoadListener bannerLoadListener = this.loadListener;
            BannerAd2.notifyDislike(bannerLoadListener.bannerAd, bannerLoadListener.adType, bannerLoadListener.listener);
        }
    }
}
