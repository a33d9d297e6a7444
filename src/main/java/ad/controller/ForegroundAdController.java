/*
 * Loader base for formats that are shown while an activity is on screen. A listener registered
 * with LifecycleTracker tracks the resumed flag and runs a deferred showAd when an activity is
 * entered. A separate five-second fallback countdown reports a video error unless the tracker says
 * a blocked activity is current.
 */
package ad.controller;

import android.app.Activity;
import android.os.CountDownTimer;

import ad.callback2.AdListener;
import ad.lifecycle.LifecycleTracker;

public abstract class ForegroundAdController extends AdLoader {
    public LifecycleTracker.LifecycleListener activityListener;
    public boolean pendingShow;
    public boolean resumed;
    /**
     * Kept apart from AdLoader.timer, so cancelling one countdown leaves the other running.
     */
    public CountDownTimer countdownTimer;

    /**
     * Cancels any earlier fallback countdown first, so only one runs at a time. When the 5000 ms
     * pass, dispatchVideoError runs only if no blocked activity is current.
     */
    public void startFallbackCountdown(final String key, final AdListener listener) {
        this.cancelCountdown();
        this.countdownTimer = new CountDownTimer(5000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                if (!LifecycleTracker.getInstance().isBlockedActivity()) {
                    ForegroundAdController.this.dispatchVideoError(key, listener);
                }
            }
        };
        this.countdownTimer.start();
    }


    public abstract void showAd(Activity activity);

    public void cancelCountdown() {
        if (this.countdownTimer != null) {
            this.countdownTimer.cancel();
            this.countdownTimer = null;
        }
    }

    public boolean isResumed() {
        return this.resumed;
    }

    /**
     * Registers at most once per instance, because the listener field is checked for null, and
     * clears pendingShow when it does.
     */
    public void registerActivityListener() {
        if (this.activityListener == null) {
            this.pendingShow = false;
            this.activityListener = new LifecycleTracker.LifecycleListener() {
                @Override
                public void onEnter(Activity activity) {
                    // resumed is set to false on onEnter and to true on onExit, and isResumed
                    // returns it unchanged.
                    ForegroundAdController.this.resumed = false;
                    if (ForegroundAdController.this.pendingShow) {
                        ForegroundAdController.this.showAd(activity);
                        // pendingShow is cleared after showAd returns, so a pendingShow set inside
                        // showAd is overwritten.
                        ForegroundAdController.this.pendingShow = false;
                    }

                }

                @Override
                public void onExit(Activity activity) {
                    ForegroundAdController.this.resumed = true;
                }
            };
            LifecycleTracker.getInstance().registerListener(this.activityListener);
        }
    }
}
