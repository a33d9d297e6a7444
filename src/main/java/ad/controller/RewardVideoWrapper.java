/*
 * Wraps a GDT RewardVideoAD. load creates the ad with an inner listener that forwards each SDK
 * callback to a RewardAdListener through the reporting methods of ForegroundAdController. Each
 * callback first checks the inherited finished flag and does nothing once it is set. Load, cache
 * and error callbacks also cancel the inherited timer on the main thread, while show cancels the
 * countdown. Showing goes through canShow or showAd; showAd3 plays the ad and then drops its
 * reference, so a second show call returns false. The static helpers take the wrapper as their
 * first argument and forward to its members, and the listener calls only these helpers.
 */
package ad.controller;

import android.app.Activity;

import com.qq.e.ads.LiteAbstractAD;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;

import java.util.Map;

import ad.callback2.AdListener;
import ad.callback2.RewardAdListener;

public class RewardVideoWrapper extends ForegroundAdController {
    /**
     * Source of the two log messages written by canShow, each decoded with its own key.
     */
    private static short[] encodedChars = {16735, 17620, 10732, 10743, 10736, 10728, 24347, 19561, 31110, 30475, 23735, 28827, 26385, 32145, 31343, 5788, 5767, 5760, 5784, 24683, 29465, 18166, 18555, 25543, 20459, 22625, 17570, 17695, 5826, 32140, 18647, 29832, -24925, 5788, 5767, 5760, 5784};
    /**
     * The slot given to the last load; showAd3 reports its event under this value.
     */
    public String placementId;
    /**
     * Null before load and again after a successful showAd3.
     */
    public RewardVideoAD rewardVideoAd;
    /**
     * Listener from the last load, used by showAd3 and logGenericEvent.
     */
    public RewardAdListener callback;

    public static void notifyClose(RewardVideoWrapper rewardVideoWrapper, String slot, RewardAdListener listener) {
        rewardVideoWrapper.notifyRewardClosed(slot, listener);
    }

    public static void notifyLoadSuccess(RewardVideoWrapper rewardVideoWrapper, String slot, AdListener listener) {
        // The cast succeeds because the inner listener always passes its RewardAdListener field
        // here.
        rewardVideoWrapper.notifyRewardDone(slot, (RewardAdListener) listener);
    }

    public static void notifyLoaded(RewardVideoWrapper rewardVideoWrapper, String slot, RewardAdListener listener) {
        rewardVideoWrapper.notifyRewardLoaded(slot, listener);
    }

    public static void notifyCached(RewardVideoWrapper rewardVideoWrapper, String slot, RewardAdListener listener) {
        rewardVideoWrapper.notifyRewardCached(slot, listener);
    }

    public static void notifyExpose(RewardVideoWrapper rewardVideoWrapper, String slot, RewardAdListener listener) {
        rewardVideoWrapper.logRewardEvent(slot, listener);
    }

    public static void notifyClick(RewardVideoWrapper rewardVideoWrapper, String slot, RewardAdListener listener) {
        rewardVideoWrapper.notifyRewardClick(slot, listener);
    }

    public static void notifyReward(RewardVideoWrapper rewardVideoWrapper, String slot, RewardAdListener listener) {
        // Reward and completion skip the controller and call the listener directly, only when it
        // is non-null.
        if (listener != null) listener.onAdReward();
    }

    public static void notifyShow(RewardVideoWrapper rewardVideoWrapper, String slot, RewardAdListener listener) {
        rewardVideoWrapper.notifyRewardShown(slot, listener);
    }

    public static void notifyComplete(RewardVideoWrapper rewardVideoWrapper, String slot, RewardAdListener listener) {
        if (listener != null) listener.onVideoComplete();
    }

    public static void notifyError(RewardVideoWrapper rewardVideoWrapper, int code, String msg, String slot, RewardAdListener listener) {
        rewardVideoWrapper.dispatchRewardError(code, msg, slot, listener);
    }

    public static boolean isLoadIgnored(RewardVideoWrapper rewardVideoWrapper) {
        // Every is...Ignored helper reads the same finished flag; the separate names only match
        // the callback that uses them.
        return rewardVideoWrapper.finished;
    }

    public static boolean isExposeIgnored(RewardVideoWrapper rewardVideoWrapper) {
        return rewardVideoWrapper.finished;
    }

    public static boolean isClickIgnored(RewardVideoWrapper rewardVideoWrapper) {
        return rewardVideoWrapper.finished;
    }

    public static boolean isCloseIgnored(RewardVideoWrapper rewardVideoWrapper) {
        return rewardVideoWrapper.finished;
    }

    public static boolean isCachedIgnored(RewardVideoWrapper rewardVideoWrapper) {
        return rewardVideoWrapper.finished;
    }

    public static boolean isCachePending(RewardVideoWrapper rewardVideoWrapper) {
        // Reads the inherited videoShown flag, so a cache callback that arrives after the video
        // was shown is dropped.
        return rewardVideoWrapper.videoShown;
    }

    public static boolean isShowIgnored(RewardVideoWrapper rewardVideoWrapper) {
        return rewardVideoWrapper.finished;
    }

    public static boolean isRewardIgnored(RewardVideoWrapper rewardVideoWrapper) {
        return rewardVideoWrapper.finished;
    }

    public static boolean isCompleteIgnored(RewardVideoWrapper rewardVideoWrapper) {
        return rewardVideoWrapper.finished;
    }

    public static boolean isErrorIgnored(RewardVideoWrapper rewardVideoWrapper) {
        return rewardVideoWrapper.finished;
    }

    public static void markLoaded(RewardVideoWrapper rewardVideoWrapper) {
        // Load, cache and error cancel the timer through the main thread, while markShown cancels
        // the countdown instead.
        rewardVideoWrapper.cancelTimerOnMainThread();
    }

    public static void markCached(RewardVideoWrapper rewardVideoWrapper) {
        rewardVideoWrapper.cancelTimerOnMainThread();
    }

    public static void markShown(RewardVideoWrapper rewardVideoWrapper) {
        rewardVideoWrapper.cancelCountdown();
    }

    public static void markError(RewardVideoWrapper rewardVideoWrapper) {
        rewardVideoWrapper.cancelTimerOnMainThread();
    }

    private static String decodeString(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < (end - start); index++) {
            chars[index] = (char) (encodedChars[start + index] ^ key);
        }
        return new String(chars);
    }

    /**
     * Captures the slot and listener at load time, so an ad's callbacks reach the listener of the
     * load that created it even after a later load replaces the callback field.
     */
    private class RewardVideoListener implements RewardVideoADListener {
        private final RewardAdListener listener;
        private final String slot;

        public RewardVideoListener(String slot, RewardAdListener listener) {
            this.slot = slot;
            this.listener = listener;
        }

        @Override
        public void onADClick() {
            if (isClickIgnored(RewardVideoWrapper.this)) {
                return;
            }
            notifyClick(RewardVideoWrapper.this, this.slot, this.listener);
        }

        @Override
        public void onADClose() {
            if (isCloseIgnored(RewardVideoWrapper.this)) {
                return;
            }
            notifyClose(RewardVideoWrapper.this, this.slot, this.listener);
        }

        @Override
        public void onADExpose() {
            if (isExposeIgnored(RewardVideoWrapper.this)) {
                return;
            }
            notifyExpose(RewardVideoWrapper.this, this.slot, this.listener);
        }

        @Override
        public void onADLoad() {
            if (isLoadIgnored(RewardVideoWrapper.this)) {
                return;
            }
            // The pending timer is cancelled before the listener hears of the load, and two
            // notifications then go out in this order: loaded, then load success.
            markLoaded(RewardVideoWrapper.this);
            notifyLoaded(RewardVideoWrapper.this, this.slot, this.listener);
            notifyLoadSuccess(RewardVideoWrapper.this, this.slot, this.listener);
        }

        @Override
        public void onADShow() {
            if (isShowIgnored(RewardVideoWrapper.this)) {
                return;
            }
            markShown(RewardVideoWrapper.this);
            notifyShow(RewardVideoWrapper.this, this.slot, this.listener);
        }

        @Override
        public void onError(AdError error) {
            if (isErrorIgnored(RewardVideoWrapper.this)) {
                return;
            }
            markError(RewardVideoWrapper.this);
            // The SDK's error code and message are passed through unchanged.
            notifyError(RewardVideoWrapper.this, error.getErrorCode(), error.getErrorMsg(), this.slot, this.listener);
        }

        @Override
        public void onReward(Map<String, Object> info) {
            if (isRewardIgnored(RewardVideoWrapper.this)) {
                return;
            }
            notifyReward(RewardVideoWrapper.this, this.slot, this.listener);
        }

        @Override
        public void onVideoCached() {
            if (isCachedIgnored(RewardVideoWrapper.this)) {
                return;
            }
            // Checked after the finished flag: a cache callback that comes after the show is
            // ignored.
            if (isCachePending(RewardVideoWrapper.this)) {
                return;
            }
            markCached(RewardVideoWrapper.this);
            notifyCached(RewardVideoWrapper.this, this.slot, this.listener);
        }

        @Override
        public void onVideoComplete() {
            if (isCompleteIgnored(RewardVideoWrapper.this)) {
                return;
            }
            notifyComplete(RewardVideoWrapper.this, this.slot, this.listener);
        }
    }

    @Override
    public boolean canShow(Activity activity) {
        // While resumed, the show is recorded as pending and the superclass decides; otherwise the
        // ad plays at once and the result says whether it did.
        if (isResumed()) {
            AdLog.log(decodeString(0, 15, 10655));
            this.pendingShow = true;
            return super.canShow(activity);
        } else {
            AdLog.log(decodeString(15, 37, 5871));
            return showAd3(activity);
        }
    }

    @Override
    public void showAd(Activity activity) {
        // The result of showAd3 is discarded here.
        showAd3(activity);
    }

    public final boolean showAd3(Activity activity) {
        LiteAbstractAD liteAbstractAD = this.rewardVideoAd;
        // Returns false without playing when nothing is loaded, the ad was already shown (field
        // nulled), or the SDK reports it invalid.
        if (liteAbstractAD == null || !liteAbstractAD.isValid()) {
            return false;
        }
        this.rewardVideoAd.showAD();
        // Clearing the reference makes a second showAd3 call return false.
        this.rewardVideoAd = null;
        logRewardEvent(this.placementId, this.callback);
        return true;
    }

    public void load(Activity activity, String slot, String posId, RewardAdListener listener) {
        // The superclass setup runs first. Then the slot and listener are stored, the request and
        // event are logged and the activity listener is registered. Only after all that is a new
        // RewardVideoAD created and loaded, replacing any previous reference.
        super.loadReward(activity, slot, posId, listener);
        this.placementId = slot;
        this.callback = listener;
        logRewardRequest(slot, listener);
        logRewardEvent(slot, listener);
        registerActivityListener();
        RewardVideoAD rewardVideoAD = new RewardVideoAD(activity, posId, new RewardVideoListener(slot, listener));
        this.rewardVideoAd = rewardVideoAD;
        rewardVideoAD.loadAD();
    }

    @Override
    public void logGenericEvent(String str) {
        super.logGenericEvent(str);
        // After the superclass handling, the cached notification also goes to the listener stored
        // by the last load.
        notifyRewardCached(str, this.callback);
    }
}
