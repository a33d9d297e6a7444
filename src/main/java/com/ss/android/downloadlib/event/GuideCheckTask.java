/*
 * Runs a one-off check after a guide step, using the info, start time and callback held by a
 * GuideForegroundListener. It measures the time since that start and compares it with
 * GuideHelper's timeout and window settings. Inside the window it marks the deep link as opened,
 * logs an event, reports success and starts GuideHelper's install polling. Past the window it logs
 * a different event instead.
 */
package com.ss.android.downloadlib.event;

import com.ss.android.downloadlib.database.AdEventLogger;
import com.ss.android.downloadlib.install.DownloadUtils;

public class GuideCheckTask implements Runnable {

    private static short[] encoded = {-25870, -25869, -25869, -25882, -25862, -25857, -25864, -25859, -25911, -25870, -25869, -25862, -25865, -25873, -25911, -25886, -25857, -25861, -25869, -25863, -25885, -25886, -20355, -20356, -20356, -20375, -20363, -20368, -20361, -20366, -20410, -20355, -20356, -20363, -20360, -20384, -20410, -20368, -20361, -20369, -20362, -20366, -20356};
    public final GuideForegroundListener outer;

    public GuideCheckTask(GuideForegroundListener listener) {
        this.outer = listener;
    }

    @Override
    public void run() {
        boolean notInstalled = !DownloadUtils.isPackageInstalled(this.outer.info.getPackageName());
        long timeoutMs = GuideHelper.getTimeoutMs(this.outer.info);
        // Proceeds if the package is absent, or if it is installed and no more than the timeout
        // has passed. An installed package with 4000 ms elapsed, against the default 3000 ms, does
        // nothing.
        if (notInstalled || timeoutMs >= System.currentTimeMillis() - this.outer.startTime) {
            long intervalMs = GuideHelper.getIntervalMs(this.outer.info);
            // With the default 300000 ms window, 2000 ms elapsed takes the success path, while
            // 400000 ms falls through to the second event.
            if (intervalMs >= System.currentTimeMillis() - this.outer.startTime) {
                this.outer.info.setDeepLinkOpened(true);
                AdEventLogger.getInstance().sendAdEvent(decode(22, 43, -20455), this.outer.info);
                this.outer.callback.onGuideResult(true);
                GuideHelper.postGuideCheck(this.outer.info, GuideHelper.getCountLimit(this.outer.info));
                return;
            }
            AdEventLogger.getInstance().sendAdEvent(decode(0, 22, -25962), this.outer.info);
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
