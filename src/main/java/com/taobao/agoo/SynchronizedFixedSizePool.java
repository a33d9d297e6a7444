/*
 * Wraps both pool operations of FixedSizePool in a monitor held per instance, so calls to a() and
 * a(Object) on the same pool run one at a time. Each override takes the object in lock, through
 * getLock or getLockAlt, and then hands the work to the superclass, which does the scanning,
 * storing and clearing. Separate pools have separate monitors, so they never block each other.
 */
package com.taobao.agoo;

public class SynchronizedFixedSizePool extends FixedSizePool {
    /**
     * A new Object is made for each pool. Being final, it cannot be replaced while threads are
     * waiting on it.
     */
    public final Object lock;

    // Unmasks a string; the counter checks may restart the pass from the beginning.
    private static String unscrambleChecked2(String str) {
        restart:
        while (true) {
            // The builder is created inside the restart loop, so each pass starts with empty
            // output.
            StringBuilder sb = newBuilder67();
            char[] charArray = toCharArray34(str);
            for (int i = 0; i < charArray.length; i++) {
                switch (i % 4) {
                    case 0:
                        appendChar6(sb, (char) (charArray[i] ^ 0x443cc));
                        int i2 = spinCounts[1];
                        if (i2 >= 0) {
                            while ((i2 & (i2 ^ 0x4c8d1e3)) <= 0) {
                            }
                        }
                        break;
                    case 1:
                        appendCharAlt2(sb, (char) (charArray[i] ^ 0x587411e1));
                        int i4 = spinCounts[2];
                        if (i4 >= 0) {
                            while ((i4 & (i4 ^ 0x505a6ba)) <= 0) {
                            }
                        }
                        break;
                    case 2:
                        appendCharThird2(sb, (char) (charArray[i] ^ 0xac9f2e80));
                        int i6 = spinCounts[3];
                        if (i6 >= 0 && i6 % (i6 ^ 0x3482b17) == 0) {
                            continue restart;
                        }
                        break;
                    default:
                        appendCharFourth2(sb, (char) (charArray[i] ^ -1));
                        int i7 = spinCounts[0];
                        if (i7 >= 0 && i7 % (i7 ^ 0x64f0bb) == 76624095) {
                            break;
                        } else {
                            break;
                        }
                }
            }
            return builderToString12(sb);
        }
    }

    // Fixed counters for the opaque checks in the decoder.
    private static int[] spinCounts = {76624095, 1182801, 99309026, 73446161};

    public static StringBuilder newBuilder67() {
        return new StringBuilder();
    }

    public static StringBuilder appendChar6(StringBuilder sb, char c) {
        return sb.append(c);
    }

    public static StringBuilder appendCharAlt2(StringBuilder sb, char c) {
        return sb.append(c);
    }

    public static StringBuilder appendCharThird2(StringBuilder sb, char c) {
        return sb.append(c);
    }

    public static char[] toCharArray34(String str) {
        return str.toCharArray();
    }

    public static StringBuilder appendCharFourth2(StringBuilder sb, char c) {
        return sb.append(c);
    }

    public static String builderToString12(StringBuilder sb) {
        return sb.toString();
    }

    private static String unscramble22(String str) {
        StringBuilder sb = new StringBuilder();
        char[] charArray = str.toCharArray();
        for (int i = 0; i < charArray.length; i++) {
            switch (i % 4) {
                case 0:
                    sb.append((char) (charArray[i] ^ 0x450c5));
                    break;
                case 1:
                    sb.append((char) (charArray[i] ^ 0x587f064b));
                    break;
                case 2:
                    sb.append((char) (charArray[i] ^ 0xb8a2d1ee));
                    break;
                default:
                    sb.append((char) (charArray[i] ^ -1));
                    break;
            }
        }
        return sb.toString();
    }

    public SynchronizedFixedSizePool(int i) {
        super(i);
        // super(i) runs first and throws when i <= 0, so a lock exists only for a valid pool. It
        // is set before the constructor returns, so a() and a(Object) find it non-null.
        this.lock = createLock();
    }

    public static Object createLock() {
        return new Object();
    }

    @Override // com.taobao.agoo.FixedSizePool, com.huawei.android.hms.pps.R.dimen
    public Object a() {
        Object obj;
        // The lock is held across the whole superclass pop, so reading size, clearing the slot and
        // decrementing happen together. Two threads therefore cannot take the same element.
        synchronized (getLock(this)) {
            obj = super.a();
        }
        return obj;
    }

    /**
     * getLock and getLockAlt return the same object, which is what makes a() and a(Object) exclude
     * each other.
     */
    public static Object getLock(SynchronizedFixedSizePool pool) {
        return pool.lock;
    }

    @Override // com.taobao.agoo.FixedSizePool, com.huawei.android.hms.pps.R.dimen
    public boolean a(Object obj) {
        boolean release;
        // This is the same lock as in a(), so the duplicate scan, the full check and the store run
        // with no pop in between. Two threads releasing the same instance therefore get one
        // success and one IllegalStateException.
        synchronized (getLockAlt(this)) {
            release = super.a(obj);
        }
        return release;
    }

    public static Object getLockAlt(SynchronizedFixedSizePool pool) {
        return pool.lock;
    }
}
