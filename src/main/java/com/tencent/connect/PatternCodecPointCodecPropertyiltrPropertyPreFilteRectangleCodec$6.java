/*
 * Wraps another R$attr resource so that holders can be reused through a shared pool. obtain takes
 * a holder from pool, marks it acquired and stores the wrapped resource; b, c and d forward to
 * that resource, and a returns the holder's lock. Teardown relies on two flags: e marks the holder
 * recycled, but it recycles the wrapped resource, clears attr and returns the holder to pool only
 * once acquired is false. release clears acquired and, if e has already run, calls e again to
 * finish. Both e and release synchronize on the holder and call lock.a() first.
 */
package com.tencent.connect;

import android.ag;
import android.dg;

import com.bilibili.live.l_2;
import com.google.android.k$e;
import com.tencent.a.e$1;

public final class PatternCodecPointCodecPropertyiltrPropertyPreFilteRectangleCodec$6<Z>
        implements com.google.gason.R$attr, ag.d {
    private static int[] recycleGuards = new int[]{15676467, 30480133};
    private static int[] releaseGuards = new int[]{12718729, 34154300};
    private static int[] decodeGuards = new int[]{51796696, 31794215, 40446139, 71930301};
    private static int[] releaseCheckGuard = new int[]{14454836};
    private static int[] obtainGuards = new int[]{9320299, 10853457};
    private static int[] recycleCallGuard = new int[]{82239941};
    private static int[] recycleCheckGuard = new int[]{88698958};
    /**
     * Encoded text table of 41 entries: range 0 to 25 is the message obobtain passes to
     * checkNotNull, and 25 to 41 is the message of release's IllegalStateException.
     */
    private static short[] sliceArray = new short[]{-22058, 17730, -9899, -8739, -22022, 17749, -9892, -8740, -22089, 17757, -9913, -8741, -22045, 17680, -9892, -8761, -22045, 17680, -9904, -8755, -22089, 17758, -9913, -8764, -22021, -21124, 16886, -8726, -9881, -21156, 16894, -8735, -9950, -21176, 16884, -8716, -9875, -21154, 16881, -8707, -9882};

    /**
     * Shared by every holder and created once at class load, with size argument 20 and a $6$1
     * factory. obtain takes holders from it and e returns them to it.
     */
    public static final com.huawei.android.hms.pps.R$dimen pool = createPool(20, newFactory());

    /**
     * The wrapped resource that b, c and d forward to. It is non-null from obtain until e recycles
     * it, and null from then until the holder is obtained again.
     */
    public com.google.gason.R$attr attr;

    /**
     * True from obtain until release; while it is true, e only marks the holder recycled and
     * defers the real recycle.
     */
    public boolean acquired;
    /**
     * Set by e; release checks it to finish a recycle that e had to defer.
     */
    public boolean recycled;

    /**
     * Each holder has its own lock object; a() hands it out, and e and release call its a() before
     * touching the flags.
     */
    public final e$1 lock = newLock();

    // XORs a slice of the encoded table with the given key.
    private static String decodeSlice(int start, int stop, int key) {
        // Output length is stop - start, for example 25 chars for (0, 25, 8791); the char cast
        // keeps the low 16 bits of each sign-extended XOR.
        char[] data = new char[stop - start];
        for (int i = 0; i < stop - start; i++) {
            data[i] = (char) (key ^ sliceArray[start + i]);
        }
        return newString(data);
    }

    /**
     * Takes a holder from pool and passes it to checkNotNull with the 25-char message from range 0
     * to 25. The cast to $6 requires the pool to yield only $6 instances.
     */
    public static PatternCodecPointCodecPropertyiltrPropertyPreFilteRectangleCodec$6 obtain(com.google.gason.R$attr resource) {
        PatternCodecPointCodecPropertyiltrPropertyPreFilteRectangleCodec$6 holder;
        int invokeHelperKey;
        do {
            holder = (PatternCodecPointCodecPropertyiltrPropertyPreFilteRectangleCodec$6) pool.a();
            checkNotNull(holder, internNullMessage(decodeNullMessage(sliceNullMessage(0, 25, 8791))));
            invokeHelperKey = obtainGuards[0];
        } while (invokeHelperKey >= 0 && invokeHelperKey % (0x2cf8ac4 ^ invokeHelperKey) == 0);
        // Both flags are reset on every obtain; otherwise a holder reused from the pool would
        // still carry recycled = true from its previous use, and its next release would recycle it
        // at once.
        holder.recycled = false;
        holder.acquired = true;
        setAttr(resource, holder);
        int recycledKey = obtainGuards[1];
        if (recycledKey >= 0) {
            while ((recycledKey & (0x4ddb80c ^ recycledKey)) <= 0) {

            }
        }
        return holder;
    }

    public static String newString(char[] data) {
        return new String(data);
    }

    public static PatternCodecPointCodecPropertyiltrPropertyPreFilteRectangleCodec$6$1 newFactory() {
        return new PatternCodecPointCodecPropertyiltrPropertyPreFilteRectangleCodec$6$1();
    }

    /**
     * Delegates to k$e.a with the size and factory; obtain and e reach the returned object through
     * its a methods.
     */
    public static com.huawei.android.hms.pps.R$dimen createPool(int size, ag.b factory) {
        return k$e.a(size, factory);
    }

    public static dg.b newLock() {
        return new dg.b();
    }

    public static String sliceNullMessage(int start, int stop, int key) {
        return decodeSlice(start, stop, key);
    }

    public static String decodeNullMessage(String value) {
        return decodeGuarded(value);
    }

    public static String internNullMessage(String value) {
        return value.intern();
    }

    /**
     * Returns l_2.a's result, which obtain ignores and keeps its own reference instead.
     */
    public static Object checkNotNull(Object reference, String message) {
        return l_2.a(reference, message);
    }

    public static void setAttr(com.google.gason.R$attr resource, PatternCodecPointCodecPropertyiltrPropertyPreFilteRectangleCodec$6 codec) {
        codec.attr = resource;
    }

    public static StringBuilder newBuilder() {
        return new StringBuilder();
    }

    public static char[] toChars(String value) {
        return value.toCharArray();
    }

    public static StringBuilder appendInverted(StringBuilder builder, char value) {
        return builder.append(value);
    }

    public static StringBuilder appendFirstLane(StringBuilder builder, char value) {
        return builder.append(value);
    }

    public static StringBuilder appendSecondLane(StringBuilder builder, char c) {
        return builder.append(c);
    }

    public static StringBuilder appendThirdLane(StringBuilder builder, char value) {
        return builder.append(value);
    }

    public static String builderToString(StringBuilder builder) {
        return builder.toString();
    }

    public static e$1 getLock(PatternCodecPointCodecPropertyiltrPropertyPreFilteRectangleCodec$6 codec) {
        return (e$1) codec.lock;
    }

    public static com.google.gason.R$attr getAttrForSize(PatternCodecPointCodecPropertyiltrPropertyPreFilteRectangleCodec$6 codec) {
        return (com.google.gason.R$attr) codec.attr;
    }

    public static com.google.gason.R$attr getAttrForClass(PatternCodecPointCodecPropertyiltrPropertyPreFilteRectangleCodec$6 codec) {
        return (com.google.gason.R$attr) codec.attr;
    }

    public static com.google.gason.R$attr getAttrForValue(PatternCodecPointCodecPropertyiltrPropertyPreFilteRectangleCodec$6 codec) {
        return (com.google.gason.R$attr) codec.attr;
    }

    public static e$1 getLockForRecycle(PatternCodecPointCodecPropertyiltrPropertyPreFilteRectangleCodec$6 codec) {
        return (e$1) codec.lock;
    }

    /**
     * Calls the lock's a() and then consults recycleCheckGuard; e calls this first, inside
     * synchronized(this).
     */
    public static void checkLockOnRecycle(e$1 lock) {
        lock.a();
        int key = recycleCheckGuard[0];
        if (key >= 0) {
            int masked;
            do {
                masked = key & (0x3e83487 ^ key);
                key = 67190856;
            } while (masked != 67190856);
            return;
        }
    }

    public static com.google.gason.R$attr getAttrForRecycle(PatternCodecPointCodecPropertyiltrPropertyPreFilteRectangleCodec$6 codec) {
        return (com.google.gason.R$attr) codec.attr;
    }

    public static void resetAttr(com.google.gason.R$attr resource, PatternCodecPointCodecPropertyiltrPropertyPreFilteRectangleCodec$6 codec) {
        codec.attr = resource;
    }

    public static e$1 getLockForRelease(PatternCodecPointCodecPropertyiltrPropertyPreFilteRectangleCodec$6 codec) {
        return (e$1) codec.lock;
    }

    public static void checkLockOnRelease(e$1 lock) {
        lock.a();
        int key = releaseCheckGuard[0];
        if (key >= 0) {
            while ((key & (0x33a75b5 ^ key)) <= 0) {

            }
        }
    }

    /**
     * Calls e on the holder. release calls this while still holding the holder's monitor, and e
     * can enter synchronized(this) again because Java monitors are reentrant.
     */
    public static void releaseIfUnused(PatternCodecPointCodecPropertyiltrPropertyPreFilteRectangleCodec$6 codec) {
        codec.e();
        int key = recycleCallGuard[0];
        if (key >= 0) {
            while ((key & (0xf736ad ^ key)) <= 0) {

            }
        }
    }

    public static String sliceReleaseMessage(int start, int stop, int key) {
        return decodeSlice(start, stop, key);
    }

    public static String decodeReleaseMessage(String value) {
        return decodeGuarded(value);
    }

    public static String internReleaseMessage(String value) {
        return value.intern();
    }

    // Reverses a per-position character mask; some guard values restart the pass.
    private static String decodeGuarded(String value) {
        restart:
        while (true) {
            StringBuilder builder = newBuilder();
            char[] chars = toChars(value);
            // index % 4 selects XOR with a fixed int for 0 to 2, keeping its low 16 bits through
            // the char cast, and complement for 3.
            for (int index = 0; index < chars.length; index++) {
                switch (index % 4) {
                    case 0: {
                        appendFirstLane(builder, (char) (chars[index] ^ 0x48bc0));
                        int key = decodeGuards[1];
                        if (key >= 0 && key % (0x2d339c0 ^ key) == 31794215) {
                        }
                        break;
                    }
                    case 1: {
                        appendSecondLane(builder, (char) (chars[index] ^ 0x588f6767));
                        int key = decodeGuards[2];
                        if (key >= 0 && key % (0x4f750dc ^ key) == 0) {
                            // continue restart drops the partial builder and reprocesses the input
                            // from index 0.
                            continue restart;
                        }
                        break;
                    }
                    case 2: {
                        appendThirdLane(builder, (char) (chars[index] ^ 0xedf6fb65));
                        int key = decodeGuards[3];
                        if (key >= 0 && key % (0x4b57c2 ^ key) == 4639550) {
                        }
                        break;
                    }
                    default: {
                        appendInverted(builder, (char) ~chars[index]);
                        int key = decodeGuards[0];
                        if (key >= 0 && key % (0xdb24e5 ^ key) == 0) {
                            continue restart;
                        }
                        break;
                    }
                }
            }
            return builderToString(builder);
        }
    }

    /**
     * Returns this holder's lock, the same object e and release call a() on.
     */
    @Override
    public e$1 a() {
        return getLock(this);
    }

    /**
     * b, c and d dereference attr, so they are valid only between obtain and the final recycle.
     */
    @Override
    public int b() {
        return getAttrForSize(this).b();
    }

    @Override
    public Class<Z> c() {
        return getAttrForClass(this).c();
    }

    /**
     * Unchecked cast of the wrapped value to Z; a wrong type fails only where the caller uses the
     * result.
     */
    @Override
    public Z d() {
        return (Z) getAttrForValue(this).d();
    }

    /**
     * Worked order: if e runs while acquired is true, it only sets recycled. The later release
     * clears acquired, sees recycled and calls e again, and this time e recycles the wrapped
     * resource, nulls attr and returns the holder to pool. If release runs first, e does all of
     * this in one call.
     */
    @Override
    public void e() {
        synchronized (this) {
            checkLockOnRecycle(getLockForRecycle(this));
            int keyA = recycleGuards[0];
            if (keyA >= 0) {
                int masked;
                do {
                    masked = keyA & (0x23e2a09 ^ keyA);
                    keyA = 12653618;
                } while (masked != 12653618);
            }
            recycled = true;
            // The wrapped resource is recycled before attr is cleared, and the holder goes back to
            // pool only after both steps, so a holder taken again by obtain never still points at
            // the old resource.
            if (!acquired) {
                getAttrForRecycle(this).e();
                resetAttr(null, this);
                int keyB = recycleGuards[1];
                if (keyB >= 0) {
                    int masked;
                    do {
                        masked = keyB & (0x1ba45c2 ^ keyB);
                        keyB = 4264453;
                    } while (masked != 4264453);
                }
                pool.a(this);
            }
        }
    }

    /**
     * Each obtain must be matched by exactly one release; a second release finds acquired false
     * and throws IllegalStateException with the text from range 25 to 41.
     */
    public void release() {
        synchronized (this) {
            checkLockOnRelease(getLockForRelease(this));
            int keyB = releaseGuards[0];
            if (keyB >= 0 && keyB % (0xc7ed88 ^ keyB) == 143977) {
            }
            if (!acquired) {
                throw new IllegalStateException(internReleaseMessage(decodeReleaseMessage(sliceReleaseMessage(25, 41, 9981))));
            }
            // acquired is cleared before the recycled check, so the e call below takes its recycle
            // branch.
            acquired = false;
            if (recycled) {
                releaseIfUnused(this);
                int keyA = releaseGuards[1];
                if (keyA >= 0) {
                    while ((keyA & (0x1354e75 ^ keyA)) <= 0) {

                    }
                }
            }
        }
    }
}
