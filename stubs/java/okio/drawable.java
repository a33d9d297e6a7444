// Stand-in for the image loader's size-bounded LRU cache, called okio.drawable by the copied
// internals: a(key) get, b(key, value) put, c(key) remove; subclasses size items with b(item) and
// hear of evictions through a(key, item).
package okio;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class drawable {

    private final Map<Object, Object> cache = new LinkedHashMap<>(100, 0.75f, true);
    private final long maxSize;
    private long currentSize;

    public drawable(long size) {
        this.maxSize = size;
    }

    public int b(Object item) {
        return 1;
    }

    public void a(Object key, Object item) {
    }

    public synchronized Object a(Object key) {
        return cache.get(key);
    }

    public synchronized Object b(Object key, Object item) {
        int itemSize = b(item);
        if (itemSize >= maxSize) {
            a(key, item);
            return null;
        }
        if (item != null) {
            currentSize += itemSize;
        }
        Object old = cache.put(key, item);
        if (old != null) {
            currentSize -= b(old);
            if (!old.equals(item)) {
                a(key, old);
            }
        }
        trimToSize(maxSize);
        return old;
    }

    public synchronized Object c(Object key) {
        Object value = cache.remove(key);
        if (value != null) {
            currentSize -= b(value);
        }
        return value;
    }

    private void trimToSize(long size) {
        while (currentSize > size) {
            Iterator<Map.Entry<Object, Object>> it = cache.entrySet().iterator();
            Map.Entry<Object, Object> last = it.next();
            Object toRemove = last.getValue();
            currentSize -= b(toRemove);
            Object key = last.getKey();
            it.remove();
            a(key, toRemove);
        }
    }
}
