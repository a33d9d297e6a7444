/*
 * Wraps an InputStream and keeps a running total of bytes consumed, where onRead adds each read
 * count reported to it and skip adds the bytes actually skipped. Every update and read of the
 * total synchronizes on the instance, so getCountLong returns a consistent value, and getCount
 * narrows it to int but throws instead of truncating.
 */
package com.bytedance.pangle.res.zip;

import java.io.InputStream;

public final class CountingInputStream extends TrackingInputStream {
    private static short[] encodedStrings = {};

    private static String decodeString(int start, int end, int key) {
        char[] cs = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            cs[i] = (char) (encodedStrings[start + i] ^ key);
        }
        return new String(cs);
    }

    /**
     * Running total of bytes read plus skipped, guarded by this instance's monitor in every method
     * shown here.
     */
    public long count = 0;

    /**
     * Constructs an input stream with the specified delegate.
     */
    public CountingInputStream(InputStream delegate) {
        super(delegate);
    }

    @Override
    public final void onRead(int bytesRead) {
        synchronized (this) {
            // A value of -1 marks end of stream and must not be subtracted from the total.
            if (bytesRead != -1) {
                count += bytesRead;
            }
        }
    }

    @Override
    public final long skip(long n) {
        synchronized (this) {
            // Adds what the delegate actually skipped, which can be less than n or zero, rather
            // than n itself.
            final long actuallySkipped = super.skip(n);
            count += actuallySkipped;
            return actuallySkipped;
        }
    }

    public final int getCount() {
        long result = getCountLong();
        // Throws instead of casting, so a total above 2^31-1 never becomes a negative int.
        if (result > Integer.MAX_VALUE) {
            throw new ArithmeticException(decodeString(0, 15, 1472) + result + decodeString(15, 54, 6619));
        }

        return (int) result;
    }

    public final long getCountLong() {
        synchronized (this) {
            return count;
        }
    }
}
