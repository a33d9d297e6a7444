package ad.splash;

import android.view.View;

import com.qq.e.ads.splash.SplashAD;

/**
 * Keeps the sizes of a splash ad that zooms out: the ad view and the window it leaves, so the
 * zoomed-out view can be placed later.
 */
public class SplashLayoutHelper {
    private static SplashLayoutHelper instance;
    private SplashAD splashAd;
    private int[] adSize = new int[2];
    private int[] windowSize = new int[2];

    public static synchronized SplashLayoutHelper getInstance() {
        if (instance == null) {
            instance = new SplashLayoutHelper();
        }
        return instance;
    }

    public void measureViews(SplashAD ad, View adView, View window) {
        this.splashAd = ad;
        if (adView != null) {
            adSize = new int[]{adView.getWidth(), adView.getHeight()};
        }
        if (window != null) {
            windowSize = new int[]{window.getWidth(), window.getHeight()};
        }
    }
}
