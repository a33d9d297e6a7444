package mediation.sdk.core.util;

import android.content.Context;

/**
 * Run on the pool right after Cipher2.init at the start: reads the ids the security library
 * now holds into their caches (IdCache, DeviceIds), so the first reports do not wait for them.
 */
public class ServiceWarmer {
    public static void warmUp(Context context) {
        if (context == null) {
            return;
        }
        IdCache.getCachedId();
        DeviceIds.getCachedId(context);
    }
}
