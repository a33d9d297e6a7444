package mediation.core.internal.ads.stats.counter;

import ad.preload.CachedAdEntry;
import ad.slot.cache.AdCacheManager;

import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.base.TTBaseAd;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The stat and reuse cache beside AdPreloadManager's preload cache: AdConfigManager mirrors each
 * bid's expire time and cache flag (AdCacheManager's setExpireTime and setPriority) and its load
 * and show counts into both; AdShowController keeps the ads that allow reuse here and takes one
 * again for a later show of the same slot.
 */
public class AdStatCache extends AdCacheManager {
    private static final AdStatCache INSTANCE = new AdStatCache();

    // Keyed by unit id and adn name.
    private final Map<String, Integer> loadCounts = new HashMap<>();
    private final Map<String, Integer> showCounts = new HashMap<>();
    private final Map<String, List<CachedAdEntry>> reuseAds = new HashMap<>();
    // The slot a unit's kept ads were shown for, by unit id.
    private final Map<String, AdSlot> reuseSlots = new HashMap<>();

    public static AdStatCache getInstance() {
        return INSTANCE;
    }

    private static String key(String adUnitId, String adn) {
        return adUnitId + "/" + adn;
    }

    private static String unitId(AdSlot adSlot) {
        return adSlot != null ? adSlot.getAdUnitId() : "";
    }

    public synchronized void setLoadCount(String adUnitId, String adn, int count) {
        loadCounts.put(key(adUnitId, adn), count);
    }

    public synchronized void setShowCount(String adUnitId, String adn, int count) {
        showCounts.put(key(adUnitId, adn), count);
    }

    // The bid's cache flag (AdConfigManager mirrors it here; 1 unless set, 0 turns caching off).
    public boolean isCacheEnabled(String adUnitId, String adn, String scene) {
        return getPriority(adUnitId, adn) != 0;
    }

    public synchronized void putReuseAd(String adUnitId, String adn, TTBaseAd ad) {
        List<CachedAdEntry> entries = reuseAds.get(key(adUnitId, adn));
        if (entries == null) {
            entries = new ArrayList<>();
            reuseAds.put(key(adUnitId, adn), entries);
        }
        entries.add(new CachedAdEntry(ad, getExpireTime(adUnitId, adn)));
    }

    public synchronized List<CachedAdEntry> getCachedAds(String adn, AdSlot adSlot) {
        List<CachedAdEntry> entries = reuseAds.get(key(unitId(adSlot), adn));
        return entries != null ? new ArrayList<>(entries) : null;
    }

    /**
     * 3 when the first kept ad of the slot's network can be shown again; otherwise
     * AdCacheManager.checkCache's code for it (4 when none is kept).
     */
    public synchronized int getCacheState(String adn, AdSlot adSlot) {
        List<CachedAdEntry> entries = reuseAds.get(key(unitId(adSlot), adn));
        CachedAdEntry entry = entries != null && !entries.isEmpty() ? entries.get(0) : null;
        int state = checkCache(entry, reuseSlots.get(unitId(adSlot)), adSlot, adn);
        return state == -1 ? 3 : state;
    }

    // Keeps the slot a kept ad was shown for; getCacheState compares a later slot with it.
    public synchronized void saveReuse(String adn, AdSlot adSlot, Object slotBase, boolean hasVideoCache,
                                       int bidCount, int flags, String placementKey, long loadTime) {
        if (adSlot != null) {
            reuseSlots.put(adSlot.getAdUnitId(), adSlot);
        }
    }
}
