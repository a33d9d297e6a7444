// Stand-in for okhttp's Http1Codec as its copied body streams name it,
// com.taobao.agoo.ChunkedTransport: it is an HttpCodec (androidx.activity.b; the request line,
// status line and body choice are left to a subclass, as nothing here builds a codec);
// stream is the client (its cookie jar takes the trailers), array the stream allocation that is
// told when a body ends, source the connection's buffered source that response bodies read from,
// sink the connection's sink that a request body is written to; playing is the exchange state (3
// once the request body is complete, 5 while a response body is read, 6 once it ended);
// writeTo(timeout) detaches a body stream's forwarding timeout from the connection's own timeout
// (okhttp's detachTimeout); headers() reads header lines up to the empty line (readHeaders).
package com.taobao.agoo;

import com.google.utils.SessionSource;
import com.tencent.collection.f_2;
import com.tencent.collection.g_2;
import com.tencent.collection.i_2;
import com.tencent.collection.l_2;
import com.tencent.connect.Array;
import com.tencent.connect.DateFormatDeserializerDefautFieldDeserializerEnumDeserializer$3;

import okhttp3.internal.Internal;

public abstract class ChunkedTransport implements androidx.activity.b {

    public final okio.FontCodec$1 stream;
    public final Array array;
    public final SessionSource source;
    public final i_2 sink;
    public int playing;

    public ChunkedTransport(okio.FontCodec$1 stream, Array array, SessionSource source, i_2 sink) {
        this.stream = stream;
        this.array = array;
        this.source = source;
        this.sink = sink;
    }

    public void writeTo(DateFormatDeserializerDefautFieldDeserializerEnumDeserializer$3 timeout) {
        l_2 oldDelegate = timeout.delegate;
        timeout.delegate = new l_2();
        oldDelegate.a();
        oldDelegate.b();
    }

    // Each line is added as okhttp adds a received header (leniently: a line without a name keeps
    // an empty one). The client's class sets up okhttp's Internal.
    public g_2 headers() {
        f_2 headers = new f_2();
        for (String line; (line = source.d()).length() != 0; ) {
            Internal.instance.addLenient(headers.builder, line);
        }
        return new g_2(headers);
    }
}
