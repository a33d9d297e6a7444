// Stand-in for okhttp's CacheControl as the copied request, response and cache-strategy internals
// name it (com.taobao.agoo.e_2): a(headers) parses it through the served okhttp3.CacheControl;
// b is its no-store flag, c its max age in seconds (-1 when unset), e and f its private and public
// flags.
package com.taobao.agoo;

import com.tencent.collection.g_2;

public final class e_2 {
    public final okhttp3.CacheControl cacheControl;
    public final boolean b;
    public final int c;
    public final boolean e;
    public final boolean f;

    private e_2(okhttp3.CacheControl cacheControl) {
        this.cacheControl = cacheControl;
        this.b = cacheControl.noStore();
        this.c = cacheControl.maxAgeSeconds();
        this.e = cacheControl.isPrivate();
        this.f = cacheControl.isPublic();
    }

    public static e_2 a(g_2 headers) {
        return new e_2(okhttp3.CacheControl.parse(headers.headers));
    }
}
