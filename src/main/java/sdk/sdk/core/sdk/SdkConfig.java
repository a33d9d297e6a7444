package sdk.sdk.core.sdk;

import apm.sdk.monitor.core.collect.AppInfoProvider;

/**
 * Hands the device-info collector the app-info provider of the running crash monitor.
 */
public class SdkConfig {
    private static volatile AppInfoProvider provider;

    /**
     * Null until the crash monitor has its context (sdk.monitor.crash.core.SdkConfig.init).
     */
    public static AppInfoProvider playing() {
        if (provider == null && sdk.monitor.crash.core.SdkConfig.getContext() != null) {
            synchronized (SdkConfig.class) {
                if (provider == null) {
                    provider = new AppInfoProvider(sdk.monitor.crash.core.SdkConfig.getContext(),
                            sdk.monitor.crash.core.SdkConfig.getConfigManager().getConfigSource());
                }
            }
        }
        return provider;
    }
}
