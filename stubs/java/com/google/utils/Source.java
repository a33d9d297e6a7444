// Stand-in for the source interface (read into a buffer, its timeout, close) that the copied okio
// internals call com.google.utils.Source. The callers wrap the reads and closes in their own
// IOException handling, so nothing here declares it.
package com.google.utils;

import com.kotlin.basiclib.utils.Buffer2;
import com.tencent.collection.l_2;

public interface Source {

    long read(Buffer2 sink, long byteCount);

    l_2 timeout();

    void close();
}
