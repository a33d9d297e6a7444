// Stand-in for okhttp's StreamAllocation, named com.tencent.connect.Array by the copied library
// internals (a kind of android.el; a connection's Bind keeps a weak reference to one): it holds a
// call's connection and HTTP codec, acquires and releases the connection and finishes its streams.
package com.tencent.connect;

import android.el;

public class Array extends el {

    // The stream allocation's connection (g) and HTTP codec (i), as okhttp's StreamAllocation
    // holds them: a(client, healthChecks) hands out the codec of the connection, b() the
    // connection, c() stops new streams on it.
    public com.google.utils.h_2 g;
    public androidx.activity.b i;

    public androidx.activity.b a(okio.FontCodec$1 client, boolean doExtensiveHealthChecks) {
        if (i == null) {
            throw new IllegalStateException("no connection");
        }
        return i;
    }

    public com.google.utils.h_2 b() {
        return g;
    }

    public void c() {
        if (g != null) {
            g.k = true;
        }
    }

    // okhttp's StreamAllocation.acquire (a(connection)): the call's reference joins the
    // connection's allocations (n). And its deallocate (a(noNewStreams, released, streamFinished)):
    // once the call has no codec and is released or the connection takes no new streams, the
    // reference leaves the connection; a connection left idle and closed to new streams hands back
    // its socket for the caller to close (the pool's cleanup evicts it).
    private boolean released;

    public void a(com.google.utils.h_2 connection) {
        if (g != null) {
            throw new IllegalStateException();
        }
        g = connection;
        connection.n.add(new Bind(this, null));
    }

    public java.net.Socket a(boolean noNewStreams, boolean released, boolean streamFinished) {
        if (streamFinished) {
            i = null;
        }
        if (released) {
            this.released = true;
        }
        java.net.Socket socket = null;
        if (g != null) {
            if (noNewStreams) {
                g.k = true;
            }
            if (i == null && (this.released || g.k)) {
                for (int index = 0; index < g.n.size(); index++) {
                    if (g.n.get(index).get() == this) {
                        g.n.remove(index);
                        break;
                    }
                }
                if (g.n.isEmpty()) {
                    g.o = System.nanoTime();
                    if (g.k) {
                        socket = g.e;
                    }
                }
                g = null;
            }
        }
        return socket;
    }

    // okhttp's StreamAllocation.streamFinished(noNewStreams, codec): the codec whose body ended
    // must be this allocation's; it lets go of its connection, and a socket handed back is closed.
    public void a(boolean noNewStreams, androidx.activity.b codec) {
        if (codec == null || codec != i) {
            throw new IllegalStateException("expected " + i + " but was " + codec);
        }
        okhttp3.internal.Util.closeQuietly(a(noNewStreams, false, true));
    }
}
