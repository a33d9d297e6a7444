/*
 * Extends DataReader with checked reads for parsing binary data. skipBytes retries until n bytes
 * are skipped or the source stops advancing. checkHeaderSize and checkReserved each read one field
 * and throw IOException on an unexpected value. readIntArray reads a run of ints, and skipUntilEnd
 * scans ints up to a required marker value.
 */
package com.bytedance.pangle.res.zip;

import java.io.IOException;

public final class ResourceTableReader extends DataReader {
    private static short[] encodedStrings = {};

    private static String decodeString(int start, int end, int key) {
        char[] cs = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            cs[i] = (char) (encodedStrings[start + i] ^ key);
        }
        return new String(cs);
    }

    public ResourceTableReader(ByteSource source) {
        super(source);
    }

    @Override
    public final int skipBytes(int n) throws IOException {
        // Loops because one skipBytes call may skip fewer bytes than asked; a zero or negative
        // result means no progress, so it stops and returns the short count instead of spinning.
        int skipped = 0;
        while (skipped < n) {
            int result = super.skipBytes(n - skipped);
            if (result <= 0) {
                break;
            }
            skipped += result;
        }
        return skipped;
    }

    public final void checkHeaderSize() throws IOException {
        short headerSize = readShort();
        if (headerSize != 8) {
            throw new IOException(String.format(decodeString(0, 29, 6491), (short) 8, headerSize));
        }
    }

    public final int[] readIntArray(int length) throws IOException {
        // A negative length throws NegativeArraySizeException before any read; otherwise each
        // element is one readInt, in stream order.
        int[] array = new int[length];
        for (int i = 0; i < length; i++) {
            array[i] = readInt();
        }
        return array;
    }

    public final void checkReserved() throws IOException {
        byte reserved = readByte();
        if (reserved != 0) {
            throw new IOException(String.format(decodeString(29, 58, 8919), (byte) 0, reserved));
        }
    }

    public final void skipUntilEnd(int type) throws IOException {
        // 跳过与给定类型相同或小于1835009的值，之后必须正好是1835009
        int t = readInt();
        // A value equal to type is skipped only on the first read, since type becomes -1
        // afterward, while values below 1835009 are skipped every time. Example: with type 2000000
        // and input 2000000, 2000000, the first is skipped and the second ends the loop and
        // throws.
        while (t == type || t < 1835009) {
            type = -1;
            t = readInt();
        }

        // Any other value at or above 1835009 ends the scan, and only 1835009 itself passes.
        if (t != 1835009) {
            throw new IOException(String.format(decodeString(58, 87, 7726), 1835009, t));
        }
    }
}
