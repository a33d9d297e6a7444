// Stand-in for the copied byte buffer (okio's Buffer), called com.kotlin.basiclib.utils.Buffer2 by
// the copies: size counts the bytes held; write appends, readByte and read take from the front.
// Holds its bytes in a plain array instead of the library's segment chain.
package com.kotlin.basiclib.utils;

import java.util.Arrays;

public class Buffer2 {

    public long size;
    private byte[] data = new byte[64];
    private int pos;

    public Buffer2() {
    }

    public Buffer2 write(byte[] source, int offset, int byteCount) {
        if (offset < 0 || byteCount < 0 || offset + byteCount > source.length) {
            throw new ArrayIndexOutOfBoundsException("offset=" + offset + " byteCount=" + byteCount);
        }
        int count = (int) size;
        if (pos + count + byteCount > data.length) {
            byte[] grown = new byte[Math.max(data.length * 2, count + byteCount)];
            System.arraycopy(data, pos, grown, 0, count);
            data = grown;
            pos = 0;
        }
        System.arraycopy(source, offset, data, pos + count, byteCount);
        size += byteCount;
        return this;
    }

    public byte readByte() {
        if (size == 0) {
            throw new IllegalStateException("size == 0");
        }
        byte b = data[pos++];
        size--;
        return b;
    }

    public int read(byte[] sink, int offset, int byteCount) {
        if (size == 0) {
            return -1;
        }
        int n = (int) Math.min(byteCount, size);
        System.arraycopy(data, pos, sink, offset, n);
        pos += n;
        size -= n;
        return n;
    }

    @Override
    public String toString() {
        return "[size=" + size + " " + Arrays.toString(Arrays.copyOfRange(data, pos, pos + (int) Math.min(size, 16))) + "]";
    }
}
