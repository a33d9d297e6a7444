// Stand-in for the animated image decoder (glide's GifDecoder) that the copied gif internals name
// com.google.gson.e$1: e() the encoded image's bytes, c() their size, clear() lets them go.
package com.google.gson;

import java.nio.ByteBuffer;

public class e$1 {
    private final ByteBuffer data;

    public e$1(ByteBuffer data) {
        this.data = data;
    }

    public ByteBuffer e() {
        return data;
    }

    // Bytes the decoder holds (GifDecoder.getByteSize), and releasing them (GifDecoder.clear).
    public int c() {
        return data == null ? 0 : data.capacity();
    }

    public void clear() {
    }
}
