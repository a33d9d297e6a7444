/*
 * A HashMap subtype whose values are reachable only through soft references, so the garbage
 * collector may drop them under memory pressure. The inherited table is bypassed: every operation
 * goes to the entries map of SoftEntry wrappers. Each one first calls purgeCollected, which drains
 * the reference queue and removes entries whose value was collected. Between a collection and the
 * next purge, get can return null for a key that containsKey still reports.
 */
package app.ads.common;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.SoftReference;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public class SoftValueMap<K, V> extends HashMap<K, V> {
    /**
     * The collector places each SoftEntry on this queue after its value has been cleared.
     */
    public final ReferenceQueue<V> collected = new ReferenceQueue<V>();
    /**
     * Maps each key to its wrapper; the wrapper also keeps the key, so a dequeued reference can be
     * removed.
     */
    public final HashMap<K, SoftEntry<K, V>> entries = new HashMap<K, SoftEntry<K, V>>();

    @Override
    public void clear() {
        purgeCollected();
        if (entries != null) {
            entries.clear();
        }
    }

    @Override
    public boolean containsKey(Object key) {
        purgeCollected();
        return entries.containsKey(key);
    }

    @Override
    public Set<Entry<K, V>> entrySet() {
        purgeCollected();
        Set result = new HashSet();

        for (Iterator localIterator = entries.entrySet().iterator(); localIterator.hasNext(); ) {
            HashMap.Entry entry = (HashMap.Entry) localIterator.next();

            V value = ((SoftEntry<K, V>) entry.getValue()).get();

            // A value can be null if it was collected after the purge.
            AbstractMap.SimpleEntry simpleEntry = new AbstractMap.SimpleEntry(((SoftEntry) entry.getValue()).key, value);
            result.add(simpleEntry);
        }
        return result;
    }

    @Override
    public V get(Object key) {
        V value = null;
        purgeCollected();
        SoftEntry entry = entries.get(key);
        if (entry == null)
            value = null;
        else {
            value = (V) entry.get();
        }
        return value;
    }

    @Override
    public V put(K key, V value) {
        purgeCollected();
        SoftEntry<K, V> entry = new SoftEntry<K, V>(key, value, collected);
        entry = entries.put(key, entry);
        // Returns the previous value, or null if there was none or it had been collected.
        return entry == null ? null : entry.get();
    }

    @Override
    public V remove(Object key) {
        purgeCollected();
        SoftEntry<K, V> entry = entries.remove(key);
        return entry == null ? null : entry.get();
    }

    @Override
    public int size() {
        purgeCollected();
        return entries.size();
    }

    @Override
    public boolean isEmpty() {
        purgeCollected();
        return entries.isEmpty();
    }

    @Override
    public Set<K> keySet() {
        purgeCollected();
        return entries.keySet();
    }

    @Override
    public Collection<V> values() {
        purgeCollected();
        ArrayList<V> result = new ArrayList<V>();
        for (SoftEntry<K, V> entry : entries.values()) {
            result.add(entry.get());
        }
        return result;
    }

    // 移除值已被回收的条目
    public final void purgeCollected() {
        SoftEntry entry = null;
        while ((entry = (SoftEntry) collected.poll()) != null) {
            entries.remove(entry.key);
        }
    }

    /**
     * Keeps its key because purgeCollected receives only the reference from the queue.
     */
    public static class SoftEntry<K, V>
            extends SoftReference<V> {
        public K key;

        public SoftEntry(K key, V value, ReferenceQueue queue) {
            super(value, queue);
            this.key = key;
        }
    }
}
