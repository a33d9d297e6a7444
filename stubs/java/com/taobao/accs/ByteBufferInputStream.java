// Stand-in for the image loader's stream over a byte buffer, called
// com.taobao.accs.ByteBufferInputStream by the copied internals (BufferUtils): reads the buffer's
// remaining bytes, with mark and reset.
package com.taobao.accs;

import java.io.InputStream;
import java.nio.ByteBuffer;

public class ByteBufferInputStream extends InputStream {

    private final ByteBuffer buffer;
    private int markPos = -1;

    public ByteBufferInputStream(ByteBuffer buffer) {
        this.buffer = buffer;
    }

    @Override
    public int available() {
        return buffer.remaining();
    }

    @Override
    public int read() {
        return buffer.hasRemaining() ? (buffer.get() & 0xff) : -1;
    }

    @Override
    public int read(byte[] b, int off, int len) {
        if (!buffer.hasRemaining()) {
            return -1;
        }
        int n = Math.min(len, buffer.remaining());
        buffer.get(b, off, n);
        return n;
    }

    @Override
    public long skip(long n) {
        int k = (int) Math.min(Math.max(n, 0), buffer.remaining());
        buffer.position(buffer.position() + k);
        return k;
    }

    @Override
    public boolean markSupported() {
        return true;
    }

    @Override
    public synchronized void mark(int readLimit) {
        markPos = buffer.position();
    }

    @Override
    public synchronized void reset() throws java.io.IOException {
        if (markPos == -1) {
            throw new java.io.IOException("no mark");
        }
        buffer.position(markPos);
    }
}
