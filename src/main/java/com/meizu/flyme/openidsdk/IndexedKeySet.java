/*
 * Presents the keys of a backing MonkeyPatch$1 as a java.util.Set that supports reading and
 * removal, while add and addAll always throw UnsupportedOperationException. Each Set method first
 * fetches the map through one of the static asAbstractMap* accessors and then hands it to a small
 * static wrapper that makes the actual call on the map. Lookups, size, iteration, array conversion
 * and single removals go straight to the backing map. The bulk operations containsAll, removeAll
 * and retainAll instead work on the java.util.Map returned by the map's toMap. The set keeps no
 * state of its own beyond the map reference, so every result reflects the map's current contents.
 */
package com.meizu.flyme.openidsdk;

import android.k_2;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import okio.MonkeyPatch$1;

public final class IndexedKeySet
        implements Set {
    /**
     * Read only by decodeC: index 1 is read into a local in case 0, indexes 2 and 3 feed the
     * checks in cases 1 and 2, and index 0 is reread in the last case.
     */
    private static int[] hashSeeds = {
            42087633, 43303251, 76988569, 49906729
    };
    private static int[] clearSeeds = {
            51240954
    };
    private static int[] removeSeeds = {
            34881652
    };
    private static int[] removeAtSeeds = {
            71977808
    };
    private static int[] clearLoopSeeds = {
            46359051
    };

    /**
     * Stored exactly as passed to the constructor, so removals made through this set act on the
     * caller's map object.
     */
    public final MonkeyPatch$1 map;

    public IndexedKeySet(MonkeyPatch$1 map) {
        this.map = map;
    }

    public static StringBuilder newBuilder() {
        return new StringBuilder();
    }

    public static char[] toCharArray(String value) {
        return value.toCharArray();
    }

    public static StringBuilder appendMask0(StringBuilder builder, char value) {
        return builder.append(value);
    }

    public static StringBuilder appendMask1(StringBuilder builder, char value) {
        return builder.append(value);
    }

    public static StringBuilder appendMask2(StringBuilder builder, char value) {
        return builder.append(value);
    }

    public static StringBuilder appendMask3(StringBuilder builder, char value) {
        return builder.append(value);
    }

    public static String buildString(StringBuilder builder) {
        return builder.toString();
    }

    public static UnsupportedOperationException unsupportedAdd() {
        return new UnsupportedOperationException();
    }

    public static UnsupportedOperationException unsupportedAddAll() {
        return new UnsupportedOperationException();
    }

    /**
     * Every asAbstractMap* accessor below returns this same field; each Set method uses its own
     * accessor, but they are interchangeable.
     */
    public static MonkeyPatch$1 asAbstractMap(IndexedKeySet instance) {
        return (MonkeyPatch$1) instance.map;
    }

    public static void clearMap(MonkeyPatch$1 map) {
        map.clear();
        int value = clearSeeds[0];
        // Seed-driven guard loop; ends once the remainder hits the fixed value
        if (value >= 0) {
            int remainder;
            do {
                remainder = value % (0x1A8B07A ^ value);
                value = 6844538;
            } while (remainder != 6844538);
        }
    }

    public static MonkeyPatch$1 asAbstractMapIndexOf(IndexedKeySet instance) {
        return (MonkeyPatch$1) instance.map;
    }

    public static int indexOfKey(MonkeyPatch$1 map, Object key) {
        return map.indexOf(key);
    }

    public static MonkeyPatch$1 asAbstractMapToMap(IndexedKeySet instance) {
        return (MonkeyPatch$1) instance.map;
    }

    public static Map toMapOf(MonkeyPatch$1 map) {
        return map.toMap();
    }

    public static boolean setEquals(Set set, Object other) {
        return MonkeyPatch$1.setEquals(set, other);
    }

    public static MonkeyPatch$1 asAbstractMapSize(IndexedKeySet instance) {
        return (MonkeyPatch$1) instance.map;
    }

    public static int sizeOf(MonkeyPatch$1 map) {
        return map.size();
    }

    public static MonkeyPatch$1 asAbstractMapEntry(IndexedKeySet instance) {
        return (MonkeyPatch$1) instance.map;
    }

    /**
     * hashCode passes 0 as the second argument for every index, so all of its elements are fetched
     * the same way.
     */
    public static Object entryAt(MonkeyPatch$1 map, int index, int offset) {
        return map.getEntry(index, offset);
    }

    public static int hashOf(Object instance) {
        return instance.hashCode();
    }

    public static MonkeyPatch$1 asAbstractMapHash(IndexedKeySet instance) {
        return (MonkeyPatch$1) instance.map;
    }

    public static int sizeOfHash(MonkeyPatch$1 map) {
        return map.size();
    }

    public static MonkeyPatch$1 asAbstractMapKeys(IndexedKeySet instance) {
        return (MonkeyPatch$1) instance.map;
    }

    public static MonkeyPatch$1 asAbstractMapIndex(IndexedKeySet instance) {
        return (MonkeyPatch$1) instance.map;
    }

    public static int indexOfObject(MonkeyPatch$1 map, Object obj) {
        return map.indexOf(obj);
    }

    public static MonkeyPatch$1 asAbstractMapRemove(IndexedKeySet instance) {
        return (MonkeyPatch$1) instance.map;
    }

    public static void removeAtIndex(MonkeyPatch$1 map, int index) {
        map.removeAt(index);
        int value = removeAtSeeds[0];
        // Seed-driven guard loop; ends once the remainder hits the fixed value
        if (value >= 0) {
            int remainder;
            do {
                remainder = value % (0x1757237 ^ value);
                value = 71977808;
            } while (remainder != 71977808);
        }
    }

    public static MonkeyPatch$1 asAbstractMapRetain(IndexedKeySet instance) {
        return (MonkeyPatch$1) instance.map;
    }

    public static Map toMapRetain(MonkeyPatch$1 map) {
        return map.toMap();
    }

    public static MonkeyPatch$1 asAbstractMapRemoveAll(IndexedKeySet instance) {
        return (MonkeyPatch$1) instance.map;
    }

    public static Map toMapRemoveAll(MonkeyPatch$1 map) {
        return map.toMap();
    }

    public static boolean retainKeys(Map map, Collection collection) {
        return MonkeyPatch$1.retainKeys(map, collection);
    }

    public static MonkeyPatch$1 asAbstractMapCount(IndexedKeySet instance) {
        return (MonkeyPatch$1) instance.map;
    }

    public static int countOf(MonkeyPatch$1 map) {
        return map.size();
    }

    public static MonkeyPatch$1 asAbstractMapArray(IndexedKeySet instance) {
        return (MonkeyPatch$1) instance.map;
    }

    /**
     * Both toArray overloads pass 0 as the trailing int argument.
     */
    public static Object[] toObjectArray(MonkeyPatch$1 map, int increment) {
        return map.toObjectArray(increment);
    }

    public static MonkeyPatch$1 asAbstractMapToArray(IndexedKeySet instance) {
        return (MonkeyPatch$1) instance.map;
    }

    public static Object[] toArray(MonkeyPatch$1 map, Object[] items, int offset) {
        return map.toArray(items, offset);
    }

    // Undoes the per-position character masking (four-step cycle)
    private static String decodeC(String input) {
        StringBuilder outputBuilder =
                newBuilder();
        char[] inputArray =
                toCharArray(input);
        // Each char is unmasked by its position i % 4: positions 0 to 2 are XORed with a fixed
        // constant and then narrowed to char, so only the low 16 bits of each constant matter, and
        // position 3 is bitwise complemented. For example, a five-char input runs cases 0, 1, 2
        // and 3 once each, and its fifth char goes through case 0 again.
        for (int i = 0; i < inputArray.length; i++) {
            switch (i % 4) {
                case 0:
                    appendMask0(
                            outputBuilder,
                            (char) (inputArray[i] ^ 0x400E5));
                    int value = hashSeeds[1];
                    break;
                case 1:
                    appendMask1(
                            outputBuilder,
                            (char) (inputArray[i] ^ 0x5862C521));
                    if ((value = hashSeeds[2]) >= 0) {
                        if (value % (value ^ 0x2608A60) == 0) {
                            return decodeC(input);
                        }
                    }
                    break;
                case 2:
                    appendMask2(
                            outputBuilder,
                            (char) (inputArray[i] ^ 0x50D11D94));
                    if ((value = hashSeeds[3]) >= 0) {
                        int masked;
                        do {
                            masked = value & (value ^ 0x284E04D);
                            value = 7930912;
                        } while (masked != 7930912);
                    }
                    break;
                default:
                    appendMask3(
                            outputBuilder,
                            (char) (~inputArray[i]));
                    value = hashSeeds[0];
                    break;
            }
        }
        return buildString(outputBuilder);
    }

    @Override
    public boolean add(Object object) {
        throw unsupportedAdd();
    }

    @Override
    public boolean addAll(Collection collection) {
        throw unsupportedAddAll();
    }

    @Override
    public void clear() {
        int value;
        do {
            // The map is cleared before the seed test is evaluated, so it is emptied at least once
            // however the loop condition turns out.
            clearMap(asAbstractMap(this));
            value = clearLoopSeeds[0];
        } while (value >= 0 && (value & ((0x34C6A76 ^ value))) == 0);
    }

    @Override
    public boolean contains(Object object) {
        // Any non-negative index counts as present; the object, including null, is passed to
        // indexOf unchanged.
        return indexOfKey(asAbstractMapIndexOf(this), object) >= 0;
    }

    @Override
    public boolean containsAll(Collection collection) {
        // Membership is checked against the toMap view rather than through indexOf; the loop stops
        // at the first missing key, and an empty collection gives true.
        Map set =
                toMapOf(asAbstractMapToMap(this));
        for (Object key : collection) {
            if (!set.containsKey(key)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean equals(Object obj) {
        // Delegates to the static MonkeyPatch$1.setEquals with this set as the first argument.
        return setEquals(this, obj);
    }

    @Override
    public int hashCode() {
        // Sums the hash of the value fetched by entryAt(map, index, 0) for each index, from the
        // last down to 0, and counts null as 0. This follows the java.util.Set contract of summing
        // element hashes, so order does not matter; for example, the elements "a" (hash 97) and
        // null give 97. Overflow wraps silently.
        int index =
                sizeOfHash(asAbstractMapHash(this)) - 1;
        int hash = 0;
        for (; index >= 0; index--) {
            Object value = entryAt(asAbstractMapEntry(this), index, 0);
            hash += value == null ? 0 : hashOf(value);
        }
        return hash;
    }

    @Override
    public boolean isEmpty() {
        return sizeOf(asAbstractMapSize(this)) == 0;
    }

    @Override
    public Iterator iterator() {
        // Iteration is handled entirely by k_2.a, built over the backing map with 0 as its second
        // argument.
        return new k_2.a(asAbstractMapKeys(this), 0);
    }

    @Override
    public boolean remove(Object object) {
        // The index is looked up first: a negative index returns false without touching the map,
        // otherwise the entry at that index is removed and true is returned.
        int index =
                indexOfObject(asAbstractMapIndex(this), object);
        if (index < 0) {
            return false;
        }
        removeAtIndex(asAbstractMapRemove(this), index);
        int value = removeSeeds[0];
        if (value >= 0) {
            while ((value & (0x436C8A6 ^ value)) <= 0) {
            }
        }
        return true;
    }

    @Override
    public boolean removeAll(Collection collection) {
        // Removes each key from the toMap view and reports a change by comparing the size before
        // and after, so a key repeated in the collection only counts once. For example, a size of
        // 3 with 2 matching keys drops to 1 and returns true, while no matches keep 3 and return
        // false.
        Map set =
                toMapRemoveAll(asAbstractMapRemoveAll(this));
        int count = set.size();
        for (Object key : collection) {
            set.remove(key);
        }
        return count != set.size();
    }

    @Override
    public boolean retainAll(Collection collection) {
        // Delegates to MonkeyPatch$1.retainKeys with the toMap view, which decides what is kept
        // and what is returned.
        return retainKeys(toMapRetain(asAbstractMapRetain(this)),
                collection);
    }

    @Override
    public int size() {
        // Reports the backing map's size(), the same call isEmpty compares with 0.
        return countOf(asAbstractMapCount(this));
    }

    @Override
    public Object[] toArray() {
        // Passes 0 to the map's toObjectArray, the same trailing value the typed overload passes
        // to toArray.
        return toObjectArray(asAbstractMapArray(this), 0);
    }

    @Override
    public Object[] toArray(Object[] array) {
        return toArray(asAbstractMapToArray(this), array, 0);
    }
}
