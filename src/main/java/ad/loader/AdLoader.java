/*
 * Loads an ad through an EndpointLookup and relays its events to the caller's RewardAdListener.
 * loadAd runs its checks in order: the SDK app must be present, the network must be connected, the
 * activity must be non-null, and the inherited rate limit must pass. The first check that fails
 * reports through an inherited report method and stops the load. If all pass, a new EndpointLookup
 * is stored in ad and loaded with the internal listener. closeAd then acts on whichever lookup was
 * stored last.
 */
package ad.loader;

import android.app.Activity;

import ad.controller.EndpointLookup;
import ad.controller.AdRequestGuard;
import ad.controller.DeviceUtils;
import ad.controller.AdLog;
import ad.callback2.RewardAdListener;

public class AdLoader extends AdRequestGuard {
    public final Activity activity;
    public final RewardAdListener callback;
    /**
     * Replaced by each loadAd that passes every check; stays null until then, in which case
     * closeAd does nothing.
     */
    public EndpointLookup ad;
    /**
     * Forwards events to callback, checking for null each time, so a null callback is allowed.
     * onAdStart and onAdFinish are not forwarded and are dropped here.
     */
    public final RewardAdListener listener = new RewardAdListener() {
        @Override
        public void onAdStart() {
        }

        @Override
        public void onAdFinish() {
        }

        @Override
        public void onAdClick() {
            if (AdLoader.this.callback != null) {
                AdLoader.this.callback.onAdClick();
            }
        }

        @Override
        public void onAdClose() {
            if (AdLoader.this.callback != null) {
                AdLoader.this.callback.onAdClose();
            }
        }

        @Override
        public void onAdLoaded() {
            if (AdLoader.this.callback != null) {
                AdLoader.this.callback.onAdLoaded();
            }
        }

        @Override
        public void onAdShow() {
            if (AdLoader.this.callback != null) {
                AdLoader.this.callback.onAdShow();
            }
        }

        @Override
        public void onVideoCached() {
            if (AdLoader.this.callback != null) {
                AdLoader.this.callback.onVideoCached();
            }
        }

        @Override
        public void onAdReward() {
            if (AdLoader.this.callback != null) {
                AdLoader.this.callback.onAdReward();
            }
        }

        @Override
        public void onVideoComplete() {
            if (AdLoader.this.callback != null) {
                AdLoader.this.callback.onVideoComplete();
            }
        }

        @Override
        public void onError(int code, String message) {
            if (AdLoader.this.callback != null) {
                AdLoader.this.callback.onError(code, message);
            }
        }
    };

    /**
     * posId is not declared in this class; it is inherited from AdRequestGuard.
     */
    public AdLoader(Activity activity, RewardAdListener callback, String posId) {
        this.activity = activity;
        this.callback = callback;
        this.posId = posId;
    }

    public void loadAd(String adId, String adExtra, int requestLimit, int intervalLimit) {
        if (com.fenrelia.gg.sdk.TrAdSdk.getApp() == null) {
            reportTimeout(callback);
            return;
        }
        if (!DeviceUtils.isNetworkConnected()) {
            reportInvalid(callback);
            return;
        }
        if (activity == null) {
            reportUnfilled(callback);
            return;
        }
        // A true result means the request was rejected; checkRateLimit is handed the callback, so
        // the load simply stops here.
        if (checkRateLimit(requestLimit, intervalLimit, callback)) return;
        if (com.fenrelia.gg.sdk.TrAdSdk.isOpenLog()) {
            // Logs only when the SDK's log switch is on. The message is adId twice, with two
            // decoded slices of encodedChars around it.
            AdLog.log(adId + decodeChars(0, 2, 8930) + adId + decodeChars(2, 7, 1478));
        }
        ad = new EndpointLookup();
        ad.loadAd(activity, adId, adExtra, listener);
    }

    public boolean closeAd() {
        EndpointLookup ads = ad;
        if (ads != null) {
            ads.closeAd(activity);
        }
        // Returns false whether or not a lookup existed to close.
        return false;
    }

    /**
     * Its seven entries are read only through decodeChars, as the slices 0 to 2 and 2 to 7.
     */
    private static short[] encodedChars = {8897, 8898, -1316, 23238, 23565, 22374, -30021};

    // XOR-decodes a slice of encodedChars with the given key
    private static String decodeChars(int start, int end, int key) {
        // end must be at least start and no more than the array length; otherwise array creation
        // or indexing throws.
        char[] v = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            v[i] = (char) (encodedChars[start + i] ^ key);
        }
        return new String(v);
    }
}
