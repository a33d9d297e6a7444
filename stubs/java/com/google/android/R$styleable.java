// Stand-in for the image loader's exception-catching stream (Glide's ExceptionCatchingInputStream),
// called com.google.android.R$styleable by the copied stream decoder: reads hand on to the wrapped
// stream, and an IOException is kept (read answers end of data) so the decode can report it after.
package com.google.android;

import java.io.IOException;
import java.io.InputStream;

public class R$styleable extends InputStream {

    private InputStream wrapped;
    private IOException exception;

    private R$styleable(InputStream wrapped) {
        this.wrapped = wrapped;
    }

    public static R$styleable wrap(InputStream toWrap) {
        return new R$styleable(toWrap);
    }

    public IOException getException() {
        return exception;
    }

    public void release() {
        exception = null;
        wrapped = null;
    }

    @Override
    public int available() throws IOException {
        return wrapped.available();
    }

    @Override
    public void close() throws IOException {
        wrapped.close();
    }

    @Override
    public void mark(int readLimit) {
        wrapped.mark(readLimit);
    }

    @Override
    public boolean markSupported() {
        return wrapped.markSupported();
    }

    @Override
    public int read() {
        try {
            return wrapped.read();
        } catch (IOException e) {
            exception = e;
            return -1;
        }
    }

    @Override
    public int read(byte[] buffer, int offset, int length) {
        try {
            return wrapped.read(buffer, offset, length);
        } catch (IOException e) {
            exception = e;
            return -1;
        }
    }

    @Override
    public synchronized void reset() throws IOException {
        wrapped.reset();
    }

    @Override
    public long skip(long byteCount) {
        try {
            return wrapped.skip(byteCount);
        } catch (IOException e) {
            exception = e;
            return 0;
        }
    }
}
