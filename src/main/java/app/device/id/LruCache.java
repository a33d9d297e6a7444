/*
 * Bounded least-recently-used cache. entries is a linked list kept most-recent-first, and keys
 * mirrors its keys so a membership test can skip a linear scan. put inserts new keys at the head
 * and get moves a hit there; when a limit is exceeded, the tail entry is dropped. Removed and
 * evicted entries release any key or value implementing Releasable. Every public method is
 * synchronized on the cache.
 */
package app.device.id;

import java.util.HashSet;
import java.util.LinkedList;
import java.util.ListIterator;

public final class LruCache<KO, VO> {

    private static short[] encodedChars = {2554, 2548, 2518, 2516, 2527, 2514, -2387, 28211, -26217, 22602
            , 27847, 23157, 27847, -25426, -32168};

    private static String decodeRange(int start, int end, int key) {
        char[] buf = new char[end - start];
        for (int i = 0; i < end - start; i++) buf[i] = (char) (encodedChars[start + i] ^ key);
        return new String(buf);
    }

    /**
     * Called once an entry holding this key or value leaves the cache by removal or eviction.
     */
    public static interface Releasable {
        public void release();
    }

    public static final class Entry<KI, VI> {

        public final KI key;
        public VI value;

        public Entry(KI key, VI value) {
            this.key = key;
            this.value = value;
        }

        public final void releaseAll() {
            releaseKey();
            releaseValue();
        }

        /**
         * The previous value is released before the new one is stored.
         */
        private void updateValue(VI newValue) {
            releaseValue();
            value = newValue;
        }

        public final void releaseValue() {
            if (value instanceof Releasable) {
                ((Releasable) value).release();
            }
        }

        public final void releaseKey() {
            if (key instanceof Releasable) {
                ((Releasable) key).release();
            }
        }
    }

    /**
     * Limit checked only in get; -1 disables it.
     */
    public volatile int maxSize;
    /**
     * Limit checked only in put; -1 disables it.
     */
    public volatile int maxEntries;
    /**
     * When true, put on an existing key updates it in place without moving it; get still moves
     * hits to the head.
     */
    public volatile boolean fixedOrder;
    public final HashSet<KO> keys;
    public final LinkedList<Entry<KO, VO>> entries;


    public LruCache() {
        // Defaults: maxSize 10, maxEntries 100.
        this(10, 100);
    }

    public LruCache(int cacheSize, int entries) {
        // -1 is the only negative value accepted, meaning no limit.
        if (cacheSize < -1 || entries < -1)
            throw new IllegalArgumentException(decodeRange(0, 15, 2487));

        this.entries = new LinkedList();
        this.keys = new HashSet();

        this.maxSize = cacheSize;
        this.maxEntries = entries;
        this.fixedOrder = false;
    }

    public synchronized boolean containsKey(KO ko) {
        return keys.contains(ko);
    }

    public synchronized VO get(KO ko) {
        // put rejects null keys, so item.key.equals never runs on a null key.
        if (keys.contains(ko)) {
            ListIterator<Entry<KO, VO>> it = entries.listIterator();
            while (it.hasNext()) {
                Entry<KO, VO> item = it.next();
                if (item.key.equals(ko)) {
                    // Move to the top of the list for LRU
                    if (it.previousIndex() != 0) {
                        it.remove();
                        entries.addFirst(item);
                    }
                    // Make sure cache is still within size
                    if (maxSize != -1 && size() > maxSize) {
                        // Removes at most one tail entry per call; with defaults and 11 entries, a
                        // get leaves 10. The entry just read sits at the head, so it is dropped
                        // only when it is the sole entry.
                        removeAt(size() - 1);
                    }
                    return item.value;
                }
            }
        }
        return null;
    }

    public synchronized void put(KO ko, VO vo) {
        if (ko == null || vo == null) {
            // A null key or value leaves the cache unchanged.
            return;
        }

        if (keys.contains(ko)) {
            ListIterator<Entry<KO, VO>> it = entries.listIterator();
            while (it.hasNext()) {
                Entry<KO, VO> item = it.next();
                if (item.key.equals(ko)) {
                    item.updateValue(vo);
                    // Move to the top of the list for LRU
                    if (fixedOrder == false && it.previousIndex() != 0) {
                        it.remove();
                        entries.addFirst(item);
                    }
                    break;
                }
            }

        } else {
            keys.add(ko);
            entries.addFirst(new Entry(ko, vo));
        }

        // Make sure cache is still within size
        if (maxEntries != -1 && size() > maxEntries) {
            // put adds at most one entry, so dropping one tail entry keeps size at or below
            // maxEntries.
            removeAt(size() - 1);
        }
    }

    public synchronized void removeAt(int position) {
        // Out-of-range positions are ignored.
        if (position >= 0 && position < size()) {
            Entry<KO, VO> item = entries.remove(position);
            keys.remove(item.key);
            // Released only after being unlinked from both the list and the key set.
            item.releaseAll();
        }
    }

    public synchronized void remove(KO ko) {
        if (keys.contains(ko)) {
            ListIterator<Entry<KO, VO>> it = entries.listIterator();
            while (it.hasNext()) {
                Entry<KO, VO> item = it.next();
                if (item.key.equals(ko)) {
                    // Remove this item
                    it.remove();
                    keys.remove(item.key);
                    item.releaseAll();
                    return;
                }
            }
        }
    }

    public synchronized int size() {
        return entries.size();
    }
}
