// Stand-in for the type that the copied library internals name com.tencent.connect.Array, a kind of
// android.el (Bind keeps a weak reference to one); Bind only stores it and hands it on.
package com.tencent.connect;

import android.el;

public class Array extends el {

    // s5-request
    // The stream allocation's connection (g) and HTTP codec (i), as okhttp's StreamAllocation
    // holds them: a(client, healthChecks) hands out the codec of the connection, b() the
    // connection, c() stops new streams on it.
    public com.google.utils.h_2 g;
    public androidx.activity.b i;

    public androidx.activity.b a(okio.FontCodec$1 client, boolean doExtensiveHealthChecks) {
        if (i == null) {
            throw new IllegalStateException("no connection");
        }
        return i;
    }

    public com.google.utils.h_2 b() {
        return g;
    }

    public void c() {
        if (g != null) {
            g.k = true;
        }
    }
}
