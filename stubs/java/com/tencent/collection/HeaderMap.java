// Stand-in for okhttp's Headers as the copied HTTP/1 codec's chunked body names it
// (com.tencent.collection.HeaderMap, the trailers it reads): it holds the served okhttp3.Headers.
package com.tencent.collection;

public class HeaderMap {
    public final okhttp3.Headers headers;

    public HeaderMap(okhttp3.Headers headers) {
        this.headers = headers;
    }
}
