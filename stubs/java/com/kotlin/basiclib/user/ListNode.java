// Stand-in for the image loader's grouped linked map entry, called com.kotlin.basiclib.user.ListNode
// by the copied LinkedMultiMap: one key, the values stored under it, and the links of a circular
// list (a new node links to itself). removeLast() takes the newest value, or null.
package com.kotlin.basiclib.user;

import java.util.List;

public class ListNode<K, V> {

    public final K key;
    public List<V> values;
    public ListNode<K, V> next;
    public ListNode<K, V> prev;

    public ListNode(K key) {
        this.key = key;
        this.next = this;
        this.prev = this;
    }

    public V removeLast() {
        int size = values != null ? values.size() : 0;
        return size > 0 ? values.remove(size - 1) : null;
    }
}
