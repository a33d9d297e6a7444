/*
 * Serves an Android MediaDataSource from one in-memory ByteBuffer. readAt seeks the buffer to the
 * requested offset and copies out as many bytes as both the caller asked for and the buffer still
 * holds. getSize reports the buffer's limit, and close does nothing. Every buffer access goes
 * through small static helpers, each of which returns the same buf field or forwards to one
 * ByteBuffer call, so readAt and getSize share one buffer and its position. Each read moves that
 * position, so readAt seeks before every copy instead of relying on where the last call stopped.
 */
package com.tencent.connect;

import android.media.MediaDataSource;

import com.kotlin.basiclib.user.BufferSource;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public class ByteBufferMediaDataSource extends MediaDataSource {
    // Guard values for the opaque loop conditions below; never modified.
    private static int[] readGuards = {43675083, 83635190};
    /**
     * Read only by decodeStringA, which takes one entry in each of its four switch cases; nothing
     * in the shown code writes these entries.
     */
    private static int[] decodeKeys = {6137415, 9441441, 61538047, 27584633};

    /**
     * The single buffer behind every read. It is stored as given, not copied, so its limit bounds
     * the data source and readAt changes its position.
     */
    public final ByteBuffer buf;

    public ByteBufferMediaDataSource(BufferSource bufferSource, ByteBuffer buf) {
        super();
        this.buf = buf;
    }

    // Unused string decoders.
    private static String decodeString(String input) {
        StringBuilder sb = new StringBuilder();
        char[] chars = input.toCharArray();
        // Each char's rule depends on its index mod 4: indexes 0, 1 and 2 are XORed with their own
        // constant, and index 3 is bitwise inverted. The cast to char keeps only the low 16 bits
        // of each result. For example, index 6 gives 6 % 4 = 2 and takes the third constant.
        for (int i = 0; i < chars.length; i++) {
            switch (i % 4) {
                case 0: {
                    sb.append((char) (chars[i] ^ 0x350ff));
                    break;
                }
                case 1: {
                    sb.append((char) (chars[i] ^ 0x581e951a));
                    break;
                }
                case 2: {
                    sb.append((char) (chars[i] ^ 0x1df7dc26));
                    break;
                }
                default: {
                    sb.append((char) ~chars[i]);
                    break;
                }
            }
        }
        return sb.toString();
    }

    private static String decodeStringA(String input) {
        // Uses the same four-way rule as decodeString with other constants, appending through the
        // helper methods. After each append, a check on decodeKeys reads only that array and
        // leaves sb as it is.
        StringBuilder sb = newBuilder();
        char[] chars = toCharArray(input);
        for (int i = 0; i < chars.length; i++) {
            switch (i % 4) {
                case 0: {
                    appendXorFirst(sb, (char) (chars[i] ^ 0x4b5b2));
                    int key = decodeKeys[1];
                    if (key >= 0) {
                        int remainder;
                        do {
                            remainder = key % (0x5526d70 ^ key);
                            key = 9441441;
                        } while (remainder != 9441441);
                    }
                    break;
                }
                case 1: {
                    appendXorSecond(sb, (char) (chars[i] ^ 0x59c5d5fe));
                    int key = decodeKeys[2];
                    if (key >= 0) {
                        while (key % (0x9db8fe ^ key) <= 0) {}
                    }
                    break;
                }
                case 2: {
                    appendXorThird(sb, (char) (chars[i] ^ 0x6d887f49));
                    int key = decodeKeys[3];
                    if (key >= 0) {
                        int remainder;
                        do {
                            remainder = key % (0x36a76a1 ^ key);
                            key = 27584633;
                        } while (remainder != 27584633);
                    }
                    break;
                }
                default: {
                    appendInverted(sb, (char) ~chars[i]);
                    int key = decodeKeys[0];
                    if (key >= 0 && key % (0x53ae44d ^ key) == 6137415) {}
                    break;
                }
            }
        }
        return buildString(sb);
    }

    /**
     * One of several accessors that all return buf; readAt and getSize reach the buffer only
     * through them.
     */
    public static ByteBuffer getBufferForLimit(ByteBufferMediaDataSource ref) {
        return ref.buf;
    }

    public static int getLimitForRead(ByteBuffer buf) {
        return buf.limit();
    }

    public static ByteBuffer getBuffer(ByteBufferMediaDataSource ref) {
        return ref.buf;
    }

    public static ByteBuffer getBufferForRemaining(ByteBufferMediaDataSource ref) {
        return ref.buf;
    }

    /**
     * ByteBuffer.get copies bytesToRead bytes into buffer starting at readBufferStart and advances
     * the position. It throws if fewer bytes remain, which is why readAt clamps the count before
     * calling it.
     */
    public static ByteBuffer getBytes(ByteBuffer buf, byte[] buffer, int readBufferStart, int bytesToRead) {
        return buf.get(buffer, readBufferStart, bytesToRead);
    }

    /**
     * The size is the limit, not the capacity, so bytes past the limit are never served.
     */
    public static int getLimit(ByteBuffer buf) {
        return buf.limit();
    }

    public static ByteBuffer getBufferForSeek(ByteBufferMediaDataSource ref) {
        return ref.buf;
    }

    public static int remaining(ByteBuffer buf) {
        return buf.remaining();
    }

    public static int min(int a, int b) {
        return Math.min(a, b);
    }

    // == static method calls ==

    public static StringBuilder newBuilder() {
        return new StringBuilder();
    }

    public static char[] toCharArray(String input) {
        return input.toCharArray();
    }

    public static StringBuilder appendInverted(StringBuilder sb, char c) {
        return sb.append(c);
    }

    public static StringBuilder appendXorFirst(StringBuilder sb, char c) {
        return sb.append(c);
    }

    public static StringBuilder appendXorSecond(StringBuilder sb, char c) {
        return sb.append(c);
    }

    public static StringBuilder appendXorThird(StringBuilder sb, char c) {
        return sb.append(c);
    }

    public static String buildString(StringBuilder sb) {
        return sb.toString();
    }

    public static ByteBuffer getBufferForRead(ByteBufferMediaDataSource ref) {
        return ref.buf;
    }

    /**
     * ByteBuffer rejects a negative position or one past the limit with an exception.
     */
    public static Buffer setPosition(ByteBuffer buf, int position) {
        return ((Buffer) buf).position(position);
    }

    @Override
    public int readAt(long offset, byte[] buffer, int readBufferStart, int bytesToRead) {
        // An offset at or past the limit means end of data and returns -1. Any offset that passes
        // this check is below an int limit, so the int cast in the next step keeps its value. A
        // negative offset still passes and makes the seek throw.
        if (offset >= getLimitForRead(getBufferForLimit(this))) {
            return -1;
        }

        // Re-seeks on every call because earlier reads have moved the shared position.
        setPosition(getBufferForSeek(this), (int) offset);

        // This loop depends only on readGuards[0], which the shown code never writes, and it
        // touches neither the buffer nor the output array.
        int seekGuard = readGuards[0];
        if (seekGuard >= 0) {
            int masked;
            do {
                masked = seekGuard & (0x4ada10f ^ seekGuard);
                seekGuard = 34753728;
            } while (masked != 34753728);
        }

        // Clamps the count to what is left after the seek. With limit 100, offset 90 and
        // bytesToRead 32, remaining is 10, so 10 bytes are copied and 10 is returned.
        int bytesFromOffset = min(bytesToRead, remaining(getBufferForRemaining(this)));
        getBytes(getBufferForRead(this), buffer, readBufferStart, bytesFromOffset);
        int readGuard = readGuards[1];
        if (readGuard >= 0) {
            while ((readGuard & (0x1acda5a ^ readGuard)) <= 0) {}
        }
        return bytesFromOffset;
    }

    @Override
    public long getSize() {
        return getLimit(getBuffer(this));
    }

    /**
     * Releases nothing: the buffer keeps its contents and stays readable.
     */
    @Override
    public void close() {
    }
}
