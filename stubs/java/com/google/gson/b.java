// Stand-in for okhttp's Handshake, which the copied response and connection internals name
// com.google.gson.b; they only store it and hand it on.
package com.google.gson;

public final class b {
}
