/*
 * Runs a delayed check for a caller and reports through AdDialogCallback whether the app stayed
 * out of view. A single instance is built when InstanceHolder is first used, and it registers
 * itself with AppForegroundMonitor so that each return to the foreground stamps pauseTime. The
 * delayed task later compares that stamp with the delay it was scheduled with. Callers choose a
 * fixed five-second delay, their own delay, or one read from the global extra JSON.
 */
package com.ss.android.downloadlib.event;

import com.ss.android.downloadlib.DownloadExecutors;
import com.ss.android.downloadlib.addownload.DownloadGlobals;
import com.ss.android.socialbase.downloader.lifecycle.AppForegroundMonitor;

public class DelayedCheckManager implements AppForegroundMonitor.ForegroundListener {

    private static short[] encoded = {9252, 9263, 9250, 9252, 9260, 9240, 9254, 9257, 9240, 9269, 9250, 9268, 9266, 9259, 9267, 9240, 9251, 9250, 9259, 9254, 9278};

    /**
     * Wall-clock millis of the latest foreground transition. It stays 0 until the first one, so
     * until then the elapsed test in the delayed task exceeds any positive delay.
     */
    public long pauseTime = 0L;

    /**
     * Registration happens once, when the holder's static field is initialised.
     */
    private DelayedCheckManager() {
        AppForegroundMonitor.getInstance().addListener(this);
    }

    public static DelayedCheckManager getInstance() {
        return InstanceHolder.getInstance();
    }

    public void scheduleCheck(AdDialogCallback adDialogCallback) {
        scheduleCheckWithDelay(adDialogCallback, 5000L);
    }

    public void scheduleCheckWithDelay(final AdDialogCallback adDialogCallback, final long delay) {
        if (adDialogCallback == null) {
            return;
        }
        DownloadExecutors.getInstance().executeDelayed(new Runnable() {
            @Override
            public void run() {
                // Reports false only when the app is visible and its last foreground stamp is
                // older than the delay. For example, with delay 1200 and a stamp 500 ms before the
                // task runs, 500 > 1200 is false, so onResult(true) is called.
                if (AppForegroundMonitor.getInstance().isVisible() && System.currentTimeMillis() - DelayedCheckManager.this.pauseTime > delay) {
                    adDialogCallback.onResult(false);
                    return;
                }
                adDialogCallback.onResult(true);
            }
        }, delay);
    }

    @Override
    public void onBecameForeground() {
        this.pauseTime = System.currentTimeMillis();
    }

    @Override
    public void onBecameBackground() {
    }

    public void scheduleCheckFromConfig(AdDialogCallback adDialogCallback) {
        if (adDialogCallback == null) {
            return;
        }
        // A missing key gives 1200, and a zero or negative value also falls back to 1200. So 800
        // gives an 800 ms delay, but -5 gives 1200.
        int optInt = DownloadGlobals.getExtraJson().optInt(decode(0, 21, 9287), 1200);
        long delay = 1200;
        if (optInt > 0) {
            delay = optInt;
        }
        scheduleCheckWithDelay(adDialogCallback, delay);
    }

    public static class InstanceHolder {

        public static DelayedCheckManager instance = new DelayedCheckManager();

        public static DelayedCheckManager getInstance() {
            return instance;
        }
    }

    // XOR-decodes a slice of the encoded table.
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (encoded[start + i] ^ key);
        }
        return new String(chars);
    }
}
