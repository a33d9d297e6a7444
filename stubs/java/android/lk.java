// Stand-in for okhttp's Response.Builder as the copied response and interceptor internals name it
// (android.lk.a): request (a), protocol (b), code (c), message (d), handshake (e), headers (f),
// body (g), network, cache and prior responses (h, i, j), sent and received times (k, l). a()
// builds the copied response (EnumSerializer...FileCodec$b) from these fields.
package android;

import android.support.v4.app.EnumSerializerExceptionSerializerFieldSrilizerFileCodec$b;
import android.support.v4.app.EnumSerializerExceptionSerializerFieldSrilizerFileCodec$c;

import com.huawei.android.hms.pps.R$id;
import com.kotlin.basiclib.base.Tier;
import com.tencent.collection.f_2;

public class lk {

    public static class a {
        public R$id a;
        public Tier b;
        public int c;
        public String d;
        public com.google.gson.b e;
        public f_2 f;
        public EnumSerializerExceptionSerializerFieldSrilizerFileCodec$c g;
        public EnumSerializerExceptionSerializerFieldSrilizerFileCodec$b h;
        public EnumSerializerExceptionSerializerFieldSrilizerFileCodec$b i;
        public EnumSerializerExceptionSerializerFieldSrilizerFileCodec$b j;
        public long k;
        public long l;

        public a() {
            this.c = -1;
            this.f = new f_2();
        }

        public a(EnumSerializerExceptionSerializerFieldSrilizerFileCodec$b response) {
            this.a = response.identity;
            this.b = response.config;
            this.c = response.code;
            this.d = response.label;
            this.e = response.converter;
            this.f = response.source.a();
            this.g = response.stream;
            this.h = response.primary;
            this.i = response.secondary;
            this.j = response.tertiary;
            this.k = response.lowerBound;
            this.l = response.upperBound;
        }

        // A network, cache or prior response handed to this builder may carry no body or linked
        // responses of its own.
        public void a(String name, EnumSerializerExceptionSerializerFieldSrilizerFileCodec$b response) {
            if (response.stream != null) {
                throw new IllegalArgumentException(name + ": has a body");
            } else if (response.primary != null) {
                throw new IllegalArgumentException(name + ": has a network response");
            } else if (response.secondary != null) {
                throw new IllegalArgumentException(name + ": has a cache response");
            } else if (response.tertiary != null) {
                throw new IllegalArgumentException(name + ": has a prior response");
            }
        }

        public EnumSerializerExceptionSerializerFieldSrilizerFileCodec$b a() {
            if (a == null) {
                throw new IllegalStateException("no request");
            } else if (b == null) {
                throw new IllegalStateException("no protocol");
            } else if (c < 0) {
                throw new IllegalStateException("negative code " + c);
            } else if (d == null) {
                throw new IllegalStateException("no message");
            }
            return new EnumSerializerExceptionSerializerFieldSrilizerFileCodec$b(this);
        }
    }
}
