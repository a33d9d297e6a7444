/*
 * Buffered OutputStream in front of out, using a byte array borrowed from pool at construction and
 * handed back to it on close. Writes fill the buffer from index 0, tracked by count, and send the
 * whole buffer to out when it becomes full. A large write that arrives while the buffer is empty
 * goes straight to out. flush sends the pending bytes and then flushes out. close flushes, closes
 * out, returns the array to the pool and clears the field. Static wrappers carry each stream call,
 * each followed by a check on a static key that never touches the bytes.
 */
package com.google.utils;

import android.support.v4.app.Test;

import java.io.IOException;
import java.io.OutputStream;

public final class PooledOutputStream extends OutputStream {
    private static int[] writeKeys = new int[]{77835206, 24776689};
    private static int[] writeSingleKey = new int[]{25933421};
    private static int[] decodeKeys = new int[]{56317050, 60006265, 75163554, 37918330};
    private static int[] closeKeys = new int[]{26066359, 33629392, 20555374, 26073748};
    private static int[] closeKey = new int[]{27002668};
    private static int[] closeOutKey = new int[]{13583149};
    private static int[] flushKey = new int[]{74342856};
    private static int[] arrayCopyKey = new int[]{36978961};
    private static int[] writeChunkKey = new int[]{3840627};
    private static int[] writeStreamKey = new int[]{92581004};
    private static int[] writeSelfKey = new int[]{34234595};
    private static int[] flushStreamKey = new int[]{82520117};
    private static int[] writeBytesKey = new int[]{42466352};
    private static int[] closeStreamKey = new int[]{82959668};
    private static int[] writeArrayKey = new int[]{33661225};
    private static int[] writeLoopKeys = new int[]{75925449, 75606460, 13487617};

    /**
     * Borrowed from the pool and set to null on close; any later write then fails with
     * NullPointerException when the array is used.
     */
    public byte[] buffer;
    /**
     * Number of pending bytes at the start of buffer; it is reset to 0 whenever it reaches
     * buffer.length, so between calls it stays below that length.
     */
    public int count;
    public final OutputStream out;
    public Test pool;

    public PooledOutputStream(OutputStream out, Test pool) {
        this.out = out;
        this.pool = pool;
        // Requests 65536 bytes, but the rest of the class uses buffer.length, so a larger array
        // from the pool is used in full.
        this.buffer = pool.a(65536, byte[].class);
    }

    public static StringBuilder newStringBuilder() {
        return new StringBuilder();
    }

    public static char[] toCharArray(String s) {
        return s.toCharArray();
    }

    public static StringBuilder appendComplement(StringBuilder sb, char c) {
        return sb.append(c);
    }

    public static StringBuilder appendXorOne(StringBuilder sb, char c) {
        return sb.append(c);
    }

    public static StringBuilder appendXorTwo(StringBuilder sb, char c) {
        return sb.append(c);
    }

    public static StringBuilder appendXorThree(StringBuilder sb, char c) {
        return sb.append(c);
    }

    public static String builderToString(StringBuilder sb) {
        return sb.toString();
    }

    /**
     * Calls the instance flush at least once; whether it repeats depends only on flushKey[0].
     */
    public static void flushSelf(PooledOutputStream ba) throws IOException {
        int k;
        do {
            ba.flush();
            k = flushKey[0];
        } while (k >= 0 && k % (0x2157663 ^ k) == 0);
    }

    public static OutputStream getOutput(PooledOutputStream ba) {
        return ba.out;
    }

    /**
     * Used on the normal close path; closeStreamAfterError is used when the flush fails.
     */
    public static void closeStream(OutputStream outputStream) throws IOException {
        int k;
        do {
            outputStream.close();
            k = closeKey[0];
        } while (k >= 0 && k % (0x27fc67d ^ k) == 0);
    }

    public static byte[] getBuffer(PooledOutputStream ba) {
        return ba.buffer;
    }

    public static Test getPool(PooledOutputStream ba) {
        return ba.pool;
    }

    public static void setBuffer(byte[] bArr, PooledOutputStream ba) {
        ba.buffer = bArr;
    }

    public static OutputStream getOutput2(PooledOutputStream ba) {
        return ba.out;
    }

    public static void closeStreamAfterError(OutputStream os) throws IOException {
        os.close();
        int k = closeStreamKey[0];
        if (k >= 0) {
            int rest;
            do {
                rest = k % (0xd3e4eb ^ k);
                k = 13607765;
            } while (rest != 13607765);
            return;
        }
    }

    public static OutputStream getOutput3(PooledOutputStream ba) {
        return ba.out;
    }

    public static byte[] getBuffer2(PooledOutputStream ba) {
        return ba.buffer;
    }

    /**
     * Used by flush to send the pending prefix of the buffer.
     */
    public static void writeChunk(OutputStream os, byte[] buf, int from, int to) throws IOException {
        int k;
        do {
            os.write(buf, from, to);
            k = writeBytesKey[0];
        } while (k >= 0 && (k & (0x46f9c4 ^ k)) == 0);
    }

    public static OutputStream getOutput4(PooledOutputStream ba) {
        return ba.out;
    }

    public static void flushStream(OutputStream os) throws IOException {
        os.flush();
        int k = flushStreamKey[0];
        if (k >= 0) {
            int rest;
            do {
                rest = k % (0x5737a20 ^ k);
                k = 2241014;
            } while (rest != 2241014);
            return;
        }
    }

    public static byte[] getBuffer3(PooledOutputStream ba) {
        return ba.buffer;
    }

    public static OutputStream getOutput5(PooledOutputStream ba) {
        return ba.out;
    }

    /**
     * Used by write(int) to send a full buffer.
     */
    public static void writeToStream(OutputStream os, byte[] buf, int from, int to) throws IOException {
        os.write(buf, from, to);
        int k = writeStreamKey[0];
        if (k >= 0) {
            while (k % (0x272b7af ^ k) <= 0) {
            }
        }
    }

    /**
     * Routes through the three-argument write, so single-array writes follow the same buffering
     * rules.
     */
    public static void writeSelf(PooledOutputStream ba, byte[] bs, int from, int to) throws IOException {
        ba.write(bs, from, to);
        int k = writeSelfKey[0];
    }

    public static byte[] getBuffer4(PooledOutputStream ba) {
        return ba.buffer;
    }

    public static OutputStream getOutput6(PooledOutputStream ba) {
        return ba.out;
    }

    /**
     * Used for the direct path, where the caller's array is written without copying.
     */
    public static void writeChunkB(OutputStream os, byte[] buf, int from, int to) throws IOException {
        os.write(buf, from, to);
        int k = writeChunkKey[0];
        if (k >= 0) {
            while ((k & (0x10c462d ^ k)) <= 0) {
            }
        }
    }

    public static byte[] getBuffer5(PooledOutputStream ba) {
        return ba.buffer;
    }

    public static int minOf(int a, int b) {
        return Math.min(a, b);
    }

    public static byte[] getBuffer6(PooledOutputStream ba) {
        return ba.buffer;
    }

    /**
     * Copies into the pool buffer; the copy runs at least once, and whether it repeats depends
     * only on arrayCopyKey[0].
     */
    public static void copyBytes(Object buf, int from, Object dst, int at, int len) {
        int k;
        do {
            System.arraycopy(buf, from, dst, at, len);
            k = arrayCopyKey[0];
        } while (k >= 0 && k % (0xbeca43 ^ k) == 0);
    }

    public static byte[] getBuffer7(PooledOutputStream ba) {
        return ba.buffer;
    }

    public static OutputStream getOutput7(PooledOutputStream ba) {
        return ba.out;
    }

    /**
     * Used by the three-argument write when a copy fills the buffer.
     */
    public static void writeChunkC(OutputStream os, byte[] buf, int from, int to) throws IOException {
        os.write(buf, from, to);
        int k = closeOutKey[0];
        if (k >= 0) {
            while (k % (0x4c75863 ^ k) <= 0) {
            }
        }
    }

    // Decodes s with a position-dependent XOR key; the checks on decodeKeys only steer the control flow.
    private static String decodeLooped(String s) {
        // There is no restart label here, so one pass produces the result.
        StringBuilder sb = newStringBuilder();
        char[] arr = toCharArray(s);
        for (int i = 0; i < arr.length; i++) {
            switch (i % 4) {
                case 0: {
                    // The char cast keeps 0x1089 of the constant 0x51089.
                    appendXorOne(sb, (char) (arr[i] ^ 0x51089));
                    int k = decodeKeys[1];
                    if (k >= 0) {
                        int rest;
                        do {
                            rest = k & (0x465488e ^ k);
                            k = 59938673;
                        } while (rest != 59938673);
                    }
                    break;
                }
                case 1: {
                    appendXorTwo(sb, (char) (arr[i] ^ 0x59ecf8aa));
                    int k = decodeKeys[2];
                    if (k >= 0) {
                        while (k % (0x55c8b0f ^ k) <= 0) {
                        }
                    }
                    break;
                }
                case 2: {
                    appendXorThree(sb, (char) (arr[i] ^ 0xe1657567));
                    int k = decodeKeys[3];
                    if (k >= 0) {
                        int rest;
                        do {
                            rest = k & (0x1ac1698 ^ k);
                            k = 37912674;
                        } while (rest != 37912674);
                    }
                    break;
                }
                default: {
                    appendComplement(sb, (char) ~arr[i]);
                    int k = decodeKeys[0];
                    if (k >= 0) {
                        while (k % (0x30194a3 ^ k) <= 0) {
                        }
                    }
                    break;
                }
            }
        }
        return builderToString(sb);
    }

    // Decodes s by XOR-ing each character with a key chosen by its position.
    private static String decodeXor(String s) {
        // Same position scheme with other constants and no key checks.
        StringBuilder s2 = new StringBuilder();
        char[] arr = s.toCharArray();
        for (int i = 0; i < arr.length; i++) {
            switch (i % 4) {
                case 0:
                    s2.append((char) (arr[i] ^ 0x47d97));
                    break;
                case 1:
                    s2.append((char) (arr[i] ^ 0x588df0e1));
                    break;
                case 2:
                    s2.append((char) (arr[i] ^ 0xec43f843));
                    break;
                default:
                    s2.append((char) (~arr[i]));
                    break;
            }
        }
        return s2.toString();
    }

    @Override
    public void close() throws IOException {
        try {
            // The pending bytes must be sent before out is closed, so flush comes first.
            flushSelf(this);
            int k = closeKeys[0];
            if (k >= 0) {
                while (k % (0x4da4408 ^ k) <= 0) {
                }
            }
        } catch (Throwable e) {
            // If the flush throws, out is still closed and the throwable is rethrown, so the pool
            // steps below are skipped on this path.
            closeStreamAfterError(getOutput2(this));
            int k = closeKeys[3];
            if (k >= 0) {
                int rest;
                do {
                    rest = k & (0x5434b7c ^ k);
                    k = 9212032;
                } while (rest != 9212032);
            }
            // Rethrowing a caught Throwable compiles because the try body can only throw
            // IOException or unchecked exceptions.
            throw e;
        }
        closeStream(getOutput(this));
        int k = closeKeys[1];
        if (k >= 0) {
            while ((k & (0x40bbfb4 ^ k)) <= 0) {
            }
        }
        // The buffer is set to null once returned, so a repeated close skips handing the same
        // array back again.
        byte[] buf = getBuffer(this);
        if (buf != null) {
            getPool(this).a(buf);
            setBuffer(null, this);
            int k2 = closeKeys[2];
            if (k2 >= 0 && k2 % (0x427f031 ^ k2) == 20555374) {
            }
        }
    }

    @Override
    public void flush() throws IOException {
        // Example: after 10 single-byte writes, count is 10, those 10 bytes go to out, and then
        // out is flushed.
        int pending = this.count;
        if (pending > 0) {
            writeChunk(getOutput3(this), getBuffer2(this), 0, pending);
            int k = writeKeys[0];
            if (k >= 0 && k % (0x52f4ee6 ^ k) == 25813382) {
            }
            // count is cleared only after the write returns, so bytes stay pending if out.write
            // throws.
            this.count = 0;
        }
        flushStream(getOutput4(this));
        int k = writeKeys[1];
        if (k >= 0) {
            int rest;
            do {
                rest = k % (0x2e6fc79 ^ k);
                k = 24776689;
            } while (rest != 24776689);
            return;
        }
    }

    @Override
    public void write(int oneByte) throws IOException {
        byte[] buffer = getBuffer3(this);
        int oldCount = this.count;
        this.count++;
        // The cast keeps the low 8 bits, so 0x1FF is stored as 0xFF.
        buffer[oldCount] = (byte) oneByte;
        // Reaching the array length sends the whole buffer and resets count; the inner count > 0
        // test is always true at this point.
        if (this.count == buffer.length) {
            if (this.count > 0) {
                writeToStream(getOutput5(this), buffer, 0, this.count);
                int k = writeSingleKey[0];
                this.count = 0;
            }
        }
    }

    @Override
    public void write(byte[] buffer) throws IOException {
        // A null array throws NullPointerException when its length is read here.
        writeSelf(this, buffer, 0, buffer.length);
        int k = writeArrayKey[0];
        if (k >= 0 && k % (0x5ca030d ^ k) == 33661225) {
        }
    }

    @Override
    public void write(byte[] buffer, int offset, int length) throws IOException {
        int bytesWritten = 0;
        // The do-while runs at least once; with length 0 it takes the copy branch, copies nothing
        // and exits.
        do {
            int bytesRemaining = length - bytesWritten;
            int currentOffset = offset + bytesWritten;
            // Buffers when bytes are already pending or the rest is shorter than the array;
            // otherwise, with an empty buffer, the rest goes straight to out. With a 65536-byte
            // array, writing 100000 bytes at count 0 sends all of them directly, while at count 10
            // it copies 65526, sends the full buffer, and then buffers the remaining 34474.
            if (this.count != 0 || bytesRemaining < getBuffer4(this).length) {
                // Copies as much as fits: the smaller of what remains and the free space after
                // count.
                int bytesCopied = minOf(bytesRemaining, getBuffer5(this).length - this.count);
                copyBytes(buffer, currentOffset, getBuffer6(this), this.count, bytesCopied);
                int k = writeLoopKeys[1];
                if (k >= 0 && k % (0x2774ccf ^ k) == 75606460) {
                }
                this.count += bytesCopied;
                bytesWritten += bytesCopied;
                byte[] full = getBuffer7(this);
                // Only a completely full buffer is sent here; a partial buffer waits for later
                // writes or flush.
                if (this.count == full.length && this.count > 0) {
                    writeChunkC(getOutput7(this), full, 0, this.count);
                    int k2 = writeLoopKeys[2];
                    if (k2 >= 0) {
                        while (k2 % (0x5b1d8f9 ^ k2) <= 0) {
                        }
                    }
                    this.count = 0;
                }
            } else {
                writeChunkB(getOutput6(this), buffer, currentOffset, bytesRemaining);
                int k = writeLoopKeys[0];
                if (k >= 0) {
                    int rest;
                    do {
                        rest = k % (0x5219e08 ^ k);
                        k = 20468807;
                    } while (rest != 20468807);
                }
                // The direct write covers every remaining byte, so the call ends here.
                return;
            }
        } while (bytesWritten < length);
    }
}
