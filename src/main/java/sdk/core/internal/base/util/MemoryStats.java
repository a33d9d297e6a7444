package sdk.core.internal.base.util;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Debug;

/**
 * One implementation is chosen when the class loads, and callers go through the static wrappers
 * below.
 */
public class MemoryStats {

    /**
     * 内存统计信息
     */

    public static LegacyMemoryStats strategy;

    static {
        // Chosen once from the platform version. The field is public, so code elsewhere can
        // replace it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            strategy = new ModernMemoryStats();
        } else {
            strategy = new LegacyMemoryStats();
        }
    }

    /**
     * Used below KitKat, where these totals are not available: each one returns -1.
     */
    public static class LegacyMemoryStats {
        public int getTotalPrivateClean(Debug.MemoryInfo memInfo) {
            return -1;
        }

        public int getTotalSharedClean(Debug.MemoryInfo memInfo) {
            return -1;
        }

        public int getTotalSwappablePss(Debug.MemoryInfo memInfo) {
            return -1;
        }
    }

    /**
     * Used on KitKat and later, where Debug.MemoryInfo provides these getters.
     */
    public static class ModernMemoryStats extends LegacyMemoryStats {
        @TargetApi(Build.VERSION_CODES.KITKAT)
        @Override
        public int getTotalPrivateClean(Debug.MemoryInfo memInfo) {
            return memInfo.getTotalPrivateClean();
        }

        @TargetApi(Build.VERSION_CODES.KITKAT)
        @Override
        public int getTotalSharedClean(Debug.MemoryInfo memInfo) {
            return memInfo.getTotalSharedClean();
        }

        @TargetApi(Build.VERSION_CODES.KITKAT)
        @Override
        public int getTotalSwappablePss(Debug.MemoryInfo memInfo) {
            return memInfo.getTotalSwappablePss();
        }
    }

    public static int getTotalPrivateClean(Debug.MemoryInfo memInfo) {
        return strategy.getTotalPrivateClean(memInfo);
    }

    public static int getTotalSharedClean(Debug.MemoryInfo memInfo) {
        return strategy.getTotalSharedClean(memInfo);
    }

    public static int getTotalSwappablePss(Debug.MemoryInfo memInfo) {
        return strategy.getTotalSwappablePss(memInfo);
    }
}
