/*
 * Reports total device memory from an ActivityManager.MemoryInfo, using an implementation picked
 * once when the class loads: API 16 and later read totalMem, earlier levels report 0.
 */
package sdk.core.internal.base.util;

import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.os.Build;

public class MemoryUtils {
    public static MemoryImpl impl;

    static {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            // The subclass that reads totalMem, a field added in API 16, is created only on
            // versions that have it.
            impl = new TotalMemoryImpl();
        } else {
            impl = new MemoryImpl();
        }
    }

    public static long getTotalMemory(ActivityManager.MemoryInfo memoryInfo) {
        return impl.getTotalMemory(memoryInfo);
    }

    public static class MemoryImpl {
        public long getTotalMemory(ActivityManager.MemoryInfo memoryInfo) {
            // Pre-16 callers get 0 rather than an error.
            return 0;
        }
    }

    @TargetApi(16)
    public static class TotalMemoryImpl extends MemoryImpl {
        @Override
        public long getTotalMemory(ActivityManager.MemoryInfo memoryInfo) {
            return memoryInfo.totalMem;
        }
    }
}
