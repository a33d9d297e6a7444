// Stand-in for the Pangle plugin framework's input stream that tells a subclass how many bytes
// each read returned (-1 at the end).
package com.bytedance.pangle.res.zip;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public abstract class TrackingInputStream extends FilterInputStream {

    protected TrackingInputStream(InputStream delegate) {
        super(delegate);
    }

    public abstract void onRead(int bytesRead);

    @Override
    public int read() throws IOException {
        int b = super.read();
        onRead(b == -1 ? -1 : 1);
        return b;
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws IOException {
        int n = super.read(buffer, offset, length);
        onRead(n);
        return n;
    }

    /** Skips up to n bytes; a failing stream skips none. */
    @Override
    public long skip(long n) {
        try {
            return super.skip(n);
        } catch (IOException e) {
            return 0;
        }
    }
}
