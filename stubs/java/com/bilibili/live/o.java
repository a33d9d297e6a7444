// Stand-in for the model cache (Glide's ModelCache) that the copied library internals name
// com.bilibili.live.o: a holds an LRU cache keyed by com.bilibili.live.n; an evicted key goes
// back to its pool.
package com.bilibili.live;

import okio.drawable;

public class o<A, B> {
    public final drawable a;

    public o(long size) {
        a = new drawable(size) {
            @Override
            public void a(Object key, Object item) {
                ((n) key).a();
            }
        };
    }
}
