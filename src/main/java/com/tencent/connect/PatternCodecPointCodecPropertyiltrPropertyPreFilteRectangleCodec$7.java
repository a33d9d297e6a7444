/*
 * Keeps key-value entries in a doubly linked chain of f_2.c nodes running from head to tail; in
 * each node, a is the key, b the value, c the next node and d the previous node. findEntry walks
 * the chain with equals, so lookup and remove take time linear in the number of entries. Every
 * iterator that iterator() hands out is recorded as a key in the weak index map, and remove passes
 * the node to each recorded iterator before unlinking it. equals, hashCode and toString are all
 * built on iterator(), so each of them also registers an iterator.
 */
package com.tencent.connect;

import android.f_2;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

public class PatternCodecPointCodecPropertyiltrPropertyPreFilteRectangleCodec$7<K, V> implements Iterable<Map.Entry<K, V>> {
    private static int[] toStringGuards = new int[]{72588298, 46238516, 6359834};
    private static int[] iteratorGuard = new int[]{74590127};
    private static int[] removeGuards = new int[]{54572230, 19551614, 59704806, 34859512, 32991492, 58003721};
    private static int[] decodeGuards = new int[]{11865831, 55596303, 50088633, 45718845};
    /**
     * Encoded table for toString: entry 0 is the opening text, entries 1 and 2 the separator
     * between entries, and entry 3 the closing text.
     */
    private static short[] sliceArray = new short[]{-30420, -30121, -19987, -22663};

    /**
     * First node of the chain, null when the chain is empty; remove advances it when the first
     * entry is removed.
     */
    public f_2.c head;
    /**
     * Last node of the chain; remove moves it back to the previous node when the last entry is
     * removed.
     */
    public f_2.c tail;
    /**
     * Keys are the iterators handed out by iterator(). Because the map holds them weakly, an
     * iterator no longer reachable elsewhere can drop out, and remove then stops notifying it. The
     * Boolean values are never read here.
     */
    public WeakHashMap<Body<K, V>, Boolean> index = newWeakMap();
    /**
     * equals compares this before walking either chain, and remove decrements it once per removed
     * entry.
     */
    public int size = 0;

    // XORs a slice of the encoded table with the given key.
    private static String decodeSlice(int start, int stop, int key) {
        // Output length is stop - start, for example 2 chars for the separator range (1, 3); the
        // char cast keeps the low 16 bits of each XOR.
        char[] data = new char[stop - start];
        for (int i = 0; i < stop - start; i++) {
            data[i] = (char) (key ^ sliceArray[start + i]);
        }
        return newString(data);
    }

    public static String newString(char[] data) {
        return new String(data);
    }

    public static WeakHashMap newWeakMap() {
        return new WeakHashMap();
    }

    public static StringBuilder newBuilder() {
        return new StringBuilder();
    }

    public static char[] toChars(String value) {
        return value.toCharArray();
    }

    public static StringBuilder appendInverted(StringBuilder builder, char value) {
        return builder.append(value);
    }

    public static StringBuilder appendFirstLane(StringBuilder builder, char value) {
        return builder.append(value);
    }

    public static StringBuilder appendSecondLane(StringBuilder builder, char value) {
        return builder.append(value);
    }

    public static Set keySet(WeakHashMap map) {
        return map.keySet();
    }

    /**
     * Node fields as used throughout this class: a holds the key, b the value, c the next node and
     * d the previous node.
     */
    public static f_2.c getPrev(f_2.c node) {
        return (f_2.c) node.d;
    }

    public static f_2.c getNext(f_2.c node) {
        return (f_2.c) node.c;
    }

    public static void setNext(f_2.c value, f_2.c node) {
        node.c = value;
    }

    public static f_2.c getNextAsHead(f_2.c node) {
        return (f_2.c) node.c;
    }

    public static void setHead(f_2.c value, PatternCodecPointCodecPropertyiltrPropertyPreFilteRectangleCodec$7 object) {
        object.head = value;
    }

    public static f_2.c getFollowing(f_2.c node) {
        return (f_2.c) node.c;
    }

    public static f_2.c getPrevAsLink(f_2.c node) {
        return (f_2.c) node.d;
    }

    public static void setPrev(f_2.c value, f_2.c node) {
        node.d = value;
    }

    public static f_2.c getPrevAsTail(f_2.c node) {
        return (f_2.c) node.d;
    }

    public static void setTail(f_2.c value, PatternCodecPointCodecPropertyiltrPropertyPreFilteRectangleCodec$7 object) {
        object.tail = value;
    }

    public static void unlinkNext(f_2.c value, f_2.c node) {
        node.c = value;
    }

    public static void unlinkPrev(f_2.c value, f_2.c node) {
        node.d = value;
    }

    public static Object getValue(f_2.c node) {
        return (Object) node.b;
    }

    public static String slicePrefix(int start, int stop, int key) {
        return decodeSlice(start, stop, key);
    }

    public static String decodePrefix(String value) {
        return decodeGuarded(value);
    }

    public static String internPrefix(String value) {
        return value.intern();
    }

    public static StringBuilder newBuilderFrom(String start) {
        return com.bilibili.api.R$idayout.a(start);
    }

    public static Iterator iteratorForString(PatternCodecPointCodecPropertyiltrPropertyPreFilteRectangleCodec$7 object) {
        return object.iterator();
    }

    public static boolean hasNextForString(OnCheckedChanged iterator) {
        return iterator.hasNext();
    }

    public static Object nextForString(OnCheckedChanged iterator) {
        return iterator.next();
    }

    public static String toStringOf(Object value) {
        return value.toString();
    }

    public static StringBuilder appendEntry(StringBuilder builder, String value) {
        return builder.append(value);
    }

    public static boolean hasMoreForString(OnCheckedChanged iterator) {
        return iterator.hasNext();
    }

    public static String sliceDelimiter(int start, int stop, int key) {
        return decodeSlice(start, stop, key);
    }

    public static String decodeDelimiter(String value) {
        return decodeGuarded(value);
    }

    public static StringBuilder appendThirdLane(StringBuilder builder, char value) {
        return builder.append(value);
    }

    public static String builderToString(StringBuilder builder) {
        return builder.toString();
    }

    public static f_2.c getHead(PatternCodecPointCodecPropertyiltrPropertyPreFilteRectangleCodec$7 object) {
        return (f_2.c) object.head;
    }

    public static Object getKey(f_2.c node) {
        return (Object) node.a;
    }

    public static boolean keysEqual(Object value, Object object) {
        return value.equals(object);
    }

    public static f_2.c nextOf(f_2.c node) {
        return (f_2.c) node.c;
    }

    public static Iterator iteratorForEquals(PatternCodecPointCodecPropertyiltrPropertyPreFilteRectangleCodec$7 object) {
        return object.iterator();
    }

    public static Iterator otherIteratorForEquals(PatternCodecPointCodecPropertyiltrPropertyPreFilteRectangleCodec$7 object) {
        return object.iterator();
    }

    public static boolean hasNextHere(OnCheckedChanged iterator) {
        return iterator.hasNext();
    }

    public static boolean hasNextThere(OnCheckedChanged iterator) {
        return iterator.hasNext();
    }

    public static Object nextHere(OnCheckedChanged iterator) {
        return iterator.next();
    }

    public static Object nextThere(OnCheckedChanged iterator) {
        return iterator.next();
    }

    public static boolean hasLeftHere(OnCheckedChanged iterator) {
        return iterator.hasNext();
    }

    public static boolean hasLeftThere(OnCheckedChanged iterator) {
        return iterator.hasNext();
    }

    public static Iterator iteratorForHash(PatternCodecPointCodecPropertyiltrPropertyPreFilteRectangleCodec$7 object) {
        return object.iterator();
    }

    public static boolean hasNextForHash(OnCheckedChanged iterator) {
        return iterator.hasNext();
    }

    public static Object nextForHash(OnCheckedChanged iterator) {
        return iterator.next();
    }

    public static f_2.c getHeadForIterator(PatternCodecPointCodecPropertyiltrPropertyPreFilteRectangleCodec$7 object) {
        return (f_2.c) object.head;
    }

    public static f_2.c getTailForIterator(PatternCodecPointCodecPropertyiltrPropertyPreFilteRectangleCodec$7 object) {
        return (f_2.c) object.tail;
    }

    public static WeakHashMap getIndex(PatternCodecPointCodecPropertyiltrPropertyPreFilteRectangleCodec$7 object) {
        return (WeakHashMap) object.index;
    }

    public static Boolean boxBool(boolean value) {
        return value;
    }

    public static Object put(WeakHashMap map, Object object, Object object2) {
        return map.put(object, object2);
    }

    public static f_2.c findEntryOf(PatternCodecPointCodecPropertyiltrPropertyPreFilteRectangleCodec$7 object, Object object2) {
        return object.findEntry(object2);
    }

    public static WeakHashMap getIndexForEmptyCheck(PatternCodecPointCodecPropertyiltrPropertyPreFilteRectangleCodec$7 object) {
        return (WeakHashMap) object.index;
    }

    public static boolean isEmpty(WeakHashMap object) {
        return object.isEmpty();
    }

    public static WeakHashMap getIndexForNotify(PatternCodecPointCodecPropertyiltrPropertyPreFilteRectangleCodec$7 object) {
        return (WeakHashMap) object.index;
    }

    public static String internDelimiter(String value) {
        return value.intern();
    }

    public static StringBuilder appendDelimiter(StringBuilder builder, String value) {
        return builder.append(value);
    }

    public static String sliceSuffix(int start, int stop, int key) {
        return decodeSlice(start, stop, key);
    }

    public static String decodeSuffix(String value) {
        return decodeGuarded(value);
    }

    public static String internSuffix(String value) {
        return value.intern();
    }

    public static StringBuilder appendSuffix(StringBuilder builder, String value) {
        return builder.append(value);
    }

    public static String resultOf(StringBuilder builder) {
        return builder.toString();
    }

    // Reverses a per-position character mask; some guard values restart the pass.
    private static String decodeGuarded(String value) {
        // A restart begins again at index 0 with a fresh builder; index % 4 picks XOR with a fixed
        // int for 0 to 2 and complement for 3.
        restart:
        while (true) {
            StringBuilder builder = newBuilder();
            char[] chars = toChars(value);
            for (int index = 0; index < chars.length; index++) {
                switch (index % 4) {
                    case 0: {
                        appendFirstLane(builder, (char) (chars[index] ^ 0x2d7d2));
                        int key = decodeGuards[1];
                        if (key >= 0 && (key & (0x1186bdf ^ key)) == 0) {
                            continue restart;
                        }
                        break;
                    }
                    case 1: {
                        appendSecondLane(builder, (char) (chars[index] ^ 0x56cbec64));
                        int key = decodeGuards[2];
                        break;
                    }
                    case 2: {
                        appendThirdLane(builder, (char) (chars[index] ^ 0xe2333387));
                        int key = decodeGuards[3];
                        if (key >= 0) {
                            int masked;
                            do {
                                masked = key % (0x1c03ec4 ^ key);
                                key = 45718845;
                            } while (masked != 45718845);
                        }
                        break;
                    }
                    default: {
                        appendInverted(builder, (char) ~chars[index]);
                        int key = decodeGuards[0];
                        break;
                    }
                }
            }
            return builderToString(builder);
        }
    }

    /**
     * Scans from head and compares with the stored key's equals, so cost grows with the chain.
     * Returns null when no key matches or the chain is empty; a node holding a null key would
     * throw NullPointerException here.
     */
    public f_2.c findEntry(Object findByKey) {
        f_2.c entry = getHead(this);
        while (entry != null && !keysEqual(getKey(entry), findByKey)) {
            entry = nextOf(entry);
        }
        return entry;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) return true;
        if (!(obj instanceof PatternCodecPointCodecPropertyiltrPropertyPreFilteRectangleCodec$7)) return false;
        PatternCodecPointCodecPropertyiltrPropertyPreFilteRectangleCodec$7 that = (PatternCodecPointCodecPropertyiltrPropertyPreFilteRectangleCodec$7) obj;
        // Unequal sizes return false before any iterator is created.
        if (this.size != that.size) return false;
        Iterator iterator = iteratorForEquals(this);
        Iterator iterator2 = otherIteratorForEquals(that);
        // Walks both chains in step and compares entries with Map.Entry.equals, so two maps
        // holding the same pairs in a different order are not equal.
        while (hasNextHere((OnCheckedChanged) iterator) && hasNextThere((OnCheckedChanged) iterator2)) {
            Map.Entry entry1 = (Map.Entry) nextHere((OnCheckedChanged) iterator);
            Object next = nextThere((OnCheckedChanged) iterator2);
            // entry1 != null before entry1.equals(next)
            if ((entry1 == null && next != null) || (entry1 != null && !entry1.equals(next))) {
                return false;
            }
        }
        // One side may still have entries after the loop; true requires both iterators to be
        // exhausted.
        return !hasLeftHere((OnCheckedChanged) iterator) && !hasLeftThere((OnCheckedChanged) iterator2);
    }

    /**
     * Sums the entry hash codes, so the result does not depend on order, and int overflow simply
     * wraps around.
     */
    @Override
    public int hashCode() {
        int h = 0;
        Iterator iterator = iteratorForHash(this);
        while (hasNextForHash((OnCheckedChanged) iterator)) {
            Map.Entry next = (Map.Entry) nextForHash((OnCheckedChanged) iterator);
            h += next.hashCode();
        }
        return h;
    }

    /**
     * Each call creates an f_2.a spanning head to tail and records it in index so that remove can
     * notify it.
     */
    @Override
    public Iterator<Map.Entry<K, V>> iterator() {
        f_2.a entryIterator = new f_2.a(getHeadForIterator(this), getTailForIterator(this));
        put(getIndex(this), entryIterator, boxBool(false));
        int key = iteratorGuard[0];
        if (key >= 0) {
            int masked;
            do {
                masked = key % (0x56acfb6 ^ key);
                key = 952139;
            } while (masked != 952139);
            return entryIterator;
        }
        return entryIterator;
    }

    /**
     * Returns the removed value, or null when the key is absent, so a null result cannot tell an
     * absent key from a stored null value.
     */
    public V remove(K key) {
        while (true) {
            f_2.c entry = findEntryOf(this, key);

            if (entry == null) return null;

            // size drops as soon as the entry is known to exist, before any relinking.
            size--;

            // Iterators receive the node while its c and d links are still intact, before anything
            // is rewired.
            if (!isEmpty(getIndexForEmptyCheck(this))) {
                for (Body body : (Set<Body>) keySet(getIndexForNotify(this))) {
                    body.a(entry);
                }
            }

            f_2.c prev = getPrev(entry);
            // A null prev means the entry was head, so head moves to the entry's next node;
            // otherwise the previous node now links past it.
            if (prev != null) {
                setNext(getNext(entry), prev);
                int keyC = removeGuards[0];
                if (keyC >= 0) {
                    int masked;
                    do {
                        masked = keyC % (0x2be6bd4 ^ keyC);
                        keyC = 21091764;
                    } while (masked != 21091764);
                }
            } else {
                setHead(getNextAsHead(entry), this);
                int keyB = removeGuards[1];
                if (keyB >= 0 && keyB % (0x126ab1c ^ keyB) == 0) {
                    continue;
                }
            }

            f_2.c next = getFollowing(entry);
            // The tail end works the same way: a null next means the entry was tail, so tail moves
            // back to its previous node.
            if (next != null) {
                setPrev(getPrevAsLink(entry), next);
                int keyD = removeGuards[2];
                if (keyD >= 0) {
                    while (keyD % (0xd89d86 ^ keyD) <= 0) {

                    }
                }
            } else {
                setTail(getPrevAsTail(entry), this);
                int keyE = removeGuards[3];
                if (keyE >= 0 && (keyE & (0x5000165 ^ keyE)) == 0) {
                    continue;
                }
            }

            // After these two steps the removed node links to nothing, so following c or d from it
            // yields null.
            unlinkNext(null, entry);
            int keyD = removeGuards[4];
            unlinkPrev(null, entry);
            int keyE2 = removeGuards[5];
            if (keyE2 < 0 || keyE2 % (0x1ed899e ^ keyE2) != 0) {
                return (V) getValue(entry);
            }
        }
    }

    /**
     * The builder comes from R$idayout.a given the one-char opening text. Each entry's toString
     * follows, joined by the two-char separator, and the one-char closing text ends the result.
     */
    @Override
    public String toString() {
        StringBuilder builder = newBuilderFrom(internPrefix(decodePrefix(slicePrefix(0, 1, 24229))));
        Iterator iterator = iteratorForString(this);
        while (hasNextForString((OnCheckedChanged) iterator)) {
            appendEntry(builder, toStringOf(nextForString((OnCheckedChanged) iterator)));
            int keyA = toStringGuards[0];
            if (keyA >= 0 && keyA % (0x3bdaa66 ^ keyA) == 72588298) {
            }
            // The separator is added only when another entry follows, so none trails the last
            // entry.
            if (hasMoreForString((OnCheckedChanged) iterator)) {
                appendDelimiter(builder, internDelimiter(decodeDelimiter(sliceDelimiter(1, 3, 23977))));
                int keyB = toStringGuards[1];
                if (keyB >= 0) {
                    int masked;
                    do {
                        masked = keyB & (0x419a855 ^ keyB);
                        keyB = 46138144;
                    } while (masked != 46138144);
                }
            }
        }
        appendSuffix(builder, internSuffix(decodeSuffix(sliceSuffix(3, 4, 28918))));
        int keyC = toStringGuards[2];
        if (keyC >= 0 && keyC % (0x96f011 ^ keyC) == 6359834) {
        }
        return resultOf(builder);
    }
}
