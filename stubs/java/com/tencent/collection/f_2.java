// Stand-in for okhttp's Headers.Builder, which the copied okhttp internals name
// com.tencent.collection.f_2; it hands on to the served okhttp3.Headers.Builder.
package com.tencent.collection;

public final class f_2 {
    public final okhttp3.Headers.Builder builder = new okhttp3.Headers.Builder();
}
