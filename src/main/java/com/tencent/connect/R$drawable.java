/*
 * Overrides two methods of its parent to move a nullable long between a reader type and a writer
 * type. resolveColor first compares the reader's A() result with the NULL constant. On a match it
 * calls x() through invokeClear and yields null; otherwise it yields v() boxed as a Long.
 * applyToTarget goes the other way, calling o() on the writer for null and d() with the number's
 * toString text for any other value. The class also carries two private routines that undo a
 * per-position XOR or complement text scheme.
 */
package com.tencent.connect;

import androidx.core.q_2;

/**
 * Extends a parent class from another package, which declares both resolveColor and applyToTarget.
 */
public class R$drawable extends com.bilibili.lib.R$attr {
    // Values read by the guard checks in this class.
    private static int[] chunkKeysM = new int[]{35876054, 56869250, 51553776, 93130395};
    /**
     * clearKeys[0] decides whether invokeClear repeats its call to x().
     */
    private static int[] clearKeys = new int[]{65314168};
    private static int[] nullGuardKeys = new int[]{1880334};
    private static int[] setGuardKeys = new int[]{91931125, 94432952};

    // Reads a long, or null when the source holds the NULL marker.
    @Override
    public Object resolveColor(com.taobao.accs.R$color dimen) {
        Long value;
        // The check uses ==, so it matches only the NULL constant instance itself.
        if (nullSentinelOf(dimen) == com.huawei.updatesdk.R$id.NULL) {
            // x() is called only on this null path, before null is returned; the numeric path
            // calls v() instead.
            invokeClear(dimen);
            int guard = nullGuardKeys[0];
            value = null;
        } else {
            // v() returns a primitive long, which is autoboxed here to a Long.
            value = longValueOf(dimen);
        }
        return value;
    }

    public static com.huawei.updatesdk.R$id nullSentinelOf(com.taobao.accs.R$color dimen) {
        return dimen.A();
    }

    public static void invokeClear(com.taobao.accs.R$color dimen) {
        int guard;
        // The do-while calls x() at least once before the guard is tested.
        do {
            dimen.x();
            guard = clearKeys[0];
        } while (guard >= 0 && (guard & (0xb3101d ^ guard)) == 0);
    }

    public static long longValueOf(com.taobao.accs.R$color dimen) {
        return dimen.v();
    }

    // Writes the number as a string, or the null form when it is absent.
    @Override
    public void applyToTarget(q_2 target, Object obj) {
        // The cast throws ClassCastException for a non-Number argument; null passes the cast and
        // takes the first branch.
        Number number = (Number) obj;
        if (number == null) {
            unwrapCall(target);
            int guard = setGuardKeys[0];
        } else {
            // Any Number subtype is accepted: for example, Integer 7 is written as "7" and Long -3
            // as "-3".
            putString(target, toStringOf(number));
            int guard = setGuardKeys[1];
        }
    }

    public static q_2 unwrapCall(q_2 target) {
        return target.o();
    }

    public static q_2 putString(q_2 target, String str) {
        return target.d(str);
    }

    public static String toStringOf(Object obj) {
        return obj.toString();
    }

    // Reverses a four-way rotating XOR / complement encoding; a guard may restart decoding.
    private static String decodeChunks(String encoded) {
        // A continue restart from slot 2 throws away the builder and starts over from the first
        // char.
        restart:
        while (true) {
            StringBuilder builder = newBuilder79();
            char[] chars = toCharArray(encoded);
            for (int index = 0; index < chars.length; index++) {
                switch (index % 4) {
                    case 0: {
                        // The cast keeps the low 16 bits, so 0x3624e acts as 0x624e.
                        appendFirst(builder, (char) (chars[index] ^ 0x3624e));
                        int guard = chunkKeysM[1];
                        if (guard >= 0) {
                            while ((guard & (0x53b2180 ^ guard)) <= 0) {}
                        }
                        break;
                    }
                    case 1: {
                        appendSecond(builder, (char) (chars[index] ^ 0x582a01c3));
                        int guard = chunkKeysM[2];
                        if (guard >= 0) {
                            int probe;
                            do {
                                probe = guard % (0x50f389c ^ guard);
                                guard = 51553776;
                            } while (probe != 51553776);
                        }
                        break;
                    }
                    case 2: {
                        // Likewise, 0x4f2d2264 contributes only 0x2264 to the XOR.
                        appendThird(builder, (char) (chars[index] ^ 0x4f2d2264));
                        int guard = chunkKeysM[3];
                        if (guard >= 0 && guard % (0x170ae32 ^ guard) == 0) {
                            continue restart;
                        }
                        break;
                    }
                    default: {
                        // Complement is its own inverse, so this slot needs no key.
                        appendComplement(builder, (char) (~chars[index]));
                        int guard = chunkKeysM[0];
                        if (guard >= 0) {
                            int probe;
                            do {
                                probe = guard & (0x1a6747b ^ guard);
                                guard = 33622148;
                            } while (probe != 33622148);
                        }
                        break;
                    }
                }
            }
            return buildString31(builder);
        }
    }

    /**
     * Applies the same position-based rule without guard steps; each XOR key again loses all but
     * its low 16 bits in the char cast.
     */
    private static String decodeAlt(String encoded) {
        StringBuilder builder = new StringBuilder();
        int index = 0;
        for (char ch : encoded.toCharArray()) {
            switch (index % 4) {
                case 0:
                    builder.append((char) (ch ^ 0x37ae9));
                    break;
                case 1:
                    builder.append((char) (ch ^ 0x582d1614));
                    break;
                case 2:
                    builder.append((char) (ch ^ 0x5297b4fc));
                    break;
                default:
                    builder.append((char) (~ch));
                    break;
            }
            index++;
        }
        return builder.toString();
    }

    public static StringBuilder newBuilder79() {
        return new StringBuilder();
    }

    public static char[] toCharArray(String value) {
        return value.toCharArray();
    }

    /**
     * The four append helpers are plain StringBuilder.append(char) wrappers, so the output depends
     * only on the char passed in.
     */
    public static StringBuilder appendFirst(StringBuilder builder, char ch) {
        return builder.append(ch);
    }

    public static StringBuilder appendSecond(StringBuilder builder, char ch) {
        return builder.append(ch);
    }

    public static StringBuilder appendThird(StringBuilder builder, char ch) {
        return builder.append(ch);
    }

    public static StringBuilder appendComplement(StringBuilder builder, char ch) {
        return builder.append(ch);
    }

    public static String buildString31(StringBuilder builder) {
        return builder.toString();
    }
}
