/*
 * Adapts an index-based key/value store into the shape used by map collection views. Subclasses
 * supply the storage through the abstract methods (size, getEntry, indexOf, put, removeAt and the
 * rest), and the concrete methods build on them. Array copies walk indices 0 to size()-1 and fetch
 * each element with getEntry, passing the caller's offset through unchanged. Two static helpers
 * implement retain-all on a Map's keys and set equality. The public keySet, values and entrySet
 * fields are never assigned in this class, so they start as null.
 */
package okio;

import android.k_2;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public abstract class MonkeyPatch$1<K, V> {
    private static int[] collectionKeys = new int[]{26767031, 17943513, 43687514, 78428020};

    public abstract Map<K, V> toMap();

    public abstract Object getEntry(int index, int offset);

    public abstract V setValue(int index, V value);

    public abstract int indexOf(Object obj);

    public abstract void put(K k, V v);

    public abstract void clear();

    public abstract void removeAt(int index);

    public abstract int remove(Object key);

    public abstract int size();

    /**
     * Removes through the key-set iterator every key that the retain collection does not contain,
     * so the map must support iterator removal. For example, a map with keys a, b and c and retain
     * [a] loses b and c, its size goes from 3 to 1, and the method returns true.
     */
    public static <K, V> boolean retainKeys(Map<K, V> m, Collection<?> retain) {
        int oldsize = m.size();
        Iterator<K> it = m.keySet().iterator();
        while (it.hasNext()) {
            if (!retain.contains(it.next())) {
                it.remove();
            }
        }
        // Removal can only shrink the map, so a size change is exactly the signal that something
        // was removed.
        return oldsize != m.size();
    }

    /**
     * Two sets with equal sizes where one contains all of the other are equal. An identical
     * reference short-circuits to true, and any non-Set argument, including null, gives false.
     */
    public static <T> boolean setEquals(Set<T> s1, Object o2) {
        if (s1 == o2) return true;
        if (!(o2 instanceof Set)) return false;

        try {
            Set<T> s2 = (Set<T>) o2;
            // For example, {1,2} against {2,1}: both sizes are 2 and containsAll holds, so the
            // result is true. A NullPointerException or ClassCastException from containsAll is
            // reported as not equal.
            return s1.size() == s2.size() && s1.containsAll(s2);
        } catch (NullPointerException | ClassCastException ignored) {
            return false;
        }
    }

    // static filler methods
    public static StringBuilder newBuilder() { return new StringBuilder(); }
    /**
     * One-line wrappers over StringBuilder, String, reflection and the abstract methods; sizeOf
     * and countOf both return size(), and entryOf and elementOf both return getEntry.
     */
    public static char[] toCharArray(String s) { return s.toCharArray(); }
    public static StringBuilder appendComplement(StringBuilder builder, char c) { return builder.append(c); }
    public static StringBuilder appendXorA(StringBuilder builder, char c) { return builder.append(c); }
    public static StringBuilder appendXorB(StringBuilder builder, char c) { return builder.append(c); }
    public static StringBuilder appendXorC(StringBuilder builder, char c) { return builder.append(c); }
    public static String buildString(StringBuilder result) { return result.toString(); }
    public static int sizeOf(MonkeyPatch$1 map) { return map.size(); }
    public static Class classOf(Object o) { return o.getClass(); }
    public static Class componentTypeOf(Class type) { return type.getComponentType(); }
    public static Object newArray(Class type, int length) { return Array.newInstance(type, length); }
    public static Object entryOf(MonkeyPatch$1 map, int index, int offset) { return map.getEntry(index, offset); }
    public static int countOf(MonkeyPatch$1 map) { return map.size(); }
    public static Object elementOf(MonkeyPatch$1 map, int index, int offset) { return map.getEntry(index, offset); }

    // Undoes the per-position character masking of an encoded string.
    private static String decodeString(final String input) {
        restart:
        while (true) {
            // Each pass starts with a fresh builder, so a jump back to restart discards any
            // partial output.
            final StringBuilder result = newBuilder();
            final char[] chars = toCharArray(input);
            for (int i = 0; i < chars.length; i++) {
                // The character's position modulo 4 selects which of four transforms is applied to
                // it.
                switch (i % 4) {
                    case 0: {
                        appendXorA(result, (char) (chars[i] ^ 0x336a6));
                        int key = collectionKeys[1];
                        if (key >= 0 && key % (0x3676561 ^ key) == 0) {
                            continue restart;
                        }
                        break;
                    }
                    case 1: {
                        appendXorB(result, (char) (chars[i] ^ 0x581b6ea3));
                        int key = collectionKeys[2];
                        if (key >= 0) {
                            int check;
                            do {
                                check = key & (0x42de89b ^ key);
                                key = 43128384;
                            } while (check != 43128384);
                        }
                        break;
                    }
                    case 2: {
                        appendXorC(result, (char) (chars[i] ^ 0x1a8b1235));
                        int key = collectionKeys[3];
                        if (key >= 0) {
                            while ((key & (0x329f1a7 ^ key)) <= 0) {
                            }
                        }
                        break;
                    }
                    default: {
                        appendComplement(result, (char) (~chars[i]));
                        int key = collectionKeys[0];
                        if (key >= 0) {
                            int check;
                            do {
                                check = key % (0x3300bb3 ^ key);
                                key = 26767031;
                            } while (check != 26767031);
                        }
                        break;
                    }
                }
            }
            return buildString(result);
        }
    }

    /**
     * Returns a new array holding the key or value of every entry.
     *
     * @param offset passed through to {@link #getEntry(int, int)}
     * @return Object[]
     */
    public Object[] toObjectArray(int offset) {
        // The size is read once, so the array length and the loop bound agree even though getEntry
        // is called N times.
        int N = size();
        Object[] result = new Object[N];

        for (int i = 0; i < N; i++) {
            result[i] = getEntry(i, offset);
        }

        return result;
    }

    /**
     * Fills the given array, or a new one of its component type if it is too small.
     *
     * @param offset passed through to {@link #getEntry(int, int)}
     * @return the filled array
     */
    public <T> T[] toArray(T[] array, int offset) {
        final int mySize = this.size();
        // When the caller's array is too short, a new array of the same runtime component type is
        // made with exactly mySize slots. For example, passing String[0] for three entries yields
        // a new String[3]; otherwise the caller's array is filled in place.
        Object[] result = array.length < mySize
                ? (Object[]) Array.newInstance(array.getClass().getComponentType(), mySize)
                : array;

        for (int i = 0; i < mySize; i++) {
            // Storing an entry that is not assignable to the array's component type throws
            // ArrayStoreException.
            result[i] = getEntry(i, offset);
        }

        // When the array has spare room, the slot right after the last entry is set to null. For
        // example, length 5 with size 3 nulls index 3 and leaves index 4 untouched.
        if (result.length > mySize) {
            result[mySize] = null;
        }

        return (T[]) result;
    }

    /**
     * Public and unassigned here; code that uses it must set it first.
     */
    public k_2.b keySet;

    public k_2.c values;

    public k_2.e entrySet;

}
