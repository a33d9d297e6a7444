/*
 * A map whose values are held by SoftReference, so the garbage collector may clear them under
 * memory pressure. Mappings live in the separate entries map, not in the inherited HashMap table.
 * The collector enqueues each cleared SoftValueEntry on queue, and every overridden method except
 * putAll first calls expungeStaleEntries to drop those keys; putAll goes through put, which
 * expunges on each call.
 */
package app.util;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.SoftReference;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * 软引用 Map
 */
public class SoftReferenceMap<K,V> extends HashMap<K, V> {
    public final HashMap<K, SoftValueEntry<K, V>> entries;
    public final ReferenceQueue<V> queue = new ReferenceQueue<V>();

    public static class SoftValueEntry<K,V> extends SoftReference<V> {
        /**
         * Kept so that a cleared reference taken from the queue can find its mapping to remove.
         */
        public K key;

        public SoftValueEntry(K key, V value, ReferenceQueue queue) {
            super(value, queue);
            this.key = key;
        }
    }

    /**
     * Initializes this instance.
     */
    public SoftReferenceMap() {
        entries = new HashMap<K, SoftValueEntry<K, V>>();
    }

    public final void expungeStaleEntries() {
        SoftValueEntry<K, V> entry;
        // Drains the queue until poll returns null, removing the key of each cleared entry.
        while ((entry = (SoftValueEntry<K, V>) queue.poll()) != null) {
            entries.remove(entry.key);
        }
    }

    @Override
    public void clear() {
        expungeStaleEntries();
        if (entries != null) {
            entries.clear();
        }
    }

    @Override
    public boolean containsKey(Object key) {
        expungeStaleEntries();
        return entries.containsKey(key);
    }

    @Override
    public Set<java.util.Map.Entry<K, V>> entrySet() {
        expungeStaleEntries();
        Set<java.util.Map.Entry<K, V>> result = new HashSet<java.util.Map.Entry<K, V>>();
        for (java.util.Map.Entry<K, SoftValueEntry<K, V>> entry : entries.entrySet()) {
            SoftValueEntry<K, V> value = entry.getValue();
            // A reference cleared but not yet enqueued gives a null value here; values() behaves
            // the same way.
            result.add(new AbstractMap.SimpleEntry<K, V>(value.key, value.get()));
        }
        return result;
    }

    @Override
    public V get(Object key) {
        expungeStaleEntries();
        SoftValueEntry<K, V> entry = entries.get(key);
        return entry == null ? null : entry.get();
    }

    @Override
    public V put(K key, V value) {
        expungeStaleEntries();
        SoftValueEntry<K, V> entry = new SoftValueEntry<K, V>(key, value, queue);
        SoftValueEntry<K, V> oldEntry = entries.put(key, entry);
        // Returns the old value only if it is still reachable; a cleared old value returns null,
        // as a new key does.
        return oldEntry == null ? null : oldEntry.get();
    }

    @Override
    public V remove(Object key) {
        expungeStaleEntries();
        SoftValueEntry<K, V> entry = entries.remove(key);
        return entry == null ? null : entry.get();
    }

    @Override
    public boolean isEmpty() {
        expungeStaleEntries();
        return entries.isEmpty();
    }

    @Override
    public Set<K> keySet() {
        expungeStaleEntries();
        // Returns the live key set of entries, so removing a key through it removes the mapping.
        return entries.keySet();
    }

    @Override
    public Collection<V> values() {
        expungeStaleEntries();
        Collection<V> result = new ArrayList<V>();
        for (SoftValueEntry<K, V> value : entries.values()) {
            result.add(value.get());
        }
        return result;
    }

    @Override
    public void putAll(Map<? extends K, ? extends V> m) {
        for (Map.Entry<? extends K, ? extends V> e : m.entrySet()) {
            put(e.getKey(), e.getValue());
        }
    }

    @Override
    public int size() {
        expungeStaleEntries();
        return entries.size();
    }
}
