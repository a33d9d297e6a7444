/*
 * Maps int keys to values through two parallel arrays, `hashes` and `values`, where a key's slot
 * is found by a search helper whose non-negative result is taken as the index. `remove` does not
 * shift entries: it writes the shared TOMBSTONE into the value slot and sets `needsCompaction`.
 * `size`, `keyAt` and `valueAt` then call `compact` before reading, so index-based reads only see
 * live entries. `get` and `remove` search over the raw `size`, marked slots included, without
 * compacting first. `clone` gives the copy its own arrays, and `toString` renders entries between
 * braces using text decoded from a packed character table.
 */
package android.support.v4.app;

import com.google.gson.R$id;

public class SerialWriterStringEncoder<E> implements Cloneable {
    // Marks a removed slot until the arrays are compacted.
    public static final Object TOMBSTONE = newObject();
    private static int[] cloneGuards;
    private static int[] valueAtGuard;
    private static int[] toStringGuards;
    /**
     * Packed character table read in slices by decodeShortSlice; toString reads slices 0-2, 2-4
     * and 4-14 of its 14 entries.
     */
    private static short[] encodedChars;
    private static int[] valueAtCompactGuard;
    private static int[] sizeCompactGuard;
    private static int[] keyAtCompactGuard;
    private static int[] decodeGuards;
    private static int[] sizeGuard;
    private static int[] keyAtGuard;
    /**
     * Set by remove and cleared only by compact; while it is true, size still counts the marked
     * slots.
     */
    public boolean needsCompaction;
    /**
     * Keys, parallel to values: the key at index i belongs to the value at index i, and only the
     * first size entries are meaningful.
     */
    public int[] hashes;
    /**
     * Count of used slots at the front of both arrays, marked slots included until compact runs.
     */
    public int size;
    public Object[] values;

    static {
        encodedChars = new short[]{12611, 19724, 12731, 19966, 12166, 21395, 3483, -20645, 12253, 21447, 3518, -20653, 12254, 21454};
        keyAtCompactGuard = new int[]{95814024};
        keyAtGuard = new int[]{91054669};
        sizeCompactGuard = new int[]{46806341};
        valueAtCompactGuard = new int[]{24706573};
        sizeGuard = new int[]{86461742};
        decodeGuards = new int[]{5373155, 92047016, 14740541, 10955338};
        toStringGuards = new int[]{59740375, 27514351, 27692892, 81686366, 88939897, 92128828, 17748312};
        cloneGuards = new int[]{4441790, 85433918};
        valueAtGuard = new int[]{68142019};
    }

    /**
     * Starts with a requested capacity of 10, which the sizing helper may round.
     */
    public SerialWriterStringEncoder() {
        this(10);
    }

    public SerialWriterStringEncoder(int initialCapacity) {
        this.needsCompaction = false;
        // A zero capacity shares the arrays held in R$id.a and R$id.b instead of allocating new
        // ones.
        if (initialCapacity == 0) {
            this.hashes = R$id.a;
            this.values = R$id.b;
        } else {
            // Both arrays get the same length from idealIntArraySize, so one index is always valid
            // in both.
            int capacity = idealIntArraySize(initialCapacity);
            this.hashes = new int[capacity];
            this.values = new Object[capacity];
        }
        this.size = 0;
    }

    // Decodes a string hidden with a four-way rotating XOR key.
    private static String decodeStrings(String encrypted) {
        decode:
        while (true) {
            StringBuilder stringBuilder = newStringBuilder();
            char[] charArray = toCharArray(encrypted);
            for (int i = 0; i < charArray.length; i++) {
                switch (i % 4) {
                    case 0: {
                        appendChar4(stringBuilder, (char) (charArray[i] ^ 0x47f63));
                        int guard = decodeGuards[1];
                        if (guard >= 0 && guard % (0x15cd999 ^ guard) == 0) {
                            continue decode;
                        }
                        break;
                    }
                    case 1: {
                        appendChar5(stringBuilder, (char) (charArray[i] ^ 0x588e032a));
                        int guard = decodeGuards[2];
                        if (guard >= 0 && guard % (0x45fa02c ^ guard) == 14740541) {
                        }
                        break;
                    }
                    case 2: {
                        appendChar6(stringBuilder, (char) (charArray[i] ^ 0xed775d3e));
                        int guard = decodeGuards[3];
                        if (guard >= 0) {
                            int rest;
                            do {
                                rest = guard % (0x523bf59 ^ guard);
                                guard = 10955338;
                            } while (rest != 10955338);
                        }
                        break;
                    }
                    default: {
                        appendChar7(stringBuilder, (char) ~charArray[i]);
                        int guard = decodeGuards[0];
                        if (guard >= 0) {
                            while ((guard & (0x1eb25db ^ guard)) <= 0) {
                            }
                        }
                        break;
                    }
                }
            }
            return toStringOf2(stringBuilder);
        }
    }

    // Decodes a slice of the packed character table with the given XOR seed.
    private static String decodeShortSlice(int start, int end, int seed) {
        char[] buf = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            buf[i] = (char) (encodedChars[start + i] ^ seed);
        }
        return newString(buf);
    }

    public static int idealIntArraySize(int need) {
        return R$id.a(need);
    }

    public static int binarySearch(int[] keys, int count, int key) {
        return R$id.a(keys, count, key);
    }

    /**
     * Same search as binarySearch; remove uses this one, while get uses binarySearch.
     */
    public static int binarySearch2(int[] keys, int count, int key) {
        return R$id.a(keys, count, key);
    }

    /**
     * Array clone makes a new array of the same length holding the same elements, so the element
     * objects are shared.
     */
    public static Object cloneInts(int[] array) {
        return array.clone();
    }

    public static Object cloneObjects(Object[] array) {
        return array.clone();
    }

    /**
     * Once compact has run, a second run leaves the arrays and size unchanged, because no marked
     * slots remain and every i equals o. Repeats driven by the guard therefore do not alter the
     * map.
     */
    public static void compactForValueAt(SerialWriterStringEncoder encoder) {
        int guard;
        do {
            encoder.compact();
            guard = valueAtCompactGuard[0];
        } while (guard >= 0 && (guard & (0x1de4c9c ^ guard)) == 0);
    }

    public static void compactForSize(SerialWriterStringEncoder encoder) {
        int guard;
        do {
            encoder.compact();
            guard = sizeCompactGuard[0];
        } while (guard >= 0 && (guard & (0x1dec7aa ^ guard)) == 0);
    }

    /**
     * Runs compact exactly once before the guard check, so keyAt always reads compacted keys.
     */
    public static void compactForKeyAt(SerialWriterStringEncoder encoder) {
        encoder.compact();
        int guard = keyAtCompactGuard[0];
        if (guard >= 0) {
            int rest;
            do {
                rest = guard % (0x1736479 ^ guard);
                guard = 15768471;
            } while (rest != 15768471);
            return;
        }
    }

    /**
     * All five getters return the live array rather than a copy, so writes through them change
     * this map directly.
     */
    public static int[] getHashes(SerialWriterStringEncoder encoder) {
        return encoder.hashes;
    }

    public static int[] getHashes2(SerialWriterStringEncoder encoder) {
        return encoder.hashes;
    }

    public static int[] getHashes3(SerialWriterStringEncoder encoder) {
        return encoder.hashes;
    }

    public static int[] getHashes4(SerialWriterStringEncoder encoder) {
        return encoder.hashes;
    }

    public static int[] getHashes5(SerialWriterStringEncoder encoder) {
        return encoder.hashes;
    }

    public static Object[] getValues(SerialWriterStringEncoder encoder) {
        return encoder.values;
    }

    public static Object[] getValues2(SerialWriterStringEncoder encoder) {
        return encoder.values;
    }

    public static Object[] getValues3(SerialWriterStringEncoder encoder) {
        return encoder.values;
    }

    public static Object[] getValues4(SerialWriterStringEncoder encoder) {
        return encoder.values;
    }

    public static Object[] getValues5(SerialWriterStringEncoder encoder) {
        return encoder.values;
    }

    /**
     * Swaps the array reference without touching size; the caller must keep both arrays the same
     * length and at least size long.
     */
    public static void setHashes(int[] hashes, SerialWriterStringEncoder encoder) {
        encoder.hashes = hashes;
    }

    public static void setValues(Object[] values, SerialWriterStringEncoder encoder) {
        encoder.values = values;
    }

    public static int size2(SerialWriterStringEncoder encoder) {
        return encoder.size();
    }

    public static int keyAt2(SerialWriterStringEncoder encoder, int index) {
        return encoder.keyAt(index);
    }

    public static Object valueAt2(SerialWriterStringEncoder encoder, int index) {
        return encoder.valueAt(index);
    }

    public static Object newObject() {
        return new Object();
    }

    public static String newString(char[] chars) {
        return new String(chars);
    }

    public static AssertionError newAssertionError(Object detail) {
        return new AssertionError(detail);
    }

    public static StringBuilder newStringBuilder() {
        return new StringBuilder();
    }

    public static char[] toCharArray(String str) {
        return str.toCharArray();
    }

    public static StringBuilder appendChar(StringBuilder str, char c) {
        return str.append(c);
    }

    public static StringBuilder appendChar2(StringBuilder str, char c) {
        return str.append(c);
    }

    public static StringBuilder appendChar3(StringBuilder str, char c) {
        return str.append(c);
    }

    public static StringBuilder appendChar4(StringBuilder str, char c) {
        return str.append(c);
    }

    public static StringBuilder appendChar5(StringBuilder str, char c) {
        return str.append(c);
    }

    public static StringBuilder appendChar6(StringBuilder str, char c) {
        return str.append(c);
    }

    public static StringBuilder appendChar7(StringBuilder str, char c) {
        return str.append(c);
    }

    public static StringBuilder appendInt(StringBuilder str, int i) {
        return str.append(i);
    }

    public static StringBuilder appendObject(StringBuilder str, Object obj) {
        return str.append(obj);
    }

    public static StringBuilder appendString(StringBuilder str, String str2) {
        return str.append(str2);
    }

    public static StringBuilder appendString2(StringBuilder str, String str2) {
        return str.append(str2);
    }

    public static String toStringOf(StringBuilder str) {
        return str.toString();
    }

    public static String toStringOf2(StringBuilder str) {
        return str.toString();
    }

    public static String intern(String str) {
        return str.intern();
    }

    public static String intern2(String str) {
        return str.intern();
    }

    public static String intern3(String str) {
        return str.intern();
    }

    /**
     * Returns null in three cases: the key is absent, its slot is marked removed, or the stored
     * value is null. A caller cannot tell these cases apart. No compaction runs first, so the
     * search covers marked slots as well.
     */
    public E get(int key) {
        int index = binarySearch(getHashes(this), this.size, key);
        if (index >= 0) {
            Object[] vals = getValues(this);
            if (vals[index] != TOMBSTONE) {
                return (E) vals[index];
            }
        }
        return null;
    }

    /**
     * Two-pointer pass: o is the next write slot and i scans every used slot, so surviving entries
     * keep their relative order and key/value pairs stay aligned. For example, values [A, T, B]
     * with size 3: A stays at 0, the marked slot 1 is skipped, B moves to slot 1 and slot 2 is set
     * to null, giving size 2. Setting the vacated value slot to null drops the array's reference
     * to the moved value.
     */
    public final void compact() {
        int n = this.size;
        int[] keys = getHashes2(this);
        Object[] vals = getValues2(this);
        int o = 0;
        for (int i = 0; i < n; i++) {
            Object val = vals[i];
            if (val != TOMBSTONE) {
                if (i != o) {
                    keys[o] = keys[i];
                    vals[o] = val;
                    vals[i] = null;
                }
                o++;
            }
        }
        this.needsCompaction = false;
        this.size = o;
    }

    /**
     * Compacts first when needed, so the returned count excludes removed entries. Calling it can
     * therefore shift entries to lower indices.
     */
    public int size() {
        if (this.needsCompaction) {
            compactForSize(this);
            int guard = sizeGuard[0];
            if (guard >= 0) {
                while (guard % (0x378cc54 ^ guard) <= 0) {
                }
            }
        }
        return this.size;
    }

    /**
     * The index refers to positions after compaction, so indices taken before a remove may point
     * at different keys once this call compacts.
     */
    public int keyAt(int index) {
        if (this.needsCompaction) {
            compactForKeyAt(this);
            int guard = keyAtGuard[0];
        }
        return getHashes3(this)[index];
    }

    /**
     * An absent key, or a key already marked, changes nothing. Otherwise only the value slot is
     * marked and the flag set; the key stays in place until compact removes it.
     */
    public void remove(int key) {
        int index = binarySearch2(getHashes4(this), this.size, key);
        if (index >= 0) {
            Object[] vals = getValues3(this);
            Object current = vals[index];
            Object tombstone = TOMBSTONE;
            if (current != tombstone) {
                vals[index] = tombstone;
                this.needsCompaction = true;
            }
        }
    }

    /**
     * super.clone copies every field, including size and needsCompaction. Both arrays are then
     * replaced with copies, so later puts, removes and compactions on either object leave the
     * other alone, although the value objects stay shared.
     */
    @Override
    public Object clone() {
        try {
            SerialWriterStringEncoder clone = (SerialWriterStringEncoder) super.clone();
            setHashes((int[]) cloneInts(getHashes5(this)), clone);
            int seed = cloneGuards[0];
            if (seed >= 0) {
                int masked;
                do {
                    masked = seed & (0x2817627 ^ seed);
                    seed = 4358296;
                } while (masked != 4358296);
            }
            setValues((Object[]) cloneObjects(getValues4(this)), clone);
            int i = cloneGuards[1];
            if (i >= 0) {
                while (i % (0x41c9fc8 ^ i) <= 0) {
                }
            }
            return clone;
        } catch (CloneNotSupportedException cnse) {
            // The class implements Cloneable, so super.clone is not expected to throw; the checked
            // exception is wrapped in an unchecked error.
            throw newAssertionError(cnse);
        }
    }

    /**
     * Compacts first when needed so the index skips removed slots. A stored null comes back as
     * null.
     */
    public E valueAt(int index) {
        if (this.needsCompaction) {
            compactForValueAt(this);
            int guard = valueAtGuard[0];
            if (guard >= 0) {
                while (guard % (0x3a9ae4f ^ guard) <= 0) {
                }
            }
        }
        return (E) getValues5(this)[index];
    }

    /**
     * An empty map returns the text decoded from slice 0-2. Otherwise the output is an open brace,
     * then key=value pairs joined by the text from slice 2-4, then a close brace. A value that is
     * this map itself is rendered as the text from slice 4-14, so toString does not recurse into
     * itself. For example, keys 3 and 7 with values a and b give {3=a, the separator, then 7=b}.
     */
    @Override
    public String toString() {
        render:
        while (size2(this) > 0) {
            // The size2 call in the loop condition has already compacted, so this.size is the live
            // count here; 28 characters per entry is only the starting capacity.
            StringBuilder buffer = new StringBuilder(this.size * 28);
            appendChar(buffer, '{');
            int startGuard = toStringGuards[0];
            for (int i = 0; i < this.size; i++) {
                if (i > 0) {
                    appendString(buffer, intern(decodeStrings2(decodeShortSlice2(2, 4, 20212))));
                    int separatorGuard = toStringGuards[1];
                    if (separatorGuard >= 0 && (separatorGuard & (0x1588846 ^ separatorGuard)) == 0) {
                        continue render;
                    }
                }
                appendInt(buffer, keyAt2(this, i));
                int keyGuard = toStringGuards[2];
                if (keyGuard >= 0) {
                    while (keyGuard % (0x28d748d ^ keyGuard) <= 0) {
                    }
                }
                appendChar2(buffer, '=');
                int equalsGuard = toStringGuards[3];
                if (equalsGuard >= 0 && (equalsGuard & (0x4e4ee98 ^ equalsGuard)) == 0) {
                    continue render;
                }
                // valueAt2 goes through valueAt, which compacts only when the flag is set; here
                // the flag is already clear.
                Object value = valueAt2(this, i);
                if (value != this) {
                    appendObject(buffer, value);
                    int valueGuard = toStringGuards[4];
                    if (valueGuard >= 0) {
                        while ((valueGuard & (0x1f567d0 ^ valueGuard)) <= 0) {
                        }
                    }
                } else {
                    appendString2(buffer, intern3(decodeStrings4(decodeShortSlice4(4, 14, 20685))));
                    int selfGuard = toStringGuards[5];
                    if (selfGuard >= 0) {
                        while ((selfGuard & (0x1f80a97 ^ selfGuard)) <= 0) {
                        }
                    }
                }
            }
            appendChar3(buffer, '}');
            int endGuard = toStringGuards[6];
            return toStringOf(buffer);
        }
        return intern2(decodeStrings3(decodeShortSlice3(0, 2, 20059)));
    }

    /**
     * decodeShortSlice2, 3 and 4 all forward to decodeShortSlice, and decodeStrings2, 3 and 4 all
     * forward to decodeStrings.
     */
    public static String decodeShortSlice2(int start, int end, int seed) {
        return decodeShortSlice(start, end, seed);
    }

    public static String decodeShortSlice3(int start, int end, int seed) {
        return decodeShortSlice(start, end, seed);
    }

    public static String decodeShortSlice4(int start, int end, int seed) {
        return decodeShortSlice(start, end, seed);
    }

    public static String decodeStrings2(String encrypted) {
        return decodeStrings(encrypted);
    }

    public static String decodeStrings3(String encrypted) {
        return decodeStrings(encrypted);
    }

    public static String decodeStrings4(String encrypted) {
        return decodeStrings(encrypted);
    }
}
