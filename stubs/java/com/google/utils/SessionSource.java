// Stand-in for okio's BufferedSource, which the copied library internals name
// com.google.utils.SessionSource (the HTTP/2 session keeps a field of it, the HTTP/1 codec reads its
// response through it): a Source (k_2) that also reads a line (d(), okio's readUtf8LineStrict) and
// a hexadecimal number (h(), readHexadecimalUnsignedLong); b(sink, byteCount) is its read under the
// name the chunked body calls. It is the buffered source a response body holds (l_2).
package com.google.utils;

import com.kotlin.basiclib.utils.Buffer2;

public interface SessionSource extends k_2, l_2 {

    String d();

    long h();

    default long b(Buffer2 sink, long byteCount) {
        return read(sink, byteCount);
    }
}
