// Stand-in for the source interface (read into a buffer, its timeout, close) that the copied okio
// internals call com.google.utils.Source. The callers wrap the reads and closes in their own
// IOException handling, so nothing here declares it. It is okio's Source again, as
// com.google.utils.k_2 has it: k_2's b() is timeout().
package com.google.utils;

import com.kotlin.basiclib.utils.Buffer2;
import com.tencent.collection.l_2;

public interface Source extends k_2 {

    long read(Buffer2 sink, long byteCount);

    l_2 timeout();

    void close();

    @Override
    default l_2 b() {
        return timeout();
    }
}
