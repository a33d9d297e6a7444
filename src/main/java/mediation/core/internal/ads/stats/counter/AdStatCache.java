package mediation.core.internal.ads.stats.counter;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The limits the config gives each network of a slot (expire time, priority, load and show
 * counts), kept under the slot id and the network name.
 */
public class AdStatCache {
    private static final AdStatCache INSTANCE = new AdStatCache();
    public final Map<String, Integer> expireTimes = new ConcurrentHashMap<>();
    public final Map<String, Integer> priorities = new ConcurrentHashMap<>();
    public final Map<String, Integer> loadCounts = new ConcurrentHashMap<>();
    public final Map<String, Integer> showCounts = new ConcurrentHashMap<>();

    public static AdStatCache getInstance() {
        return INSTANCE;
    }

    private static String key(String slotId, String adnName) {
        return slotId + ":" + adnName;
    }

    public void setExpireTime(String slotId, String adnName, int value) {
        expireTimes.put(key(slotId, adnName), value);
    }

    public void setPriority(String slotId, String adnName, int value) {
        priorities.put(key(slotId, adnName), value);
    }

    public void setLoadCount(String slotId, String adnName, int value) {
        loadCounts.put(key(slotId, adnName), value);
    }

    public void setShowCount(String slotId, String adnName, int value) {
        showCounts.put(key(slotId, adnName), value);
    }
}
