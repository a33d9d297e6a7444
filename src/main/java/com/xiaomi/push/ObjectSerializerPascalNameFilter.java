/*
 * Wraps another object of type i_2 and brackets every write, flush and close it forwards with
 * calls on a timeout object. Each operation calls timeout.f() first and then forwards to the
 * delegate. On success it calls timeout.a(true); on failure it calls timeout.a(false) before
 * rethrowing, and a delegate IOException is first replaced by timeout.a(e) when timeout.g() is
 * true. Writes are split into chunks, and each chunk is forwarded and bracketed separately. A
 * short table and two XOR decoders supply the text for toString.
 */
package com.xiaomi.push;

import android.support.v4.app.BufferSegment;

import com.kotlin.basiclib.utils.Buffer2;
import com.tencent.collection.i_2;
import com.tencent.collection.l_2;
import com.tencent.collection.m_2;

import java.io.IOException;

public class ObjectSerializerPascalNameFilter implements i_2 {
    private static int[] closeKeysA = {35582146};
    private static int[] closeKeysB = {66466875, 93611225, 41376775};
    private static int[] decodeKeysA = {9178784, 75826443, 8954039, 21697981};
    private static int[] writeKeys = {88427555, 25870429, 47158285};
    private static int[] closeKeysC = {15612230};
    private static int[] flushKeysA = {8788202};
    private static int[] closeKeysD = {51474696};
    private static int[] writeKeysB = {98183670};
    private static int[] flushKeysB = {22850784};
    private static int[] writeKeysC = {81455838};
    private static int[] flushKeysC = {87556944};
    private static int[] flushKeys = {63795296, 28634293, 29808697};
    private static int[] toStringKeys = {19850163, 86985207};
    private static int[] closeKeysE = {23697025};
    /**
     * Read only by xorSlice. toString takes entries 0 to 17 as one piece and entry 18 as another,
     * each with its own XOR key.
     */
    private static short[] encodedStrings = new short[]{(short) 21622, (short) 20216, (short) 2010, (short) -23580, (short) 21588, (short) 20191, (short) 1994, (short) -23577, (short) 21586, (short) 20196, (short) 2006, (short) -23554, (short) 21529, (short) 20216, (short) 1994, (short) -23580, (short) 21596, (short) 20131, (short) 24024};
    /**
     * Receives every forwarded write, flush and close; it is final and set once in the
     * constructor.
     */
    public final i_2 delegate;
    /**
     * Brackets each forwarded call and is returned by b(); it is final, so all calls on this
     * instance share one timeout object.
     */
    public final m_2 timeout;

    public ObjectSerializerPascalNameFilter(m_2 timeout, i_2 delegate) {
        this.timeout = timeout;
        this.delegate = delegate;
    }

    // Decodes a string by XOR-ing each character with a key picked by its position;
    // starts over with a fresh builder whenever a guard check on the key table asks for it.
    private static String xorDecodeWithRestart(String str) {
        // continue restart drops the partial builder and reruns from position 0, so the result
        // reflects only the last complete pass.
        restart:
        while (true) {
            StringBuilder newBuilder = newBuilder();
            char[] chars = toChars(str);
            for (int i = 0; i < chars.length; i++) {
                switch (i % 4) {
                    case 0: {
                        // Same position scheme as xorDecodeSimple below: positions 0 to 2 of each
                        // group of four are XOR-ed with a constant and cast to char, which keeps
                        // the low 16 bits, and position 3 is bit-inverted.
                        appendFirst(newBuilder, (char) (chars[i] ^ 0x20842));
                        int guard = decodeKeysA[1];
                        if (guard >= 0 && guard % (0x2c24845 ^ guard) == 75826443) {}
                        break;
                    }
                    case 1: {
                        appendSecond(newBuilder, (char) (chars[i] ^ 0x568412fe));
                        int guard = decodeKeysA[2];
                        if (guard >= 0 && (guard & (0x5f1f446 ^ guard)) == 0) {
                            continue restart;
                        }
                        break;
                    }
                    case 2: {
                        appendThird(newBuilder, (char) (chars[i] ^ 0xdd9d5bd6));
                        int guard = decodeKeysA[3];
                        if (guard >= 0) {
                            int result;
                            do {
                                result = guard % (0x1d7912f ^ guard);
                                guard = 1182873;
                            } while (result != 1182873);
                        }
                        break;
                    }
                    default: {
                        appendInverted(newBuilder, (char) ~chars[i]);
                        int guard = decodeKeysA[0];
                        if (guard >= 0 && guard % (0x545155c ^ guard) == 0) {
                            continue restart;
                        }
                        break;
                    }
                }
            }
            return toStringValue(newBuilder);
        }
    }

    // Decodes a string by XOR-ing each character with a key picked by its position.
    private static String xorDecodeSimple(String str) {
        StringBuilder sb = new StringBuilder();
        char[] toCharArray = str.toCharArray();
        for (int i = 0; i < toCharArray.length; i++) {
            switch (i % 4) {
                case 0:
                    sb.append((char) (toCharArray[i] ^ 0x3990b));
                    break;
                case 1:
                    sb.append((char) (toCharArray[i] ^ 0x5839eae2));
                    break;
                case 2:
                    sb.append((char) (toCharArray[i] ^ 0xdb3975e0));
                    break;
                default:
                    sb.append((char) ~toCharArray[i]);
                    break;
            }
        }
        return sb.toString();
    }

    /**
     * Both this and peekSegment return the buffer's head; nextSegment moves along the next link.
     */
    public static BufferSegment firstSegment(Buffer2 buffer) {
        return buffer.head;
    }

    public static BufferSegment peekSegment(Buffer2 buffer) {
        return buffer.head;
    }

    public static BufferSegment nextSegment(BufferSegment bufferSegment) {
        return bufferSegment.next;
    }

    /**
     * decodeSliceB and decodeSlice both forward to xorSlice, while decodeStringB and decodeStringA
     * both forward to xorDecodeWithRestart; toString uses one of each pair per piece.
     */
    public static String decodeSliceB(int i, int i2, int i3) {
        return xorSlice(i, i2, i3);
    }

    public static String decodeStringB(String str) {
        return xorDecodeWithRestart(str);
    }

    public static String decodeSlice(int i, int i2, int i3) {
        return xorSlice(i, i2, i3);
    }

    public static String decodeStringA(String str) {
        return xorDecodeWithRestart(str);
    }

    public static String newString(char[] cArr) {
        return new String(cArr);
    }

    public static StringBuilder newBuilder() {
        return new StringBuilder();
    }

    public static char[] toChars(String str) {
        return str.toCharArray();
    }

    public static StringBuilder appendFirst(StringBuilder stringBuilder, char c) {
        return stringBuilder.append(c);
    }

    public static StringBuilder appendSecond(StringBuilder stringBuilder, char c) {
        return stringBuilder.append(c);
    }

    public static StringBuilder appendThird(StringBuilder stringBuilder, char c) {
        return stringBuilder.append(c);
    }

    public static StringBuilder appendInverted(StringBuilder stringBuilder, char c) {
        return stringBuilder.append(c);
    }

    public static String toStringValue(StringBuilder stringBuilder) {
        return stringBuilder.toString();
    }

    /**
     * Every getTimeout… helper returns the same timeout field and every getDelegate… helper
     * returns the same delegate field; they differ only in name and call site.
     */
    public static m_2 getTimeoutForWrite(ObjectSerializerPascalNameFilter objectSerializerPascalNameFilter) {
        return objectSerializerPascalNameFilter.timeout;
    }

    /**
     * Calls timeout.f() before the guard check. The write method calls this before each chunk,
     * outside the try, so a throw from f() skips a(false).
     */
    public static void throwIfReached(m_2 timeout) {
        timeout.f();
        int guard = writeKeysC[0];
        if (guard >= 0) {
            while ((guard & (0x1dea79 ^ guard)) <= 0) {}
        }
    }

    public static m_2 getTimeoutAfterWrite(ObjectSerializerPascalNameFilter objectSerializerPascalNameFilter) {
        return objectSerializerPascalNameFilter.timeout;
    }

    /**
     * Called by the write method with true only after a chunk has been forwarded without error.
     */
    public static void setDeadlineFlagAfterWrite(m_2 timeout, boolean z) {
        timeout.a(z);
        int guard = writeKeysB[0];
        if (guard >= 0) {
            while ((guard & (0x2cfb826 ^ guard)) <= 0) {}
        }
    }

    public static m_2 getTimeoutOnWriteError(ObjectSerializerPascalNameFilter objectSerializerPascalNameFilter) {
        return objectSerializerPascalNameFilter.timeout;
    }

    public static boolean hasDeadline(m_2 timeout) {
        return timeout.g();
    }

    /**
     * Returns whatever timeout.a builds from the IOException; callers throw it in place of the
     * original only when g() returned true.
     */
    public static IOException wrapTimeoutOnWrite(m_2 timeout, IOException iOException) {
        return timeout.a(iOException);
    }

    public static m_2 getTimeoutOnWriteFailure(ObjectSerializerPascalNameFilter objectSerializerPascalNameFilter) {
        return objectSerializerPascalNameFilter.timeout;
    }

    /**
     * Called from the write method's failure path with false, before the throwable is rethrown.
     */
    public static void setDeadlineFlagOnWriteFailure(m_2 timeout, boolean z) {
        timeout.a(z);
        int guard = flushKeysA[0];
        if (guard >= 0) {
            while (guard % (0x1933f3a ^ guard) <= 0) {}
        }
    }

    public static m_2 getTimeoutForCall(ObjectSerializerPascalNameFilter objectSerializerPascalNameFilter) {
        return objectSerializerPascalNameFilter.timeout;
    }

    public static i_2 getDelegateForWrite(ObjectSerializerPascalNameFilter objectSerializerPascalNameFilter) {
        return objectSerializerPascalNameFilter.delegate;
    }

    public static m_2 getTimeoutForClose(ObjectSerializerPascalNameFilter objectSerializerPascalNameFilter) {
        return objectSerializerPascalNameFilter.timeout;
    }

    public static void throwIfReachedOnClose(m_2 timeout) {
        timeout.f();
        int guard = closeKeysA[0];
        if (guard >= 0 && guard % (0x26cb621 ^ guard) == 5625142) {}
    }

    public static i_2 getDelegateForClose(ObjectSerializerPascalNameFilter objectSerializerPascalNameFilter) {
        return objectSerializerPascalNameFilter.delegate;
    }

    public static m_2 getTimeoutAfterClose(ObjectSerializerPascalNameFilter objectSerializerPascalNameFilter) {
        return objectSerializerPascalNameFilter.timeout;
    }

    public static void setDeadlineFlagAfterClose(m_2 timeout, boolean z) {
        timeout.a(z);
        int guard = closeKeysE[0];
        if (guard >= 0 && guard % (0x3cb9f61 ^ guard) == 23697025) {}
    }

    public static m_2 getTimeoutOnCloseError(ObjectSerializerPascalNameFilter objectSerializerPascalNameFilter) {
        return objectSerializerPascalNameFilter.timeout;
    }

    public static boolean hasDeadlineOnClose(m_2 timeout) {
        return timeout.g();
    }

    public static IOException wrapTimeoutOnClose(m_2 timeout, IOException iOException) {
        return timeout.a(iOException);
    }

    public static m_2 getTimeoutOnCloseFailure(ObjectSerializerPascalNameFilter objectSerializerPascalNameFilter) {
        return objectSerializerPascalNameFilter.timeout;
    }

    /**
     * timeout.a(z) runs at least once, and again on each pass in which the loop condition on
     * flushKeysC[0] holds.
     */
    public static void setDeadlineFlagOnCloseFailure(m_2 timeout, boolean z) {
        int guard;
        do {
            timeout.a(z);
            guard = flushKeysC[0];
        } while (guard >= 0 && (guard & (0x466116a ^ guard)) == 0);
    }

    public static m_2 getTimeoutForFlush(ObjectSerializerPascalNameFilter objectSerializerPascalNameFilter) {
        return objectSerializerPascalNameFilter.timeout;
    }

    public static void throwIfReachedOnFlush(m_2 timeout) {
        timeout.f();
        int guard = flushKeysB[0];
        if (guard >= 0) {
            int result;
            do {
                result = guard % (0x2b22bd4 ^ guard);
                guard = 22850784;
            } while (result != 22850784);
        }
    }

    public static i_2 getDelegateForFlush(ObjectSerializerPascalNameFilter objectSerializerPascalNameFilter) {
        return objectSerializerPascalNameFilter.delegate;
    }

    public static m_2 getTimeoutAfterFlush(ObjectSerializerPascalNameFilter objectSerializerPascalNameFilter) {
        return objectSerializerPascalNameFilter.timeout;
    }

    public static void setDeadlineFlagAfterFlush(m_2 timeout, boolean z) {
        timeout.a(z);
        int guard = closeKeysD[0];
        if (guard >= 0) {
            while (guard % (0x5b741a3 ^ guard) <= 0) {}
        }
    }

    public static m_2 getTimeoutOnFlushError(ObjectSerializerPascalNameFilter objectSerializerPascalNameFilter) {
        return objectSerializerPascalNameFilter.timeout;
    }

    public static boolean hasDeadlineOnFlush(m_2 timeout) {
        return timeout.g();
    }

    public static IOException wrapTimeoutOnFlush(m_2 timeout, IOException iOException) {
        return timeout.a(iOException);
    }

    public static m_2 getTimeoutOnFlushFailure(ObjectSerializerPascalNameFilter objectSerializerPascalNameFilter) {
        return objectSerializerPascalNameFilter.timeout;
    }

    public static void setDeadlineFlagOnFlushFailure(m_2 timeout, boolean z) {
        timeout.a(z);
        int guard = closeKeysC[0];
        if (guard >= 0 && guard % (0x1b397e8 ^ guard) == 15612230) {}
    }

    public static i_2 getDelegateForToString(ObjectSerializerPascalNameFilter objectSerializerPascalNameFilter) {
        return objectSerializerPascalNameFilter.delegate;
    }

    public static StringBuilder newBuilderFor(String str) {
        return com.bilibili.api.R$idayout.a(str);
    }

    public static StringBuilder appendObject(StringBuilder stringBuilder, Object obj) {
        return stringBuilder.append(obj);
    }

    public static StringBuilder appendString(StringBuilder stringBuilder, String str) {
        return stringBuilder.append(str);
    }

    public static String internStringA(String str) {
        return str.intern();
    }

    public static String internStringB(String str) {
        return str.intern();
    }

    public static String buildString(StringBuilder stringBuilder) {
        return stringBuilder.toString();
    }

    /**
     * Builds a string of length i2 - i from encodedStrings[i..i2), XOR-ing each short with i3 and
     * keeping the low 16 bits, so (18, 19, k) gives one char. i2 < i throws
     * NegativeArraySizeException, and i2 above 19 throws ArrayIndexOutOfBoundsException.
     */
    private static String xorSlice(int i, int i2, int i3) {
        char[] cArr = new char[(i2 - i)];
        for (int i4 = 0; i4 < i2 - i; i4++) {
            cArr[i4] = (char) (encodedStrings[i + i4] ^ i3);
        }
        return newString(cArr);
    }

    // Writes in chunks of at most 64 KiB, entering the timeout around each chunk.
    @Override
    public void a(Buffer2 buffer, long byteCount) {
        // Any throwable from the body, checked or not, leaves through sneakyThrow at the end,
        // because this override declares no exceptions.
        try {
            restart:
            while (true) {
                // remaining is reset to byteCount only here, at the start of each pass through
                // restart; the inner loop counts it down one chunk at a time.
                long remaining = byteCount;
                // Runs with the buffer size, 0 and byteCount before any bytes are forwarded; a
                // throw here goes straight to the outer catch without touching the timeout.
                com.xiaomi.clientreport.R$style.a(buffer.size, 0L, byteCount);
                while (true) {
                    long toWrite = 0L;
                    // Returns once the requested count is used up; a byteCount of 0 or less
                    // returns before the delegate or the timeout is called at all.
                    if (remaining <= 0L) {
                        return;
                    }
                    BufferSegment segment = firstSegment(buffer);
                    while (true) {
                        // Adds the head's length (limit - pos) per step until toWrite reaches 65536 or
                        // covers remaining; in the second case it is cut to remaining. E.g.
                        // remaining 100000 with 8192-byte heads: 8 steps give 65536, leaving
                        // 34464; the next round reaches 40960 and is cut to 34464.
                        if (toWrite < 65536L) {
                            // The loop stops as soon as toWrite reaches 65536, so a chunk can
                            // exceed that size by part of one head. With 10000-byte heads, seven
                            // steps give 70000.
                            BufferSegment head = peekSegment(buffer);
                            toWrite += (long) (head.limit - head.pos);
                            if (toWrite < remaining) {
                                segment = nextSegment(segment);
                                continue;
                            }
                            toWrite = remaining;
                        }
                        // f() runs before each chunk, not once per call, so a 100000-byte write
                        // split into two chunks calls it twice.
                        throwIfReached(getTimeoutForWrite(this));
                        int guard = writeKeys[0];
                        try {
                            if (guard >= 0) {
                                int masked = guard & (0x31c9f3f ^ guard);
                            }
                            try {
                                // Java rejects a catch of a checked exception that the try block
                                // cannot throw; this unreachable throw keeps the IOException catch
                                // below valid whatever the delegate's method declares.
                                if (false) {
                                    throw (IOException) null;
                                }
                                // The delegate gets the same buffer and the chunk size. The next
                                // round reads buffer.head again, so later chunk sizes follow
                                // whatever the delegate leaves in the buffer.
                                getDelegateForWrite(this).a(buffer, toWrite);
                            } catch (IOException e) {
                                m_2 errorTimeout = getTimeoutOnWriteError(this);
                                // When g() is true, the IOException is replaced by the one
                                // timeout.a(e) builds; otherwise the original is rethrown
                                // unchanged.
                                throw hasDeadline(errorTimeout) ? wrapTimeoutOnWrite(errorTimeout, e) : e;
                            }
                        } catch (Throwable th) {
                            // The replaced or original IOException and any unchecked throwable
                            // from the delegate all pass through here, so a(false) runs before
                            // every failing chunk propagates.
                            setDeadlineFlagOnWriteFailure(getTimeoutOnWriteFailure(this), false);
                            int failGuard = writeKeys[2];
                            if (failGuard >= 0) {
                                int result;
                                do {
                                    result = failGuard & (0x2cb3cc1 ^ failGuard);
                                    failGuard = 294924;
                                } while (result <= 0);
                            }
                            throw th;
                        }
                        // remaining is reduced only after the delegate returns normally, and only
                        // then does a(true) mark the chunk as done.
                        remaining -= toWrite;
                        setDeadlineFlagAfterWrite(getTimeoutAfterWrite(this), true);
                        int doneGuard = writeKeys[1];
                        if (doneGuard >= 0 && doneGuard % (0x27dc614 ^ doneGuard) == 0) {
                            continue restart;
                        }
                        break;
                    }
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public l_2 b() {
        // Returns the same timeout that brackets every forwarded call; because it is returned as
        // l_2, m_2 must be a subtype of l_2.
        return getTimeoutForCall(this);
    }

    @Override
    public void close() {
        try {
            // close follows the per-chunk pattern of the write method once: f() first, then the
            // delegate's close, then a(true) on success or a(false) and a rethrow on failure.
            throwIfReachedOnClose(getTimeoutForClose(this));
            int guard = closeKeysB[0];
            if (guard >= 0) {
                while (guard % (0x3efdcc3 ^ guard) <= 0) {}
            }
            try {
                try {
                    if (false) {
                        throw (IOException) null;
                    }
                    getDelegateForClose(this).close();
                } catch (IOException e) {
                    m_2 timeoutOnCloseError = getTimeoutOnCloseError(this);
                    // An IOException from the delegate's close is swapped for timeout.a(e) only
                    // when g() is true.
                    throw hasDeadlineOnClose(timeoutOnCloseError) ? wrapTimeoutOnClose(timeoutOnCloseError, e) : e;
                }
            } catch (Throwable th) {
                // a(false) may run more than once here, because setDeadlineFlagOnCloseFailure
                // calls it inside a loop.
                setDeadlineFlagOnCloseFailure(getTimeoutOnCloseFailure(this), false);
                int failGuard = closeKeysB[2];
                throw th;
            }
            setDeadlineFlagAfterClose(getTimeoutAfterClose(this), true);
            int doneGuard = closeKeysB[1];
            if (doneGuard >= 0) {
                while (doneGuard % (0x5106462 ^ doneGuard) <= 0) {}
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void flush() {
        try {
            // flush mirrors close: f(), then the delegate's flush, then either a(true), or
            // a(false) with the throwable rethrown.
            throwIfReachedOnFlush(getTimeoutForFlush(this));
            int guard = flushKeys[0];
            try {
                try {
                    if (false) {
                        throw (IOException) null;
                    }
                    getDelegateForFlush(this).flush();
                } catch (IOException e) {
                    m_2 timeoutOnFlushError = getTimeoutOnFlushError(this);
                    throw hasDeadlineOnFlush(timeoutOnFlushError) ? wrapTimeoutOnFlush(timeoutOnFlushError, e) : e;
                }
            } catch (Throwable th) {
                setDeadlineFlagOnFlushFailure(getTimeoutOnFlushFailure(this), false);
                int failGuard = flushKeys[2];
                if (failGuard >= 0) {
                    int result;
                    do {
                        result = failGuard % (0x40da9f3 ^ failGuard);
                        failGuard = 29808697;
                    } while (result != 29808697);
                }
                throw th;
            }
            setDeadlineFlagAfterFlush(getTimeoutAfterFlush(this), true);
            int doneGuard = flushKeys[1];
            if (doneGuard >= 0) {
                while ((doneGuard & (0x204fb98 ^ doneGuard)) <= 0) {}
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public String toString() {
        // Prefix: entries 0 to 17 are XOR-ed with 23669, passed through the restarting decoder and
        // interned, then given to an external helper that returns the builder.
        StringBuilder newBuilderFor = newBuilderFor(internStringB(decodeStringB(decodeSliceB(0, 18, 23669))));
        // The delegate goes through StringBuilder.append(Object), which appends its toString() or
        // "null".
        appendObject(newBuilderFor, getDelegateForToString(this));
        int guard = toStringKeys[0];
        if (guard >= 0) {
            while (guard % (0x43a04b1 ^ guard) <= 0) {}
        }
        // Suffix: entry 18 alone, XOR-ed with 21939, then decoded and interned the same way as the
        // prefix.
        appendString(newBuilderFor, internStringA(decodeStringA(decodeSlice(18, 19, 21939))));
        int doneGuard = toStringKeys[1];
        return buildString(newBuilderFor);
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable is thrown as is. The RuntimeException
        // return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
