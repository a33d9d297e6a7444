// Stand-in for okio's Sink as the copied buffered and HTTP body sinks name it,
// com.tencent.collection.CacheItem: write(source, byteCount) takes byteCount bytes from the head of
// source. RealBufferedSink calls the same operation writeSource, which hands on to write. timeout,
// flush and close as in okio; failures are rethrown undeclared. It is okio's Sink again, as
// com.tencent.collection.i_2 has it: i_2's a(source, byteCount) is write, its b() is timeout().
package com.tencent.collection;

import com.kotlin.basiclib.utils.Buffer2;

public interface CacheItem extends i_2 {

    void write(Buffer2 source, long byteCount);

    default void writeSource(Buffer2 source, long byteCount) {
        write(source, byteCount);
    }

    l_2 timeout();

    void flush();

    void close();

    @Override
    default void a(Buffer2 source, long byteCount) {
        write(source, byteCount);
    }

    @Override
    default l_2 b() {
        return timeout();
    }
}
