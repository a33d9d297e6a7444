/*
 * Loads a splash ad and puts it on screen. doLoadSplash starts the AdLoader watchdog, builds an
 * AdSlot sized to the screen and hands the result to SplashLoadListener. The load either shows the
 * ad in the given container right away, or, when deferred, keeps the view until showInContainer
 * supplies a container. showSplashAd adds a custom skip view with its own five-second countdown
 * that ends in notifySplashDismissed. The splashView, splashContainer and countdownTimer fields
 * are shared with SplashLoadListener.
 */
package ad.controller;

import android.app.Activity;
import android.os.CountDownTimer;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTSplashAd;

import ad.callback2.NativeAdListener;

public class SplashAdController extends AdLoader {
    /**
     * Loaded splash view kept for showInContainer when the deferred load finished with no
     * container set.
     */
    public View splashView;
    public ViewGroup splashContainer;
    public CountDownTimer countdownTimer;

    public void loadSplashWithContainer(Activity activity, String key, String adSpotId, ViewGroup container, NativeAdListener listener) {
        doLoadSplash(activity, key,  adSpotId,  container, listener, false);
    }

    /**
     * Does nothing unless SkipViewHelper creates a view. When it does, the SDK countdown is
     * disabled and this class's 5000 ms timer decides when the splash is dismissed.
     */
    public final void showSplashAd(Activity activity,TTSplashAd ad,ViewGroup container,String key, NativeAdListener listener) {
        SkipViewHelper skipHelper = new SkipViewHelper();
        View skipView = skipHelper.createView(activity);
        if (skipView != null) {
            ad.setNotAllowSdkCountdown();
            container.addView(skipView, skipHelper.createLayoutParams());
            skipView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The null check and reset mean a second click after the timer has been
                    // cancelled does not dismiss again.
                    if (countdownTimer != null) {
                        countdownTimer.cancel();
                        countdownTimer = null;
                        notifySplashDismissed(key, listener);
                    }
                }
            });
            if (countdownTimer != null) {
                countdownTimer.cancel();
            }
            skipHelper.setCountdownText(5);
            countdownTimer = new CountDownTimer(5000L, 1000L) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Whole seconds left, truncated: 4999 ms shows 4 and 999 ms shows 0.
                    skipHelper.setCountdownText((int)((float)millisUntilFinished / 1000.0F));
                }

                @Override
                public void onFinish() {
                    // Skips the dismiss if the AdLoader watchdog has already marked this load
                    // finished.
                    if (finished) {
                        return;
                    }
                    notifySplashDismissed(key, listener);
                }
            };
            countdownTimer.start();
        }
    }

    /**
     * Resets splashView and records the container before loading, so a view from an earlier load
     * is not reused.
     */
    public final void doLoadSplash(final Activity activity, final String key, final String adSpotId, final ViewGroup container, final NativeAdListener listener, final boolean deferredShow) {
        this.splashContainer = container;
        this.splashView = null;
        // Starts the 6000 ms watchdog, which SplashLoadListener cancels on success, error or
        // timeout.
        startCountdown(key, listener);
        logSplashEvent(key, listener);
        int imageWidth = AdDisplayManager.DisplayConfig.screenWidth;
        int imageHeight = AdDisplayManager.DisplayConfig.screenHeight;
        AdSlot.Builder builder = (new AdSlot.Builder()).setCodeId(adSpotId).setAdCount(1).setSplashButtonType(1).setDownloadType(getDownloadMode());
        // With express views enabled, the pixel screen size is converted to dp; otherwise the raw
        // pixel sizes are used as the accepted image size.
        if (AdDisplayManager.DisplayConfig.enabled) {
            builder.setExpressViewAcceptedSize((float)DisplayUtil.pxToDpInt(imageWidth), (float)DisplayUtil.pxToDpInt(imageHeight));
        } else {
            builder.setImageAcceptedSize(imageWidth, imageHeight);
        }

        TTAdNative adNative = CsjSdkInit.createAdNative2(activity);
        adNative.loadSplashAd(builder.build(), new SplashLoadListener(this, key, listener, deferredShow, activity, container), AdDisplayManager.DisplayConfig.timeoutMillis);
    }

    public void loadSplashDeferred(Activity activity, String key, String adSpotId, NativeAdListener listener) {
        doLoadSplash(activity,key,adSpotId,null,listener,true);
    }

    /**
     * A null argument keeps the current container. It only attaches a view that is already loaded;
     * if loading is still running, SplashLoadListener attaches it to this container later. This
     * path does not add the skip countdown.
     */
    public void showInContainer(ViewGroup container){
        if (container != null) {
            splashContainer = container;
        }
        if (splashContainer!= null && splashView != null) {
            // 已加载完成，直接添加即可
            splashContainer.removeAllViews();
            splashContainer.addView(splashView);
        }
    }
}
