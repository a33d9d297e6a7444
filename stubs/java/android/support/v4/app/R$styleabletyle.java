// Stand-in for okhttp's Http2Connection, named android.support.v4.app.R$styleabletyle by the
// copied tasks: holds the push observer (handler) and the ids of pushed streams still pending
// (pending), which the tasks guard with the connection's monitor. Some copies read these under
// other names: j (the observer checked before a reset), q (the push observer told of a reset) and
// s (the same pending set as pending).
package android.support.v4.app;

import com.tencent.connect.DateFormatDeserializerDefautFieldDeserializerEnumDeserializer$2;

import java.util.LinkedHashSet;
import java.util.Set;

public class R$styleabletyle {

    public Object handler;
    public final Set<Integer> pending = new LinkedHashSet<>();
    public Object j;
    public DateFormatDeserializerDefautFieldDeserializerEnumDeserializer$2 q;
    public final Set<Integer> s = pending;

    // The connection's name (d) and the listener told of incoming streams (b).
    public String d;
    public com.google.utils.ListenerGroup b;

    // Writes a ping frame (okhttp's writePing). The stand-in holds no frame writer, so it is a closed
    // connection: the write fails as okhttp's closed writer fails it.
    public void a(boolean reply, int payload1, int payload2, okio.FontCodec$3 ping) throws java.io.IOException {
        throw new java.io.IOException("closed");
    }
}
