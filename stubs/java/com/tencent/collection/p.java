// Stand-in for okio's ForwardingSource, called com.tencent.collection.p by the copies: reads, the
// timeout and close are handed on to the source kept in a; subclasses change what they need.
package com.tencent.collection;

import com.google.utils.k_2;
import com.kotlin.basiclib.utils.Buffer2;

public abstract class p implements k_2 {

    public final k_2 a;

    public p(k_2 a) {
        if (a == null) {
            throw new IllegalArgumentException("delegate == null");
        }
        this.a = a;
    }

    @Override
    public long read(Buffer2 sink, long byteCount) {
        return a.read(sink, byteCount);
    }

    @Override
    public l_2 b() {
        return a.b();
    }

    @Override
    public void close() {
        a.close();
    }
}
