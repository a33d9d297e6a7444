/*
 * Immutable-by-convention snapshot of cache tuning values, copied field by field from a
 * CacheConfigBuilder; later builder changes do not reach an already built config.
 */
package app.cache.config;

import app.report.Clock;

public class CacheConfig {
    public int minCount;
    public long ttlMillis;
    public int maxItems;
    public long maxAgeMillis;
    public boolean enabled;
    public int retryLimit;

    public CacheConfig(CacheConfigBuilder builder) {
        this.maxItems = builder.maxItems;
        this.maxAgeMillis = builder.maxAgeMillis;
        this.enabled = builder.enabled;
        this.minCount = builder.minCount;
        this.ttlMillis = builder.ttlMillis;
        this.retryLimit = builder.retryLimit;

        // Building a config also passes the builder's timeout to Clock, which is 5000 ms unless
        // the public field was changed.
        Clock.setTime(builder.timeoutMillis);
    }

}
