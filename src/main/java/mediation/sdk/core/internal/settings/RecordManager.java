/*
 * Keeps CacheRecords in a process-wide singleton that puts a ConcurrentHashMap in front of a
 * DatabaseRecordStore. Writes go to the map and then the store. Last-read updates change the
 * cached record when it is present and are passed to the store's putCount whenever the store
 * exists. Lookups try the map before the store and cache what the store returns.
 */
package mediation.sdk.core.internal.settings;

import android.text.TextUtils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.event.store.DatabaseRecordStore;
import app.event.store.RecordStore;
import app.settings.SdkContext;

public class RecordManager {
    public Map<String, CacheRecord> cache;
    public RecordStore<CacheRecord> store;

    public RecordManager() {
        this.store = new DatabaseRecordStore(SdkContext.getContext());
        this.cache = new ConcurrentHashMap<>();
    }

    public static RecordManager getInstance() {
        return Holder.getInstance();
    }

    /**
     * Creates the single instance, and with it the database store, the first time Holder is
     * initialized.
     */
    public static class Holder {
        public static RecordManager INSTANCE = new RecordManager();

        public static RecordManager getInstance() {
            return INSTANCE;
        }
    }

    /**
     * Records with an empty or null path are ignored: they are neither cached nor stored.
     */
    public void save(CacheRecord record) {
        if (this.store != null && !TextUtils.isEmpty(record.getPath())) {
            if (this.cache != null) {
                this.cache.put(record.getCompositeKey(), record);
            }
            this.store.put(record);
        }
    }

    public void removeByName(String adnName) {
        if (this.store != null) {
            if (this.cache != null) {
                this.cache.remove(adnName);
            }
            this.store.remove(adnName);
        }
    }

    /**
     * Looks up the cached record by the bare name. If it is not in the map, the time is still
     * written to the store, so records never loaded here are updated too.
     */
    public void updateLastRead(String name, long time) {
        if (this.store != null) {
            CacheRecord entry = null;
            if (this.cache != null) {
                entry = this.cache.get(name);
            }
            if (entry != null) {
                entry.setLastRead(time);
            }
            this.store.putCount(name, time);
        }
    }

    /**
     * The map key is adnName, then a one-character separator decoded from encodedChars, then key.
     */
    public void removeByKeys(String adnName, String key) {
        if (this.store != null) {
            if (this.cache != null) {
                this.cache.remove(adnName + decodeString(15, 16, 7984) + key);
            }
            this.store.remove(adnName, key);
        }
    }

    /**
     * Works like updateLastRead for the adnName and key pair, with the map key built from adnName,
     * a decoded separator and key.
     */
    public void updateLastReadByKeys(String adnName, String key, long time) {
        if (this.store != null) {
            CacheRecord entry = null;
            if (this.cache != null) {
                entry = this.cache.get(adnName + decodeString(16, 17, 54) + key);
            }
            if (entry != null) {
                entry.setLastRead(time);
            }
            this.store.putCount(adnName, key, time);
        }
    }

    /**
     * Returns the record from the map by adnName, or else from the store. A store hit is cached
     * under its adnName. Returns null when nothing is found or store is null.
     */
    public CacheRecord load(String adnName) {
        if (this.store != null) {
            CacheRecord entry = this.cache != null ? this.cache.get(adnName) : null;
            if (entry != null) {
                return entry;
            }
            CacheRecord entry2 = this.store.get(adnName);
            if (entry2 != null) {
                this.cache.put(entry2.getAdnName(), entry2);
            }
            return entry2;
        }
        return null;
    }

    /**
     * Same as load for the adnName and key pair; a store hit is cached under its composite key.
     */
    public CacheRecord loadByKeys(String adnName, String key) {
        if (this.store != null) {
            CacheRecord entry = this.cache != null ? this.cache.get(adnName + decodeString(17, 18, 8794) + key) : null;
            if (entry != null) {
                return entry;
            }
            CacheRecord entry2 = this.store.get(adnName, key);
            if (entry2 != null) {
                this.cache.put(entry2.getCompositeKey(), entry2);
            }
            return entry2;
        }
        return null;
    }

    private static short[] encodedChars = new short[]{2801, 2801, 2792, 2752, 2753, 2764, 2756, 2769, 2764, 2762, 2763, 2806, 2785, 2798, 2810, 8047, 105, 8709};
    /**
     * Log tag made of a decoded prefix followed by the simple class name.
     */
    private static String TAG = decodeString(0, 15, 2725) + RecordManager.class.getSimpleName();

    // XOR-decodes the slice [start, end) of encodedChars with the given key
    private static String decodeString(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; ++i) {
            chars[i] = (char)(mediation.sdk.core.internal.settings.RecordManager.encodedChars[start + i] ^ key);
        }
        return new String(chars);
    }
}
