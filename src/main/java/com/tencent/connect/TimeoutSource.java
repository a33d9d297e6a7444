/*
 * Wraps a Source so that each read and close of it runs between enter and exit of an AsyncTimeout.
 * exit gets true after success and false after any failure. An IOException raised while
 * isTimedOut() reports true is replaced by newTimeoutException, which is given the original.
 * Failures leave through sneakyRethrow, so checked exceptions escape methods that declare none.
 * timeout() exposes the same AsyncTimeout, and toString places the wrapped source between two
 * strings decoded from encodedChars.
 */
package com.tencent.connect;

import com.bilibili.api.StringBuilders;
import com.google.utils.Source;
import com.kotlin.basiclib.utils.Buffer2;
import com.tencent.collection.AsyncTimeout;
import com.tencent.collection.l_2;

import java.io.IOException;

public class TimeoutSource implements Source {

    /**
     * 21 entries. toString decodes [0, 20) with key 16690 and [20, 21) with key 19549, so both
     * parts depend on these exact offsets.
     */
    private static short[] encodedChars = {-29760, -32445, 22541, -16733, -29726, -32412, 22557, -16736, -29724, -32417, 22529, -16711, -29777, -32445, 22555, -16712, -29709, -32429, 22545, -16667, -31033};
    /**
     * Each of these check arrays is read by one helper, not always the one its name suggests.
     * writeFlags is read by exitTimeout, closeCheckFlags by exitTimeoutOnClose, exitFlags by
     * exitTimeoutOnCloseError, and exitErrorFlags by exitTimeoutOnError.
     */
    private static int[] enterFlags = {28405443};
    private static int[] readFlags = {25543191, 58103511, 64260494};
    private static int[] writeFlags = {62997472};
    private static int[] closeCheckFlags = {59095339};
    private static int[] closeFlags = {64072439, 42000906};
    private static int[] exitErrorFlags = {99517450};
    private static int[] exitFlags = {19133422};
    private static int[] stringFlags = {21217650, 85092691};
    private static int[] decodeFlags = {32602137, 89845975, 89570174, 28459011};
    public final Source source;
    /**
     * Shared by read, close and timeout(). Each read or close attempt enters it once and exits it
     * once.
     */
    public final AsyncTimeout timeout;

    /**
     * Note the argument order: timeout first, then source.
     */
    public TimeoutSource(AsyncTimeout asyncTimeout, Source source) {
        this.timeout = asyncTimeout;
        this.source = source;
    }

    // Reads from the wrapped source while the timeout is entered.
    @Override
    public long read(Buffer2 buffer, long byteCount) {
        // Each pass of the loop is one attempt: enter, read, exit. The loop goes round again only
        // from the failure path when the readFlags[2] check holds; otherwise the error is rethrown
        // or the result is returned.
        try {
            while (true) {
                enterTimeout(getTimeoutForEnter(this));
                int flag = readFlags[0];
                if (flag >= 0) {
                    while ((flag & (0x374263d ^ flag)) <= 0) {}
                }
                long result;
                try {
                    try {
                        // This unreachable throw keeps the IOException catch below compilable even
                        // if the read call declares no IOException.
                        if (false) {
                            throw (IOException) null;
                        }
                        result = getSourceForRead(this).read(buffer, byteCount);
                    } catch (IOException e) {
                        IOException error = e;
                        AsyncTimeout asyncTimeout = getTimeoutForCheck(this);
                        // The error is swapped for newTimeoutException, given the original, only
                        // when the timeout reports it has fired. Otherwise the original
                        // IOException is rethrown as is.
                        if (isTimedOut(asyncTimeout)) {
                            error = timeoutException(asyncTimeout, error);
                        }
                        throw error;
                    }
                } catch (Throwable e) {
                    // Every failure, IOException or not, exits the timeout with false before being
                    // rethrown, so a failed attempt does not leave the timeout entered.
                    exitTimeoutOnError(getTimeoutForCatch(this), false);
                    int errorFlag = readFlags[2];
                    // Rethrows unless the readFlags[2] check holds; if it holds, control goes back
                    // to enter the timeout again and retry the read.
                    if (errorFlag < 0 || errorFlag % (0x5d0882c ^ errorFlag) != 0) {
                        throw e;
                    }
                    continue;
                }
                // Reached only after a successful read, so exit gets true here rather than the
                // false used on failure.
                exitTimeout(getTimeoutForExit(this), true);
                int exitFlag = readFlags[1];
                if (exitFlag >= 0) {
                    while ((exitFlag & (0x95e375 ^ exitFlag)) <= 0) {}
                }
                return result;
            }
        } catch (Throwable undeclared) {
            // Catches whatever the loop rethrows and passes the same object on through
            // sneakyRethrow, unchanged.
            throw sneakyRethrow(undeclared);
        }
    }

    @Override
    public l_2 timeout() {
        // Returns the same AsyncTimeout that read and close enter and exit, so callers share its
        // state with those methods.
        return getTimeoutForRead(this);
    }

    @Override
    public void close() {
        try {
            while (true) {
                enterTimeout(getTimeoutForEnter(this));
                try {
                    try {
                        if (false) {
                            throw (IOException) null;
                        }
                        getSourceForClose(this).close();
                    } catch (IOException e) {
                        IOException error = e;
                        AsyncTimeout asyncTimeout = getTimeoutForCloseCheck(this);
                        if (isTimedOutOnClose(asyncTimeout)) {
                            error = timeoutExceptionOnClose(asyncTimeout, error);
                        }
                        throw error;
                    }
                } catch (Throwable e) {
                    exitTimeoutOnCloseError(getTimeoutForCloseCatch(this), false);
                    // If the closeFlags[1] check holds, the close is retried instead of the error
                    // being rethrown.
                    int errorFlag = closeFlags[1];
                    if (errorFlag < 0 || errorFlag % (0x161c793 ^ errorFlag) != 0) {
                        throw e;
                    }
                    continue;
                }
                exitTimeoutOnClose(getTimeoutForClose(this), true);
                int flag = closeFlags[0];
                // After a successful close, the method returns unless the closeFlags[0] check
                // holds; if it holds, the close is attempted again.
                if (flag < 0 || (flag & (0x6715bd ^ flag)) != 0) {
                    return;
                }
            }
        } catch (Throwable undeclared) {
            throw sneakyRethrow(undeclared);
        }
    }

    @Override
    public String toString() {
        // Decodes entries 0 to 19 with key 16690, runs them through decodeXorString, interns the
        // result and starts the builder with it via StringBuilders.startBuilder.
        StringBuilder builder = wrapInStringBuilder(internString(decodeXorStringA(decodeRange(0, 20, 16690))));
        // append(Object) uses String.valueOf, so a null source prints as "null".
        appendObject(builder, getSourceForToString(this));
        int flag = stringFlags[0];
        if (flag >= 0) {
            while (flag % (0x25bce24 ^ flag) <= 0) {}
        }
        // The closing part is the single entry 20 XORed with 19549, then decoded and interned the
        // same way.
        appendString(builder, internString2(decodeXorStringB(decodeRange2(20, 21, 19549))));
        int endFlag = stringFlags[1];
        if (endFlag >= 0) {
            while (endFlag % (0x2b98ecf ^ endFlag) <= 0) {}
        }
        String detail = builderToString2(builder);
        return detail;
    }

    public static String builderToString(StringBuilder builder) {
        return builder.toString();
    }

    public static StringBuilder newStringBuilder() {
        return new StringBuilder();
    }

    public static char[] toCharArray(String s) {
        return s.toCharArray();
    }

    public static StringBuilder appendInvertedChar(StringBuilder builder, char c) {
        return builder.append(c);
    }

    public static StringBuilder appendXorChar0(StringBuilder builder, char c) {
        return builder.append(c);
    }

    public static StringBuilder appendXorChar1(StringBuilder builder, char c) {
        return builder.append(c);
    }

    public static StringBuilder appendXorChar2(StringBuilder builder, char c) {
        return builder.append(c);
    }

    public static AsyncTimeout getTimeoutForEnter(TimeoutSource timeoutSource) {
        return (AsyncTimeout) timeoutSource.timeout;
    }

    public static void enterTimeout(AsyncTimeout asyncTimeout) {
        asyncTimeout.enter();
        int flag = enterFlags[0];
    }

    public static Source getSourceForRead(TimeoutSource timeoutSource) {
        return (Source) timeoutSource.source;
    }

    public static AsyncTimeout getTimeoutForExit(TimeoutSource timeoutSource) {
        return (AsyncTimeout) timeoutSource.timeout;
    }

    public static void exitTimeout(AsyncTimeout asyncTimeout, boolean throwOnTimeout) {
        asyncTimeout.exit(throwOnTimeout);
        int flag = writeFlags[0];
        if (flag >= 0) {
            int masked;
            do {
                masked = flag & (0x21ee447 ^ flag);
                flag = 29426592;
            } while (masked != 29426592);
            return;
        }
    }

    public static AsyncTimeout getTimeoutForCheck(TimeoutSource timeoutSource) {
        return (AsyncTimeout) timeoutSource.timeout;
    }

    public static boolean isTimedOut(AsyncTimeout asyncTimeout) {
        return asyncTimeout.isTimedOut();
    }

    public static IOException timeoutException(AsyncTimeout asyncTimeout, IOException cause) {
        return asyncTimeout.newTimeoutException(cause);
    }

    public static AsyncTimeout getTimeoutForCatch(TimeoutSource timeoutSource) {
        return (AsyncTimeout) timeoutSource.timeout;
    }

    public static void exitTimeoutOnError(AsyncTimeout asyncTimeout, boolean throwOnTimeout) {
        asyncTimeout.exit(throwOnTimeout);
        int flag = exitErrorFlags[0];
        if (flag >= 0) {
            while (flag % (0x478f275 ^ flag) <= 0) {}
        }
    }

    public static AsyncTimeout getTimeoutForRead(TimeoutSource timeoutSource) {
        return (AsyncTimeout) timeoutSource.timeout;
    }

    public static Source getSourceForClose(TimeoutSource timeoutSource) {
        return (Source) timeoutSource.source;
    }

    public static AsyncTimeout getTimeoutForClose(TimeoutSource timeoutSource) {
        return (AsyncTimeout) timeoutSource.timeout;
    }

    public static void exitTimeoutOnClose(AsyncTimeout asyncTimeout, boolean throwOnTimeout) {
        asyncTimeout.exit(throwOnTimeout);
        int flag = closeCheckFlags[0];
        if (flag >= 0) {
            int masked;
            do {
                masked = flag & (0x849157 ^ flag);
                flag = 50407464;
            } while (masked != 50407464);
            return;
        }
    }

    public static AsyncTimeout getTimeoutForCloseCheck(TimeoutSource timeoutSource) {
        return (AsyncTimeout) timeoutSource.timeout;
    }

    public static boolean isTimedOutOnClose(AsyncTimeout asyncTimeout) {
        return asyncTimeout.isTimedOut();
    }

    public static IOException timeoutExceptionOnClose(AsyncTimeout asyncTimeout, IOException cause) {
        return asyncTimeout.newTimeoutException(cause);
    }

    public static AsyncTimeout getTimeoutForCloseCatch(TimeoutSource timeoutSource) {
        return (AsyncTimeout) timeoutSource.timeout;
    }

    public static void exitTimeoutOnCloseError(AsyncTimeout asyncTimeout, boolean throwOnTimeout) {
        asyncTimeout.exit(throwOnTimeout);
        int flag = exitFlags[0];
        if (flag >= 0) {
            int masked;
            do {
                masked = flag & (0x4c84983 ^ flag);
                flag = 19116652;
            } while (masked != 19116652);
            return;
        }
    }

    // Decodes encodedChars[id, length) with the given XOR key.
    private static String decodeString(int id, int length, int shift) {
        // id is the start and length the exclusive end, so the buffer holds length - id chars;
        // (20, 21, 19549) yields one. A length below id throws NegativeArraySizeException.
        char[] resultBuffer = new char[length - id];

        for(int index = 0; index < length - id; ++index) {
            // The sign-extended short is XORed with the key and cast to char, which keeps only the
            // low 16 bits.
            resultBuffer[index] = (char)(encodedChars[id + index] ^ shift);
        }

        return charsToString(resultBuffer);
    }

    public static String charsToString(char[] chars) {
        return new String(chars);
    }

    public static String decodeRange(int a, int b, int c) {
        return decodeString(a, b, c);
    }

    public static String decodeXorStringA(String s) {
        return decodeXorString(s);
    }

    public static String internString(String s) {
        return s.intern();
    }

    public static StringBuilder wrapInStringBuilder(String s) {
        return StringBuilders.startBuilder(s);
    }

    public static Source getSourceForToString(TimeoutSource timeoutSource) {
        return (Source) timeoutSource.source;
    }

    public static StringBuilder appendObject(StringBuilder builder, Object o) {
        return builder.append(o);
    }

    public static String decodeRange2(int a, int b, int c) {
        return decodeString(a, b, c);
    }

    public static String decodeXorStringB(String s) {
        return decodeXorString(s);
    }

    public static String internString2(String s) {
        return s.intern();
    }

    public static StringBuilder appendString(StringBuilder builder, String s) {
        return builder.append(s);
    }

    public static String builderToString2(StringBuilder builder) {
        return builder.toString();
    }

    /**
     * Position i % 4 picks XOR with a key whose low 16 bits are 0xcab3, 0xc002 or 0x1946, or
     * bitwise complement at index 3. Output length equals input length, and an empty string gives
     * an empty one.
     */
    private static String decodeXorString(String s) {
        restart:
        while (true) {
            StringBuilder builder = newStringBuilder();
            char[] chars = toCharArray(s);
            for (int i = 0; i < chars.length; i++) {
                switch (i % 4) {
                    case 0:
                        {
                            appendXorChar0(builder, (char) (chars[i] ^ 0x1cab3));
                            int flag = decodeFlags[1];
                            // A holding decodeFlags[1] check drops the builder and starts over at
                            // index 0, so only a full pass without a restart is returned.
                            if (flag >= 0 && flag % (0x3dd9500 ^ flag) == 0) {
                                continue restart;
                            }
                            break;
                        }
                    case 1:
                        {
                            appendXorChar1(builder, (char) (chars[i] ^ 0x5669c002));
                            int flag = decodeFlags[2];
                            if (flag >= 0) {
                                while ((flag & (0x3162923 ^ flag)) <= 0) {}
                            }
                            break;
                        }
                    case 2:
                        {
                            appendXorChar2(builder, (char) (chars[i] ^ 0x21ee1946));
                            int flag = decodeFlags[3];
                            if (flag >= 0) {
                                while (flag % (0x43dcd95 ^ flag) <= 0) {}
                            }
                            break;
                        }
                    default:
                        {
                            appendInvertedChar(builder, (char) ~chars[i]);
                            int flag = decodeFlags[0];
                            if (flag >= 0) {
                                while ((flag & (0x484a811 ^ flag)) <= 0) {}
                            }
                            break;
                        }
                }
            }
            return builderToString(builder);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyRethrow(Throwable thrown) throws T {
        // T appears only in the throws clause, so at the call sites it is inferred as
        // RuntimeException, and the erased cast throws the same Throwable unchanged. The
        // RuntimeException return type lets callers write throw sneakyRethrow(...) so that the
        // path ends for the compiler.
        throw (T) thrown;
    }
}
