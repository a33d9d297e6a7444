// Stand-in for okhttp's Response as the copied HttpHeaders helper (androidx.core.ResponseHeaders)
// reads it (android.support.v4.app.ClientSession): its headers, status code and request, taken
// from the copied response (EnumSerializer...FileCodec$b).
package android.support.v4.app;

import com.huawei.android.hms.pps.R$id;
import com.tencent.http.Headers;

public final class ClientSession {
    public final Headers headers;
    public final int code;
    public final R$id request;

    public ClientSession(EnumSerializerExceptionSerializerFieldSrilizerFileCodec$b response) {
        this.headers = new Headers(response.source.headers);
        this.code = response.code;
        this.request = response.identity;
    }
}
