// Stand-in for the byte sink interface (okio's Sink) that the copied okio internals name
// com.tencent.collection.i_2: a(buffer, count) writes count bytes taken from the buffer, b()
// gives the sink's timeout; flush and close as in a stream.
package com.tencent.collection;

import com.kotlin.basiclib.utils.Buffer2;

import java.io.Closeable;
import java.io.Flushable;

public interface i_2 extends Closeable, Flushable {
    void a(Buffer2 source, long byteCount);

    l_2 b();

    @Override
    void close();

    @Override
    void flush();
}
