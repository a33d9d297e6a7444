package ad.preload;

import android.os.SystemClock;

import com.bytedance.msdk.base.TTBaseAd;

/**
 * A loaded ad kept by AdPreloadManager: the ad, when it was cached (SystemClock.elapsedRealtime,
 * the clock AdCacheManager.isExpired compares with) and the slot's expire time of the request that
 * loaded it (putLoadedAd keeps it only while the slot's expire time is the same).
 */
public class CachedAdEntry {
    public final TTBaseAd ad;
    private final long cacheTime;
    private final long expireTime;

    public CachedAdEntry(TTBaseAd ad, long expireTime) {
        this.ad = ad;
        this.expireTime = expireTime;
        this.cacheTime = SystemClock.elapsedRealtime();
    }

    public long getCacheTime() {
        return cacheTime;
    }

    public long getExpireTime() {
        return expireTime;
    }
}
