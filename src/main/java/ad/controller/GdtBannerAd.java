/*
 * Loads a GDT unified banner and forwards its callbacks to the caller's listener through
 * AdLoader's notify helpers. loadBanner first runs the base loadNative and logs the event. It then
 * creates the banner with an internal listener, applies the stored theme and starts loading by id.
 * onAdDestroy releases the view, and setDayNight stores the theme so it applies both before and
 * after the view exists.
 */
package ad.controller;

import android.app.Activity;
import android.view.View;

import ad.callback2.SplashAdListener;

import com.fenrelia.gg.sdk.TrAdSdk;
import com.fenrelia.gg.sdk.gdt.widget.view.TrGdtNativeUnifiedBanner;

/**
 * 广点通横幅广告
 */
public class GdtBannerAd extends AdLoader {
    /**
     * Kept so that a theme set before loadBanner is applied to the new view.
     */
    public boolean dayNightTheme;
    public TrGdtNativeUnifiedBanner bannerView;

    public void loadBanner(Activity activity, String adType, final String id, final SplashAdListener listener) {
        super.loadNative(activity, adType, id, listener);

        logNativeEvent(adType, listener);

        bannerView = new TrGdtNativeUnifiedBanner(activity, new SplashAdListener() {
            @Override
            public void onAdStart() {

            }

            @Override
            public void onError(int code, String msg) {
                dispatchNativeAdError(code, msg, adType, listener);
            }

            @Override
            public void onAdClick() {
                notifyNativeAdClick(adType, listener);
            }

            @Override
            public void onAdReady() {
                // The banner's ready callback is reported to the caller through
                // notifyNativeAdReleased.
                notifyNativeAdReleased(adType, listener);
            }

            @Override
            public void onAdViewBound(View view) {
                notifyNativeViewed(view, adType, listener);
            }

            @Override
            public void onAdFinish() {

            }

            @Override
            public void onAdRetry() {
                // Acts only when TrAdSdk.isOpenAdClose is true; the banner is then torn down and
                // hidden is reported, otherwise the retry is ignored.
                if (TrAdSdk.isOpenAdClose()) {
                    GdtBannerAd.this.onAdDestroy();
                    notifyNativeAdHidden(adType, listener);
                }
            }
        });

        bannerView.setThemeDayNight(dayNightTheme);
        bannerView.loadAd(id);

    }

    @Override
    public void onAdDestroy() {
        super.onAdDestroy();
        // The null check makes repeated destroy calls harmless; clearing the field makes
        // setDayNight skip the view.
        if (bannerView != null) {
            bannerView.destroy();
            bannerView = null;
        }
    }

    public void setDayNight(boolean isDay) {
        dayNightTheme = isDay;
        if (bannerView != null)
            bannerView.setThemeDayNight(isDay);
    }
}
