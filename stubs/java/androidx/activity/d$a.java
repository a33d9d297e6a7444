// Stand-in for okhttp's RealInterceptorChain as the copied interceptors name it
// (androidx.activity.d$a): it holds the stream allocation (b), the HTTP codec (c), the connection
// (d) and the request (f); a(request, allocation, codec, connection) hands the request to the next
// interceptor of its list with a chain one step further on.
package androidx.activity;

import android.support.v4.app.EnumSerializerExceptionSerializerFieldSrilizerFileCodec$b;

import com.google.utils.h_2;
import com.huawei.android.hms.pps.R$id;
import com.tencent.connect.Array;
import com.tencent.connect.CipherSuite;
import com.tencent.connect.MediaType$6;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.List;

public class d$a implements CipherSuite {
    private final List<MediaType$6> interceptors;
    private final int index;
    public final Array b;
    public final b c;
    public final h_2 d;
    public final R$id f;

    public d$a(List<MediaType$6> interceptors, Array allocation, b codec, h_2 connection, int index, R$id request) {
        this.interceptors = interceptors;
        this.b = allocation;
        this.c = codec;
        this.d = connection;
        this.index = index;
        this.f = request;
    }

    public EnumSerializerExceptionSerializerFieldSrilizerFileCodec$b a(R$id request, Array allocation, b codec, h_2 connection) {
        if (index >= interceptors.size()) {
            throw new IllegalStateException("no interceptor left");
        }
        d$a next = new d$a(interceptors, allocation, codec, connection, index + 1, request);
        MediaType$6 interceptor = interceptors.get(index);
        EnumSerializerExceptionSerializerFieldSrilizerFileCodec$b response;
        try {
            response = interceptor.a(next);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        if (response == null) {
            throw new NullPointerException("interceptor " + interceptor + " returned null");
        }
        return response;
    }
}
