// Stand-in for the insertion-ordered map that the copied JSON internals call
// com.tencent.collection.d_2 (gson's LinkedTreeMap under a borrowed name): entries come back in
// the order they were put.
package com.tencent.collection;

import java.util.LinkedHashMap;

public class d_2<K, V> extends LinkedHashMap<K, V> {
}
