/*
 * Keeps CacheGroups in a process-wide singleton that puts a ConcurrentHashMap in front of a
 * JsonCacheStore. Lookups check the map first, fall back to the store and cache any store hit;
 * writes update the map and then the store. save merges a new group with the existing group for
 * the same adnName (and subKey, when present), so per-slot state held in the old records survives
 * a refresh.
 */
package mediation.sdk.core.internal.settings;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.event.store.JsonCacheStore;
import app.event.store.Store;
import app.settings.SdkContext;

public class CacheManager {
    /**
     * In-memory copy of the groups, keyed mostly by getCompositeKey. As a ConcurrentHashMap it
     * rejects null keys and values.
     */
    public Map<String, CacheGroup> cache;
    public Store<CacheGroup> store;

    public CacheManager() {
        this.store = new JsonCacheStore(SdkContext.getContext());
        this.cache = new ConcurrentHashMap<>();
    }

    public static CacheManager getInstance() {
        return Holder.getInstance();
    }

    /**
     * The instance is created when Holder is first initialized, so the store is opened on the
     * first getInstance call, and JVM class initialization creates it only once.
     */
    public static class Holder {
        public static CacheManager INSTANCE = new CacheManager();

        public static CacheManager getInstance() {
            return INSTANCE;
        }
    }

    /**
     * Looks up the earlier group by adnName plus subKey when the entry has a subKey, otherwise by
     * adnName alone.
     */
    public void save(CacheGroup entry) {
        CacheGroup oe;
        if (entry.hasSubKey()) {
            oe = loadByKeys(entry.getAdnName(), entry.getSubKey());
        } else {
            oe = load(entry.getAdnName());
        }
        // With no earlier group, the new one is cached and handed to store.put as is.
        if (oe == null) {
            if (this.store != null) {
                if (this.cache != null) {
                    this.cache.put(entry.getCompositeKey(), entry);
                }
                this.store.put(entry);
                return;
            }
            return;
        }
        // Indexes the old records by slotId; if slotIds repeat, the last record wins.
        List<ShowRecord> oldItems = oe.getItems();
        HashMap map = new HashMap();
        for (ShowRecord item : oldItems) {
            map.put(item.getSlotId(), item);
        }
        // carry over the stored state of entries that already existed
        for (ShowRecord ne : entry.getItems()) {
            if (map.containsKey(ne.getSlotId())) {
                ShowRecord item2 = (ShowRecord) map.get(ne.getSlotId());
                if (item2 != null) {
                    // Example: the old group has slot A with type 2 and the new one has A and B. A
                    // takes its values from the old record through copyFrom, and B keeps what was
                    // parsed from the new JSON.
                    ne.copyFrom(item2);
                }
            }
        }
        if (this.cache != null) {
            this.cache.put(entry.getCompositeKey(), entry);
        }
        // Persists the merged group through put, which uses store.save rather than the store.put
        // call used for a new group.
        put(entry);
    }

    /**
     * Changes the record, re-caches the group and persists it. When store is null nothing happens,
     * not even the in-memory change; updateLong below works the same way.
     */
    public void updateInt(CacheGroup entry, String slotId, int type) {
        if (this.store != null) {
            entry.updateInt(slotId, type);
            if (this.cache != null) {
                this.cache.put(entry.getCompositeKey(), entry);
            }
            this.store.save(entry);
        }
    }

    public void updateLong(CacheGroup entry, String slotId, long value) {
        if (this.store != null) {
            entry.updateLong(slotId, value);
            if (this.cache != null) {
                this.cache.put(entry.getCompositeKey(), entry);
            }
            this.store.save(entry);
        }
    }

    /**
     * Removes the map entry keyed by the bare adnName and the store's data for that name.
     */
    public void removeByName(String adnName) {
        if (this.store != null) {
            if (this.cache != null) {
                this.cache.remove(adnName);
            }
            this.store.remove(adnName);
        }
    }

    /**
     * The map key is adnName, then a one-character separator decoded from encodedChars, then key.
     */
    public void removeByKeys(String adnName, String key) {
        if (this.store != null) {
            if (this.cache != null) {
                this.cache.remove(adnName + decodeString(15, 16, 9667) + key);
            }
            this.store.remove(adnName, key);
        }
    }

    /**
     * Returns the group from the map by adnName, or else from the store. A store hit is cached
     * under its composite key. Returns null when store is null or nothing is found.
     */
    public CacheGroup load(String adnName) {
        if (this.store != null) {
            CacheGroup entry = this.cache != null ? this.cache.get(adnName) : null;
            if (entry != null) {
                return entry;
            }
            CacheGroup entry2 = this.store.get(adnName);
            if (entry2 != null) {
                if (this.cache != null) {
                    this.cache.put(entry2.getCompositeKey(), entry2);
                }
                return entry2;
            }
        }
        return null;
    }

    /**
     * Same lookup as load, but the map key joins adnName and key with a decoded separator, and the
     * store is asked with both values.
     */
    public CacheGroup loadByKeys(String adnName, String key) {
        if (this.store != null) {
            CacheGroup entry = this.cache != null ? this.cache.get(adnName + decodeString(16, 17, 3287) + key) : null;
            if (entry != null) {
                return entry;
            }
            CacheGroup entry2 = this.store.get(adnName, key);
            if (entry2 != null) {
                if (this.cache != null) {
                    this.cache.put(entry2.getCompositeKey(), entry2);
                }
                return entry2;
            }
        }
        return null;
    }

    public void put(CacheGroup entry) {
        if (this.store != null) {
            if (this.cache != null) {
                this.cache.put(entry.getCompositeKey(), entry);
            }
            this.store.save(entry);
        }
    }

    private static short[] encodedChars = new short[]{8146, 8146, 8139, 8163, 8162, 8175, 8167, 8178, 8175, 8169, 8168, 8149, 8130, 8141, 8153, 9628, 3208};
    /**
     * Log tag made of a decoded prefix followed by the simple class name.
     */
    private static String TAG = decodeString(0, 15, 8070) + CacheManager.class.getSimpleName();

    // XOR-decodes the slice [start, end) of encodedChars with the given key
    private static String decodeString(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; ++i) {
            chars[i] = (char)(mediation.sdk.core.internal.settings.CacheManager.encodedChars[start + i] ^ key);
        }
        return new String(chars);
    }
}
