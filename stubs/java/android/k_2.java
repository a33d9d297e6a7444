// Stand-in for the collection views of the array map (androidx MapCollections' iterator, key set,
// values and entry set) that the copied library internals name android.k_2.a, b, c and e. Each
// view works through the map access object (okio.MonkeyPatch$1) it is given.
package android;

import java.util.AbstractCollection;
import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Objects;

import okio.MonkeyPatch$1;

public final class k_2 {

    private k_2() {
    }

    /** Iterates the keys (offset 0) or values (offset 1) of the map. */
    public static final class a implements Iterator<Object> {
        private final MonkeyPatch$1 map;
        private final int offset;
        private int size;
        private int index;
        private boolean canRemove;

        public a(MonkeyPatch$1 map, int offset) {
            this.map = map;
            this.offset = offset;
            this.size = map.size();
        }

        @Override
        public boolean hasNext() {
            return index < size;
        }

        @Override
        public Object next() {
            if (!hasNext()) {
                throw new NoSuchElementException();
            }
            Object result = map.getEntry(index, offset);
            index++;
            canRemove = true;
            return result;
        }

        @Override
        public void remove() {
            if (!canRemove) {
                throw new IllegalStateException();
            }
            index--;
            size--;
            canRemove = false;
            map.removeAt(index);
        }
    }

    /** The map's keys. */
    public static final class b extends AbstractSet<Object> {
        private final MonkeyPatch$1 map;

        public b(MonkeyPatch$1 map) {
            this.map = map;
        }

        @Override
        public Iterator<Object> iterator() {
            return new a(map, 0);
        }

        @Override
        public int size() {
            return map.size();
        }

        @Override
        public boolean contains(Object o) {
            return map.indexOf(o) >= 0;
        }

        @Override
        public boolean remove(Object o) {
            int index = map.indexOf(o);
            if (index < 0) {
                return false;
            }
            map.removeAt(index);
            return true;
        }

        @Override
        public void clear() {
            map.clear();
        }
    }

    /** The map's values. */
    public static final class c extends AbstractCollection<Object> {
        private final MonkeyPatch$1 map;

        public c(MonkeyPatch$1 map) {
            this.map = map;
        }

        @Override
        public Iterator<Object> iterator() {
            return new a(map, 1);
        }

        @Override
        public int size() {
            return map.size();
        }

        @Override
        public boolean contains(Object o) {
            return map.remove(o) >= 0;
        }

        @Override
        public void clear() {
            map.clear();
        }
    }

    /** The map's entries; each entry reads and writes through the map. */
    public static final class e extends AbstractSet<Map.Entry<Object, Object>> {
        private final MonkeyPatch$1 map;

        public e(MonkeyPatch$1 map) {
            this.map = map;
        }

        @Override
        public int size() {
            return map.size();
        }

        @Override
        public void clear() {
            map.clear();
        }

        @Override
        public Iterator<Map.Entry<Object, Object>> iterator() {
            return new Iterator<Map.Entry<Object, Object>>() {
                private int size = map.size();
                private int index = -1;
                private boolean canRemove;

                @Override
                public boolean hasNext() {
                    return index + 1 < size;
                }

                @Override
                public Map.Entry<Object, Object> next() {
                    if (!hasNext()) {
                        throw new NoSuchElementException();
                    }
                    index++;
                    canRemove = true;
                    final int at = index;
                    return new Map.Entry<Object, Object>() {
                        @Override
                        public Object getKey() {
                            return map.getEntry(at, 0);
                        }

                        @Override
                        public Object getValue() {
                            return map.getEntry(at, 1);
                        }

                        @Override
                        public Object setValue(Object value) {
                            return map.setValue(at, value);
                        }

                        @Override
                        public boolean equals(Object o) {
                            if (!(o instanceof Map.Entry)) {
                                return false;
                            }
                            Map.Entry<?, ?> other = (Map.Entry<?, ?>) o;
                            return Objects.equals(getKey(), other.getKey())
                                    && Objects.equals(getValue(), other.getValue());
                        }

                        @Override
                        public int hashCode() {
                            return Objects.hashCode(getKey()) ^ Objects.hashCode(getValue());
                        }
                    };
                }

                @Override
                public void remove() {
                    if (!canRemove) {
                        throw new IllegalStateException();
                    }
                    map.removeAt(index);
                    index--;
                    size--;
                    canRemove = false;
                }
            };
        }
    }
}
