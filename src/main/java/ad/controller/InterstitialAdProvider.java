/*
 * Wraps the Tencent UnifiedInterstitialAD in the lifecycle of ForegroundAdController.
 * loadInterstitial saves the ad unit id and listener, starts a countdown, builds the SDK ad with
 * listeners that forward events through the base class notify methods, and then starts the load.
 * SDK callbacks are dropped once the inherited finished flag is set. Most of them also cancel the
 * countdown, so the first result wins the race against the timer. isReady and showAd later show
 * the cached ad once through showFullScreen.
 */
package ad.controller;

import android.app.Activity;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.qq.e.comm.util.AdError;

import ad.callback2.FullScreenAdListener;

public class InterstitialAdProvider extends ForegroundAdController {
    public String adUnitId;
    public FullScreenAdListener callback;
    /**
     * Holds the loaded ad until it is shown. It is cleared after one show, so a second show needs
     * a new load.
     */
    public UnifiedInterstitialAD interstitialAd;

    private static short[] encryptedStrings = new short[] { 28283, 27632, 1736, 1747, 1748, 1740, 28735, 25421, 22178, 22575, 29587, 24511, 18485, 21173, 21835, 11916, 11927, 11920, 11912, 22651, 19209, 32486, 28779, 23511, 30715, 24689, 31922, 32015, 11986, 17820, 28871, 19608, -22861, 11916, 11927, 11920, 11912 };

    /**
     * Builds a string from entries i up to i2 of encryptedStrings, XOR-ing each with i3.
     */
    private static String decodeString(int i, int i2, int i3) {
        char[] cArr = new char[i2 - i];
        for (int i4 = 0; i4 < i2 - i; i4++) {
            cArr[i4] = (char) (encryptedStrings[i + i4] ^ i3);
        }
        return new String(cArr);
    }

    /**
     * Also reports a cached event for the saved ad unit id, so this must run after
     * loadInterstitial has set adUnitId and callback.
     */
    @Override
    public void logGenericEvent(String str) {
        super.logGenericEvent(str);
        notifyBannerCached(str, this.callback);
    }

    /**
     * Returns false with no callback when no ad is held or the SDK reports it as no longer valid.
     * Otherwise it shows the ad, drops the reference and reports the show with the saved id and
     * listener.
     */
    public final boolean showFullScreen(Activity activity) {
        UnifiedInterstitialAD unifiedInterstitialAD = this.interstitialAd;
        if (unifiedInterstitialAD == null || !unifiedInterstitialAD.isValid()) {
            return false;
        }
        this.interstitialAd.showFullScreenAD(activity);
        this.interstitialAd = null;
        notifyBannerShown(this.adUnitId, this.callback);
        return true;
    }

    /**
     * The fields are saved before the SDK object is built, because showFullScreen and
     * logGenericEvent read them later. The anonymous listeners use the captured str and listener
     * instead of the fields.
     */
    public void loadInterstitial(Activity activity, String str, String str2, FullScreenAdListener listener) {
        super.loadFullScreen(activity, str, str2, listener);
        this.adUnitId = str;
        this.callback = listener;
        startCachedCountdown(str, listener);
        logBannerEvent(str, listener);
        registerActivityListener();
        UnifiedInterstitialAD unifiedInterstitialAD = new UnifiedInterstitialAD(activity, str2, new UnifiedInterstitialADListener() {

            @Override // com.qq.e.ads.interstitial2.UnifiedInterstitialADListener
            public void onADLeftApplication() {
            }

            @Override // com.qq.e.ads.interstitial2.UnifiedInterstitialADListener
            public void onRenderFail() {
            }

            @Override // com.qq.e.ads.interstitial2.UnifiedInterstitialADListener
            public void onRenderSuccess() {
            }

            @Override // com.qq.e.ads.interstitial2.UnifiedInterstitialADListener
            public void onADReceive() {
                // Stopping the timer before notifying keeps the countdown from also reporting a
                // result for a load that has already answered.
                if (!finished) {
                    cancelTimerOnMainThread();
                    notifyBannerLoaded(str, listener);
                }
            }

            @Override // com.qq.e.ads.interstitial2.UnifiedInterstitialADListener
            public void onVideoCached() {
                // The cached callback is also skipped once the inherited videoShown flag is set,
                // so a cache that finishes after the show reports nothing.
                if (!finished && !videoShown) {
                    cancelTimerOnMainThread();
                    notifyBannerCached(str, listener);
                }
            }

            @Override // com.qq.e.ads.interstitial2.UnifiedInterstitialADListener
            public void onNoAD(AdError error) {
                // A no-fill result passes the SDK error code and message on through
                // dispatchBannerError, but only if nothing has finished the request yet.
                if (!finished) {
                    cancelTimerOnMainThread();
                    dispatchBannerError(error.getErrorCode(), error.getErrorMsg(), str, listener);
                }
            }

            // Cancels the countdown without checking finished, so an opened ad never goes on to
            // time out.
            @Override // com.qq.e.ads.interstitial2.UnifiedInterstitialADListener
            public void onADOpened() {
                cancelCountdown();
            }

            @Override // com.qq.e.ads.interstitial2.UnifiedInterstitialADListener
            public void onADExposure() {
                if (!finished) {
                    notifyBannerShown(str, listener);
                }
            }

            @Override // com.qq.e.ads.interstitial2.UnifiedInterstitialADListener
            public void onADClicked() {
                if (!finished) {
                    notifyBannerClick(str, listener);
                }
            }

            @Override // com.qq.e.ads.interstitial2.UnifiedInterstitialADListener
            public void onADClosed() {
                if (!finished) {
                    notifyBannerClosed(str, listener);
                }
            }
        });
        this.interstitialAd = unifiedInterstitialAD;
        // Sets autoplay to be not muted and passes policy value 1 to the SDK, before the load
        // starts.
        unifiedInterstitialAD.setVideoOption(new VideoOption.Builder().setAutoPlayMuted(false).setAutoPlayPolicy(1).build());
        this.interstitialAd.setMediaListener(new UnifiedInterstitialMediaListener() {

            @Override // com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener
            public void onVideoError(AdError error) {
            }

            @Override // com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener
            public void onVideoInit() {
            }

            @Override // com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener
            public void onVideoLoading() {
            }

            @Override // com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener
            public void onVideoPageClose() {
            }

            @Override // com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener
            public void onVideoPageOpen() {
            }

            @Override // com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener
            public void onVideoPause() {
            }

            @Override // com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener
            public void onVideoReady(long j) {
            }

            @Override // com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener
            public void onVideoStart() {
            }

            // Only the completion of video playback is forwarded, and it is guarded against a null
            // listener and against a finished request. The other media events are ignored.
            @Override // com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener
            public void onVideoComplete() {
                if (!finished) {
                    if (listener != null) listener.onVideoComplete();
                }
            }
        });
        // The load starts only after both listeners are attached, so no early SDK callback is
        // missed.
        this.interstitialAd.loadFullScreenAD();
    }

    /**
     * While the activity is resumed, it sets pendingShow and leaves the show to the base class.
     * Otherwise it shows right away, and the result of showFullScreen becomes the return value.
     */
    @Override
    public boolean isReady(Activity activity) {
        if (isResumed()) {
            AdLog.log(decodeString(0, 15, 1723));
            pendingShow = true;
            return super.isReady(activity);
        }
        AdLog.log(decodeString(15, 37, 12031));
        return showFullScreen(activity);
    }

    /**
     * Ignores the result of showFullScreen, so nothing is reported when no valid ad is held.
     */
    @Override
    public void showAd(Activity activity) {
        showFullScreen(activity);
    }
}
