// Stand-in for okhttp's Response as the copied HttpHeaders helper (androidx.core.ResponseHeaders)
// reads it (android.support.v4.app.ClientSession): its headers, status code and request, taken
// from the copied response (EnumSerializer...FileCodec$b).
package android.support.v4.app;

import com.huawei.android.hms.pps.R$id;
import com.tencent.collection.g_2;

public final class ClientSession {
    public final g_2 headers;
    public final int code;
    public final R$id request;

    public ClientSession(EnumSerializerExceptionSerializerFieldSrilizerFileCodec$b response) {
        this.headers = response.source;
        this.code = response.code;
        this.request = response.identity;
    }
}
