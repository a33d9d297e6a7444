// Stand-in for the insertion-ordered map (gson's LinkedTreeMap) that the copied collection
// internals name com.tencent.collection.LinkedNodeMap: its entries are the tree's LinkedEntry
// nodes on a ring through `header`; the key view and its iterator read header, size and modCount
// and remove through removeInternal. Lookups go through a hash index instead of a tree.
package com.tencent.collection;

import java.util.AbstractMap;
import java.util.AbstractSet;
import java.util.ConcurrentModificationException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.NoSuchElementException;
import java.util.Set;

public class LinkedNodeMap<K, V> extends AbstractMap<K, V> {
    public final LinkedEntry<K, V> header = new LinkedEntry<>();
    public int size;
    public int modCount;
    private final HashMap<Object, LinkedEntry<K, V>> index = new HashMap<>();

    @Override
    public V get(Object key) {
        LinkedEntry<K, V> entry = index.get(key);
        return entry == null ? null : entry.value;
    }

    @Override
    public boolean containsKey(Object key) {
        return index.containsKey(key);
    }

    @Override
    public V put(K key, V value) {
        LinkedEntry<K, V> entry = index.get(key);
        if (entry != null) {
            V old = entry.value;
            entry.value = value;
            return old;
        }
        entry = new LinkedEntry<>(null, key, header, header.prev);
        entry.value = value;
        index.put(key, entry);
        size++;
        modCount++;
        return null;
    }

    @Override
    public V remove(Object key) {
        LinkedEntry<K, V> entry = removeInternalByKey(key);
        return entry == null ? null : entry.value;
    }

    @Override
    public void clear() {
        index.clear();
        header.next = header.prev = header;
        size = 0;
        modCount++;
    }

    @Override
    public int size() {
        return size;
    }

    public void removeInternal(LinkedEntry<K, V> entry, boolean unlink) {
        if (unlink) {
            entry.prev.next = entry.next;
            entry.next.prev = entry.prev;
        }
        index.remove(entry.key);
        size--;
        modCount++;
    }

    public LinkedEntry<K, V> removeInternalByKey(Object key) {
        LinkedEntry<K, V> entry = index.get(key);
        if (entry != null) {
            removeInternal(entry, true);
        }
        return entry;
    }

    @Override
    public Set<Entry<K, V>> entrySet() {
        return new AbstractSet<Entry<K, V>>() {
            @Override
            public int size() {
                return size;
            }

            @Override
            public Iterator<Entry<K, V>> iterator() {
                return new Iterator<Entry<K, V>>() {
                    LinkedEntry<K, V> next = header.next;
                    LinkedEntry<K, V> last;
                    int expected = modCount;

                    @Override
                    public boolean hasNext() {
                        return next != header;
                    }

                    @Override
                    public Entry<K, V> next() {
                        if (next == header) {
                            throw new NoSuchElementException();
                        }
                        if (modCount != expected) {
                            throw new ConcurrentModificationException();
                        }
                        last = next;
                        next = next.next;
                        return last;
                    }

                    @Override
                    public void remove() {
                        if (last == null) {
                            throw new IllegalStateException();
                        }
                        removeInternal(last, true);
                        last = null;
                        expected = modCount;
                    }
                };
            }
        };
    }
}
