/*
 * Limits a request body to a byte count fixed at construction and writes it through to the sink
 * held by a ChunkedTransport. The constructor stores the count in remaining and wraps the
 * transport sink's timeout in a ForwardingTimeout, which timeout() returns and close() passes back
 * to the transport. Each write either fits within remaining and goes straight to the transport
 * sink, or fails before any byte moves. close() can be called more than once, fails when fewer
 * bytes were written than declared, and sets the transport's playing field to 3. Error texts are
 * rebuilt from the packed short table only when they are thrown.
 */
package com.taobao.agoo;

import com.bilibili.api.StringBuilders;
import com.google.protobuf.RemoteActionCompatParcelizer;
import com.kotlin.basiclib.utils.Buffer2;
import com.tencent.collection.CacheItem;
import com.tencent.collection.i_2;
import com.tencent.collection.l_2;
import com.tencent.connect.ForwardingTimeout;

import java.net.ProtocolException;

/** A body sink with a fixed content length known in advance. */
public final class ChunkedSink implements CacheItem {
    /**
     * Holds the transport sink's timeout; timeout() returns this object and close() hands it to
     * the transport's writeTo.
     */
    public final ForwardingTimeout wrappedSink;
    public final ChunkedTransport transport;
    /**
     * Set by close() and never cleared here; after it, write() throws and flush() does nothing.
     */
    public boolean closed;

    /**
     * Bytes still allowed, starting at the declared content length and lowered only by accepted
     * writes; close() requires it to be zero.
     */
    public long remaining;

    public ChunkedSink(ChunkedTransport transport, long contentLength) {
        this.transport = transport;
        // The timeout is read from the transport's sink here, so the transport must already hold
        // its sink when this sink is built.
        this.wrappedSink = new ForwardingTimeout(getSinkOfTransport(getTransportD(this)).b());
        this.remaining = contentLength;
    }

    @Override public l_2 timeout() {
        return getWrappedSink(this);
    }

    @Override public void write(Buffer2 buffer, long byteCount) {
        // The catch at the end rethrows through sneakyThrow, so the checked ProtocolException can
        // leave a method that declares none.
        try {
            while (!closed) {
                // A range check on the buffer size, offset zero and byteCount runs before the
                // length test.
                RemoteActionCompatParcelizer.a(buffer.size, 0L, byteCount);
                // A write that fits goes to the transport sink in one call. Example: remaining 10
                // and a 4-byte write leaves 6; a following 7-byte write fails below, writes
                // nothing and leaves remaining at 6.
                if (byteCount <= remaining) {
                    getSinkOfTransportB(getTransportE(this)).a(buffer, byteCount);
                    remaining -= byteCount;
                    return;
                }
                // The message joins a fixed text, the current remaining, a separator text and the
                // rejected byteCount.
                StringBuilder b = newBuilderFrom(internFour(unscrambleFour(decryptRangeFour(0, 9, 5590))));
                b.append(remaining);
                int seed = lengthSeeds[0];
                if (seed >= 0 && (seed & (0x11fa46e ^ seed)) == 0) {
                    continue;
                }
                appendSeparator(b, internOne(unscrambleOne(decryptRangeOne(9, 29, 5550))));
                int seed1 = lengthSeeds[1];
                if (seed1 >= 0 && seed1 % (0x4992a3c ^ seed1) == 0) {
                    continue;
                }
                StringBuilder withCount = b.append(byteCount);
                int seed2 = lengthSeeds[2];
                if (seed2 >= 0) {
                    while ((seed2 & (0x2b1141d ^ seed2)) <= 0) {}
                }
                String message = buildString(withCount);
                throw new ProtocolException(message);
            }
            // Reached only when closed was already true on entry.
            String message = internTwo(unscrambleTwo(decryptRangeTwo(29, 35, 4067)));
            throw new IllegalStateException(message);
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    @Override
    public void flush() {
        // Once closed, flush returns without touching the transport sink.
        if (closed) return;
        getSinkChannel(getTransportC(this)).flush();
    }

    // Fixed seeds read by the opaque checks below.
    private static int[] flushSeeds = {65239000};
    private static int[] closeSeedsB = {10067184};
    private static int[] writeSeeds = {9924693, 6626000, 48101706, 84584912};
    private static int[] lengthSeeds = {18772893, 50272744, 827273};
    /**
     * Packed message texts; decryptRange reads one slice of this table by start and end index and
     * applies its own key to every entry.
     */
    private static short[] encodedStrings = {25293, 3971, 10493, -5556, 25291, 3983, 10472, -5555, 25224, 25328, 4065, 10380, -5595,
            25269, 4080, 10453, -5581, 25253, 4087, 10453, -5597, 25269, 4064, 10384, -5576, 25254, 4070, 10385, -5519,
            30974, 5538, 13015, -3985, 30968, 5546, -21355, -15907, -6496, 9241, -21360, -15914, -6490, 9237, -21371,
            -15913, -6427, 9220, -21362, -15913, -6427, 9230, -21370, -15981, -6474, 9237, -21358, -15914, -6492, 9228};

    /**
     * Yields b minus a chars: each short from index a up to but not including b is XORed with c
     * and cut to 16 bits. Each use in write() and close() passes the result through unscramble2
     * and interns it.
     */
    private static String decryptRange(int a, int b, int c) {
        char[] chars = new char[b - a];
        for (int j = 0; j < b - a; j++) {
            chars[j] = (char) (encodedStrings[a + j] ^ c);
        }
        return newString(chars);
    }

    public static String newString(char[] chars) {
        return new String(chars);
    }

    public static ChunkedTransport getTransportD(ChunkedSink b) {
        return (ChunkedTransport) b.transport;
    }

    public static i_2 getSinkOfTransport(ChunkedTransport b) {
        return b.sink;
    }

    public static StringBuilder newBuilderB() {
        return new StringBuilder();
    }

    public static char[] toCharArray(String s) {
        return s.toCharArray();
    }

    public static StringBuilder appendChar4(StringBuilder b, char character) {
        return b.append(character);
    }

    public static StringBuilder appendChar1(StringBuilder b, char character) {
        return b.append(character);
    }

    public static StringBuilder appendChar2(StringBuilder b, char character) {
        return b.append(character);
    }

    public static StringBuilder appendChar3(StringBuilder b, char character) {
        return b.append(character);
    }

    public static String buildStringB(StringBuilder b) {
        return b.toString();
    }

    public static ChunkedTransport getTransportE(ChunkedSink b) {
        return (ChunkedTransport) b.transport;
    }

    public static i_2 getSinkOfTransportB(ChunkedTransport b) {
        return b.sink;
    }

    public static String decryptRangeFour(int a, int b, int c) {
        return decryptRange(a, b, c);
    }

    public static String unscrambleFour(String s) {
        return unscramble2(s);
    }

    public static String internFour(String s) {
        return s.intern();
    }

    public static StringBuilder newBuilderFrom(String s) {
        return StringBuilders.startBuilder(s);
    }

    public static String decryptRangeOne(int a, int b, int c) {
        return decryptRange(a, b, c);
    }

    public static String unscrambleOne(String s) {
        return unscramble2(s);
    }

    public static String internOne(String s) {
        return s.intern();
    }

    public static StringBuilder appendSeparator(StringBuilder b, String s) {
        return b.append(s);
    }

    public static String buildString(StringBuilder b) {
        return b.toString();
    }

    public static String decryptRangeTwo(int a, int b, int c) {
        return decryptRange(a, b, c);
    }

    public static String unscrambleTwo(String s) {
        return unscramble2(s);
    }

    public static String internTwo(String s) {
        return s.intern();
    }

    public static ForwardingTimeout getWrappedSink(ChunkedSink b) {
        return (ForwardingTimeout) b.wrappedSink;
    }

    public static ChunkedTransport getTransport(ChunkedSink b) {
        return (ChunkedTransport) b.transport;
    }

    public static ForwardingTimeout getWrappedSinkB(ChunkedSink b) {
        return (ForwardingTimeout) b.wrappedSink;
    }

    /**
     * Hands the wrapped timeout to the transport's writeTo; close() calls it only after the length
     * check has passed.
     */
    public static void drainTransport(ChunkedTransport t, ForwardingTimeout b) {
        int seed;
        do {
            t.writeTo(b);
            seed = flushSeeds[0];
        } while (seed >= 0 && seed % (0x4468581 ^ seed) == 0);
    }

    public static ChunkedTransport getTransportB(ChunkedSink b) {
        return (ChunkedTransport) b.transport;
    }

    public static String decryptRangeThree(int a, int b, int c) {
        return decryptRange(a, b, c);
    }

    public static String unscrambleThree(String s) {
        return unscramble2(s);
    }

    public static String internThree(String s) {
        return s.intern();
    }

    public static ChunkedTransport getTransportC(ChunkedSink b) {
        return (ChunkedTransport) b.transport;
    }

    public static i_2 getSinkChannel(ChunkedTransport b) {
        return b.sink;
    }

    @Override public void close() {
        try {
            if (closed) return;
            // closed is set before the length check, so a close that throws for a short body still
            // leaves the sink closed, and a second close() returns silently.
            closed = true;
            // Fewer bytes were written than declared. Example: 100 declared and 60 written leaves
            // 40, so close fails and the timeout is not handed back.
            if (remaining > 0L) {
                throw new ProtocolException(internThree(unscrambleThree(decryptRangeThree(35, 59, -9314))));
            }
            drainTransport(getTransport(this), getWrappedSinkB(this));
            int seed = closeSeedsB[0];
            if (seed >= 0) {
                while (seed % (0x404f204 ^ seed) <= 0) {}
            }
            // Runs last, only after the body was complete and the timeout was passed to the
            // transport.
            getTransportB(this).playing = 3;
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Reverses a transform that depends on position: chars at positions 0, 1 and 2 modulo 4 are
     * XORed with their own constant and cut to 16 bits, and every fourth char is bitwise inverted.
     * The output has the same length as the input. A jump back to retry starts over with a new
     * builder and drops any partial output.
     */
    private static String unscramble2(String s) {
        retry:
        while (true) {
            StringBuilder b = newBuilderB();
            char[] chars = toCharArray(s);
            for (int i = 0; i < chars.length; i++) {
                switch (i % 4) {
                    case 0: {
                        appendChar1(b, (char) (chars[i] ^ 0x4777e));
                        int seed = writeSeeds[1];
                        if (seed >= 0 && seed % (0xca21bd ^ seed) == 0) {
                            continue retry;
                        }
                        break;
                    }
                    case 1: {
                        appendChar2(b, (char) (chars[i] ^ 0x588d1a2d));
                        int seed = writeSeeds[2];
                        if (seed >= 0) {
                            int rest;
                            do {
                                rest = seed % (0x4651d55 ^ seed);
                                seed = 48101706;
                            } while (rest != 48101706);
                        }
                        break;
                    }
                    case 2: {
                        appendChar3(b, (char) (chars[i] ^ 0xebfb3d5b));
                        int seed = writeSeeds[3];
                        break;
                    }
                    default: {
                        appendChar4(b, (char) ~chars[i]);
                        int seed = writeSeeds[0];
                        break;
                    }
                }
            }
            return buildStringB(b);
        }
    }

    /**
     * Throws the given throwable unchanged; the cast to T is erased, so checked types need not be
     * declared. The return type only lets callers write throw sneakyThrow(...).
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
