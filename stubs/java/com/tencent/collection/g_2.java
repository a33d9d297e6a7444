// Stand-in for okhttp's Headers, which the copied okhttp internals name com.tencent.collection.g_2;
// it is built from the builder stand-in and holds the served okhttp3.Headers. The copied
// HttpHeaders helper (androidx.core.ResponseHeaders) reads a header's last value as get(name).
package com.tencent.collection;

public final class g_2 {
    public final okhttp3.Headers headers;

    public g_2(f_2 builder) {
        this.headers = builder.builder.build();
    }

    // A builder holding these headers, and the last value of a header (null when absent).
    public f_2 a() {
        f_2 copy = new f_2();
        copy.builder.addAll(headers);
        return copy;
    }

    public String a(String name) {
        return headers.get(name);
    }

    public String get(String name) {
        return a(name);
    }
}
