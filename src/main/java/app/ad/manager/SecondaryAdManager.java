/*
 * A singleton rewarded ad manager on BaseAdLoader that owns one AdLoader and forwards each loader
 * callback, including reward and video error events, to all listeners registered by tag.
 * loadAdWithListener stores a listener under its tag and then calls the base load. The
 * three-argument requestAd preloads through the base only when the network is connected. The
 * two-argument requestAd builds the loader lazily, with an anonymous listener that calls base
 * hooks and broadcasts each event. isAvailable and showAd both return the loader's closeAd result
 * and then drop the loader. onFail removes the failed tag's listener, and clearActivity discards
 * the singleton.
 */
package app.ad.manager;

import android.app.Activity;

import core.app.base.common.util.NavigationHelper;
import app.util.toast.ToastUtil;

import ad.callback2.RewardAdListener;
import ad.loader.AdLoader;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class SecondaryAdManager extends BaseAdLoader {
    /**
     * Built by getInstance and reset to null by clearActivity.
     */
    public static SecondaryAdManager instance;
    private static short[] encoded = {10023, 30967, 17798, -24847, -28762, 10022, 24894, 27286, 29518, 22021, 17316, -27158, -25859, 3550, 3580, 3563, 3574, 3561, 3574, 3563, 3558, 32200, 30304, 28600, 19187, 24402, -30436, -31221, 4392, 4362, 4381, 4352, 4383, 4352, 4381, 4368};
    /**
     * Built by the two-argument requestAd and nulled after isAvailable or showAd; isLoaded reports
     * only whether it is non-null.
     */
    public AdLoader adLoader;
    /**
     * Keyed by tag, so registering again under a tag replaces the earlier listener; null until the
     * first loadAdWithListener call.
     */
    public Map<String, RewardAdListener> listeners;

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
    public static Map getListeners(SecondaryAdManager secondaryAdManager) {
        return secondaryAdManager.listeners;
    }

    /**
     * Rechecks inside the class lock so that threads passing the outer check together construct
     * only one manager.
     */
    public static SecondaryAdManager getInstance() {
        if (instance == null) {
            synchronized (SecondaryAdManager.class) {
                if (instance == null) {
                    instance = new SecondaryAdManager();
                }
            }
        }
        return instance;
    }

    @Override
    public boolean isAvailable() {
        // The result is false with no loader; otherwise it is the boolean from closeAd, and the
        // loader is then cleared, so a second call returns false until requestAd runs again.
        boolean result;
        onDestroy();
        AdLoader adLoader = this.adLoader;
        if (adLoader != null) {
            boolean closeAd = adLoader.closeAd();
            if (this.adLoader != null) {
                this.adLoader = null;
            }
            result = closeAd;
        } else {
            result = false;
        }
        return result;
    }

    @Override
    public boolean showAd(Activity activity) {
        // The activity is ignored; the result and the side effects are those of isAvailable, so
        // this call also drops the loader.
        return isAvailable();
    }

    @Override
    public void log(String message) {
        // Puts a fixed prefix before each message.
        super.log(decode(0, 6, 5943) + message);
    }

    public void loadAdWithListener(String adType, String adId, RewardAdListener listener, String tag) {
        // Checks the manager's activity field; when it is null, a toast is shown and no listener
        // is stored.
        if (this.activity == null) {
            ToastUtil.showToastMessage(decode(6, 21, 3487));
            return;
        }
        if (this.listeners == null) {
            this.listeners = new HashMap<>();
        }
        // The listener is stored before the base load, so any callback that arrives afterwards
        // finds it.
        this.listeners.put(tag, listener);
        super.load(adType, adId, tag);
    }

    public void requestAd(String adType, String adId, String tag) {
        if (this.activity == null) {
            ToastUtil.showToastMessage(decode(21, 36, 4457));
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
            this.adLoader = new AdLoader(this.activity, new RewardAdListener() {
                // Character table for this listener's log messages.
                private short[] encoded = {7882, 7883, 7908, 7873, 7904, 7901, 7893, 7882, 7894, 7888, 7895, 7872, 11943, 11943, 11943, 664, 665, 694, 659, 677, 658, 640, 662, 645, 659, 13045, 13045, 13045, 3612, 3613, 3634, 3607, 3619, 3606, 3585, 3617, 3606, 3586, 15985, 15985, 15985, 562, 563, 540, 569, 537, 572, 548, 528, 572, 549, 12895, 12895, 12895, -5306, -5305, -5272, -5299, -5270, -5307, -5312, -5302, -5310, -9429, -9429, -9429, 27549, 27548, 27571, 27542, 27553, 27546, 27549, 27525, 23536, 23536, 23536};

                // Decodes the characters encoded[start..end) with the given xor key.
                private String decode(int start, int end, int key) {
                    char[] chars = new char[(end - start)];
                    for (int index = 0; index < end - start; index++) {
                        chars[index] = (char) (encoded[start + index] ^ key);
                    }
                    return new String(chars);
                }

                @Override
                public void onRewardVerify() {
                    // Logs, then forwards the reward event to every listener, whatever its tag.
                    SecondaryAdManager.this.log(decode(0, 15, 7845));
                    if (SecondaryAdManager.getListeners(SecondaryAdManager.this) != null) {
                        for (Map.Entry entry : (Set<Map.Entry>) SecondaryAdManager.getListeners(SecondaryAdManager.this).entrySet()) {
                            // HashMap allows null values, so null listeners are skipped here.
                            if (!(entry == null || entry.getValue() == null)) {
                                ((RewardAdListener) entry.getValue()).onRewardVerify();
                            }
                        }
                    }
                }

                @Override
                public void onError(int code, String message) {
                    // Reports the code to the manager's onAdClosed, then forwards the error.
                    SecondaryAdManager.this.onAdClosed(code);
                    if (SecondaryAdManager.getListeners(SecondaryAdManager.this) != null) {
                        for (Map.Entry entry : (Set<Map.Entry>) SecondaryAdManager.getListeners(SecondaryAdManager.this).entrySet()) {
                            if (!(entry == null || entry.getValue() == null)) {
                                ((RewardAdListener) entry.getValue()).onError(code, message);
                            }
                        }
                    }
                }

                @Override
                public void onVideoError() {
                    // A video error is only logged and forwarded; no base hook is called.
                    SecondaryAdManager.this.log(decode(15, 28, 759));
                    if (SecondaryAdManager.getListeners(SecondaryAdManager.this) != null) {
                        for (Map.Entry entry : (Set<Map.Entry>) SecondaryAdManager.getListeners(SecondaryAdManager.this).entrySet()) {
                            if (!(entry == null || entry.getValue() == null)) {
                                ((RewardAdListener) entry.getValue()).onVideoError();
                            }
                        }
                    }
                }

                @Override
                public void onVideoComplete() {
                    SecondaryAdManager.this.log(decode(28, 41, 3699));
                    if (SecondaryAdManager.getListeners(SecondaryAdManager.this) != null) {
                        for (Map.Entry entry : (Set<Map.Entry>) SecondaryAdManager.getListeners(SecondaryAdManager.this).entrySet()) {
                            if (!(entry == null || entry.getValue() == null)) {
                                ((RewardAdListener) entry.getValue()).onVideoComplete();
                            }
                        }
                    }
                }

                @Override
                public void onSkippedVideo() {
                    SecondaryAdManager.this.log(decode(41, 54, 605));
                    if (SecondaryAdManager.getListeners(SecondaryAdManager.this) != null) {
                        for (Map.Entry entry : (Set<Map.Entry>) SecondaryAdManager.getListeners(SecondaryAdManager.this).entrySet()) {
                            if (!(entry == null || entry.getValue() == null)) {
                                ((RewardAdListener) entry.getValue()).onSkippedVideo();
                            }
                        }
                    }
                }

                @Override
                public void onAdClick() {
                    SecondaryAdManager.this.log(decode(54, 66, -5335));
                    if (SecondaryAdManager.getListeners(SecondaryAdManager.this) != null) {
                        for (Map.Entry entry : (Set<Map.Entry>) SecondaryAdManager.getListeners(SecondaryAdManager.this).entrySet()) {
                            if (!(entry == null || entry.getValue() == null)) {
                                ((RewardAdListener) entry.getValue()).onAdClick();
                            }
                        }
                    }
                }

                @Override
                public void onAdClose() {
                    // Calls the manager's onPause before forwarding the close.
                    SecondaryAdManager.this.onPause();
                    if (SecondaryAdManager.getListeners(SecondaryAdManager.this) != null) {
                        for (Map.Entry entry : (Set<Map.Entry>) SecondaryAdManager.getListeners(SecondaryAdManager.this).entrySet()) {
                            if (!(entry == null || entry.getValue() == null)) {
                                ((RewardAdListener) entry.getValue()).onAdClose();
                            }
                        }
                    }
                }

                @Override
                public void onAdLoaded() {
                    if (SecondaryAdManager.getListeners(SecondaryAdManager.this) != null) {
                        for (Map.Entry entry : (Set<Map.Entry>) SecondaryAdManager.getListeners(SecondaryAdManager.this).entrySet()) {
                            if (!(entry == null || entry.getValue() == null)) {
                                ((RewardAdListener) entry.getValue()).onAdLoaded();
                            }
                        }
                    }
                    // Runs only after every listener has received onAdLoaded.
                    SecondaryAdManager.this.onAdShown();
                }

                @Override
                public void onAdShow() {
                    // Calls the manager's onAdClicked and logs before forwarding the show event.
                    SecondaryAdManager.this.onAdClicked();
                    SecondaryAdManager.this.log(decode(66, 77, 27634));
                    if (SecondaryAdManager.getListeners(SecondaryAdManager.this) != null) {
                        for (Map.Entry entry : (Set<Map.Entry>) SecondaryAdManager.getListeners(SecondaryAdManager.this).entrySet()) {
                            if (!(entry == null || entry.getValue() == null)) {
                                ((RewardAdListener) entry.getValue()).onAdShow();
                            }
                        }
                    }
                }

                @Override
                public void onVideoCached() {
                    if (SecondaryAdManager.getListeners(SecondaryAdManager.this) != null) {
                        for (Map.Entry entry : (Set<Map.Entry>) SecondaryAdManager.getListeners(SecondaryAdManager.this).entrySet()) {
                            if (!(entry == null || entry.getValue() == null)) {
                                ((RewardAdListener) entry.getValue()).onVideoCached();
                            }
                        }
                    }
                    // Calls the manager's onResume after the cache event has been forwarded.
                    SecondaryAdManager.this.onResume();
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
        Map<String, RewardAdListener> map = this.listeners;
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
