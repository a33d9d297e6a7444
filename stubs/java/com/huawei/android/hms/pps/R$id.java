// Stand-in for okhttp's Request as the copied call, dispatcher and interceptor internals name it
// (com.huawei.android.hms.pps.R$id): URL (a), method (b), headers (c), body (d) and tag (e),
// built from the copied request builder (android.ik.a). a() is its cache control, parsed once.
package com.huawei.android.hms.pps;

import com.taobao.agoo.e_2;
import com.tencent.collection.g_2;
import com.tencent.connect.CCurrencyCodecDateFormatSerilzerDateSerilizer$8;

public final class R$id {
    public final CCurrencyCodecDateFormatSerilzerDateSerilizer$8 a;
    public final String b;
    public final g_2 c;
    public final androidx.core.r d;
    public final Object e;
    private volatile e_2 cacheControl;

    public R$id(android.ik.a builder) {
        this.a = builder.a;
        this.b = builder.b;
        this.c = new g_2(builder.c);
        this.d = builder.d;
        this.e = builder.e != null ? builder.e : this;
    }

    public e_2 a() {
        e_2 result = cacheControl;
        if (result == null) {
            result = e_2.a(c);
            cacheControl = result;
        }
        return result;
    }
}
