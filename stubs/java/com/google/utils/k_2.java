// Stand-in for okio's Source as the copied HTTP/1 stream internals name it, com.google.utils.k_2:
// read(sink, byteCount) moves up to byteCount bytes into sink and answers how many (-1 at the end),
// b() gives the source's timeout, close() releases it. The callers rethrow I/O failures
// undeclared, so nothing here declares IOException.
package com.google.utils;

import com.kotlin.basiclib.utils.Buffer2;
import com.tencent.collection.l_2;

public interface k_2 {

    long read(Buffer2 sink, long byteCount);

    l_2 b();

    void close();
}
