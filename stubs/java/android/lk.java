// Stand-in for okhttp's Response.Builder as the copied response and interceptor internals name it
// (android.lk.a): request (a), protocol (b), code (c), message (d), handshake (e), headers (f),
// body (g), network, cache and prior responses (h, i, j), sent and received times (k, l). The
// tree's copy of the builder (EnumSerializer...FileCodec$a) extends it: a() hands on to its build()
// and a(name, response) to its validate().
package android;

import android.support.v4.app.EnumSerializerExceptionSerializerFieldSrilizerFileCodec$a;
import android.support.v4.app.EnumSerializerExceptionSerializerFieldSrilizerFileCodec$b;
import android.support.v4.app.EnumSerializerExceptionSerializerFieldSrilizerFileCodec$c;

import com.huawei.android.hms.pps.R$id;
import com.kotlin.basiclib.base.Tier;
import com.tencent.collection.f_2;

public class lk {

    public abstract static class a {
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

        // The copy's own checks and messages (its build() and validate()) do the work.
        public EnumSerializerExceptionSerializerFieldSrilizerFileCodec$b a() {
            return ((EnumSerializerExceptionSerializerFieldSrilizerFileCodec$a) this).build();
        }

        public void a(String name, EnumSerializerExceptionSerializerFieldSrilizerFileCodec$b response) {
            ((EnumSerializerExceptionSerializerFieldSrilizerFileCodec$a) this).validate(name, response);
        }
    }
}
