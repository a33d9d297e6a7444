/*
 * Loads a GDT splash ad through SplashAD with a zoom-out listener and forwards its callbacks to a
 * NativeAdListener through the reporting methods of AdLoader. Each callback first checks the
 * inherited finished flag. loadSplash stores the activity, container and callback, which
 * handleZoomOut and showAd read later. DisplayConfig.initialized selects the full-screen fetch
 * variants. Dismissal and zoom-out both go through handleZoomOut, which reports the zoom-out only
 * when the zoomedOut flag was set.
 */
package ad.controller;

import android.app.Activity;
import android.os.SystemClock;
import android.view.ViewGroup;

import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADZoomOutListener;
import com.qq.e.comm.util.AdError;

import ad.callback2.NativeAdListener;
import ad.splash.SplashLayoutHelper;
import ad.controller.AdDisplayManager.DisplayConfig;

/**
 * 开屏广告逻辑控制
 */
public class SplashAdImpl extends AdLoader {
    /**
     * Set only by onZoomOut. handleZoomOut measures the views and calls onZoomOut only while this
     * is true, and clears it, so a later onADDismissed only reports the dismissal.
     */
    public boolean zoomedOut;
    /**
     * Listener from the last loadSplash; handleZoomOut reports through it.
     */
    public NativeAdListener callback;
    public Activity activity;
    public ViewGroup container;
    /**
     * Holds the expireTimestamp from onADLoaded, and showAd compares it with
     * SystemClock.elapsedRealtime; it is 0 before any load.
     */
    public long loadTime;
    public SplashAD splashAd;

    public static boolean isExposeIgnored(SplashAdImpl splashAdImpl) {
        // All is...Ignored helpers read the same finished flag; the anonymous listener calls them
        // before acting.
        return splashAdImpl.finished;
    }

    public static void notifyClick(SplashAdImpl splashAdImpl, String placementId, NativeAdListener listener) {
        splashAdImpl.notifySplashClick(placementId, listener);
    }

    public static boolean isLoadIgnored(SplashAdImpl splashAdImpl) {
        return splashAdImpl.finished;
    }

    public static void markLoaded(SplashAdImpl splashAdImpl) {
        splashAdImpl.cancelTimerOnMainThread();
    }

    public static boolean isDismissIgnored(SplashAdImpl splashAdImpl) {
        return splashAdImpl.finished;
    }

    public static boolean isNoAdIgnored(SplashAdImpl splashAdImpl) {
        return splashAdImpl.finished;
    }

    public static void markError(SplashAdImpl splashAdImpl) {
        splashAdImpl.cancelTimerOnMainThread();
    }

    public static boolean isPresentIgnored(SplashAdImpl splashAdImpl) {
        return splashAdImpl.finished;
    }

    public static boolean isClickIgnored(SplashAdImpl splashAdImpl) {
        return splashAdImpl.finished;
    }

    /**
     * Stores the value and returns it unchanged; setZoomedOut below does the same for the flag.
     */
    public static long setLoadTime(SplashAdImpl splashAdImpl, long loadTime) {
        splashAdImpl.loadTime = loadTime;
        return loadTime;
    }

    public static void notifyError(SplashAdImpl splashAdImpl, int code, String msg, String placementId, NativeAdListener listener) {
        splashAdImpl.dispatchSplashError(code, msg, placementId, listener);
    }

    public static void notifyDismissed(SplashAdImpl splashAdImpl, String placementId) {
        // Goes through handleZoomOut, so a pending zoom-out is reported before the dismissal.
        splashAdImpl.handleZoomOut(placementId);
    }

    public static void notifyExpose(SplashAdImpl splashAdImpl, String placementId, NativeAdListener listener) {
        splashAdImpl.notifySplashDone(placementId, listener);
    }

    public static boolean isZoomIgnored(SplashAdImpl splashAdImpl) {
        return splashAdImpl.finished;
    }

    public static boolean setZoomedOut(SplashAdImpl splashAdImpl, boolean zoomedOut) {
        splashAdImpl.zoomedOut = zoomedOut;
        return zoomedOut;
    }

    public static void notifyLoaded(SplashAdImpl splashAdImpl, String placementId, NativeAdListener listener) {
        splashAdImpl.notifySplashCompleted(placementId, listener);
    }

    public void load(final Activity activity, final String placementId, String posId, ViewGroup container, final NativeAdListener callback) {
        // Always passes false, so the ad is fetched and shown in the given container.
        loadSplash(activity, placementId, posId, container, callback, false);
    }

    /**
     * @param onlyFetchPlan true 无容器时仅拉取广告，false 拉取并展示广告
     */
    public final void loadSplash(final Activity activity, final String placementId, String posId, ViewGroup container, final NativeAdListener callback, final boolean onlyFetchPlan) {
        // Stored before the SDK is involved, because handleZoomOut needs the activity, container
        // and callback when zoom-out or dismissal is reported later.
        this.activity = activity;
        this.container = container;
        this.callback = callback;
        logSplashEvent(placementId, callback);
        // The fetch timeout comes from DisplayConfig.timeoutMillis.
        SplashAD splashAD = new SplashAD(activity, posId,new SplashADZoomOutListener() {

            @Override
            public void onADClicked() {
                if (isClickIgnored(SplashAdImpl.this))
                    return;
                notifySplashClick(placementId, callback);
            }

            @Override
            public void onADDismissed() {
                if (isDismissIgnored(SplashAdImpl.this))
                    return;
                // Dismissal reaches the listener only through handleZoomOut, after any pending
                // zoom-out.
                handleZoomOut(placementId);
            }

            @Override
            public void onADExposure() {
                if (isExposeIgnored(SplashAdImpl.this))
                    return;
                notifySplashDone(placementId, callback);
            }

            @Override
            public void onADLoaded(long expireTimestamp) {
                if (isLoadIgnored(SplashAdImpl.this))
                    return;
                // 广告加载成功的回调
                loadTime = expireTimestamp;
                // The expiry stored above is what later lets showAd refuse once elapsedRealtime
                // reaches it; the timer is cancelled before the load is reported.
                markLoaded(SplashAdImpl.this);
                notifySplashCompleted(placementId, callback);
            }

            @Override
            public void onADPresent() {
                // Only the finished check runs, and no notification is sent for this event.
                if (isPresentIgnored(SplashAdImpl.this))
                    return;
            }

            @Override
            public void onADTick(long millisUntilFinished) {

            }

            @Override
            public void onNoAD(AdError error) {
                if (isNoAdIgnored(SplashAdImpl.this))
                    return;
                markError(SplashAdImpl.this);
                dispatchSplashError(error.getErrorCode(), error.getErrorMsg(), placementId, callback);
            }

            @Override
            public boolean isSupportZoomOut() {
                // Returning true declares zoom-out support to the SDK, which is what makes
                // onZoomOut apply.
                return true;
            }

            @Override
            public void onZoomOut() {
                if (isZoomIgnored(SplashAdImpl.this))
                    return;
                // The flag is set just before handleZoomOut, which clears it, measures the views,
                // calls onZoomOut and then also reports the dismissal.
                zoomedOut = true;
                handleZoomOut(placementId);
            }

            @Override
            public void onZoomOutPlayFinish() {

            }
        }, DisplayConfig.timeoutMillis);

        // With onlyFetchPlan true, a container gives fetch-and-show in it and no container gives a
        // fetch only. With false, the ad is fetched and shown in the stored container.
        this.splashAd = splashAD;
        // 拉取并展示广告时方法
        if (onlyFetchPlan) {
            if (container != null) {
                if (DisplayConfig.initialized) {
                    splashAD.fetchFullScreenAndShowIn(container);
                } else {
                    splashAD.fetchAndShowIn(container);
                }
            } else {
                if (DisplayConfig.initialized) {
                    splashAD.fetchFullScreenAdOnly();
                } else {
                    splashAD.fetchAdOnly();
                }
            }
        } else {
            // Full-screen variants are used only when DisplayConfig.initialized is true.
            if (DisplayConfig.initialized) {
                splashAD.fetchFullScreenAndShowIn(this.container);
            }
            else {
                splashAD.fetchAndShowIn(this.container);
            }
        }
    }

    /**
     * 仅拉取开屏广告，不传入容器
     */
    public void fetchAndShow(Activity activity, String placementId, String appId, final NativeAdListener callback) {
        // A null container with onlyFetchPlan true takes the fetch-only path; the ad is shown
        // later through showAd.
        loadSplash(activity, placementId, appId, null, callback, true);
    }

    public void showAd(ViewGroup container) {
        // Before any load, loadTime is 0, so elapsedRealtime is already at least 0 and nothing is
        // shown; the same happens once the stored expiry is reached.
        if (SystemClock.elapsedRealtime() >= loadTime) {
            return;
        }
        // A null argument keeps the container stored by loadSplash.
        if (container != null) {
            this.container = container;
        }
        // Shows only when both a fetched ad and a container are present.
        if (this.splashAd != null && this.container != null) {
            this.splashAd.showAd(this.container);
        }
    }

    public final void handleZoomOut(String placementId) {
        if (zoomedOut) {
            zoomedOut = false;
            // Requires a non-null container with at least one child and a non-null activity, since
            // their views are measured here.
            SplashLayoutHelper.getInstance().measureViews(splashAd, container.getChildAt(0), activity.getWindow().getDecorView());
            if (callback != null) callback.onZoomOut();
        }
        // The dismissal is reported in both cases, after onZoomOut when a zoom-out was pending.
        notifySplashDismissed(placementId, callback);
    }

}
