// Stand-in for the array-backed map base (androidx SimpleArrayMap) that the copied library
// internals name okio.EventListener$1: keys and values sit as adjacent pairs in array, the first
// size pairs in use.
package okio;

import java.util.Map;
import java.util.Objects;

public class EventListener$1 {
    public Object[] array = new Object[0];
    public int size;

    public EventListener$1() {
    }

    public int indexOf(Object key) {
        for (int i = 0; i < size; i++) {
            if (Objects.equals(array[i << 1], key)) {
                return i;
            }
        }
        return -1;
    }

    public int indexOfValue(Object value) {
        for (int i = 0; i < size; i++) {
            if (Objects.equals(array[(i << 1) + 1], value)) {
                return i;
            }
        }
        return -1;
    }

    public boolean containsKey(Object key) {
        return indexOf(key) >= 0;
    }

    public boolean containsValue(Object value) {
        return indexOfValue(value) >= 0;
    }

    public Object get(Object key) {
        int index = indexOf(key);
        return index >= 0 ? array[(index << 1) + 1] : null;
    }

    public Object put(Object key, Object value) {
        int index = indexOf(key);
        if (index >= 0) {
            return setValue(index, value);
        }
        toObjectArray(size + 1);
        array[size << 1] = key;
        array[(size << 1) + 1] = value;
        size++;
        return null;
    }

    /** Puts every pair of the other map. */
    public void a(EventListener$1 other) {
        for (int i = 0; i < other.size; i++) {
            put(other.array[i << 1], other.array[(i << 1) + 1]);
        }
    }

    public Object setValue(int index, Object value) {
        int slot = (index << 1) + 1;
        Object old = array[slot];
        array[slot] = value;
        return old;
    }

    public Object remove(Object key) {
        int index = indexOf(key);
        return index >= 0 ? removeAt(index) : null;
    }

    public Object removeAt(int index) {
        Object old = array[(index << 1) + 1];
        System.arraycopy(array, (index + 1) << 1, array, index << 1, (size - index - 1) << 1);
        size--;
        array[size << 1] = null;
        array[(size << 1) + 1] = null;
        return old;
    }

    /** Removes the pair at index; the same as removeAt. */
    public Object d(int index) {
        return removeAt(index);
    }

    public void clear() {
        array = new Object[0];
        size = 0;
    }

    /** Grows the storage to hold at least the given number of pairs. */
    public void toObjectArray(int minimumCapacity) {
        if (array.length < minimumCapacity << 1) {
            Object[] grown = new Object[Math.max(minimumCapacity, size * 2) << 1];
            System.arraycopy(array, 0, grown, 0, size << 1);
            array = grown;
        }
    }

    public int size() {
        return size;
    }

    public boolean isEmpty() {
        return size == 0;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other instanceof EventListener$1) {
            EventListener$1 map = (EventListener$1) other;
            if (map.size != size) {
                return false;
            }
            for (int i = 0; i < size; i++) {
                Object key = array[i << 1];
                int at = map.indexOf(key);
                if (at < 0 || !Objects.equals(array[(i << 1) + 1], map.array[(at << 1) + 1])) {
                    return false;
                }
            }
            return true;
        }
        if (other instanceof Map) {
            Map<?, ?> map = (Map<?, ?>) other;
            if (map.size() != size) {
                return false;
            }
            for (int i = 0; i < size; i++) {
                Object key = array[i << 1];
                Object value = array[(i << 1) + 1];
                if (!Objects.equals(value, map.get(key)) || (value == null && !map.containsKey(key))) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        int result = 0;
        for (int i = 0; i < size; i++) {
            result += Objects.hashCode(array[i << 1]) ^ Objects.hashCode(array[(i << 1) + 1]);
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("{");
        for (int i = 0; i < size; i++) {
            if (i > 0) {
                builder.append(", ");
            }
            builder.append(array[i << 1]).append('=').append(array[(i << 1) + 1]);
        }
        return builder.append('}').toString();
    }
}
