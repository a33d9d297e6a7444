// Stand-in for okhttp's RealConnection, which the copied connection pool, stream allocation and
// call-server step name com.google.utils.h_2: it holds the route (c), the socket (e), the
// handshake (f), the no-new-streams flag (k), the allocations that use it (n) and the moment it
// went idle (o). This stand-in speaks HTTP/1 only and carries one allocation at a time.
package com.google.utils;

import java.lang.ref.Reference;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

public class h_2 {
    public Object c;
    public Socket e;
    public com.google.gson.b f;
    public boolean k;
    public final List<Reference<?>> n = new ArrayList<>();
    public long o = Long.MAX_VALUE;

    // Whether the connection carries several streams at once (HTTP/2): never here.
    public boolean a() {
        return false;
    }

    // Whether a new stream for the route may use this connection.
    public boolean a(Object address, Object route) {
        return !k && n.isEmpty() && route != null && route.equals(c);
    }
}
