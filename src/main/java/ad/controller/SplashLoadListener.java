/*
 * Receives the SDK's splash load result for one SplashAdController load and sends it back through
 * the controller. Every callback returns at once if the controller's watchdog has already set
 * finished. Errors and timeouts cancel the watchdog and report a splash error. A loaded ad gets an
 * interaction listener, the watchdog is cancelled, completion is reported, and the view is either
 * attached and shown or stored for later, depending on deferredShow and on whether a container is
 * set.
 */
package ad.controller;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.MainThread;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTSplashAd;

import ad.callback2.NativeAdListener;

/**
 * 穿山甲开屏广告加载监听。
 */
public class SplashLoadListener implements TTAdNative.SplashAdListener {
    /**
     * Packed message text for the timeout and empty-ad errors, read through decode.
     */
    private static short[] encodedChars = {-8374, 14591, 13997, 1570, -21583, 7163, 12946, -9367, 611, 8761, 2754, 247, 6791, 21715, 21704, 21713, 21713, 20958, 20942, 20951, 20893, 20946, 20947, 20969, 20948, 20944, 20952, 20946, 20936, 20937};

    // 按区间异或解码字符串
    private static String decode(int start, int end, int mask) {
        char[] charArray = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            charArray[i] = (char) (encodedChars[start + i] ^ mask);
        }
        return new String(charArray);
    }
    /**
     * All six fields come from the constructor and are fixed for a single load.
     */
    private final SplashAdController controller;
    private final String key;
    private final NativeAdListener listener;
    private final boolean deferredShow;
    private final Activity activity;
    private final ViewGroup container;

    public SplashLoadListener(SplashAdController controller, String key, NativeAdListener listener, boolean deferredShow, Activity activity, ViewGroup container) {
        this.controller = controller;
        this.key = key;
        this.listener = listener;
        this.deferredShow = deferredShow;
        this.activity = activity;
        this.container = container;
    }

    @MainThread
    @Override
    public void onError(int code, String message) {
        // A late SDK error after the watchdog expired is dropped, so the caller never gets a
        // second failure.
        if (this.controller.finished) {
            return;
        }
        this.controller.cancelTimerOnMainThread();
        this.controller.dispatchSplashError(code, message, this.key, this.listener);
    }

    @MainThread
    @Override
    public void onTimeout() {
        if (this.controller.finished) {
            return;
        }
        this.controller.cancelTimerOnMainThread();
        // The SDK timeout is reported as a splash error with code 83005.
        this.controller.dispatchSplashError(83005, decode(17, 30, 20925), this.key, this.listener);
    }

    @MainThread
    @Override
    public void onSplashAdLoad(TTSplashAd ad) {
        if (this.controller.finished) {
            return;
        }
        // A successful callback with no ad is treated as an error with code 83006.
        if (ad == null) {
            this.controller.cancelTimerOnMainThread();
            this.controller.dispatchSplashError(83006, decode(0, 17, 21693), this.key, this.listener);
        } else {
            // Click maps to notifySplashClick, show to notifySplashDone, and both skip and
            // time-over to notifySplashDismissed; each is ignored once finished is set.
            ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                @Override
                public void onAdClicked(View view, int type) {
                    if (controller.finished) {
                        return;
                    }
                    controller.notifySplashClick(key, listener);
                }

                @Override
                public void onAdShow(View view, int type) {
                    if (controller.finished) {
                        return;
                    }
                    controller.notifySplashDone(key, listener);
                }

                @Override
                public void onAdSkip() {
                    if (controller.finished) {
                        return;
                    }
                    controller.notifySplashDismissed(key, listener);
                }

                @Override
                public void onAdTimeOver() {
                    if (controller.finished) {
                        return;
                    }
                    controller.notifySplashDismissed(key, listener);
                }
            });
            // Cancelling the watchdog here stops its onFinish from later reporting a failure for
            // an ad that did load.
            this.controller.cancelTimerOnMainThread();
            this.controller.notifySplashCompleted(this.key, this.listener);
            if (this.deferredShow) {
                // The controller's container is set in the deferred path only if showInContainer
                // ran before the load finished; otherwise the view is stored until it does.
                if (this.controller.splashContainer != null) {
                    this.controller.splashContainer.removeAllViews();
                    this.controller.splashContainer.addView(ad.getSplashView());
                    this.controller.showSplashAd(this.activity, ad, this.container, this.key, this.listener);
                } else {
                    this.controller.splashView = ad.getSplashView();
                }
            } else {
                // In the non-deferred path, doLoadSplash set splashContainer from the container
                // argument of loadSplashWithContainer, and it is used here without a null check.
                this.controller.splashContainer.removeAllViews();
                this.controller.splashContainer.addView(ad.getSplashView());
                this.controller.showSplashAd(this.activity, ad, this.container, this.key, this.listener);
            }
        }
    }
}
