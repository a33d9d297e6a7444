// Stand-in for okhttp's Interceptor as the copied interceptors name it
// (com.tencent.connect.MediaType$6): a(chain) gives the response for the chain's request.
package com.tencent.connect;

import android.support.v4.app.EnumSerializerExceptionSerializerFieldSrilizerFileCodec$b;

public interface MediaType$6 {
    EnumSerializerExceptionSerializerFieldSrilizerFileCodec$b a(CipherSuite chain) throws java.io.IOException;
}
