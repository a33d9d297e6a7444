// Stand-in for okhttp's Headers, which the copied okhttp internals name com.tencent.collection.g_2;
// it is built from the builder stand-in and holds the served okhttp3.Headers.
package com.tencent.collection;

public final class g_2 {
    public final okhttp3.Headers headers;

    public g_2(f_2 builder) {
        this.headers = builder.builder.build();
    }
}
