// Stand-in for the timeout type (a deadline plus a per-operation timeout) that the copied okio
// internals call com.tencent.collection.l_2: a() clears the deadline, b() the timeout, a(long) sets
// the deadline, a(long, TimeUnit) the timeout, c() reads the deadline, d() says whether one is set,
// e() throws once it has passed, f() reads the timeout.
package com.tencent.collection;

import java.io.InterruptedIOException;
import java.util.concurrent.TimeUnit;

public class l_2 {

    private boolean hasDeadline;
    private long deadlineNanoTime;
    private long timeoutNanos;

    public l_2 a(long timeout, TimeUnit unit) {
        if (timeout < 0) {
            throw new IllegalArgumentException("timeout < 0: " + timeout);
        }
        if (unit == null) {
            throw new IllegalArgumentException("unit == null");
        }
        this.timeoutNanos = unit.toNanos(timeout);
        return this;
    }

    public long f() {
        return timeoutNanos;
    }

    public boolean d() {
        return hasDeadline;
    }

    public long c() {
        if (!hasDeadline) {
            throw new IllegalStateException("No deadline");
        }
        return deadlineNanoTime;
    }

    public l_2 a(long deadlineNanoTime) {
        this.hasDeadline = true;
        this.deadlineNanoTime = deadlineNanoTime;
        return this;
    }

    public l_2 b() {
        this.timeoutNanos = 0;
        return this;
    }

    public l_2 a() {
        this.hasDeadline = false;
        return this;
    }

    // The callers declare no IOException, so the InterruptedIOException is thrown unchecked.
    public void e() {
        if (Thread.interrupted()) {
            Thread.currentThread().interrupt();
            throw sneaky(new InterruptedIOException("interrupted"));
        }
        if (hasDeadline && deadlineNanoTime - System.nanoTime() <= 0) {
            throw sneaky(new InterruptedIOException("deadline reached"));
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneaky(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
