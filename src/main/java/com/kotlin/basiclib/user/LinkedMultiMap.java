/*
 * Keeps a recency-ordered multimap. Each key owns a ListNode holding a list of values, the nodes
 * form a ring through the sentinel head, and nodeIndex finds a key's node directly. addValue links
 * a new key's node just before head and appends the value. getOrCreateNode moves the key's node to
 * just after head and takes one value from it. evictOldest walks backward from head, taking a
 * value from the first node that still yields one and unlinking spent nodes along the way.
 */
package com.kotlin.basiclib.user;

import android.w9;

import com.xiaomi.clientreport.CharArrayDeserializerClassDerializer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 自维护链表实现的多值Map
 */
public class LinkedMultiMap<K extends w9, V> {

    /**
     * Sentinel with a null key that is never put in nodeIndex; every loop here stops when it comes
     * back to it, so the list is a ring through head.
     */
    public final ListNode<K, V> head = new ListNode<>(null);

    /**
     * Every node linked into the ring by this class gets an entry here, and evictOldest removes
     * the entry when it unlinks the node.
     */
    public final Map<K, ListNode<K, V>> nodeIndex = new HashMap<>();


    /**
     * Even when nothing is stored, the key is marked most recent: an unknown key gets an empty
     * node that stays in the ring and index, so a later addValue reuses it. For a known key the
     * stored key is kept and a() is called on the passed one.
     */
    public V getOrCreateNode(final K key) {
        ListNode<K, V> node = (ListNode<K, V>) ((Map) nodeIndex).get(key);
        if (node == null) {
            node = new ListNode<>(key);
            ((Map) nodeIndex).put(key, node);
        } else {
            key.a();
        }

        // 将节点移动到链表头部
        node.prev.next = node.next;
        node.next.prev = node.prev;

        // Unlinking first and then splicing in after head handles both a fresh node and one
        // already in the ring; a node already right after head ends up where it was.
        head.next.prev = node;
        node.next = head.next;
        head.next = node;
        node.prev = head;

        // evictOldest treats a null from this same call as a sign that the node has nothing left.
        return node.removeLast();
    }

    /**
     * Goes from head.prev toward head, so keys added by addValue and never fetched come before
     * recently fetched ones; returns the first non-null value, or null when every node yields null
     * or only head remains.
     */
    public V evictOldest() {
        ListNode<K, V> node = head;
        while (!(node = node.prev).equals(head)) {
            V v = node.removeLast();
            if (v != null) {
                return v;
            }
            // 更新链表关系
            node.prev.next = node.next;
            node.next.prev = node.prev;
            // The removed node keeps its own prev field, so the loop's next step still lands on
            // its former predecessor.
            nodeIndex.remove(node.key);
            ((CharArrayDeserializerClassDerializer) (Object) node.key).a();
        }
        return null;
    }

    /**
     * An existing key keeps its place in the order and a() is called on the passed key; a new
     * key's node goes just before head, the end evictOldest visits first.
     */
    public void addValue(final K key, final V value) {
        ListNode<K, V> node = (ListNode<K, V>) ((Map) nodeIndex).get(key);
        if (node != null) {
            key.a();
        } else {
            node = new ListNode<>(key);
            // 插入到尾部
            node.next.prev = node.prev;
            node.prev.next = node.next;
            node.prev = head.prev;
            node.next = head;
            head.prev = node;
            node.prev.next = node;

            ((Map) nodeIndex).put(key, node);
        }
        // The list is created lazily, so a node made only by getOrCreateNode can have null values,
        // which toString counts as 0.
        if (node.values == null) {
            node.values = new ArrayList<>();
        }
        node.values.add(value);
    }



    @Override
    public String toString() {
        // Entries run from head.next onward as {key:count}, each followed by a separator; if any
        // entry was written, the last two characters are dropped before the closing text. The
        // prefix, separator and closing text come from slices 0–18, 18–21 and 21–23 of
        // encodedChars.
        StringBuilder sb = new StringBuilder(internString(unmaskCharsA(decodeSliceA(0, 18, 24051, encodedChars))));
        boolean hasItems = false;
        for (ListNode<K, V> node = head.next; !node.equals(head); node = node.next) {
            hasItems = true;
            List<V> values = node.values;
            sb.append('{').append(node.key).append(':').append(values != null ? values.size() : 0);
            sb.append(internStringB(unmaskCharsB(decodeSliceB(18, 21, 24186, encodedChars))));
        }
        if (hasItems) {
            sb.delete(sb.length() - 2, sb.length());
        }
        sb.append(internStringC(unmaskCharsC(decodeSliceC(21, 23, 21064, encodedChars))));
        return sb.toString();
    }

    // Start: obfuscated strings section
    private static String unmaskChars(final String value) {
        // Changes each char by its position mod 4: XOR with an int constant, of which only the low
        // 16 bits survive the char cast, or bitwise NOT for every fourth char; the output length
        // equals the input length.
        StringBuilder sb = newStringBuilder();
        char[] array = toCharArray(value);

        for (int i = 0; i < array.length; i++) {
            switch (i % 4) {
                case 0:
                    appendCharB(sb, (char) (array[i] ^ 0x39b94));
                    break;
                case 1:
                    appendCharC(sb, (char) (array[i] ^ 0x583a5362));
                    break;
                case 2:
                    appendCharD(sb, (char) (array[i] ^ 0xdc80b8f5));
                    break;
                default:
                    appendCharA(sb, (char) ~array[i]);
                    break;
            }
        }
        return builderToString(sb);
    }
    private static short[] encodedChars = {-14816, 3811, -6807, -23943, -14825, 3828, -6814, -24000, -14834, 3839, -6803, -23959, -14845, 3804, -6809, -23940, -14769, 3761, -14957, 3380, -6481, -13828, 259};
    /**
     * Each short is sign-extended to int before the XOR and the char cast keeps the low 16 bits;
     * requires 0 <= start <= end <= arr.length.
     */
    private static String decodeSlice(final int start, final int end, final int mask, final short[] arr) {
        char[] cs = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            cs[i] = (char) (arr[start + i] ^ mask);
        }
        return new String(cs);
    }
    // End: obfuscated strings section

    private static StringBuilder newStringBuilder() {
        return new StringBuilder();
    }
    
    private static char[] toCharArray(String value) {
        return value.toCharArray();
    }
    
    private static void appendCharA(StringBuilder sb, char c) {
        sb.append(c);
    }
    
    private static void appendCharB(StringBuilder sb, char c) {
        sb.append(c);
    }
    
    private static void appendCharC(StringBuilder sb, char c) {
        sb.append(c);
    }
    
    private static void appendCharD(StringBuilder sb, char c) {
        sb.append(c);
    }
    
    private static String builderToString(StringBuilder sb) {
        return sb.toString();
    }
    
    private static String decodeSliceA(int start, int end, int mask, short[] arr) {
        return decodeSlice(start, end, mask, arr);
    }
    
    private static String unmaskCharsA(String value) {
        return unmaskChars(value);
    }
    
    private static String internString(String value) {
        return value.intern();
    }

    private static String decodeSliceB(int start, int end, int mask, short[] arr) {
        return decodeSlice(start, end, mask, arr);
    }
    
    private static String unmaskCharsB(String value) {
        return unmaskChars(value);
    }
    
    private static String internStringB(String value) {
        return value.intern();
    }

    // Start: obfuscated strings section
    private static String unmaskCharsD(final String value) {
        StringBuilder sb = new StringBuilder();
        char[] array = value.toCharArray();
        for (int i = 0; i < array.length; i++) {
            switch (i % 4) {
                case 0:
                    sb.append((char) (array[i] ^ 0x2c3c4));
                    break;
                case 1:
                    sb.append((char) (array[i] ^ 0x56c99fc7));
                    break;
                case 2:
                    sb.append((char) (array[i] ^ 0xdf0fddab));
                    break;
                default:
                    sb.append((char) ~array[i]);
                    break;
            }
        }
        return sb.toString();
    }
    // End: obfuscated strings section
    
    private static String decodeSliceC(int start, int end, int mask, short[] arr) {
        return decodeSlice(start, end, mask, arr);
    }
    
    private static String unmaskCharsC(String value) {
        return unmaskChars(value);
    }
    
    private static String internStringC(String value) {
        return value.intern();
    }
}
