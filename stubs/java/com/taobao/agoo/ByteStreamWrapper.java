// Stand-in for the image loader's mark-enforcing stream (Glide's MarkEnforcingInputStream), called
// com.taobao.agoo.ByteStreamWrapper by the copied stream decoder: once marked, it reads no further
// than the mark limit, so a reset to the mark always works.
package com.taobao.agoo;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public class ByteStreamWrapper extends FilterInputStream {

    private static final int UNSET = Integer.MIN_VALUE;

    private int availableBytes = UNSET;

    public ByteStreamWrapper(InputStream in) {
        super(in);
    }

    @Override
    public synchronized void mark(int readLimit) {
        super.mark(readLimit);
        availableBytes = readLimit;
    }

    @Override
    public int read() throws IOException {
        if (availableBytes != UNSET && availableBytes <= 0) {
            return -1;
        }
        int result = super.read();
        if (result != -1 && availableBytes != UNSET) {
            availableBytes--;
        }
        return result;
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws IOException {
        int toRead = availableBytes == UNSET ? length : Math.min(length, availableBytes);
        if (toRead <= 0 && length > 0) {
            return -1;
        }
        int result = super.read(buffer, offset, toRead);
        if (result > 0 && availableBytes != UNSET) {
            availableBytes -= result;
        }
        return result;
    }

    @Override
    public synchronized void reset() throws IOException {
        super.reset();
        availableBytes = UNSET;
    }

    @Override
    public long skip(long byteCount) throws IOException {
        long toSkip = availableBytes == UNSET ? byteCount : Math.min(byteCount, availableBytes);
        if (toSkip <= 0) {
            return 0;
        }
        long result = super.skip(toSkip);
        if (result > 0 && availableBytes != UNSET) {
            availableBytes -= (int) result;
        }
        return result;
    }

    @Override
    public int available() throws IOException {
        return availableBytes == UNSET ? super.available() : Math.min(availableBytes, super.available());
    }
}
