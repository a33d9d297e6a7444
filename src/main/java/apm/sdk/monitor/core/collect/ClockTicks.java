package apm.sdk.monitor.core.collect;

import android.system.Os;
import android.system.OsConstants;

/**
 * Turns the kernel's clock ticks (as in /proc stat files) into milliseconds.
 */
public class ClockTicks {
    public static class Access {
        private static long multiplier;

        public static long getMultiplier() {
            if (multiplier == 0) {
                long ticks = 100;
                try {
                    ticks = Os.sysconf(OsConstants._SC_CLK_TCK);
                } catch (Throwable e) {
                    // the usual 100 ticks a second
                }
                multiplier = ticks > 0 ? 1000 / ticks : 10;
            }
            return multiplier;
        }
    }
}
