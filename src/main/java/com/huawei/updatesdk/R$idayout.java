/*
 * Presents a MonkeyPatch$1 as a java.util.Collection, forwarding every operation to it and passing
 * kind 1 wherever the backing asks for one. Additions are refused. Lookups, removals, clearing,
 * sizing, iteration and array copies go to the backing through one-line static accessors.
 * removeAll and retainAll walk the backing by index and step back after each removal so that
 * shifted entries are not skipped.
 */
package com.huawei.updatesdk;

import android.k_2;

import java.util.Collection;
import java.util.Iterator;

import okio.MonkeyPatch$1;

/**
 * A raw Collection whose elements are plain Objects. add and addAll throw
 * UnsupportedOperationException, so the view can shrink but never grow.
 */
public final class R$idayout implements Collection {
    private static int[] cipherKeysA = {5914202};
    private static int[] cipherKeysB = {97482058};
    private static int[] cipherKeysC = {54518441};
    private static int[] cipherKeysD = {90603856};
    private static int[] cipherKeysE = {18181520};
    private static int[] cipherKeysF = {95490305};
    private static int[] cipherKeysG = {86436103};
    private static int[] cipherKeysH = {54532029};
    private static int[] cipherKeysI = {21724068, 62006764, 17676072, 5687024};
    /**
     * The only state. The view keeps no copy, so changes made through the backing show up here and
     * changes made here reach the backing.
     */
    public final MonkeyPatch$1 backing;

    public R$idayout(MonkeyPatch$1 backing) {
        this.backing = backing;
    }

    /**
     * Refused in every case, even for an element already present.
     */
    @Override
    public boolean add(Object obj) {
        throw unsupportedAdd();
    }

    @Override
    public boolean addAll(Collection collection) {
        throw unsupportedAddAll();
    }

    public static char[] toCharArray(String str) {
        return str.toCharArray();
    }

    public static StringBuilder newStringBuilder() {
        return new StringBuilder();
    }

    public static StringBuilder appendCharB(StringBuilder sb, char c) {
        return sb.append(c);
    }

    public static StringBuilder appendCharC(StringBuilder sb, char c) {
        return sb.append(c);
    }

    public static StringBuilder appendCharD(StringBuilder sb, char c) {
        return sb.append(c);
    }

    public static StringBuilder appendChar(StringBuilder sb, char c) {
        return sb.append(c);
    }

    public static String builderToString(StringBuilder sb) {
        return sb.toString();
    }

    public static UnsupportedOperationException unsupportedAdd() {
        return new UnsupportedOperationException();
    }

    public static UnsupportedOperationException unsupportedAddAll() {
        return new UnsupportedOperationException();
    }

    /**
     * Every backingFor accessor returns the same backing field; they differ only in which
     * operation calls them.
     */
    public static MonkeyPatch$1 backingForRetainAllEntry(R$idayout view) {
        return view.backing;
    }

    /**
     * Kind 1 is the same selector that removeAll, toArray and the iterator pass, so every
     * operation reads the same kind of entry.
     */
    public static Object retainAllEntryAt(MonkeyPatch$1 backing, int index, int kind) {
        return backing.getEntry(index, kind);
    }

    public static MonkeyPatch$1 backingForRetainAllRemove(R$idayout view) {
        return view.backing;
    }

    public static void retainAllRemoveAt(MonkeyPatch$1 backing, int index) {
        backing.removeAt(index);
        int key = cipherKeysD[0];
        if (key >= 0) {
            while ((key & (0x50a9f45 ^ key)) <= 0) {
            }
        }
    }

    public static MonkeyPatch$1 backingForSize(R$idayout view) {
        return view.backing;
    }

    public static int sizeOf(MonkeyPatch$1 backing) {
        return backing.size();
    }

    public static MonkeyPatch$1 backingForToArray(R$idayout view) {
        return view.backing;
    }

    public static Object[] toArrayOf(MonkeyPatch$1 backing, int kind) {
        return backing.toObjectArray(kind);
    }

    public static MonkeyPatch$1 backingForTypedToArray(R$idayout view) {
        return view.backing;
    }

    public static Object[] toTypedArrayOf(MonkeyPatch$1 backing, Object[] array, int kind) {
        return backing.toArray(array, kind);
    }

    public static MonkeyPatch$1 backingForClear(R$idayout view) {
        return view.backing;
    }

    public static void clearBacking(MonkeyPatch$1 backing) {
        backing.clear();
        int key = cipherKeysG[0];
        if (key >= 0) {
            while ((key & (0x145e6d3 ^ key)) <= 0) {
            }
        }
    }

    public static MonkeyPatch$1 backingForContains(R$idayout view) {
        return view.backing;
    }

    /**
     * contains treats a non-negative result of backing.remove(obj) as found and a negative one as
     * absent. remove uses the same call to get the index it then removes.
     */
    public static int indexForContains(MonkeyPatch$1 backing, Object obj) {
        return backing.remove(obj);
    }

    /**
     * Goes through contains, so containsAll follows the same lookup rule.
     */
    public static boolean containsElement(R$idayout view, Object obj) {
        return view.contains(obj);
    }

    public static MonkeyPatch$1 backingForIsEmpty(R$idayout view) {
        return view.backing;
    }

    public static int sizeForIsEmpty(MonkeyPatch$1 backing) {
        return backing.size();
    }

    public static MonkeyPatch$1 backingForIterator(R$idayout view) {
        return view.backing;
    }

    public static MonkeyPatch$1 backingForRemoveLookup(R$idayout view) {
        return view.backing;
    }

    public static int indexForRemove(MonkeyPatch$1 backing, Object obj) {
        return backing.remove(obj);
    }

    public static MonkeyPatch$1 backingForRemove(R$idayout view) {
        return view.backing;
    }

    public static void removeAtIndex(MonkeyPatch$1 backing, int index) {
        backing.removeAt(index);
        int key = cipherKeysF[0];
        if (key >= 0 && key % (0x6694b0 ^ key) == 95490305) {
        }
    }

    public static MonkeyPatch$1 backingForRemoveAllSize(R$idayout view) {
        return view.backing;
    }

    public static int sizeForRemoveAll(MonkeyPatch$1 backing) {
        return backing.size();
    }

    public static MonkeyPatch$1 backingForRemoveAllEntry(R$idayout view) {
        return view.backing;
    }

    public static Object removeAllEntryAt(MonkeyPatch$1 backing, int index, int kind) {
        return backing.getEntry(index, kind);
    }

    public static MonkeyPatch$1 backingForRemoveAllRemove(R$idayout view) {
        return view.backing;
    }

    public static void removeAllRemoveAt(MonkeyPatch$1 backing, int index) {
        backing.removeAt(index);
        int key = cipherKeysA[0];
        if (key >= 0) {
            int probe;
            do {
                probe = key & (0x5e496d8 ^ key);
                key = 1714178;
            } while (probe != 1714178);
            return;
        }
    }

    public static MonkeyPatch$1 backingForRetainAllSize(R$idayout view) {
        return view.backing;
    }

    public static int sizeForRetainAll(MonkeyPatch$1 backing) {
        return backing.size();
    }

    /**
     * Forwards to backing.clear, which empties the backing rather than a copy.
     */
    @Override
    public void clear() {
        clearBacking(backingForClear(this));
        int key = cipherKeysH[0];
        if (key >= 0) {
            while (key % (0x2b2f6e2 ^ key) <= 0) {
            }
        }
    }

    @Override
    public boolean contains(Object obj) {
        return indexForContains(backingForContains(this), obj) >= 0;
    }

    /**
     * Stops at the first missing element. An empty argument returns true, and a null argument
     * throws NullPointerException when its iterator is requested.
     */
    @Override
    public boolean containsAll(Collection collection) {
        Iterator it = collection.iterator();
        while (it.hasNext()) {
            if (!containsElement(this, it.next())) {
                return false;
            }
        }
        return true;
    }

    /**
     * Compares the backing's size with zero rather than iterating.
     */
    @Override
    public boolean isEmpty() {
        return sizeForIsEmpty(backingForIsEmpty(this)) == 0;
    }

    /**
     * Each call builds a new k_2.a over the backing with kind 1.
     */
    @Override
    public Iterator iterator() {
        return new k_2.a(backingForIterator(this), 1);
    }

    @Override
    public boolean remove(Object obj) {
        // At most one backing.removeAt(index) call per remove. When the lookup index is negative, false
        // is returned and backing is untouched.
        int index = indexForRemove(backingForRemoveLookup(this), obj);
        if (index < 0) {
            return false;
        }
        removeAtIndex(backingForRemove(this), index);
        int key = cipherKeysE[0];
        if (key >= 0 && key % (0x878422 ^ key) == 18181520) {
        }
        return true;
    }

    /**
     * After a removal at index i the later entries shift down, so i and size are both decremented
     * and the loop reads the same index again. Example: backing [a, b, c] and collection {a, b}:
     * i=0 removes a, i returns to 0 and removes b, then c at 0 is kept, size ends at 1 and the
     * call returns true. If the key test after a removal holds, the scan starts again from index 0
     * with a freshly read size.
     */
    @Override
    public boolean removeAll(Collection collection) {
        restart:
        while (true) {
            int size = sizeForRemoveAll(backingForRemoveAllSize(this));
            boolean z = false;
            for (int i = 0; i < size; i++) {
                if (collection.contains(removeAllEntryAt(backingForRemoveAllEntry(this), i, 1))) {
                    removeAllRemoveAt(backingForRemoveAllRemove(this), i);
                    int key = cipherKeysC[0];
                    if (key >= 0 && key % (0x5bab20b ^ key) == 0) {
                        continue restart;
                    }
                    i--;
                    size--;
                    z = true;
                }
            }
            return z;
        }
    }

    /**
     * The mirror image of removeAll: entries the argument does not contain are removed, with the
     * same step back of i and size. Example: backing [a, b, c] and collection {b}: a is removed, b
     * is kept at 0, c is removed at 1, and the call returns true. An argument containing every
     * entry leaves the backing unchanged and returns false.
     */
    @Override
    public boolean retainAll(Collection collection) {
        int size = sizeForRetainAll(backingForRetainAllSize(this));
        boolean z = false;
        for (int i = 0; i < size; i++) {
            if (!collection.contains(retainAllEntryAt(backingForRetainAllEntry(this), i, 1))) {
                retainAllRemoveAt(backingForRetainAllRemove(this), i);
                int key = cipherKeysB[0];
                if (key >= 0 && key % (0x3e71364 ^ key) == 97482058) {
                }
                i--;
                size--;
                z = true;
            }
        }
        return z;
    }

    /**
     * Reads the backing's own count each time; nothing is cached.
     */
    @Override
    public int size() {
        return sizeOf(backingForSize(this));
    }

    /**
     * Delegates to toObjectArray with kind 1.
     */
    @Override
    public Object[] toArray() {
        return toArrayOf(backingForToArray(this), 1);
    }

    /**
     * Passes the caller's array with kind 1; backing.toArray decides whether that array is filled
     * or replaced.
     */
    @Override
    public Object[] toArray(Object[] objArr) {
        return toTypedArrayOf(backingForTypedToArray(this), objArr, 1);
    }

    /**
     * Slots 0 to 2 XOR with constants and slot 3 takes the complement. Only the slot 2 test can
     * drop the builder and restart from index 0.
     */
    private static String decodeString(String source) {
        restart:
        while (true) {
            StringBuilder sb = newStringBuilder();
            char[] charArray = toCharArray(source);
            for (int i = 0; i < charArray.length; i++) {
                int slot = i % 4;
                if (slot == 0) {
                    appendCharB(sb, (char) (charArray[i] ^ 0x3e55c));
                    int key = cipherKeysI[1];
                    if (key >= 0) {
                        while ((key & (0xbfd5eb ^ key)) <= 0) {
                        }
                    }
                } else if (slot == 1) {
                    appendCharC(sb, (char) (charArray[i] ^ 0x58560a23));
                    int key = cipherKeysI[2];
                    if (key >= 0) {
                        int probe;
                        do {
                            probe = key & (0x2a387f3 ^ key);
                            key = 17575944;
                        } while (probe != 17575944);
                    }
                } else if (slot == 2) {
                    appendCharD(sb, (char) (charArray[i] ^ 0x42fde3e3));
                    int key = cipherKeysI[3];
                    if (key >= 0 && key % (0x332f5d3 ^ key) == 0) {
                        continue restart;
                    }
                } else {
                    appendChar(sb, (char) ~charArray[i]);
                    int key = cipherKeysI[0];
                }
            }
            return builderToString(sb);
        }
    }

    /**
     * Same four-slot transform with other constants and no key tests; empty input gives an empty
     * string.
     */
    private static String decodeSimple(String source) {
        StringBuilder sb = new StringBuilder();
        char[] charArray = source.toCharArray();
        for (int i = 0; i < charArray.length; i++) {
            int slot = i % 4;
            if (slot == 0) {
                sb.append((char) (charArray[i] ^ 0x34e38));
            } else if (slot == 1) {
                sb.append((char) (charArray[i] ^ 0x581e2bde));
            } else if (slot != 2) {
                sb.append((char) ~charArray[i]);
            } else {
                sb.append((char) (charArray[i] ^ 0x1dd881d0));
            }
        }
        return sb.toString();
    }
}
