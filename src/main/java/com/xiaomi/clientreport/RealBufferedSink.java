package com.xiaomi.clientreport;

import android.support.v4.app.BufferSegment;

import androidx.core.NavigationHelper;

import com.kotlin.basiclib.utils.Buffer2;
import com.tencent.collection.CacheItem;
import com.tencent.collection.l_2;

/**
 * Buffers writes in memory and forwards them to the wrapped sink. Writes forward only complete
 * segments; flush and close forward everything.
 */
public final class RealBufferedSink implements NavigationHelper {
    private static int[] writeShortFlags = {20086516, 78665939};
    private static int[] writeByteFlags = {34401719};
    private static int[] writeIntFlags = {76232961};
    private static int[] toStringFlags = {40105399, 73783321};
    private static int[] decodeFlags = {5527851, 86657331, 68075116, 61319643};
    private static int[] writeFlags = {50407270, 11080139};
    private static int[] closeFlags = {43511978};
    private static int[] emitFlags = {39235301, 27706751};
    private static int[] utf8Flags = {61145904, 38564612};
    private static int[] throwFlags = {91112184};
    private static int[] bytesFlags = {11969650, 24905793};
    private static int[] longFlags = {93793183};
    private static short[] internshort = {7488, 8570, 6794, -6611, 7443, 8494, 6873, -6554, 7517, 8550, 6792, -6614, 7645, 8690,
            6662, -6472, 7643, 8698, 6810, 9909, 7489, -7681, 6812, 9917, 7136, 10191, 7227, -8059, 7142, 10183, 6541,
            9634, 7766, -7448, 6539, 9642, 2591, 13872, 3524, -3718, 2585, 13880, 12434, 3261, 14153, -13321, 12436,
            3253, 30695, 19408, 28724, -29546, 30688, 19415, 28794, 24442, 17866, 31205, 16913, -16721, 17868, 31213,
            11147, 6052, 11344, -12050, 11149, 6060, -8538, -7543, -9859, 9667, -8544, -7551, 18166, 31449, 16685,
            -17005, 18160, 31441};
    /**
     * Once true, every write, emit and flush throws IllegalStateException, and close returns at
     * once.
     */
    public boolean closed;
    public final Buffer2 buffer = newBuffer();
    public final CacheItem sink;

    // Decodes the chars in [start, end) of the table with a single XOR key.
    private static String decodeRange(int start, int end, int key) {
        // end - start chars are produced from the table, each XORed with one 16-bit key. If end is
        // below start, NegativeArraySizeException is thrown; indices past the table throw
        // ArrayIndexOutOfBoundsException.
        char[] cs = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            cs[i] = (char) (internshort[start + i] ^ key);
        }
        return charsToString(cs);
    }

    public RealBufferedSink(CacheItem sink) {
        // The sink must not be null. A null sink fails here rather than on the first write.
        if (sink == null) {
            throw new NullPointerException(nullIntern(nullText(nullSegment(0, 12, 6585))));
        }
        this.sink = sink;
    }

    public static String charsToString(char[] cs) {
        return new String(cs);
    }

    public static Buffer2 newBuffer() {
        return new Buffer2();
    }

    public static String nullSegment(int start, int end, int key) {
        return decodeRange(start, end, key);
    }

    public static String nullText(String s) {
        return decode(s);
    }

    public static String nullIntern(String s) {
        return s.intern();
    }

    public static StringBuilder newBuilder() {
        return new StringBuilder();
    }

    public static char[] toChars(String s) {
        return s.toCharArray();
    }

    public static StringBuilder appendInverted(StringBuilder builder, char c) {
        return builder.append(c);
    }

    public static StringBuilder appendXorFirst(StringBuilder builder, char c) {
        return builder.append(c);
    }

    public static StringBuilder appendXorSecond(StringBuilder builder, char c) {
        return builder.append(c);
    }

    public static StringBuilder appendXorThird(StringBuilder builder, char c) {
        return builder.append(c);
    }

    public static String toText(StringBuilder builder) {
        return builder.toString();
    }

    public static Buffer2 bufferForDecimal(RealBufferedSink sink) {
        return sink.buffer;
    }

    public static NavigationHelper emitAfterDecimal(RealBufferedSink sink) {
        return sink.emitCompleteSegments();
    }

    public static String decimalSegment(int start, int end, int key) {
        return decodeRange(start, end, key);
    }

    public static String decimalText(String s) {
        return decode(s);
    }

    public static String decimalIntern(String s) {
        return s.intern();
    }

    public static Buffer2 bufferForUtf8(RealBufferedSink sink) {
        return sink.buffer;
    }

    public static Buffer2 writeUtf8To(Buffer2 target, String s) {
        return target.writeUtf8(s);
    }

    public static NavigationHelper emitAfterUtf8(RealBufferedSink sink) {
        return sink.emitCompleteSegments();
    }

    public static String utf8Segment(int start, int end, int key) {
        return decodeRange(start, end, key);
    }

    public static String utf8Text(String s) {
        return decode(s);
    }

    public static String emitText(String s) {
        return decode(s);
    }

    public static String emitIntern(String s) {
        return s.intern();
    }

    public static Buffer2 bufferForFlush(RealBufferedSink sink) {
        return sink.buffer;
    }

    public static CacheItem sinkForFlush(RealBufferedSink sink) {
        return sink.sink;
    }

    public static CacheItem sinkForFlushCall(RealBufferedSink sink) {
        return sink.sink;
    }

    public static String flushSegment(int start, int end, int key) {
        return decodeRange(start, end, key);
    }

    public static String flushText(String s) {
        return decode(s);
    }

    public static String flushIntern(String s) {
        return s.intern();
    }

    public static String prefixSegment(int start, int end, int key) {
        return decodeRange(start, end, key);
    }

    public static String prefixText(String s) {
        return decode(s);
    }

    public static String prefixIntern(String s) {
        return s.intern();
    }

    public static StringBuilder startBuilder(String s) {
        return com.bilibili.api.R$strings.builderOf(s);
    }

    public static CacheItem sinkForToString(RealBufferedSink sink) {
        return sink.sink;
    }

    public static StringBuilder appendObject(StringBuilder builder, Object o) {
        return builder.append(o);
    }

    public static String suffixSegment(int start, int end, int key) {
        return decodeRange(start, end, key);
    }

    public static String suffixText(String s) {
        return decode(s);
    }

    public static String suffixIntern(String s) {
        return s.intern();
    }

    public static StringBuilder appendString(StringBuilder builder, String s) {
        return builder.append(s);
    }

    public static String builderToString(StringBuilder builder) {
        return builder.toString();
    }

    public static Buffer2 bufferForWrite(RealBufferedSink sink) {
        return sink.buffer;
    }

    public static Buffer2 writeBytesTo(Buffer2 target, byte[] bs) {
        return target.write(bs);
    }

    public static NavigationHelper emitAfterWrite(RealBufferedSink sink) {
        return sink.emitCompleteSegments();
    }

    public static String writeSegment(int start, int end, int key) {
        return decodeRange(start, end, key);
    }

    public static String writeText(String s) {
        return decode(s);
    }

    public static String writeIntern(String s) {
        return s.intern();
    }

    public static Buffer2 bufferForByte(RealBufferedSink sink) {
        return sink.buffer;
    }

    public static String utf8Intern(String s) {
        return s.intern();
    }

    public static Buffer2 bufferForRange(RealBufferedSink sink) {
        return sink.buffer;
    }

    public static Buffer2 writeRangeTo(Buffer2 target, byte[] bs, int offset, int byteCount) {
        return target.write(bs, offset, byteCount);
    }

    public static NavigationHelper emitAfterRange(RealBufferedSink sink) {
        return sink.emitCompleteSegments();
    }

    public static String rangeSegment(int start, int end, int key) {
        return decodeRange(start, end, key);
    }

    public static String rangeText(String s) {
        return decode(s);
    }

    public static String rangeIntern(String s) {
        return s.intern();
    }

    public static Buffer2 bufferOf(RealBufferedSink sink) {
        return sink.buffer;
    }

    public static Buffer2 bufferForSource(RealBufferedSink sink) {
        return sink.buffer;
    }

    public static NavigationHelper emitAfterSource(RealBufferedSink sink) {
        return sink.emitCompleteSegments();
    }

    public static String sourceSegment(int start, int end, int key) {
        return decodeRange(start, end, key);
    }

    public static String sourceText(String s) {
        return decode(s);
    }

    public static String sourceIntern(String s) {
        return s.intern();
    }

    public static CacheItem sinkForTimeout(RealBufferedSink sink) {
        return sink.sink;
    }

    public static Buffer2 bufferForCloseCheck(RealBufferedSink sink) {
        return sink.buffer;
    }

    public static CacheItem sinkForClose(RealBufferedSink sink) {
        return sink.sink;
    }

    public static Buffer2 bufferForClose(RealBufferedSink sink) {
        return sink.buffer;
    }

    public static Buffer2 bufferForCloseSize(RealBufferedSink sink) {
        return sink.buffer;
    }

    public static CacheItem sinkForCloseCall(RealBufferedSink sink) {
        return sink.sink;
    }

    /**
     * sneakyThrow always throws, so this method never returns normally. The code after it does not
     * run.
     */
    public static void rethrow(Throwable e) {
        StyleCodec.sneakyThrow(e);
        int flag = throwFlags[0];
        if (flag >= 0) {
            int probe;
            do {
                probe = flag % (0x39b105 ^ flag);
                flag = 1462011;
            } while (probe != 1462011);
            return;
        }
    }

    public static Buffer2 bufferForEmit(RealBufferedSink sink) {
        return sink.buffer;
    }

    public static BufferSegment headOf(Buffer2 source) {
        return (BufferSegment) source.head;
    }

    public static BufferSegment nextOf(BufferSegment segment) {
        return (BufferSegment) segment.next;
    }

    public static CacheItem sinkForEmit(RealBufferedSink sink) {
        return sink.sink;
    }

    public static Buffer2 bufferForEmitWrite(RealBufferedSink sink) {
        return sink.buffer;
    }

    public static String emitSegment(int start, int end, int key) {
        return decodeRange(start, end, key);
    }

    public static Buffer2 writeByteTo(Buffer2 target, int value) {
        return target.writeByte(value);
    }

    public static NavigationHelper emitAfterByte(RealBufferedSink sink) {
        return sink.emitCompleteSegments();
    }

    public static String byteSegment(int start, int end, int key) {
        return decodeRange(start, end, key);
    }

    public static String byteText(String s) {
        return decode(s);
    }

    public static String byteIntern(String s) {
        return s.intern();
    }

    public static Buffer2 bufferForInt(RealBufferedSink sink) {
        return sink.buffer;
    }

    public static Buffer2 writeIntTo(Buffer2 target, int value) {
        return target.writeInt(value);
    }

    public static NavigationHelper emitAfterInt(RealBufferedSink sink) {
        return sink.emitCompleteSegments();
    }

    public static String intSegment(int start, int end, int key) {
        return decodeRange(start, end, key);
    }

    public static String intText(String s) {
        return decode(s);
    }

    public static String intIntern(String s) {
        return s.intern();
    }

    public static Buffer2 bufferForShort(RealBufferedSink sink) {
        return sink.buffer;
    }

    public static Buffer2 writeShortTo(Buffer2 target, int value) {
        return target.writeShort(value);
    }

    public static NavigationHelper emitAfterShort(RealBufferedSink sink) {
        return sink.emitCompleteSegments();
    }

    public static String shortSegment(int start, int end, int key) {
        return decodeRange(start, end, key);
    }

    public static String shortText(String s) {
        return decode(s);
    }

    public static String shortIntern(String s) {
        return s.intern();
    }

    // XOR-decodes a string with a key chosen by the position modulo 4.
    private static String decode(String s) {
        // Only the low 16 bits of each key are applied. A continue retry restarts decoding from
        // position 0 with a fresh builder.
        retry: while (true) {
            StringBuilder builder = newBuilder();
            char[] cs = toChars(s);
            for (int i = 0; i < cs.length; i++) {
                switch (i % 4) {
                    case 0:
                        {
                            appendXorFirst(builder, (char) (cs[i] ^ 0x4048a));
                            int flag = decodeFlags[1];
                            break;
                        }
                    case 1:
                        {
                            appendXorSecond(builder, (char) (cs[i] ^ 0x586338aa));
                            int flag = decodeFlags[2];
                            if (flag >= 0 && flag % (0x50d5d9e ^ flag) == 0) {
                                continue retry;
                            }
                            break;
                        }
                    case 2:
                        {
                            appendXorThird(builder, (char) (cs[i] ^ 0x50fb035d));
                            int flag = decodeFlags[3];
                            if (flag >= 0) {
                                int probe;
                                do {
                                    probe = flag & (0xdd407f ^ flag);
                                    flag = 52603264;
                                } while (probe != 52603264);
                            }
                            break;
                        }
                    default:
                        {
                            appendInverted(builder, (char) ~cs[i]);
                            int flag = decodeFlags[0];
                            if (flag >= 0) {
                                int probe;
                                do {
                                    probe = flag & (0x34fc248 ^ flag);
                                    flag = 1055011;
                                } while (probe != 1055011);
                            }
                            break;
                        }
                }
            }
            return toText(builder);
        }
    }

    private static String decodeSimple(String s) {
        StringBuilder builder = new StringBuilder();
        char[] cs = s.toCharArray();
        for (int i = 0; i < cs.length; i++) {
            switch (i % 4) {
                case 0:
                    {
                        builder.append((char) (cs[i] ^ 0x29993));
                        break;
                    }
                case 1:
                    {
                        builder.append((char) (cs[i] ^ 0x56bb1b68));
                        break;
                    }
                case 2:
                    {
                        builder.append((char) (cs[i] ^ 0xab97336a));
                        break;
                    }
                default:
                    {
                        builder.append((char) ~cs[i]);
                        break;
                    }
            }
        }
        return builder.toString();
    }

    @Override
    public NavigationHelper writeDecimalLong(long l) {
        // Each pass of the loop appends the number again. The output holds it once only when the
        // first pass returns.
        while (!closed) {
            bufferForDecimal(this).writeDecimalLong(l);
            int flag = longFlags[0];
            if (flag < 0 || (flag & (0x39d27a8 ^ flag)) != 0) {
                return emitAfterDecimal(this);
            }
        }
        throw new IllegalStateException(decimalIntern(decimalText(decimalSegment(12, 18, 6452))));
    }

    @Override
    public NavigationHelper writeUtf8(String s) {
        // The string is appended to the buffer before the emit. A repeated pass would append it a
        // second time.
        while (!closed) {
            writeUtf8To(bufferForUtf8(this), s);
            int flag = utf8Flags[0];
            if (flag >= 0) {
                int probe;
                do {
                    probe = flag & (0x36e323b ^ flag);
                    flag = 8454400;
                } while (probe != 8454400);
            }
            emitAfterUtf8(this);
            int flag1 = utf8Flags[1];
            if (flag1 < 0 || (flag1 & (0x18e6fdb ^ flag1)) != 0) {
                return this;
            }
        }
        throw new IllegalStateException(utf8Intern(utf8Text(utf8Segment(18, 24, 7795))));
    }

    /**
     * Same rule as the other writers. Every pass appends the range, and it returns after emitting
     * the complete segments.
     */
    public NavigationHelper write(byte[] bs, int offset, int byteCount) {
        while (!closed) {
            writeRangeTo(bufferForRange(this), bs, offset, byteCount);
            int flag = bytesFlags[0];
            if (flag < 0 || (flag & (0x37045e4 ^ flag)) != 0) {
                emitAfterRange(this);
                int flag1 = bytesFlags[1];
                return this;
            }
        }
        throw new IllegalStateException(rangeIntern(rangeText(rangeSegment(24, 30, 7945))));
    }

    @Override
    public Buffer2 buffer() {
        return bufferOf(this);
    }

    @Override
    public void writeSource(Buffer2 source, long byteCount) {
        // The closed check comes before the buffer is touched, so a closed sink receives nothing.
        if (closed) {
            throw new IllegalStateException(sourceIntern(sourceText(sourceSegment(30, 36, 7524))));
        }
        bufferForSource(this).writeSource(source, byteCount);
        int flag = emitFlags[0];
        if (flag >= 0) {
            while (flag % (0x5eeddb ^ flag) <= 0) {}
        }
        emitAfterSource(this);
        int flag1 = emitFlags[1];
    }

    @Override
    public l_2 timeout() {
        return sinkForTimeout(this).timeout();
    }

    @Override
    public void close() {
        if (closed) {
            return;
        }
        Throwable thrown;
        try {
            // Pending bytes are written out before the wrapped sink is closed. An empty buffer
            // skips the write.
            if (bufferForCloseCheck(this).size > 0L) {
                sinkForClose(this).writeSource(bufferForClose(this), bufferForCloseSize(this).size);
            }
            thrown = null;
        } catch (Throwable e) {
            thrown = e;
        }
        // The wrapped sink is closed even if writing the pending bytes failed.
        try {
            sinkForCloseCall(this).close();
        } catch (Throwable e) {
            // Only the first failure is kept. A close failure after a write failure is dropped.
            if (thrown == null) {
                thrown = e;
            }
        }
        // Marked closed before rethrowing, so a second close returns early even after a failure.
        closed = true;
        if (thrown != null) {
            // Rethrows the kept throwable unchanged, including checked types.
            rethrow(thrown);
            int flag = closeFlags[0];
            throw null;
        }
    }

    @Override
    public NavigationHelper emitCompleteSegments() {
        if (this.closed) {
            throw new IllegalStateException(emitIntern(emitText(emitSegment(36, 42, 3830))));
        }
        Buffer2 source = bufferForEmit(this);
        long size = source.size;
        // With an empty buffer, nothing is written downstream.
        if (size == 0L) {
            size = 0L;
        } else {
            // Segments are reached through head and next.
            BufferSegment tail = nextOf(headOf(source));
            int limit = tail.limit;
            // A segment below 8192 bytes that the buffer owns can still be filled, so its bytes
            // are held back. For example, size 10000 with limit 1808 and pos 0 emits 8192.
            if (limit < 8192 && tail.owner) {
                size -= (long) (limit - tail.pos);
            }
        }
        // Only a positive remainder is written, so a buffer holding just one partial segment sends
        // nothing.
        if (size > 0L) {
            sinkForEmit(this).writeSource(bufferForEmitWrite(this), size);
        }
        return this;
    }

    @Override
    public void flush() {
        // Unlike emitCompleteSegments, flush writes every buffered byte, partial segments
        // included.
        if (closed) {
            throw new IllegalStateException(flushIntern(flushText(flushSegment(42, 48, 13435))));
        }
        Buffer2 source = bufferForFlush(this);
        long size = source.size;
        if (size > 0L) {
            sinkForFlush(this).writeSource(source, size);
        }
        // The downstream flush runs even when the buffer was already empty.
        sinkForFlushCall(this).flush();
    }

    @Override
    public String toString() {
        StringBuilder builder;
        int flag;
        do {
            // The builder is built from a decoded prefix, then the wrapped sink, then a one-char
            // suffix. A repeated pass starts again from a new builder.
            builder = startBuilder(prefixIntern(prefixText(prefixSegment(48, 55, 29455))));
            appendObject(builder, sinkForToString(this));
            int check = toStringFlags[0];
            if (check >= 0) {
                int probe;
                do {
                    probe = check & (0x2b0e2de ^ check);
                    check = 4396321;
                } while (probe != 4396321);
            }
            appendString(builder, suffixIntern(suffixText(suffixSegment(55, 56, 23513))));
            flag = toStringFlags[1];
        } while (flag >= 0 && (flag & (0x5ab349a ^ flag)) == 0);
        return builderToString(builder);
    }

    @Override
    public NavigationHelper write(byte[] bs) {
        if (closed) {
            throw new IllegalStateException(writeIntern(writeText(writeSegment(56, 62, 16675))));
        }
        writeBytesTo(bufferForWrite(this), bs);
        int flag = writeFlags[0];
        if (flag >= 0) {
            int probe;
            do {
                probe = flag & (0x17859d3 ^ flag);
                flag = 33629732;
            } while (probe != 33629732);
        }
        emitAfterWrite(this);
        int flag1 = writeFlags[1];
        if (flag1 >= 0 && flag1 % (0x2a02327 ^ flag1) == 11080139) {}
        return this;
    }

    @Override
    public NavigationHelper writeByte(int value) {
        if (closed) {
            // writeByte and writeInt check once and never loop, so each call appends exactly once.
            throw new IllegalStateException(byteIntern(byteText(byteSegment(62, 68, 12130))));
        }
        writeByteTo(bufferForByte(this), value);
        int flag = writeByteFlags[0];
        return emitAfterByte(this);
    }

    @Override
    public NavigationHelper writeInt(int value) {
        if (closed) {
            throw new IllegalStateException(intIntern(intText(intSegment(68, 74, -9649))));
        }
        writeIntTo(bufferForInt(this), value);
        int flag = writeIntFlags[0];
        if (flag >= 0 && flag % (0x53bd78e ^ flag) == 19487715) {}
        return emitAfterInt(this);
    }

    @Override
    public NavigationHelper writeShort(int value) {
        // A continue skips the emit and appends the value again. Only the pass that returns ends
        // the writes.
        while (!closed) {
            writeShortTo(bufferForShort(this), value);
            int flag = writeShortFlags[0];
            if (flag >= 0 && (flag & (0x10955cd ^ flag)) == 0) {
                continue;
            }
            emitAfterShort(this);
            int flag1 = writeShortFlags[1];
            if (flag1 < 0 || flag1 % (0xa02966 ^ flag1) != 0) {
                return this;
            }
        }
        throw new IllegalStateException(shortIntern(shortText(shortSegment(74, 80, 16927))));
    }
}
