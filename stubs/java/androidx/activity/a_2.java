// Stand-in for okhttp's RealCall as the copied dispatcher and async call name it
// (androidx.activity.a_2): the client (a), the event listener (b) and the original request (c).
// b() runs the request through its interceptors (the copied ones, such as the connect and
// call-server steps) with an interceptor chain (androidx.activity.d$a); c() is the redacted URL and
// d() names the call for logs. It is a Call (com.bilibili.lib.R$color).
package androidx.activity;

import android.support.v4.app.EnumSerializerExceptionSerializerFieldSrilizerFileCodec$b;

import com.huawei.android.hms.pps.R$id;
import com.tencent.connect.MediaType$6;

import java.util.ArrayList;
import java.util.List;

public class a_2 implements com.bilibili.lib.R$color {
    public final okio.FontCodec$1 a;
    public Object b;
    public final R$id c;
    private final List<MediaType$6> interceptors;

    public a_2(okio.FontCodec$1 client, R$id request, List<MediaType$6> interceptors) {
        this.a = client;
        this.c = request;
        this.interceptors = new ArrayList<>(interceptors);
    }

    public EnumSerializerExceptionSerializerFieldSrilizerFileCodec$b b() {
        return new d$a(interceptors, null, null, null, 0, c).a(c, null, null, null);
    }

    public String c() {
        return okhttp3.HttpUrl.get(c.a.toString()).redact();
    }

    public String d() {
        return "call to " + c();
    }
}
