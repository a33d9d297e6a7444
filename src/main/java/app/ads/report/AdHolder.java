package app.ads.report;

import app.core.ads.config.settings.AdConfigManager;
import app.settings.SdkContext;

/**
 * What an event store needs besides its table and its sender: how it batches and keeps its
 * events (LoadOptions) and whether it may send now (PermissionChecker).
 */
public class AdHolder {

    /** Whether the store may send now (the network is there). */
    public interface PermissionChecker {
        boolean hasPermission();
    }

    /**
     * The batch size, the wait between sends and the resends within one send come from the
     * config's settings (maxCount, timeout, retryCount); an event that failed maxTries sends or
     * is older than maxAgeMillis is dropped.
     */
    public static class LoadOptions {
        public final int batchSize;
        public final long intervalMillis;
        public final int resends;
        public final int maxTries;
        public final long maxAgeMillis;

        public LoadOptions(int batchSize, long intervalMillis, int resends, int maxTries, long maxAgeMillis) {
            this.batchSize = batchSize;
            this.intervalMillis = intervalMillis;
            this.resends = resends;
            this.maxTries = maxTries;
            this.maxAgeMillis = maxAgeMillis;
        }

        public static LoadOptions options() {
            AdConfigManager config = SdkContext.getIdentity();
            return new LoadOptions(config.getMaxCount(), config.getTimeout(), config.getRetryCount(), 10, 7L * 24 * 60 * 60 * 1000);
        }
    }
}
