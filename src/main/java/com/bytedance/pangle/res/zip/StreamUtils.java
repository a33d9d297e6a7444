package com.bytedance.pangle.res.zip;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;

public final class StreamUtils {
    private static short[] encodedStrings = {};

    private static String decodeString(int start, int end, int key) {
        char[] cs = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            cs[i] = (char) (encodedStrings[start + i] ^ key);
        }
        return new String(cs);
    }

    /**
     * Checks that the specified object reference is not {@code null}.
     */
    public static <T> T requireNonNull(T obj) {
        if (obj == null)
            throw new NullPointerException();
        return obj;
    }

    /**
     * Attempts to read, into the specified array starting at the specified offset, exactly the
     * specified number of elements, blocking until all bytes have been read.
     */
    public static void readFully(InputStream in, byte[] b, int off, int len) throws IOException {
        requireNonNull(in);
        requireNonNull(b);
        int n = 0;
        if (len < 0) {
            throw new IndexOutOfBoundsException(String.format(decodeString(59, 86, 9934), len));
        }

        int end = off + len;
        int length = b.length;
        if (off < 0 || end < off || end > length) {
            throw new IndexOutOfBoundsException("" + off + end + length);
        }
        while (n < len) {
            int read = in.read(b, off + n, len - n);
            if (read == -1) {
                break;
            }
            n += read;
        }

        if (n != len) {
            String str = decodeString(0, 36, 8832) + n + decodeString(36, 44, 5495) + len + decodeString(44, 59, 9321);
            throw new EOFException(str);
        }
    }
}
