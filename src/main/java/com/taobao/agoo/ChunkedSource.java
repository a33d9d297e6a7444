/*
 * Reads a chunked body: each chunk begins with a size read through the source's h() and a
 * parameter string read through d(), and data is passed through until that size is used up.
 * remaining holds the bytes left in the current chunk, with -1 meaning no size has been read yet
 * and 0 meaning the chunk is finished. A zero-sized chunk ends the body: hasMoreChunks turns
 * false, the stream handle, connection and transport headers go to one call, and drain(true) runs.
 * close() makes a 100 ms awaitClosed call while chunks remain and calls drain(false) when it
 * returns false. Failures surface as ProtocolException, IllegalStateException or
 * IllegalArgumentException through sneakyThrow.
 */
package com.taobao.agoo;

import com.bilibili.live.DecoderProvider;
import com.google.protobuf.RemoteActionCompatParcelizer;
import com.google.utils.k_2;
import com.google.utils.SessionSource;
import com.kotlin.basiclib.utils.Buffer2;
import com.tencent.collection.g_2;
import com.tencent.connect.CertificateStore;

import java.net.ProtocolException;
import java.util.concurrent.TimeUnit;

import okio.FontCodec$1;

/**
 * Relies on the parent AbstractDrainer for the closed flag and drain(boolean); the constructor
 * passes the transport and null to it.
 */
public class ChunkedSource extends AbstractDrainer {

    // Fixed seeds read by the opaque checks below.
    private static int[] closeSeeds = {82270934};
    private static int[] readSeeds = {97425394, 56984803, 23596245, 37756540, 4026971, 3971354, 6588864, 38402194, 24221702};
    private static int[] closeFlags = {93818145};
    private static int[] flushSeeds = {23888034};
    private static int[] flagSeeds = {28113856};
    private static int[] decodeSeeds = {2784793, 5809144, 41868548, 74255921};
    private static int[] finishSeeds = {96776874};
    private static short[] encodedStrings = {
            -26659, -30800, -2808, -19472, -1446, -30795, -2813, -19466, -1450, -30816, -2814,
            -19531, -1465, -30805, -2814, -19531, -1459, -30813, -2746, -19482, -1450, -30793, -2813, -19468, -1457,
            -26950, -7164, -23809, -5283, -26948, -7160, -23830, -5284, -26881, -7137, -23833, -5299, -26959, -7145,
            -23889, -5301, -26954, -7162, -23830, -5352, -26946, -7150, -23829, -5352, -26960, -7156, -23813, -5295,
            -26960, -7150, -23826, -5292, -26881, -7143, -23817, -5300, -26950, -7150, -23812, -5295, -26960, -7150,
            -23812, -5352, -26947, -7159, -23813, -5352, -26968, -7139, -23812, -5352, -26883, -29531, -27012, -6960,
            -24032, -5237, -27014, -6952, -22809, -11169, -27999, -9465, -22842, -11191, -28000, -9460, -22799, -11258,
            -27927, -9406, -22859, -11236, -27915};

    public final ChunkedTransport transport;

    /**
     * Starts at -1, before any chunk size is read, and afterwards counts the bytes left in the
     * current chunk. Both 0 and -1 make read() fetch a new size first.
     */
    public long remaining = -1L;
    /**
     * Cleared on the zero-sized chunk; once false, read() returns -1 without touching the source.
     */
    public boolean hasMoreChunks = true;
    /**
     * Connection passed on together with the stream handle and headers when the zero-sized chunk
     * arrives.
     */
    public final CertificateStore sink;

    public ChunkedSource(ChunkedTransport body, CertificateStore connection) {
        super(body, null);
        this.transport = body;
        this.sink = connection;
    }

    @Override
    public long read(Buffer2 buffer, long max) {
        try {
            // The loop runs only for a non-negative max. For max = -1 it is skipped and the method
            // ends in the IllegalArgumentException below, whose message includes max.
            while (max >= 0L) {
                if (this.closed) {
                    String message = internFive(unscrambleFive(decryptRangeFive(79, 85, 5127)));
                    throw new IllegalStateException(message);
                }
                if (!hasMoreChunks) {
                    return -1L;  // Chunked body transport already complete!
                }
                long current = this.remaining;
                // A new chunk size is needed at the start of the body (-1) and after the previous
                // chunk was fully read (0).
                if (current == 0L || current == -1L) {
                    if (this.remaining != -1L) {
                        getSourceD(getTransportD(this)).d();  // Read the rest of the line after each chunk.
                    }
                    try {
                        // A NumberFormatException while reading the size is caught below and
                        // rethrown as a ProtocolException with the same message.
                        this.remaining = getSourceE(getTransportE(this)).h();
                        String chunkParams = trimString(getSourceB(getTransportB(this)).d());
                        // Rejected when the size is negative, or when the trimmed parameter text
                        // is non-empty and lacks a fixed one-char prefix; an empty parameter text
                        // always passes.
                        if (this.remaining < 0L || !isEmptyString(chunkParams)
                                && !startsWithString(chunkParams, internOne(unscrambleOne(decryptRangeOne(0, 1, 5630))))) {
                            // The message joins a fixed text, the parsed size, the trimmed
                            // parameters and a one-char suffix.
                            StringBuilder builder = newBuilder70();
                            appendPrefix(builder, internThree(unscrambleThree(decryptRangeThree(25, 78, 5319))));
                            int seed = readSeeds[3];
                            if (seed >= 0 && (seed & (0x5da01a8 ^ seed)) == 0) {
                                continue;
                            }
                            builder.append(this.remaining);
                            int seed1 = readSeeds[4];
                            if (seed1 >= 0) {
                                int ignored = seed1 % (0x1575ec2 ^ seed1);
                            }
                            appendChunkParams(builder, chunkParams);
                            int seed2 = readSeeds[5];
                            if (seed2 >= 0) {
                                int ignored = seed2 % (0x460773a ^ seed2);
                            }
                            appendSuffix(builder, internFour(unscrambleFour(decryptRangeFour(78, 79, 3743))));
                            int seed3 = readSeeds[6];
                            if (seed3 >= 0) {
                                while (seed3 % (0x3fc6651 ^ seed3) <= 0) {}
                            }
                            String message = buildString(builder);
                            throw new ProtocolException(message);
                        }
                    } catch (NumberFormatException e) {
                        String message = messageOf(e);
                        throw new ProtocolException(message);
                    }
                    // A zero size marks the last chunk. Example: sizes 5 then 0 give one 5-byte
                    // chunk, and the read that parses the 0 returns -1.
                    if (this.remaining == 0L) {
                        hasMoreChunks = false;
                        ChunkedTransport owner = getTransport(this);
                        // Hands the stream handle, this source's connection and the transport
                        // headers to bindStreams; later reads return early because hasMoreChunks
                        // is already false.
                        bindStreams(getStreamHandle(getStreamState(owner)), getSinkOf(this), openTransport(owner));
                        int seed = readSeeds[0];
                        if (seed >= 0) {
                            int masked;
                            do {
                                masked = seed & (0x39599ff ^ seed);
                                seed = 71960064;
                            } while (masked <= 0);
                        }
                        applyFlagTrue(this, true);
                        int seed1 = readSeeds[1];
                        if (seed1 >= 0) {
                            while ((seed1 & (0x3b1f37d ^ seed1)) <= 0) {}
                        }
                    }
                    // True here only after the zero-sized chunk; a positive size falls through to
                    // the data read.
                    if (!hasMoreChunks) {
                        return -1L;
                    }
                }
                // Requests at most the smaller of max and the chunk remainder, so one read never
                // runs past the current chunk. Example: remaining 5 and max 8192 request 5; if 3
                // arrive, remaining becomes 2 and 3 is returned.
                long read = getSourceC(getTransportC(this)).b(buffer, Math.min(max, this.remaining));
                if (read != -1L) {
                    this.remaining -= read;
                    return read;
                }
                // The source ended in the middle of a chunk: drain(false) runs before the
                // ProtocolException is thrown.
                applyFlagFalse(this, false);
                int seed = readSeeds[2];
                if (seed >= 0) {
                    int ignored = seed % (0x6a6938 ^ seed);
                }
                String message = internTwo(unscrambleTwo(decryptRangeTwo(1, 25, 1501)));
                throw new ProtocolException(message);
            }
            StringBuilder builder = newCountBuilder();
            appendCountPrefix(builder, internSix(unscrambleSix(decryptRangeSix(85, 100, 9373))));
            int seed = readSeeds[7];
            if (seed >= 0) {
                while ((seed & (0x2a2cae2 ^ seed)) <= 0) {}
            }
            StringBuilder withCount = builder.append(max);
            int seed1 = readSeeds[8];
            if (seed1 >= 0) {
                int ignored = seed1 % (0x1bd5527 ^ seed1);
            }
            String message = buildCountMessage(withCount);
            throw new IllegalArgumentException(message);
        } catch (Throwable undeclared) {
            // Rethrows every throwable unchanged, including the checked ProtocolException, which
            // read() does not declare.
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Does nothing when already closed.
     */
    @Override public void close() {
        while (!closed) {
            // While chunks remain, awaitClosed runs on this source with a 100 ms limit, and a
            // false result leads to drain(false). In every path that leaves the loop, closed ends
            // true.
            if (hasMoreChunks && !awaitClosed(this, 100, TimeUnit.MILLISECONDS)) {
                applyFlagLoop(this, false);
                int seed = closeFlags[0];
                if (seed >= 0 && (seed & (0x51514b7 ^ seed)) == 0) {
                    continue;
                }
            }
            closed = true;
            return;
        }
    }

    /**
     * Returns b minus a chars, each short from index a up to but not including b XORed with key c
     * and cut to 16 bits. Each use in read() passes the result through unscramble23 and then
     * interns it.
     */
    private static String decryptRange(int a, int b, int c) {
        char[] chars = new char[b - a];
        for (int j = 0; j < b - a; j++) {
            chars[j] = (char) (encodedStrings[a + j] ^ c);
        }
        return newString(chars);
    }

    public static SessionSource getSourceE(ChunkedTransport b) {
        return (SessionSource) b.source;
    }

    public static ChunkedTransport getTransportB(ChunkedSource b) {
        return (ChunkedTransport) b.transport;
    }

    public static SessionSource getSourceB(ChunkedTransport b) {
        return (SessionSource) b.source;
    }

    public static String trimString(String s) {
        return s.trim();
    }

    public static boolean isEmptyString(String s) {
        return s.isEmpty();
    }

    public static String decryptRangeOne(int a, int b, int c) {
        return decryptRange(a, b, c);
    }

    public static String unscrambleOne(String s) {
        return unscramble23(s);
    }

    public static String internOne(String s) {
        return s.intern();
    }

    public static boolean startsWithString(String s, String i) {
        return s.startsWith(i);
    }

    public static ChunkedTransport getTransport(ChunkedSource b) {
        return (ChunkedTransport) b.transport;
    }

    /**
     * Reads the transport's stream and casts it to FontCodec$1, whose field i bindStreams receives
     * through getStreamHandle.
     */
    public static FontCodec$1 getStreamState(ChunkedTransport b) {
        return (FontCodec$1) b.stream;
    }

    public static DecoderProvider getStreamHandle(FontCodec$1 b) {
        return (DecoderProvider) b.i;
    }

    public static CertificateStore getSinkOf(ChunkedSource b) {
        return (CertificateStore) b.sink;
    }

    /**
     * Supplies the transport headers that bindStreams receives as its third argument.
     */
    public static g_2 openTransport(ChunkedTransport b) {
        return b.headers();
    }

    /**
     * Forwards the stream handle, connection and headers to androidx.core.t.a; read() calls it
     * when it reaches the zero-sized chunk.
     */
    public static void bindStreams(DecoderProvider f, CertificateStore o, g_2 h) {
        androidx.core.t.a(f, o, h);
        int seed = finishSeeds[0];
        if (seed >= 0) {
            int rest;
            do {
                rest = seed % (0x16eadfa ^ seed);
                seed = 18518874;
            } while (rest != 18518874);
            return;
        }
    }

    /**
     * Forwards the flag to drain; read() calls it with true after the zero-sized chunk.
     */
    public static void applyFlagTrue(AbstractDrainer b, boolean f) {
        b.drain(f);
        int seed = flushSeeds[0];
        if (seed >= 0) {
            int masked;
            do {
                masked = seed & (0xa8f178 ^ seed);
                seed = 21233794;
            } while (masked != 21233794);
            return;
        }
    }

    public static ChunkedTransport getTransportC(ChunkedSource b) {
        return (ChunkedTransport) b.transport;
    }

    public static SessionSource getSourceC(ChunkedTransport b) {
        return (SessionSource) b.source;
    }

    /**
     * Forwards the flag to drain; read() calls it with false when the source ends in the middle of
     * a chunk.
     */
    public static void applyFlagFalse(AbstractDrainer b, boolean f) {
        b.drain(f);
        int seed = closeSeeds[0];
        if (seed >= 0) {
            int masked;
            do {
                masked = seed & (0xcfc039 ^ seed);
                seed = 69212870;
            } while (masked != 69212870);
            return;
        }
    }

    public static String decryptRangeTwo(int a, int b, int c) {
        return decryptRange(a, b, c);
    }

    public static String unscrambleTwo(String s) {
        return unscramble23(s);
    }

    public static String internTwo(String s) {
        return s.intern();
    }

    public static StringBuilder newBuilder70() {
        return new StringBuilder();
    }

    public static String decryptRangeThree(int a, int b, int c) {
        return decryptRange(a, b, c);
    }

    public static String unscrambleThree(String s) {
        return unscramble23(s);
    }

    public static String internThree(String s) {
        return s.intern();
    }

    public static String newString(char[] chars) {
        return new String(chars);
    }

    public static StringBuilder newBuilder() {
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

    public static String buildUnscrambled(StringBuilder b) {
        return b.toString();
    }

    public static ChunkedTransport getTransportD(ChunkedSource b) {
        return (ChunkedTransport) b.transport;
    }

    public static SessionSource getSourceD(ChunkedTransport b) {
        return (SessionSource) b.source;
    }

    public static ChunkedTransport getTransportE(ChunkedSource b) {
        return (ChunkedTransport) b.transport;
    }

    public static StringBuilder appendPrefix(StringBuilder b, String s) {
        return b.append(s);
    }

    public static StringBuilder appendChunkParams(StringBuilder b, String s) {
        return b.append(s);
    }

    public static String decryptRangeFour(int a, int b, int c) {
        return decryptRange(a, b, c);
    }

    public static String unscrambleFour(String s) {
        return unscramble23(s);
    }

    public static String internFour(String s) {
        return s.intern();
    }

    public static StringBuilder appendSuffix(StringBuilder b, String s) {
        return b.append(s);
    }

    public static String buildString(StringBuilder b) {
        return b.toString();
    }

    /**
     * Keeps the parse failure's message so the ProtocolException that replaces it carries the same
     * text.
     */
    public static String messageOf(NumberFormatException e) {
        return e.getMessage();
    }

    public static String decryptRangeFive(int a, int b, int c) {
        return decryptRange(a, b, c);
    }

    public static String unscrambleFive(String s) {
        return unscramble23(s);
    }

    public static String internFive(String s) {
        return s.intern();
    }

    public static StringBuilder newCountBuilder() {
        return new StringBuilder();
    }

    public static String decryptRangeSix(int a, int b, int c) {
        return decryptRange(a, b, c);
    }

    public static String unscrambleSix(String s) {
        return unscramble23(s);
    }

    public static String internSix(String s) {
        return s.intern();
    }

    public static StringBuilder appendCountPrefix(StringBuilder b, String s) {
        return b.append(s);
    }

    public static String buildCountMessage(StringBuilder b) {
        return b.toString();
    }

    /**
     * Delegates to RemoteActionCompatParcelizer.a with the value, amount and unit; close() decides
     * from its result whether to call drain(false).
     */
    public static boolean awaitClosed(k_2 b, int t, TimeUnit u) {
        return RemoteActionCompatParcelizer.a(b, t, u);
    }

    /**
     * Calls drain with the given flag; close() uses it with false.
     */
    public static void applyFlagLoop(AbstractDrainer b, boolean f) {
        int seed;
        do {
            b.drain(f);
            seed = flagSeeds[0];
        } while (seed >= 0 && seed % (0x1fe4dc ^ seed) == 0);
    }

    /**
     * Reverses a transform that depends on position: chars at positions 0, 1 and 2 modulo 4 are
     * XORed with their own constant and cut to 16 bits, and every fourth char is bitwise inverted.
     * The output length equals the input length. A jump back to retry starts over with a new
     * builder.
     */
    private static String unscramble23(String s) {
        retry:
        while (true) {
            StringBuilder builder = newBuilder();
            char[] chars = toCharArray(s);
            for (int i = 0; i < chars.length; i++) {
                switch (i % 4) {
                    case 0: {
                        appendChar1(builder, (char) (chars[i] ^ 0x68218));
                        int seed = decodeSeeds[1];
                        if (seed >= 0) {
                            int rest;
                            do {
                                rest = seed % (0x3841080 ^ seed);
                                seed = 5809144;
                            } while (rest != 5809144);
                        }
                        break;
                    }
                    case 1: {
                        appendChar2(builder, (char) (chars[i] ^ 0x5b95f0bb));
                        int seed = decodeSeeds[2];
                        if (seed >= 0 && (seed & (0x5eb5687 ^ seed)) == 0) {
                            continue retry;
                        }
                        break;
                    }
                    case 2: {
                        appendChar3(builder, (char) (chars[i] ^ 0xac19b648));
                        int seed = decodeSeeds[3];
                        if (seed >= 0 && seed % (0x5a2c109 ^ seed) == 0) {
                            continue retry;
                        }
                        break;
                    }
                    default: {
                        appendChar4(builder, (char) ~chars[i]);
                        int seed = decodeSeeds[0];
                        if (seed >= 0) {
                            int rest;
                            do {
                                rest = seed % (0x1dbf822 ^ seed);
                                seed = 2784793;
                            } while (rest != 2784793);
                        }
                        break;
                    }
                }
            }
            return buildUnscrambled(builder);
        }
    }

    /**
     * Throws the given throwable unchanged; the cast to T is erased, so checked types need not be
     * declared, and the return type only lets callers write throw sneakyThrow(...).
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
