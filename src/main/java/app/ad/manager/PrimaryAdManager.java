/*
 * A singleton full-screen ad manager on BaseAdLoader that owns one BannerLoader and forwards every
 * loader callback to all listeners registered by tag. loadAdWithListener stores a listener under
 * its tag and then calls the base show. The three-argument requestAd preloads through the base
 * only when the network is connected. The two-argument requestAd builds the loader lazily, with an
 * anonymous listener that calls base hooks and broadcasts each event. isAvailable and showAd read
 * the loader's readiness once and then drop it. onFail removes the failed tag's listener, and
 * clearActivity discards the singleton.
 */
package app.ad.manager;

import android.app.Activity;

import core.app.base.common.util.NavigationHelper;
import app.util.toast.ToastUtil;

import ad.callback2.FullScreenAdListener;
import ad.loader.BannerLoader;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class PrimaryAdManager extends BaseAdLoader {
    /**
     * Built by getInstance and reset to null by clearActivity.
     */
    public static PrimaryAdManager instance;
    private static short[] encoded = {4314, 29090, 31877, -22260, -18341, 4315, 25168, 27128, 28704, 21867, 16586, -27004, -26221, 3760, 3730, 3717, 3736, 3719, 3736, 3717, 3720, 26824, 25440, 31416, 24563, 19026, -25572, -27893, 1064, 1034, 1053, 1024, 1055, 1024, 1053, 1040};
    /**
     * Built by the two-argument requestAd and nulled after any isAvailable or showAd check;
     * isLoaded reports only whether it is non-null.
     */
    public BannerLoader adLoader;
    /**
     * Keyed by tag, so registering again under a tag replaces the earlier listener; null until the
     * first loadAdWithListener call.
     */
    public Map<String, FullScreenAdListener> listeners;

    // Decodes the characters encoded[start..end) with the given xor key.
    private static String decode(int start, int end, int key) {
        char[] chars = new char[(end - start)];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encoded[start + index] ^ key);
        }
        return new String(chars);
    }

    /**
     * Returns a raw Map, which is why the anonymous listener casts the entry sets.
     */
    public static Map getListeners(PrimaryAdManager primaryAdManager) {
        return primaryAdManager.listeners;
    }

    /**
     * Rechecks inside the class lock so that threads passing the outer check together construct
     * only one manager.
     */
    public static PrimaryAdManager getInstance() {
        if (instance == null) {
            synchronized (PrimaryAdManager.class) {
                if (instance == null) {
                    instance = new PrimaryAdManager();
                }
            }
        }
        return instance;
    }

    @Override
    public boolean isAvailable() {
        // The result is false with no loader; otherwise it is the loader's isReady, and the loader
        // is then cleared, so a repeat call returns false until requestAd runs again.
        boolean result;
        onDestroy();
        BannerLoader bannerLoader = this.adLoader;
        if (bannerLoader != null) {
            boolean isReady = bannerLoader.isReady();
            if (this.adLoader != null) {
                this.adLoader = null;
            }
            result = isReady;
        } else {
            result = false;
        }
        return result;
    }

    @Override
    public boolean showAd(Activity activity) {
        boolean result;
        onDestroy();
        // Same pattern as isAvailable but asks isReadyFor(activity), and it also drops the loader
        // after one check.
        BannerLoader bannerLoader = this.adLoader;
        if (bannerLoader != null) {
            boolean isReadyFor = bannerLoader.isReadyFor(activity);
            if (this.adLoader != null) {
                this.adLoader = null;
            }
            result = isReadyFor;
        } else {
            result = false;
        }
        return result;
    }

    @Override
    public void log(String message) {
        // Puts a fixed prefix before each message.
        super.log(decode(0, 6, 8394) + message);
    }

    public void loadAdWithListener(Activity activity, String adType, String adId, FullScreenAdListener listener, String tag) {
        // The check is on the manager's activity field, not the activity parameter; when the field
        // is null, a toast is shown and no listener is stored.
        if (this.activity == null) {
            ToastUtil.showToastMessage(decode(6, 21, 3825));
            return;
        }
        if (this.listeners == null) {
            this.listeners = new HashMap<>();
        }
        // The listener is stored before show, so any callback that arrives afterwards finds it.
        this.listeners.put(tag, listener);
        super.show(activity, adType, adId, tag);
    }

    /**
     * Passes the manager's own activity field on as the host.
     */
    public void loadAd(String adType, String adId, FullScreenAdListener listener, String tag) {
        // When the activity field is null, loadAdWithListener stops at its own check.
        loadAdWithListener(this.activity, adType, adId, listener, tag);
    }

    public void requestAd(String adType, String adId, String tag) {
        if (this.activity == null) {
            ToastUtil.showToastMessage(decode(21, 36, 1129));
            return;
        }
        // When offline, the call returns quietly with no toast.
        if (NavigationHelper.isNetworkConnected()) {
            super.preload(adType, adId, tag);
        }
    }

    @Override
    public boolean isLoaded() {
        return this.adLoader != null;
    }

    @Override
    public void requestAd(String adType, String adId) {
        // One loader is reused across calls; only the first call builds it, with this.activity.
        if (this.adLoader == null) {
            this.adLoader = new BannerLoader(this.activity, new FullScreenAdListener() {
                // Character table for this listener's log messages.
                private short[] encoded = {7025, 7024, 7007, 7034, 6990, 7035, 7020, 6988, 7035, 7023, 11036, 11036, 11036, 6551, 6550, 6585, 6556, 6588, 6553, 6529, 6581, 6553, 6528, 10746, 10746, 10746, -7952, -7951, -7970, -7941, -7972, -7949, -7946, -7940, -7948, -12131, -12131, -12131, 26181, 26180, 26219, 26190, 26233, 26178, 26181, 26205, 22056, 22056, 22056};

                // Decodes the characters encoded[start..end) with the given xor key.
                private String decode(int start, int end, int key) {
                    char[] chars = new char[(end - start)];
                    for (int index = 0; index < end - start; index++) {
                        chars[index] = (char) (encoded[start + index] ^ key);
                    }
                    return new String(chars);
                }

                @Override
                public void onError(int code, String message) {
                    PrimaryAdManager.this.onAdClosed(code);
                    if (PrimaryAdManager.getListeners(PrimaryAdManager.this) != null) {
                        // Each listener gets every event, whatever tag it was stored under.
                        for (Map.Entry entry : (Set<Map.Entry>) PrimaryAdManager.getListeners(PrimaryAdManager.this).entrySet()) {
                            // HashMap allows null values, so null listeners are skipped here.
                            if (!(entry == null || entry.getValue() == null)) {
                                ((FullScreenAdListener) entry.getValue()).onError(code, message);
                            }
                        }
                    }
                }

                @Override
                public void onVideoComplete() {
                    PrimaryAdManager.this.log(decode(0, 13, 6942));
                    if (PrimaryAdManager.getListeners(PrimaryAdManager.this) != null) {
                        for (Map.Entry entry : (Set<Map.Entry>) PrimaryAdManager.getListeners(PrimaryAdManager.this).entrySet()) {
                            if (!(entry == null || entry.getValue() == null)) {
                                ((FullScreenAdListener) entry.getValue()).onVideoComplete();
                            }
                        }
                    }
                }

                @Override
                public void onSkippedVideo() {
                    PrimaryAdManager.this.log(decode(13, 26, 6648));
                    if (PrimaryAdManager.getListeners(PrimaryAdManager.this) != null) {
                        for (Map.Entry entry : (Set<Map.Entry>) PrimaryAdManager.getListeners(PrimaryAdManager.this).entrySet()) {
                            if (!(entry == null || entry.getValue() == null)) {
                                ((FullScreenAdListener) entry.getValue()).onSkippedVideo();
                            }
                        }
                    }
                }

                @Override
                public void onAdClick() {
                    PrimaryAdManager.this.log(decode(26, 38, -8033));
                    if (PrimaryAdManager.getListeners(PrimaryAdManager.this) != null) {
                        for (Map.Entry entry : (Set<Map.Entry>) PrimaryAdManager.getListeners(PrimaryAdManager.this).entrySet()) {
                            if (!(entry == null || entry.getValue() == null)) {
                                ((FullScreenAdListener) entry.getValue()).onAdClick();
                            }
                        }
                    }
                }

                @Override
                public void onAdClose() {
                    // Calls the manager's onPause before forwarding the close.
                    PrimaryAdManager.this.onPause();
                    if (PrimaryAdManager.getListeners(PrimaryAdManager.this) != null) {
                        for (Map.Entry entry : (Set<Map.Entry>) PrimaryAdManager.getListeners(PrimaryAdManager.this).entrySet()) {
                            if (!(entry == null || entry.getValue() == null)) {
                                ((FullScreenAdListener) entry.getValue()).onAdClose();
                            }
                        }
                    }
                }

                @Override
                public void onAdLoaded() {
                    if (PrimaryAdManager.getListeners(PrimaryAdManager.this) != null) {
                        for (Map.Entry entry : (Set<Map.Entry>) PrimaryAdManager.getListeners(PrimaryAdManager.this).entrySet()) {
                            if (!(entry == null || entry.getValue() == null)) {
                                ((FullScreenAdListener) entry.getValue()).onAdLoaded();
                            }
                        }
                    }
                    // Runs only after every listener has received onAdLoaded.
                    PrimaryAdManager.this.onAdShown();
                }

                @Override
                public void onAdShow() {
                    // Calls the manager's onAdClicked and logs before forwarding the show event.
                    PrimaryAdManager.this.onAdClicked();
                    PrimaryAdManager.this.log(decode(38, 49, 26154));
                    if (PrimaryAdManager.getListeners(PrimaryAdManager.this) != null) {
                        for (Map.Entry entry : (Set<Map.Entry>) PrimaryAdManager.getListeners(PrimaryAdManager.this).entrySet()) {
                            if (!(entry == null || entry.getValue() == null)) {
                                ((FullScreenAdListener) entry.getValue()).onAdShow();
                            }
                        }
                    }
                }

                @Override
                public void onVideoCached() {
                    if (PrimaryAdManager.getListeners(PrimaryAdManager.this) != null) {
                        for (Map.Entry entry : (Set<Map.Entry>) PrimaryAdManager.getListeners(PrimaryAdManager.this).entrySet()) {
                            if (!(entry == null || entry.getValue() == null)) {
                                ((FullScreenAdListener) entry.getValue()).onVideoCached();
                            }
                        }
                    }
                    // Calls the manager's onResume after the cache event has been forwarded.
                    PrimaryAdManager.this.onResume();
                }
            }, "");
        }
        // Runs on every call, so a reused loader loads again.
        this.adLoader.loadAd(adType, adId, 0, 0);
    }

    @Override
    public void onFail(String tag) {
        // Removing the tag's listener keeps later broadcasts from reaching it.
        super.onFail(tag);
        Map<String, FullScreenAdListener> map = this.listeners;
        if (map != null) {
            map.remove(tag);
        }
    }

    @Override
    public void clearActivity() {
        // The next getInstance builds a new manager; callers that still hold the old one keep
        // using it.
        super.clearActivity();
        if (instance != null) {
            instance = null;
        }
    }
}
