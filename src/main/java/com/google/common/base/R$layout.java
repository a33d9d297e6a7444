/*
 * Implements java.util.concurrent.locks.Lock without any mutual exclusion, so code written against
 * Lock can run with no real locking. Acquire and release methods keep no state and never block,
 * and the two tryLock forms always return true. newCondition is the only method that fails. It
 * throws with a message built from the short table: $ decodes a slice, dh unmasks it, and the
 * result is interned. The remaining static methods wrap single String or StringBuilder calls used
 * by $ and dh.
 */
package com.google.common.base;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;

/**
 * Lock implementation that does nothing; every acquisition succeeds immediately.
 */
public final class R$layout implements Lock {
    private static int[] ckf = {16451360, 65861874, 91439067, 84579953};
    /**
     * Encoded message characters; $ reads a slice of them with a given XOR key.
     */
    private static short[] $ = {16521, -29614, -31815, 24308, 16566, -29602, -31754, 24303, 16565, -29618, -31754,
            24291, 16575, -29670, -31819, 24288, 16566, -29610, -31821, 24293};

    // XOR-decodes a slice of the short table into a string.
    private static String $(int i, int i1, int i2) {
        // The length is i1 - i. Bounds out of order throw NegativeArraySizeException, and an end
        // past 20 throws ArrayIndexOutOfBoundsException.
        char[] cs = new char[i1 - i];
        for (int i3 = 0; i3 < i1 - i; i3++) {
            // The key can be negative, as with -24194. Only the low 16 bits of the XOR result
            // survive the char cast.
            cs[i3] = (char) ($[i + i3] ^ i2);
        }
        return bRI(cs);
    }

    /**
     * bRI, bRJ, bRK, bRL through bRO, bRP and bRS each forward to one JDK call. bRQ forwards to $
     * and bRR to dh, so newCondition can nest the decoding steps.
     */
    public static String bRI(char[] cs) {
        return new String(cs);
    }

    public static StringBuilder bRJ() {
        return new StringBuilder();
    }

    public static char[] bRK(String s) {
        return s.toCharArray();
    }

    public static StringBuilder bRL(StringBuilder builder, char c) {
        return builder.append(c);
    }

    public static StringBuilder bRM(StringBuilder builder, char c) {
        return builder.append(c);
    }

    public static StringBuilder bRN(StringBuilder builder, char c) {
        return builder.append(c);
    }

    public static StringBuilder bRO(StringBuilder builder, char c) {
        return builder.append(c);
    }

    public static String bRP(StringBuilder builder) {
        return builder.toString();
    }

    public static String bRQ(int i, int i1, int i2) {
        return $(i, i1, i2);
    }

    public static String bRR(String s) {
        return dh(s);
    }

    public static String bRS(String s) {
        return s.intern();
    }

    private static String dg(String s) {
        StringBuilder builder = new StringBuilder();
        char[] cs = s.toCharArray();
        for (int i = 0; i < cs.length; i++) {
            switch (i % 4) {
                case 0:
                    {
                        builder.append((char) (cs[i] ^ 0x30b26));
                        break;
                    }
                case 1:
                    {
                        builder.append((char) (cs[i] ^ 0x56db653f));
                        break;
                    }
                case 2:
                    {
                        builder.append((char) (cs[i] ^ 0x172954e6));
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

    // Undoes a per-position character mask that repeats every four characters.
    private static String dh(String s) {
        l1: while (true) {
            StringBuilder builder = bRJ();
            char[] cs = bRK(s);
            // i % 4 picks the step. Positions 0, 1 and 2 XOR with a constant and keep its low 16
            // bits, and position 3 flips every bit. For example, index 7 gives 7 % 4 = 3 and is
            // inverted.
            for (int i = 0; i < cs.length; i++) {
                switch (i % 4) {
                    case 0:
                        {
                            bRM(builder, (char) (cs[i] ^ 0x5e1a4));
                            int i1 = ckf[1];
                            if (i1 >= 0) {
                                while (i1 % (0x49a3317 ^ i1) <= 0) {}
                            }
                            break;
                        }
                    case 1:
                        {
                            bRN(builder, (char) (cs[i] ^ 0x5a352d44));
                            int i1 = ckf[2];
                            if (i1 >= 0 && (i1 & (0x17a2352 ^ i1)) == 0) {
                                continue l1;
                            }
                            break;
                        }
                    case 2:
                        {
                            bRO(builder, (char) (cs[i] ^ 0x3bd422a8));
                            int i1 = ckf[3];
                            if (i1 >= 0) {
                                int i2;
                                do {
                                    i2 = i1 & (0x202eb11 ^ i1);
                                    i1 = 84415584;
                                } while (i2 != 84415584);
                            }
                            break;
                        }
                    default:
                        {
                            bRL(builder, (char) ~cs[i]);
                            int i1 = ckf[0];
                            break;
                        }
                }
            }
            // Produces exactly one output character per input character.
            return bRP(builder);
        }
    }

    @Override
    public void lock() {}

    @Override
    public void lockInterruptibly() {}

    @Override
    public Condition newCondition() {
        // Any code that calls newCondition on this lock fails here. The message comes from all 20
        // table entries, indices 0 to 19, XORed with -24194, then passed through dh and interned.
        throw new UnsupportedOperationException(bRS(bRR(bRQ(0, 20, -24194))));
    }

    @Override
    public boolean tryLock() {
        return true;
    }

    @Override
    public boolean tryLock(long time, TimeUnit unit) {
        // The time and unit are ignored, so this never waits.
        return true;
    }

    /**
     * With no held state, calling unlock without a matching lock does not throw
     * IllegalMonitorStateException.
     */
    @Override
    public void unlock() {}
}
