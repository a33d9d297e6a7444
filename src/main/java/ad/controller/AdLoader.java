/*
 * Base class for the ad loaders: the load, show and lifecycle hooks do nothing here and subclasses
 * override them, while the class itself runs a watchdog countdown that reports a video failure
 * when an ad takes too long. The single timer field is only started or cancelled on the main
 * thread through the OnMainThread wrappers, and each start cancels the previous timer first. The
 * finished and videoShown flags are reset at every start and set by the timer's onFinish.
 * Callbacks such as SplashLoadListener and SplashAdController read finished to ignore events that
 * arrive after the watchdog has fired.
 */
package ad.controller;

import android.app.Activity;
import android.os.CountDownTimer;
import android.os.Looper;

import com.fenrelia.gg.sdk.TrAdSdk;

import ad.callback2.AdListener;
import ad.callback2.BannerAdListener;
import ad.callback2.FullScreenAdListener;
import ad.callback2.RewardAdListener;
import ad.callback2.SplashAdListener;
import ad.lifecycle.LifecycleTracker;

public class AdLoader extends AdCallbackDispatcher {
    /**
     * Packed log text for this class; decode turns a slice of it back into a string.
     */
    private static short[] encodedChars =  {1060, 1062, 1065, 1060, 1058, 1067, 1043, 1070, 1066, 1058, 1077, 18245, 19562, -27200, 32179, -6305, -5518, 5383, 5382, 5419, 5385, 5387, 5376, 5389};
    /**
     * Set to true when the watchdog expires while the app is not in the foreground, and cleared
     * again when a cached video is shown instead.
     */
    public boolean finished = false;
    public boolean videoShown = false;
    public CountDownTimer timer;


    /**
     * Logs the call before the null check, so calling it again after the timer is gone only logs.
     */
    public void cancelTimer() {
        AdLog.log(decode(0, 11, 1095));
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * The load hooks are empty here; each subclass overrides the one for its own ad format.
     */
    public void loadFullScreen(Activity activity, String key, String codeId, FullScreenAdListener listener) {
    }

    public void loadBanner(Activity activity, String key, String codeId, BannerAdListener listener) {
    }


    public void loadSplash(Activity activity, String key, String codeId, SplashAdListener listener) {
    }

    public void loadReward(Activity activity, String key, String codeId, RewardAdListener listener) {
    }

    // 按区间异或解码字符串
    private static String decode(int start, int end, int mask) {
        char[] charArray = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            charArray[i] = (char) (encodedChars[start + i] ^ mask);
        }
        return new String(charArray);
    }

    /**
     * Must run on the main thread, which is why callers go through startTimerOnMainThread. The
     * ticks are every second but onTick is empty, so only onFinish matters. For example,
     * durationMillis 6000 calls onFinish once, about six seconds later.
     */
    public final void startTimer(final String key, final long durationMillis, final boolean useCache, final AdListener listener) {
        AdLog.log(key + decode(11, 16, 6213) + durationMillis + (useCache ? decode(16, 24, 5480) : ""));
        // startTimer is already on the main thread, so this cancels the old timer at once, before
        // the flags are reset.
        cancelTimerOnMainThread();
        finished = false;
        videoShown = false;
        timer = new CountDownTimer(durationMillis, 1000L) {
            private short[] encodedChars =  {-321, 5836, -1893, 5836, 3561, 5221, -29664, -28290, 28171, 28170, 28199, 28165, 28167, 28172, 28161};

            private String decode(int start, int end, int mask) {
                char[] charArray = new char[end - start];
                for (int i = 0; i < end - start; i++) {
                    charArray[i] = (char) (encodedChars[start + i] ^ mask);
                }
                return new String(charArray);
            }

            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                AdLog.log(key + decode(0, 7, 29498) + durationMillis + (useCache ? decode(7, 15, 28260) : ""));
                // When the app is in the foreground, the expiry is ignored: finished stays false
                // and the load is left to complete.
                if (LifecycleTracker.getInstance().isForeground()) {
                    return;
                }
                finished = true;
                // With useCache, a cached video that the SDK reports as shown counts as success
                // (videoShown true, finished false) rather than as a failure.
                if (useCache) {
                    if (TrAdSdk.isVideoCacheShow()) {
                        finished = false;
                        videoShown = true;
                        logGenericEvent(key);
                    } else {
                        dispatchVideoFailure(key,listener);
                    }
                } else {
                    dispatchVideoFailure(key,listener);
                }
            }
        };
        timer.start();
    }

    /**
     * The base implementation always reports not ready; subclasses can override it.
     */
    public boolean isReady(Activity activity) {
        return false;
    }

    /**
     * Plain watchdog of 6000 ms with no cache fallback, started on the main thread.
     */
    public void startCountdown(String key, AdListener listener) {
        startTimerOnMainThread(key, 6000L, false, listener);
    }

    public boolean canShow(Activity activity) {
        return false;
    }

    /**
     * Waits longer (8000 ms) and allows the cached-video fallback in onFinish.
     */
    public void startCachedCountdown(String key, AdListener listener) {
        startTimerOnMainThread(key, 8000L, true, listener);
    }

    public void startCountdownRetry(String key, AdListener listener) {
        startTimerOnMainThread(key, 6000L, false, listener);
    }

    /**
     * Posts the cancel when called off the main thread, so the cancel can happen later than the
     * call returns.
     */
    public void cancelTimerOnMainThread() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            cancelTimer();
        } else {
            MainThread.runOnMain(new Runnable() {
                @Override
                public void run() {
                    cancelTimer();
                }
            });
        }
    }


    public final void startTimerOnMainThread(final String key, final long durationMillis, final boolean useCache, final AdListener listener) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            startTimer(key,durationMillis,useCache,listener);
        } else {
            MainThread.runOnMain(new Runnable() {
                @Override
                public void run() {
                    startTimer(key,durationMillis,useCache,listener);
                }
            });
        }
    }


    public void onAdClose() {
    }

    public void onAdSkip() {
    }

    public void onAdDestroy() {
    }

    public void onAdPause(Activity activity) {
    }
    /**
     * Both methods return 0 when the SDK's quick-download flag is on and 1 otherwise; doLoadSplash
     * passes this value to setDownloadType.
     */
    public int getDownloadMode() {
        return TrAdSdk.isAdQuickDownload() ? 0 : 1;
    }

    public int getDownloadType() {
        return TrAdSdk.isAdQuickDownload() ? 0 : 1;
    }

    public void loadNative(Activity activity, String key, String codeId, SplashAdListener listener) {
    }
}
