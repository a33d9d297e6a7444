/*
 * Acts as a map whose values are held by soft references, so the collector may reclaim them under
 * memory pressure. Entries live in softEntries rather than in the inherited HashMap storage, which
 * these overrides never write. Each SoftEntry is registered with queue, and every overridden read
 * or write first calls purgeQueue to drop keys whose values were reclaimed. Even after a purge, a
 * value can be collected before it is read, so get, put, remove, values and entrySet can yield
 * null for a present key.
 */
package app.util2;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.SoftReference;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class SoftValueMap<K, V> extends HashMap<K, V> {
    public final ReferenceQueue<V> queue = new ReferenceQueue<>();
    public final HashMap<K, SoftEntry<K, V>> softEntries = new HashMap<>();

    /**
     * Keeps the key alongside the reference so that purgeQueue can find which map entry to drop
     * once its value is cleared.
     */
    public static class SoftEntry<K, V> extends SoftReference<V> {
        public K key;

        public SoftEntry(K key, V value, ReferenceQueue<V> queue) {
            super(value, queue);
            this.key = key;
        }
    }

    // Drops entries whose values have been garbage collected
    public final void purgeQueue() {
        SoftEntry<K, V> se;
        // The cast holds because only SoftEntry instances are registered with queue. poll returns
        // null once the queue is empty, which ends the loop.
        while ((se = (SoftEntry<K, V>) queue.poll()) != null) {
            softEntries.remove(se.key);
        }
    }

    @Override
    public void clear() {
        purgeQueue();
        if (null != softEntries) {
            softEntries.clear();
        }
    }

    @Override
    public boolean containsKey(Object key) {
        purgeQueue();
        return softEntries.containsKey(key);
    }

    @Override
    public Set<Map.Entry<K, V>> entrySet() {
        purgeQueue();
        Set<Entry<K, V>> entries = new HashSet<>();
        Set<Entry<K, SoftEntry<K, V>>> softEntrySet = softEntries.entrySet();
        for (Entry<K, SoftEntry<K, V>> it : softEntrySet) {
            SoftEntry<K, V> softEntry = it.getValue();
            // Builds a detached snapshot, so setValue on the returned entries never changes the
            // map.
            Entry<K, V> entry = new AbstractMap.SimpleEntry<>(softEntry.key, softEntry.get());
            entries.add(entry);
        }
        return entries;
    }

    @Override
    public V get(Object key) {
        purgeQueue();
        SoftEntry<K, V> softEntry = softEntries.get(key);
        if (softEntry == null) {
            return null;
        }
        return softEntry.get();
    }

    @Override
    public V put(K key, V value) {
        purgeQueue();
        SoftEntry<K, V> newValue = new SoftEntry<>(key, value, queue);
        SoftEntry<K, V> oldValue = softEntries.put(key, newValue);
        if (oldValue == null) {
            return null;
        }
        // Returns null both when there was no previous mapping and when the previous value was
        // already reclaimed.
        return oldValue.get();
    }

    @Override
    public V remove(Object key) {
        purgeQueue();
        SoftEntry<K, V> softEntry = softEntries.remove(key);
        if (softEntry == null) {
            return null;
        }
        return softEntry.get();
    }

    @Override
    public int size() {
        purgeQueue();
        return softEntries.size();
    }

    @Override
    public boolean isEmpty() {
        purgeQueue();
        return softEntries.isEmpty();
    }

    @Override
    public Set<K> keySet() {
        purgeQueue();
        // Unlike entrySet and values, this returns the live key view of softEntries, so removing
        // keys through it removes their entries.
        return softEntries.keySet();
    }

    @Override
    public Collection<V> values() {
        purgeQueue();
        Collection<V> values = new ArrayList<>();
        for (SoftEntry<K, V> softEntry : softEntries.values()) {
            values.add(softEntry.get());
        }
        return values;
    }

    @Override
    public void putAll(Map<? extends K, ? extends V> m) {
        for (Map.Entry<? extends K, ? extends V> e : m.entrySet()) {
            // Routing each entry through put gives it a fresh SoftEntry and runs a purge per
            // entry.
            put(e.getKey(), e.getValue());
        }
    }
}
