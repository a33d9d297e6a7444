// Stand-in for okhttp's HttpCodec as the copied stream allocation and call-server step name it
// (androidx.activity.b): a(request, length) opens the request-body sink, a(request) writes the
// request head, b() flushes it, a() finishes the request, a(expectContinue) reads the response
// head into a response builder, a(response) opens the response body.
package androidx.activity;

import android.lk;
import android.support.v4.app.EnumSerializerExceptionSerializerFieldSrilizerFileCodec$b;
import android.support.v4.app.EnumSerializerExceptionSerializerFieldSrilizerFileCodec$c;

import com.huawei.android.hms.pps.R$id;

import java.io.IOException;

public interface b {
    com.tencent.a.i_2 a(R$id request, long contentLength) throws IOException;

    void a(R$id request) throws IOException;

    void b() throws IOException;

    void a() throws IOException;

    lk.a a(boolean expectContinue) throws IOException;

    EnumSerializerExceptionSerializerFieldSrilizerFileCodec$c a(EnumSerializerExceptionSerializerFieldSrilizerFileCodec$b response) throws IOException;
}
