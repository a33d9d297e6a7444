// Stand-in for the connection listener (okhttp's Http2Connection.Listener) that the copied
// library internals name com.google.utils.SessionListener; a new session starts with DEFAULT.
package com.google.utils;

public class SessionListener {
    public static final SessionListener DEFAULT = new SessionListener();
}
