/*
 * Fluent builder whose setters each return this, so calls can be chained before build() copies
 * every value into a new CacheConfig.
 */
package app.cache.config;

/***CacheConfig 的构建器，共7个属性***/
public class CacheConfigBuilder {

    public int minCount = 0;//最小缓存量
    public int maxItems = 10;//最大缓存量
    public long ttlMillis = 3 * 60 * 1000;//缓存时间
    public long maxAgeMillis = 7 * 24 * 60 * 60 * 1000L;//最大有效时间期限
    public boolean enabled = false;//默认关闭缓存模式
    public int retryLimit = 3;//默认重试三次
    /**
     * timeoutMillis and minCount have no setter and change only through their public fields; 5 *
     * 1000 gives 5000 ms.
     */
    public long timeoutMillis = 5 * 1000;

    public CacheConfigBuilder setMaxItems(int maxItems) {
        this.maxItems = maxItems;
        return this;
    }

    public CacheConfig build() {
        return new CacheConfig(this);
    }

    /**
     * The int parameter widens into the long field, so only values up to Integer.MAX_VALUE (about
     * 24.8 days in ms) can be passed here.
     */
    public CacheConfigBuilder setMaxAgeMillis(int maxAgeMillis) {
        this.maxAgeMillis = maxAgeMillis;
        return this;
    }

    public CacheConfigBuilder setTtlMillis(long ttlMillis) {
        this.ttlMillis = ttlMillis;
        return this;
    }

    public CacheConfigBuilder setRetryLimit(int retryLimit) {
        this.retryLimit = retryLimit;
        return this;
    }

    public CacheConfigBuilder setEnabled(boolean enabled) {
        this.enabled = enabled;
        return this;
    }
}
