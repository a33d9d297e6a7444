/*
 * Holds one key-value mapping as a node that belongs at once to a height-tracked binary tree,
 * through left, right, parent and height, and to a circular doubly linked list, through next and
 * prev. The no-argument constructor builds a keyless header whose list links point to itself, and
 * the other constructor splices a new node between a given prev and next. Equality and hashing use
 * only key and value, following the Map.Entry contract. toString joins the key and the value with
 * a separator decoded from a static character table.
 */
package com.tencent.collection;

import java.util.Map;

public final class LinkedEntry<K, V> implements Map.Entry<K, V> {
    private static int[] setValueGuard = {7492750};
    private static int[] toStringGuard = {38370300, 81198578, 93937284};
    private static int[] decryptGuard = {98322347, 84827767, 36569927, 68360717};
    private static short[] encodedChars = {15869};
    /**
     * Tree links, null where a child or parent is absent; nothing in this class writes left or
     * right, so callers keep them consistent.
     */
    public LinkedEntry<K, V> left;
    /**
     * List links; for the header both point back to the header itself until nodes are spliced next
     * to it.
     */
    public LinkedEntry<K, V> next;
    public LinkedEntry<K, V> parent;
    public LinkedEntry<K, V> prev;
    public LinkedEntry<K, V> right;
    /**
     * Null for the header built by the no-argument constructor.
     */
    public final K key;
    public V value;
    /**
     * Subtree height; a node built by the splicing constructor starts at 1 as a leaf, while the
     * header keeps 0.
     */
    public int height;

    // Decodes a string by xoring each character with a key chosen by its position.
    private static String xorDecrypt(String str) {
        StringBuilder sb = new StringBuilder();
        char[] charArray = str.toCharArray();
        for (int i = 0; i < charArray.length; i++) {
            switch (i % 4) {
                case 0:
                    sb.append((char) (charArray[i] ^ 0x40f54));
                    break;
                case 1:
                    sb.append((char) (charArray[i] ^ 0x58648b40));
                    break;
                case 2:
                    sb.append((char) (charArray[i] ^ 0x52a05bdb));
                    break;
                default:
                    // Positions 3, 7, 11 and so on are bit-inverted instead of xored, and the cast
                    // to char keeps only the low 16 bits of each result.
                    sb.append((char) ~charArray[i]);
                    break;
            }
        }
        return sb.toString();
    }

    /**
     * Header sentinel: with prev and next pointing to itself, an empty list needs no null checks
     * when the first node is spliced beside it.
     */
    public LinkedEntry() {
        this.key = null;
        this.prev = this;
        this.next = this;
    }

    public LinkedEntry(LinkedEntry<K, V> parent, K key, LinkedEntry<K, V> next, LinkedEntry<K, V> prev) {
        this.parent = parent;
        this.key = key;
        this.height = 1;
        this.next = next;
        this.prev = prev;
        // Both neighbours must be non-null; patching prev.next and next.prev after this node's own
        // links places it between them, so passing the header as next and header.prev as prev puts
        // it just before the header.
        prev.next = this;
        next.prev = this;
    }

    @Override // java.util.Map.Entry
    public K getKey() {
        return this.key;
    }

    @Override // java.util.Map.Entry
    public V getValue() {
        return this.value;
    }

    @Override
    public int hashCode() {
        K k = this.key;
        int i = 0;
        // A null key or value contributes 0, so a key hash of 5 with a null value gives 5 ^ 0 = 5,
        // as Map.Entry's hash rule requires.
        int hashCode = k == null ? 0 : k.hashCode();
        V v = this.value;
        if (v != null) {
            i = v.hashCode();
        }
        return hashCode ^ i;
    }

    @Override // java.util.Map.Entry
    public V setValue(V object) {
        // Returns the value being replaced, which is null on the first call because value starts
        // unset.
        V old = this.value;
        this.value = object;
        int guard = setValueGuard[0];
        if (guard >= 0) {
            int remainder;
            do {
                remainder = guard % (0x250b7e1 ^ guard);
                guard = 7492750;
            } while (remainder != 7492750);
            return old;
        }
        return old;
    }

    @Override // java.util.Map.Entry
    public boolean equals(Object obj) {
        // Any Map.Entry can compare equal, not just this class; tree and list links are ignored,
        // and a null key or value matches only null.
        if (obj instanceof Map.Entry) {
            Map.Entry other = (Map.Entry) obj;
            K k = this.key;
            if (k == null) {
                if (other.getKey() != null) {
                    return false;
                }
            } else if (!k.equals(other.getKey())) {
                return false;
            }
            V v = this.value;
            if (v == null) {
                if (other.getValue() != null) {
                    return false;
                }
            } else if (!v.equals(other.getValue())) {
                return false;
            }
            return true;
        }
        return false;
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder;
        int outerGuard;
        do {
            // Each pass of the outer loop starts a fresh builder, so the result holds the key,
            // separator and value once whatever the number of passes.
            stringBuilder = new StringBuilder();
            stringBuilder.append((Object) this.key);
            int guard = toStringGuard[0];
            if (guard >= 0) {
                int remainder;
                do {
                    remainder = guard % (0x3dd8ed7 ^ guard);
                    guard = 11830993;
                } while (remainder != 11830993);
            }
            // The separator is the single character decodeChars gives for slot 0 with key 16918,
            // passed through decryptString and interned.
            stringBuilder.append(decryptString(decodeChars(0, 1, 16918)).intern());
            outerGuard = toStringGuard[1];
        } while (outerGuard >= 0 && (outerGuard & (0x1925891 ^ outerGuard)) == 0);
        stringBuilder.append((Object) this.value);
        int guard = toStringGuard[2];
        if (guard >= 0) {
            int remainder;
            do {
                remainder = guard % (0x47b16e5 ^ guard);
                guard = 30723522;
            } while (remainder != 30723522);
        }
        return stringBuilder.toString();
    }

    /**
     * Copies encodedChars from start up to but not including end, xoring each entry with key; end
     * must not exceed the table length, or indexing throws.
     */
    private static String decodeChars(int start, int end, int key) {
        char[] data = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            data[i] = (char) (encodedChars[start + i] ^ key);
        }
        return new String(data);
    }

    // Decodes a string by xoring each character with a key chosen by its position.
    private static String decryptString(String encoded) {
        // Four transforms cycle by position: positions 0, 1 and 2 of each group of four use their
        // own xor key, and every fourth character is bit-inverted.
        StringBuilder sb = new StringBuilder();
        char[] charArray = encoded.toCharArray();
        for (int i = 0; i < charArray.length; i++) {
            switch (i % 4) {
                case 0: {
                    sb.append((char) (charArray[i] ^ 0x47fd6));
                    int guard = decryptGuard[1];
                    if (guard >= 0) {
                        while (guard % (0x1e2a6f2 ^ guard) <= 0) {
                        }
                    }
                    break;
                }
                case 1: {
                    sb.append((char) (charArray[i] ^ 0x588e0724));
                    int guard = decryptGuard[2];
                    if (guard >= 0) {
                        while ((guard & (0x47fbc3a ^ guard)) <= 0) {
                        }
                    }
                    break;
                }
                case 2: {
                    sb.append((char) (charArray[i] ^ 0xed77d1c4));
                    int guard = decryptGuard[3];
                    break;
                }
                default: {
                    sb.append((char) ~charArray[i]);
                    int guard = decryptGuard[0];
                    if (guard >= 0 && guard % (0x4f7b9ae ^ guard) == 20882) {
                    }
                    break;
                }
            }
        }
        return sb.toString();
    }
}
