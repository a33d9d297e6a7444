// Stand-in for the Pangle plugin framework's reader of resource-table data: little-endian
// integers, as resources.arsc stores them.
package com.bytedance.pangle.res.zip;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;

public class DataReader {
    private final InputStream in;

    public DataReader(ByteSource source) {
        this.in = source;
    }

    public int skipBytes(int n) throws IOException {
        return (int) in.skip(n);
    }

    public byte readByte() throws IOException {
        int b = in.read();
        if (b < 0) {
            throw new EOFException();
        }
        return (byte) b;
    }

    public short readShort() throws IOException {
        int lo = readByte() & 0xff;
        int hi = readByte() & 0xff;
        return (short) (lo | (hi << 8));
    }

    public int readInt() throws IOException {
        int lo = readShort() & 0xffff;
        int hi = readShort() & 0xffff;
        return lo | (hi << 16);
    }
}
