/*
 * Receives the result of a banner express request. It keeps the first ad on its BannerAd2,
 * attaches the interaction and dislike listeners, and starts rendering. Render success or failure
 * then arrives in BannerInteractionListener, which reads the ad type, listener and activity
 * carried here.
 */
package ad.controller;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

import ad.callback2.SplashAdListener;

public class BannerLoadListener implements TTAdNative.NativeExpressAdListener {
    private static short[] $ = {31200, -25003, -28665, -24440, 3355, -17071, -27592, 32195, -23351, -31597, -3461, -3458, -3484, -3485, -17363, -30611};
    public final BannerAd2 bannerAd;
    public final Activity activity;
    public final String adType;
    public final SplashAdListener listener;

    private static String $(int i, int i2, int i3) {
        char[] cArr = new char[i2 - i];
        for (int i4 = 0; i4 < i2 - i; i4++) {
            cArr[i4] = (char) ($[i + i4] ^ i3);
        }
        return new String(cArr);
    }

    public BannerLoadListener(BannerAd2 bannerAd2, String str, SplashAdListener splashAdListener, Activity activity) {
        this.bannerAd = bannerAd2;
        this.adType = str;
        this.listener = splashAdListener;
        this.activity = activity;
    }

    @Override
    public void onError(int i, String str) {
        // Destroys any stored ad before reporting the SDK's error code and message.
        this.bannerAd.onAdDestroy();
        BannerAd2.notifyError(this.bannerAd, i, str, this.adType, this.listener);
    }

    @Override // com.bytedance.sdk.openadsdk.TTAdNative.NativeExpressAdListener
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
        // A null or empty list is reported as error 83008 with a fixed message, and nothing is
        // destroyed.
        if (list == null || list.size() == 0) {
            BannerAd2 bannerAd2 = this.bannerAd;
            String str = this.adType;
            SplashAdListener splashAdListener = this.listener;
            BannerAd2.notifyLoadError(bannerAd2, 83008, $(0, 16, -3561), str, splashAdListener);
            return;
        }
        BannerAd2.setAdView(this.bannerAd, list.get(0));
        // All setup, including a slide interval of 0 and both listeners, happens before render(),
        // which starts the rendering whose outcome the interaction listener receives.
        BannerAd2.getAdView(this.bannerAd).setSlideIntervalTime(0);
        BannerAd2.getAdView(this.bannerAd).setExpressInteractionListener(new BannerInteractionListener(this));
        BannerAd2.getAdView(this.bannerAd).setDislikeCallback(this.activity, new BannerDislikeListener(this));
        BannerAd2.getAdView(this.bannerAd).render();
    }
}
