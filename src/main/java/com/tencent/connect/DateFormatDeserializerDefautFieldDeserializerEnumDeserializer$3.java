/*
 * Wraps another l_2 timeout and passes every call on to it, so callers can keep one object while
 * the real timeout behind it is replaced by assigning delegate. Each override reads delegate
 * through a static getter, calls the same-named method on it and returns the delegate's own result
 * unchanged. The constructor refuses a null delegate with an IllegalArgumentException whose text
 * comes from the encoded table through decryptChars and then decodeString.
 */
package com.tencent.connect;

import com.tencent.collection.l_2;

import java.util.concurrent.TimeUnit;

/**
 * A timeout which forwards calls to another.
 */
public class DateFormatDeserializerDefautFieldDeserializerEnumDeserializer$3 extends l_2 {
    // Values tested by the control-flow guards
    private static int[] checkGuards = {8057377};
    private static int[] delegateCheckGuards = {16385883};
    private static int[] decodeGuards = {10818753, 69787994, 12267794, 90895424};
    /**
     * Sixteen entries; the constructor's null-delegate message uses all of them, as slice 0..16
     * with key 2176.
     */
    private static short[] encodedTable = {21261, -16213, -3511, -2278, 21262, -16209, -3503, -2278, 21321, -16141, -3560, -2209,
            21255, -16197, -3511, -2285};
    /**
     * Receives every forwarded call. It is public and not final, so it can be replaced after
     * construction; a null assigned later makes the next forwarded call fail with
     * NullPointerException.
     */
    public l_2 delegate;

    /**
     * Each output char is the table entry at start + j XORed with the key and cut to 16 bits; the
     * result has end - start chars.
     */
    private static String decryptChars(int start, int end, int key) {
        char[] sub = new char[end - start];
        for (int j = 0; j < end - start; j++) {
            sub[j] = (char) (encodedTable[start + j] ^ key);
        }
        return fromChars(sub);
    }

    public DateFormatDeserializerDefautFieldDeserializerEnumDeserializer$3(l_2 delegate) {
        // Only the constructor checks for null; a later assignment to delegate bypasses this
        // check.
        if (delegate == null) {
            throw new IllegalArgumentException(internText(decryptPlain(decryptWithRange(0, 16, 2176))));
        }
        this.delegate = delegate;
    }

    /**
     * Returns whatever c() of the given timeout returns; the c() override uses it to forward.
     */
    public static long deadlineNanosOf(l_2 timeout) {
        return timeout.c();
    }

    public static l_2 getDelegateE(DateFormatDeserializerDefautFieldDeserializerEnumDeserializer$3 forwarding) {
        return forwarding.delegate;
    }

    public static boolean hasDeadlineOf(l_2 timeout) {
        return timeout.d();
    }

    public static l_2 getDelegateG(DateFormatDeserializerDefautFieldDeserializerEnumDeserializer$3 forwarding) {
        return forwarding.delegate;
    }

    /**
     * Runs the wrapped timeout's e(), which this class's e() forwards to. Anything that call
     * throws passes straight out to the caller.
     */
    public static void throwIfReachedOf(l_2 timeout) {
        timeout.e();
        int guard = delegateCheckGuards[0];
        if (guard >= 0) {
            int masked;
            do {
                masked = guard & (0x26437a7 ^ guard);
                guard = 10092632;
            } while (masked != 10092632);
            return;
        }
    }

    public static String fromChars(char[] arr) {
        return new String(arr);
    }

    public static String decryptWithRange(int start, int end, int decryptKey) {
        return decryptChars(start, end, decryptKey);
    }

    public static String decryptPlain(String s) {
        return decodeString(s);
    }

    public static String internText(String s) {
        return s.intern();
    }

    public static StringBuilder newBuilder() {
        return new StringBuilder();
    }

    public static char[] toChars(String s) {
        return s.toCharArray();
    }

    public static StringBuilder appendComplement(StringBuilder sb, char c) {
        return sb.append(c);
    }

    public static StringBuilder appendCharA(StringBuilder sb, char c) {
        return sb.append(c);
    }

    public static StringBuilder appendCharB(StringBuilder sb, char c) {
        return sb.append(c);
    }

    public static StringBuilder appendCharC(StringBuilder sb, char c) {
        return sb.append(c);
    }

    public static String builderToText(StringBuilder sb) {
        return sb.toString();
    }

    public static l_2 getDelegateC(DateFormatDeserializerDefautFieldDeserializerEnumDeserializer$3 forwarding) {
        return forwarding.delegate;
    }

    public static l_2 chainA(l_2 timeout) {
        return timeout.a();
    }

    public static l_2 getDelegateB(DateFormatDeserializerDefautFieldDeserializerEnumDeserializer$3 forwarding) {
        return forwarding.delegate;
    }

    public static l_2 getDelegateA(DateFormatDeserializerDefautFieldDeserializerEnumDeserializer$3 forwarding) {
        return forwarding.delegate;
    }

    public static l_2 getDelegateD(DateFormatDeserializerDefautFieldDeserializerEnumDeserializer$3 forwarding) {
        return forwarding.delegate;
    }

    public static l_2 chainB(l_2 timeout) {
        return timeout.b();
    }

    public static l_2 getDelegateF(DateFormatDeserializerDefautFieldDeserializerEnumDeserializer$3 forwarding) {
        return forwarding.delegate;
    }

    // XORs each char with a key chosen by its position; every fourth char is complemented
    private static String decodeString(String encoded) {
        // When the guard in case 2 sends control back here, a new builder is started, so no
        // half-built output survives a restart.
        restart:
        while (true) {
            StringBuilder sb = newBuilder();
            char[] chars = toChars(encoded);
            for (int i = 0; i < chars.length; i++) {
                switch (i % 4) {
                    case 0: {
                        // index % 4 picks the transform, and only the low 16 bits of each key
                        // survive the char cast. For example, a 6-char input uses cases 0, 1, 2,
                        // 3, 0, 1.
                        appendCharA(sb, (char) (chars[i] ^ 0x15be9));
                        int guard = decodeGuards[1];
                        if (guard >= 0) {
                            while ((guard & (0x376aea9 ^ guard)) <= 0) {}
                        }
                        break;
                    }
                    case 1: {
                        appendCharB(sb, (char) (chars[i] ^ 0x32fc84e));
                        int guard = decodeGuards[2];
                        if (guard >= 0) {
                            int rest;
                            do {
                                rest = guard % (0x27c4fec ^ guard);
                                guard = 12267794;
                            } while (rest != 12267794);
                        }
                        break;
                    }
                    case 2: {
                        appendCharC(sb, (char) (chars[i] ^ 0x6748faa5));
                        int guard = decodeGuards[3];
                        if (guard >= 0 && guard % (0x240aa3f ^ guard) == 0) {
                            continue restart;
                        }
                        break;
                    }
                    default: {
                        // Complementing every fourth char acts like XOR with 0xFFFF.
                        appendComplement(sb, (char) ~chars[i]);
                        int guard = decodeGuards[0];
                        break;
                    }
                }
            }
            // An empty input returns an empty string, since the loop body never runs.
            return builderToText(sb);
        }
    }

    private static String decodeXorMixed(String encoded) {
        StringBuilder sb = new StringBuilder();
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            switch (i % 4) {
                case 0: {
                    sb.append((char) (chars[i] ^ 0x289e4));
                    break;
                }
                case 1: {
                    sb.append((char) (chars[i] ^ 0x56afbdfd));
                    break;
                }
                case 2: {
                    sb.append((char) (chars[i] ^ 0x7a63bafe));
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

    @Override
    public l_2 a() {
        // Forwards a() and returns the delegate's result, which need not be this wrapper.
        return chainA(getDelegateC(this));
    }

    @Override
    public l_2 a(long deadlineNanoTime) {
        // Passes the deadline to the delegate; only the delegate's state changes, since this
        // wrapper stores no deadline of its own.
        return getDelegateB(this).a(deadlineNanoTime);
    }

    @Override
    public l_2 a(long timeout, TimeUnit unit) {
        // Timeout and unit go to the delegate unchanged; the value returned is the delegate's, not
        // this wrapper.
        return getDelegateA(this).a(timeout, unit);
    }

    @Override
    public l_2 b() {
        // Forwards b() and returns what the delegate's b() returns.
        return chainB(getDelegateD(this));
    }

    @Override
    public long c() {
        // Reports the delegate's value, so it always mirrors the wrapped timeout.
        return deadlineNanosOf(getDelegateF(this));
    }

    @Override
    public boolean d() {
        // Reports the delegate's answer; this wrapper keeps no flag of its own.
        return hasDeadlineOf(getDelegateE(this));
    }

    @Override
    public void e() {
        // Runs the delegate's e() through throwIfReachedOf; anything it throws ends this call.
        throwIfReachedOf(getDelegateG(this));
        int guard = checkGuards[0];
        if (guard >= 0) {
            int rest;
            do {
                rest = guard % (0x39db26e ^ guard);
                guard = 8057377;
            } while (rest != 8057377);
            return;
        }
    }
}
