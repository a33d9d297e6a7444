// Stand-in for okhttp's Http1Codec as its copied body streams name it,
// com.taobao.agoo.ChunkedTransport: sink is the connection's sink that a request body is written
// to; playing is the exchange state (3 once the request body is complete, 5 while a response body
// is read, 6 once it ended); writeTo(timeout) detaches a body stream's forwarding timeout from the
// connection's own timeout (okhttp's detachTimeout).
package com.taobao.agoo;

import com.tencent.collection.i_2;
import com.tencent.collection.l_2;
import com.tencent.connect.DateFormatDeserializerDefautFieldDeserializerEnumDeserializer$3;

public class ChunkedTransport {

    public final i_2 sink;
    public int playing;

    public ChunkedTransport(i_2 sink) {
        this.sink = sink;
    }

    public void writeTo(DateFormatDeserializerDefautFieldDeserializerEnumDeserializer$3 timeout) {
        l_2 oldDelegate = timeout.delegate;
        timeout.delegate = new l_2();
        oldDelegate.a();
        oldDelegate.b();
    }
}
