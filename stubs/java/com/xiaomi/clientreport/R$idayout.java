// Stand-in for okio's BufferedSink as the copied call-server step names it
// (com.xiaomi.clientreport.R$idayout, a kind of androidx.core.z): a(bytes, offset, count) writes
// into the served okio.Buffer it holds; close() ends the writing. The sink it was opened over
// (com.tencent.a.i_2) takes no bytes in this stand-in.
package com.xiaomi.clientreport;

import java.io.Closeable;

public class R$idayout extends androidx.core.z implements Closeable {
    public final com.tencent.a.i_2 sink;
    public final okio.Buffer buffer = new okio.Buffer();
    private boolean closed;

    public R$idayout(com.tencent.a.i_2 sink) {
        this.sink = sink;
    }

    public R$idayout a(byte[] data, int offset, int count) {
        if (closed) {
            throw new IllegalStateException("closed");
        }
        buffer.write(data, offset, count);
        return this;
    }

    @Override
    public void close() {
        closed = true;
    }
}
