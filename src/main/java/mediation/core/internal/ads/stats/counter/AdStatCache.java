package mediation.core.internal.ads.stats.counter;

import ad.slot.cache.AdCacheManager;

import java.util.HashMap;
import java.util.Map;

/**
 * The stat cache beside AdPreloadManager's preload cache: AdConfigManager mirrors each bid's
 * expire time and cache flag (AdCacheManager's setExpireTime and setPriority) and its load and show
 * counts into both.
 */
public class AdStatCache extends AdCacheManager {
    private static final AdStatCache INSTANCE = new AdStatCache();

    // Keyed by unit id and adn name.
    private final Map<String, Integer> loadCounts = new HashMap<>();
    private final Map<String, Integer> showCounts = new HashMap<>();

    public static AdStatCache getInstance() {
        return INSTANCE;
    }

    public synchronized void setLoadCount(String adUnitId, String adn, int count) {
        loadCounts.put(adUnitId + "/" + adn, count);
    }

    public synchronized void setShowCount(String adUnitId, String adn, int count) {
        showCounts.put(adUnitId + "/" + adn, count);
    }
}
