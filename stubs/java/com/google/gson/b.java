// Stand-in for okhttp's Handshake, which the copied response and connection internals name
// com.google.gson.b; they only store it and hand it on. It holds the served okhttp3.Handshake.
package com.google.gson;

public final class b {
    public final okhttp3.Handshake handshake;

    public b(okhttp3.Handshake handshake) {
        this.handshake = handshake;
    }
}
